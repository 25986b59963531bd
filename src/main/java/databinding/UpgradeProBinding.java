/*
 * Holds the views of the upgrade screen, all passed in through the constructor; there is no bind
 * here. Three views are also stored under role names, productsView, errorView and loadingView, so
 * state code can toggle them by role while layout code uses the id names.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * fragment_upgrade_pro's views (UpgradeProFragment.inflateBinding finds them). The state observers name
 * three of them by role: productsView = the price list, errorView = the "cannot retrieve" text,
 * loadingView = the purchase-success panel.
 */
public final class UpgradeProBinding implements ViewBinding {
    @NonNull public final NestedScrollView rootView;
    @NonNull public final ImageView btnClose;
    @NonNull public final TextView btnTry;
    @NonNull public final LinearLayout llPurchaseSuccess, loadingView;
    @NonNull public final RecyclerView rvPurchase, productsView;
    @NonNull public final TextView tvCannotRetrieve, errorView;
    @NonNull public final TextView tvRestore;
    @NonNull public final TextView tvTerms;
    @NonNull public final View vLine;

    public UpgradeProBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnClose, @NonNull TextView btnTry,
            @NonNull LinearLayout llPurchaseSuccess, @NonNull RecyclerView rvPurchase, @NonNull TextView tvCannotRetrieve,
            @NonNull TextView tvRestore, @NonNull TextView tvTerms, @NonNull View vLine) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnTry = btnTry;
        // The chained assignment puts the same LinearLayout in both fields, so a visibility change
        // through loadingView is a change to llPurchaseSuccess.
        this.llPurchaseSuccess = this.loadingView = llPurchaseSuccess;
        // productsView and rvPurchase are one RecyclerView, so an adapter set through either name
        // serves both.
        this.rvPurchase = this.productsView = rvPurchase;
        // errorView is the same TextView as tvCannotRetrieve, not a second text.
        this.tvCannotRetrieve = this.errorView = tvCannotRetrieve;
        this.tvRestore = tvRestore;
        this.tvTerms = tvTerms;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
