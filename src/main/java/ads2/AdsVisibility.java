package ads2;

/**
 * The screen (placement) the ad is shown for, used in its analytics events. Both names are the
 * same call; an implementer overrides one.
 */
public interface AdsVisibility {
    default void setScreenName(String screenName) { setPlacement(screenName); }

    default void setPlacement(String placement) { setScreenName(placement); }
}
