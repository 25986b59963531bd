// Stand-in for Play Billing's acknowledge service call as shrunk (X0.p_2; an obfuscated internal task, no public name), answered by the public stand-in's
// acknowledgePurchase; params yields the purchase token.
package X0;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

public final class p_2 implements Callable<Object> {
    private final com.android.billingclient.api.BillingClientImpl client;
    private final Supplier<String> params;
    private final AcknowledgePurchaseResponseListener listener;

    public p_2(com.android.billingclient.api.BillingClientImpl client, Supplier<String> params, AcknowledgePurchaseResponseListener listener) {
        this.client = client; this.params = params; this.listener = listener;
    }

    @Override public Object call() {
        client.client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(params.get()).build(), listener);
        return null;
    }
}
