package consumer;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.function.Consumer;

/** kind 2: a house banner's image url into the banner's ImageView. */
public final class ViewBindingConsumer implements Consumer<Object> {
    private final int kind;
    private final Object owner;
    private final View view;

    public ViewBindingConsumer(int kind, Object owner, View view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void accept(Object url) {
        if (view instanceof ImageView) {
            Glide.with(view).load(url).into((ImageView) view);
        }
    }
}
