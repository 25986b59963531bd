// Stand-in for Play Billing's BillingClientImpl as the app's shrinker named it (p1.a_2), whose internals the
// app's BillingManager reaches directly. Here it is a thin adapter onto the public billing stand-in
// (com.android.billingclient.api.BillingClient): a() = isReady, b = queryProductDetailsAsync,
// c = queryPurchasesAsync, startConnection = the public startConnection, d.l() = endConnection, g() runs the
// service calls (m_2/n_2/X0.p_2) which answer through the public client. Fields: a connection state
// (0 disconnected, 1 connecting, 2 connected, 3 closed), b library version, c main handler, d purchase-update
// broadcasts, e context, f log, g service, h service connection, i..s feature flags, t executor.
package p1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;

public class a_2 {
    public final BillingClient client;
    public int a;
    public final String b = "7.1.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Broadcasts d;
    public final Context e;
    public final Log f = new Log();
    public Object g;
    public p_2 h;
    public boolean i = true, k = true, l = true, m = true, n = true, o = true, p = true, s = true;
    public ExecutorService t;
    final PurchasesUpdatedListener listener;

    public a_2(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        client = BillingClient.newBuilder(e).setListener(listener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        d = new Broadcasts(this, new s_2(listener));
    }

    public boolean a() { return a != 3 && client.isReady(); }

    public void b(N0.r_2 params, ProductDetailsResponseListener l) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object o : params.a) {
            j p = (j) o;
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(p.a).setProductType(p.b).build());
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), l);
    }

    /** params yields the product type ("inapp" or "subs"). */
    public void c(Supplier<String> params, PurchasesResponseListener l) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(params.get()).build(), l);
    }

    public Handler d() { return c; }

    /** Hands a failed flow's result to the app's PurchasesUpdatedListener. */
    public void e(d_2 result) {
        if (listener != null) c.post(() -> listener.onPurchasesUpdated(result.toPublic(), null));
    }

    public d_2 f() { return a == 0 || a == 3 ? q_2.j : q_2.k; }

    /** Runs a service call off the main thread; onTimeout runs (on handler) if it has not finished in time. */
    public Future<?> g(Callable<?> call, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (t == null) t = Executors.newSingleThreadExecutor();
        Future<?> future = t.submit(call);
        if (onTimeout != null) {
            (handler != null ? handler : c).postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) { future.cancel(true); onTimeout.run(); }
            }, (long) (timeoutMs * 0.95));
        }
        return future;
    }

    /** Connects through the public client; the state follows its answer. Always handles the request. */
    public boolean startConnection(BillingClientStateListener l) {
        a = 1;
        client.startConnection(new BillingClientStateListener() {
            @Override public void onBillingSetupFinished(BillingResult r) {
                if (a != 3) a = r.getResponseCode() == 0 ? 2 : 0;
                l.onBillingSetupFinished(r);
            }
            @Override public void onBillingServiceDisconnected() {
                if (a != 3) a = 0;
                l.onBillingServiceDisconnected();
            }
        });
        return true;
    }

    public static final class Broadcasts {
        private final a_2 owner;
        public Object d;
        Broadcasts(a_2 owner, s_2 receiver) { this.owner = owner; d = receiver; }
        /** Stops listening: the public client's endConnection. */
        public void l() { owner.client.endConnection(); }
    }

    /** Billing's own usage log: keeps nothing. */
    public static final class Log {
        public void R(Object record) {}
        public void T(Object record) {}
    }
}
