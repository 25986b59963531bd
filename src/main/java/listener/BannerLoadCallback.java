package listener;

/** Told once how a banner load ended: shown (impression) or not (no ad unit, error, no fill). */
public interface BannerLoadCallback {
    void onBannerResult(boolean shown);
}
