// Stand-in for Play Billing's service-call timeouts as shrunk (p1.t_2; obfuscated internal tasks, no public name): kind 0 acknowledge, kind 1 purchase
// history; the listener hears SERVICE_TIMEOUT.
package p1;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import java.util.ArrayList;

public final class t_2 implements Runnable {
    private final Object listener;
    private final int kind;

    public t_2(com.android.billingclient.api.BillingClientImpl client, Object listener, int kind) { this.listener = listener; this.kind = kind; }

    @Override public void run() {
        if (kind == 0) ((AcknowledgePurchaseResponseListener) listener).onAcknowledgePurchaseResponse(q_2.k);
        else ((PurchasesResponseListener) listener).onQueryPurchasesResponse(q_2.k, new ArrayList<>());
    }
}
