// Stand-in for Play Billing's service calls as shrunk into one class (p1.n_2; obfuscated internal tasks, no public name), answered by the public stand-in:
// kind 0 buy intent (x = product id, y = type), kind 2 purchase history (x = product type, y = a
// PurchasesResponseListener; history is gone from billing 8, the owned purchases answer), kind 4 consume
// (x yields the purchase token, y = a ConsumeResponseListener).
package p1;

import android.os.Bundle;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

public final class n_2 implements Callable<Object> {
    private final BillingClientImpl client;
    private final Object x, y;
    private final int kind;

    public n_2(BillingClientImpl client, Object x, Object y, int kind) { this.client = client; this.x = x; this.y = y; this.kind = kind; }

    @Override @SuppressWarnings("unchecked")
    public Object call() {
        switch (kind) {
            case 0: {
                Bundle out = m_2.launch(client, null);
                return out;
            }
            case 2:
                client.client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType((String) x).build(),
                    (PurchasesResponseListener) y);
                return null;
            case 4:
                client.client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(((Supplier<String>) x).get()).build(),
                    (ConsumeResponseListener) y);
                return null;
            default:
                return null;
        }
    }
}
