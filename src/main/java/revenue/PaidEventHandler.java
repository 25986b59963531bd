/*
 * Forwards each paid event of a banner to i_2.o, together with the ad unit, network and placement
 * fixed when the handler is built; the response info is passed through i_2.d first.
 */
package revenue;

import android.content.Context;

import com.facebook.appevents.i_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A banner's paid event, logged as ad revenue (Firebase + AdManager's listeners). */
public final class PaidEventHandler implements OnPaidEventListener {
    private final Context context;
    private final String adUnitId;
    private final String placement;
    private final String network;
    private final ResponseInfo responseInfo;

    public PaidEventHandler(Context context, String adUnitId, String placement, String network, ResponseInfo responseInfo) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.network = network;
        this.responseInfo = responseInfo;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // The format is always "banner", and the value goes on in micros with its precision type,
        // unchanged.
        i_2.o(context, value.getValueMicros(), value.getPrecisionType(), adUnitId, network, "banner",
                placement, i_2.d(responseInfo));
    }
}
