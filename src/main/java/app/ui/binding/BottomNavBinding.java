/*
 * Holds the ConstraintLayout root of a bottom-navigation layout and its BottomNavigationView. No
 * inflate or bind factory is declared, so a caller must find both views and pass them in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final BottomNavigationView bottomNav;

    public BottomNavBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNav) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout itself, so whatever shows getRoot() shows the bottom
        // navigation with it.
        return rootView;
    }

}
