package databinding;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melbenex.restorephotosvideos.recoverdeleteddata.R;

/** View binding of activity_main: the nav host and the bottom navigation. */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout root, mainLayout;
    public final FragmentContainerView navHostFragmentContainer;
    public final BottomNavigationView bottomNav;

    private ActivityMainBinding(ConstraintLayout root) {
        this.root = this.mainLayout = root;
        navHostFragmentContainer = ActivityStartPageBinding.find(root, R.id.nav_host_fragment_container);
        bottomNav = ActivityStartPageBinding.find(root, R.id.bottomNav);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((ConstraintLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
