/*
 * Holds the Your files screen's views. Seven views arrive through the constructor, while the two
 * selection markers are looked up from the root by id inside it. The root must therefore already
 * contain the full layout tree before this object is built.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/**
 * The views of fragment_your_files, bound by YourFilesFragment. The two selection slots of the
 * bottom bar (around Download and Backup) are looked up from the root.
 */
public final class YourFilesBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final FrameLayout adsFrameYourFile;
    @NonNull public final LinearLayout llBackup;
    @NonNull public final LinearLayout llDownload;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final ViewPager2 viewPager;
    /**
     * Unlike the fields above it, these two are not constructor parameters; they are filled by
     * lookup during construction.
     */
    @NonNull public final View selectionLeft;
    @NonNull public final View selectionRight;

    public YourFilesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsFrameYourFile,
            @NonNull LinearLayout llBackup, @NonNull LinearLayout llDownload, @NonNull TabLayout tabLayout,
            @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.adsFrameYourFile = adsFrameYourFile;
        this.llBackup = llBackup;
        this.llDownload = llDownload;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        // findViewById searches the root and all its descendants, so the markers can sit at any
        // depth in the layout, not only as direct children.
        this.selectionLeft = rootView.findViewById(R.id.selectionLeft);
        this.selectionRight = rootView.findViewById(R.id.selectionRight);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
