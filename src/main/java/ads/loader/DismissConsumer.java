package ads.loader;

import android.app.Dialog;

import com.facebook.appevents.o_2;

import java.util.function.Consumer;

import ads2.ConsentDismissCallback;

/**
 * For Optional.ifPresent: kind 0 closes a dialog, any other kind (2) runs a done-callback.
 */
public class DismissConsumer implements Consumer<Object> {
    public final int kind;

    public DismissConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 0) {
            o_2.V((Dialog) value);
        } else {
            ((ConsentDismissCallback) value).onDismiss();
        }
    }
}
