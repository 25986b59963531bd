package app.ads3;

/** Loads one full-screen ad, trying its ad units in order; the callback gets the ad or null. */
public interface FullScreenAdLoader {
    void load(AdLoadCallback callback);
}
