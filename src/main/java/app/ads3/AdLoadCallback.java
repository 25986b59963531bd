/*
 * A loader calls this once with the loaded ad, or with null when no unit loaded.
 */
package app.ads3;

public interface AdLoadCallback {
    void onLoaded(AdWrapper adWrapper);
}
