package consumer;

import java.util.function.Consumer;

import listener.BannerLoadCallback;

/** Tells a banner callback how its load ended: kind 6 shown; 3, 4, 5 not (no unit, error, failed). */
public final class CallbackInvoker implements Consumer<BannerLoadCallback> {
    private final int kind;

    public CallbackInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(BannerLoadCallback callback) {
        callback.onBannerResult(kind == 6);
    }
}
