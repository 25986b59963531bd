package ads2;

/** Lifecycle of an ad host: release drops what it holds. */
public interface AdsLifecycle {
    default void release() {}
}
