package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_action_page_file (the choose-file grid); extra is the recyclerView. */
public final class FragmentActionPageFileBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Object extra;

    /** kind is the layout's number among the app's merged bindings (11). */
    public FragmentActionPageFileBinding(int kind, ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.extra = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
