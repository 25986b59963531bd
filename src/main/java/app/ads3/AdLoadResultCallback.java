/*
 * Receives load results for an OpenOrInterAdsManager in two stages, selected by kind. Kind 0
 * handles the first loader's result: a non-null ad is stored and the listener is notified, while
 * null starts the manager's interstitial loader with a kind 1 callback. Kind 1 stores any ad it
 * gets, clears the loading flag and notifies the listener.
 */
package app.ads3;

import ads2.LoadTogetherListener;

public final class AdLoadResultCallback implements AdLoadCallback {
  public final int kind;
  public final OpenOrInterAdsManager manager;
  public final LoadTogetherListener callback;

  public AdLoadResultCallback(OpenOrInterAdsManager openOrInterAdsManager, LoadTogetherListener callback, int kind) {
      this.kind = kind;
      this.manager = openOrInterAdsManager;
    this.callback = callback;
  }

  @Override
  public final void onLoaded(AdWrapper adWrapper) {
      switch (kind) {
          case 0:
              LoadTogetherListener forceShowCallbackCompat = this.callback;
              OpenOrInterAdsManager openOrInterAdsManager = this.manager;
              if (adWrapper == null) {
                  // No ad from the first loader: fall back to the interstitial loader.
                  InterstitialLoader loader = openOrInterAdsManager.interAdLoader;
                  loader.screenName = openOrInterAdsManager.source;
                  loader.load(new AdLoadResultCallback( openOrInterAdsManager,  forceShowCallbackCompat,1));

                  return;

              }
              openOrInterAdsManager.ad = adWrapper;

              openOrInterAdsManager.loading = false;

              forceShowCallbackCompat.onLoaded();
              break;
          default:
              openOrInterAdsManager = this.manager;
              if (adWrapper != null) {
                  openOrInterAdsManager.ad = adWrapper;
              }
              // Loading is cleared and the listener is called even when both loaders returned
              // null, so the caller still gets exactly one onLoaded.
              openOrInterAdsManager.loading = false;
              this.callback.onLoaded();
              break;

      }
  }

}
