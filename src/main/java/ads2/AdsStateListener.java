package ads2;

/** Whether the ad is on screen now. */
public interface AdsStateListener {
    default boolean isShowing() { return false; }
}
