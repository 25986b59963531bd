/*
 * Builds AdMob ad requests whose request agent comes from the shared queryInfo holder, tagged with
 * an AdMob extras bundle. buildRequest adds the ad string only when it is non-empty.
 */
package ads;

import app.adapters.CompatHolder;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {

    public CompatHolder queryInfo;

    public AdRequest buildRequest(String adString) {
        if (adString.isEmpty()) {
            return newBuilder().build();
        }
        return newBuilder()
                .setAdString(adString)
                .build();
    }

    /**
     * queryInfo must be set before this runs, and its target must be a String, or the cast fails.
     */
    public AdRequest.Builder newBuilder() {
        return new AdRequest.Builder()
                .setRequestAgent((String) queryInfo.target)
                .addNetworkExtrasBundle(AdMobAdapter.class,
                        androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("query_info_type", "requester_type_5")));
    }
}
