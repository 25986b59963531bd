// Stand-in for Play Billing's buy-intent service call as shrunk (p1.m_2): answered by the public stand-in's
// launchBillingFlow with the product details of the flow params; its response code goes into the reply bundle.
package p1;

import android.os.Bundle;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class m_2 implements Callable<Bundle> {
    private final a_2 client;
    private final J1.p_2 params;

    public m_2(a_2 client, int apiVersion, String productId, String productType, J1.p_2 params, Bundle extras) {
        this.client = client;
        this.params = params;
    }

    @Override public Bundle call() { return launch(client, params == null ? null : (List<?>) params.c); }

    static Bundle launch(a_2 client, List<?> productParams) {
        List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
        if (productParams != null) for (Object o : productParams) {
            b_2 p = (b_2) o;
            list.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(p.a.e).setOfferToken(p.b).build());
        }
        BillingResult r = client.client.launchBillingFlow(null, BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build());
        Bundle out = new Bundle();
        out.putInt("RESPONSE_CODE", r.getResponseCode());
        out.putString("DEBUG_MESSAGE", r.getDebugMessage());
        return out;
    }
}
