package ads2;

/**
 * The one-shot "done" callback the ad code hands around (consent gathered, ad loaded, ad
 * dismissed, navigation may go on). Callers and implementers name its single call differently;
 * every name below is that same call. An implementer overrides one of them; calling any name runs
 * it (each default passes the call on to the next name, round the ring).
 */
public interface ConsentDismissCallback {
    default void onDismiss() { onLoaded(); }

    default void onLoaded() { run(); }

    default void run() { onComplete(); }

    default void onComplete() { onDismissed(); }

    default void onDismissed() { dismiss(); }

    default void dismiss() { onTimeout(); }

    default void onTimeout() { onCompletion(); }

    default void onCompletion() { onDismiss(); }

    /** ads-native: a native ad was seen (NativeAdModel.impressionCallback); the same call. */
    default void onImpression() { onDismiss(); }
}
