/*
 * Binds the connect-error dialog layout: a LinearLayout root with a TextView close button and a
 * MaterialButton retry button. inflate inflates dialog_connect_error with no parent, looks up
 * btnClose and then btnRetry, and returns a binding or throws naming the first view it could not
 * find. Two constructors take the same two views in opposite orders and record the order in
 * variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.melbenex.restorephotosvideos.recoverdeleteddata.R;
import com.google.android.material.button.MaterialButton;

public final class ConnectErrorDialogBinding implements ViewBinding {
    /** Which constructor created this binding: 1 for (close, retry), 0 for (retry, close). */
    public final int variant;

    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView closeButton;

    @NonNull public final MaterialButton retryButton;

    public ConnectErrorDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextView closeButton, @NonNull MaterialButton retryButton) {
        this.variant = 1;
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.retryButton = retryButton;
    }

    /**
     * Sets variant to 0; inflate below always calls the other constructor, so bindings made by
     * inflate report variant 1.
     */
    public ConnectErrorDialogBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton retryButton, @NonNull TextView closeButton) {
        this.variant = 0;
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so no parent LayoutParams are created for the root and the
        // view comes back unattached.
        View view = inflater.inflate(R.layout.dialog_connect_error, null, false);
        int id;
        // Labeled block: a failed lookup stores its id and breaks out, so the statements after the
        // block run only on failure, and the return inside runs only once both views are found.
        missingId: {
            TextView closeButton = (TextView) ViewBindings.findChildViewById(view, R.id.btnClose);
            if (closeButton == null) { id = R.id.btnClose; break missingId; }
            MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnRetry);
            if (retryButton == null) { id = R.id.btnRetry; break missingId; }
            return new ConnectErrorDialogBinding((LinearLayout) view, closeButton, retryButton);
        }
        // Turns the numeric id into its resource name, such as package:id/btnRetry, so the
        // exception message names the missing view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
