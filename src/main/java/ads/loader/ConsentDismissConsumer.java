package ads.loader;

/** The same consumer as DismissConsumer (kind 0 closes a dialog, 2 runs a done-callback). */
public final class ConsentDismissConsumer extends DismissConsumer {
    public ConsentDismissConsumer(int kind) {
        super(kind);
    }
}
