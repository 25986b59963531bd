// Stand-in for Play Billing's buy-intent service call as shrunk (p1.m_2; an obfuscated internal task of the
// library, real name not public): answered by the public stand-in's launchBillingFlow with the flow params;
// its response code goes into the reply bundle.
package p1;

import android.os.Bundle;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import java.util.concurrent.Callable;

public final class m_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final BillingFlowParams params;

    public m_2(BillingClientImpl client, int apiVersion, String productId, String productType, BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.params = params;
    }

    @Override public Bundle call() { return launch(client, params); }

    static Bundle launch(BillingClientImpl client, BillingFlowParams params) {
        BillingResult r = client.client.launchBillingFlow(null, params != null ? params : BillingFlowParams.newBuilder().build());
        Bundle out = new Bundle();
        out.putInt("RESPONSE_CODE", r.getResponseCode());
        out.putString("DEBUG_MESSAGE", r.getDebugMessage());
        return out;
    }
}
