package ads.loader;

/** The same consumer as DismissConsumer (kind 0 closes a dialog, 2 runs a done-callback). */
public final class AdCallbackConsumer extends DismissConsumer {
    public AdCallbackConsumer(int kind) {
        super(kind);
    }
}
