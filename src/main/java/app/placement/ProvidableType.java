package app.placement;

import ads2.ConsentDismissCallback;

/**
 * Something the splash can load ahead of showing (interstitial, app-open, native host ...): it
 * loads and then calls the callback once, loaded or not. Implementers name the load call
 * differently; each name is that same call and a default passes it on round the ring, so an
 * implementer overrides one of them.
 */
public interface ProvidableType {
    default void loadAd(ConsentDismissCallback callback) { preload(callback); }

    default void preload(ConsentDismissCallback callback) { loadAds(callback); }

    default void loadAds(ConsentDismissCallback callback) { loadInterstitial(callback); }

    default void loadInterstitial(ConsentDismissCallback callback) { load(callback); }

    default void load(ConsentDismissCallback callback) { loadAd(callback); }
}
