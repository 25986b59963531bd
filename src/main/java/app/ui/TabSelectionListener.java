/*
 * Tab listener for the files screen that logs a "click" event for each newly selected tab. It maps
 * the tab position to a button name and sends it through the fragment's logEvent. Reselecting or
 * unselecting a tab logs nothing.
 */
package app.ui;

import com.quaravex.file_recovery_manager.features.yourfiles.YourFilesFragment;
import com.google.android.material.tabs.TabLayout;

import screen.ContextProvider;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final YourFilesFragment fragment;

    public TabSelectionListener(YourFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab leaves the position at 0, which is logged as "btn_photo".
        int position = 0;
        if (tab != null) {
            position = tab.getPosition();
        }
        ContextProvider fragment = this.fragment;
        // Positions 1, 2 and 3 map to video, audio and document. Any other position, including 0
        // or values above 3, logs "btn_photo". For example, position 5 logs "btn_photo".
        if (position == 1) {
            fragment.logEvent("click", "btn_video");
        } else if (position == 2) {
            fragment.logEvent("click", "btn_audio");
        } else if (position != 3) {
            fragment.logEvent("click", "btn_photo");
        } else {
            fragment.logEvent("click", "btn_document");
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
