/*
 * Holds the views of the document preview screen, all handed in ready-made through the
 * constructor; this class has no bind or inflate of its own. Two of the fields are second names
 * for views already held, so code written against either name reaches the same objects.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import layouts.EmptyLayoutBinding;

/** Binding of fragment_scan_preview_document_fragment: toolbar, folder list, empty layout and banner frame. */
public final class DocumentPreviewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final FrameLayout frame;
    @NonNull public final EmptyLayoutBinding emptyLayout;
    @NonNull public final EmptyLayoutBinding layoutEmpty;
    @NonNull public final RecyclerView recycler;
    @NonNull public final RecyclerView rvDocuments;
    @NonNull public final MaterialToolbar toolbar;

    public DocumentPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
            @NonNull EmptyLayoutBinding emptyLayout, @NonNull RecyclerView recycler, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.frame = frame;
        this.emptyLayout = emptyLayout;
        // layoutEmpty is the very same EmptyLayoutBinding object as emptyLayout, so showing or
        // hiding the empty block through one name is seen through the other.
        this.layoutEmpty = emptyLayout;
        this.recycler = recycler;
        // rvDocuments and recycler both point to the one RecyclerView, so an adapter or layout
        // manager set through one is set on both.
        this.rvDocuments = recycler;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
