// Stand-in for Play Billing's consume timeout as shrunk (C.b_2; an obfuscated internal task, no public name): the listener hears SERVICE_TIMEOUT.
package C;

import com.android.billingclient.api.ConsumeResponseListener;
import java.util.function.Supplier;

public final class b_2 implements Runnable {
    private final Object listener, params;
    public b_2(com.android.billingclient.api.BillingClientImpl client, Object listener, Object params) { this.listener = listener; this.params = params; }
    @Override @SuppressWarnings("unchecked")
    public void run() {
        ((ConsumeResponseListener) listener).onConsumeResponse(p1.q_2.k, ((Supplier<String>) params).get());
    }
}
