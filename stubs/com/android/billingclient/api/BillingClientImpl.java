// Stand-in for Play Billing's BillingClientImpl (the name its stack traces show; the shrinker named it p1.a_2),
// whose internals the app's BillingManager reaches directly. Public here so the app's code can reach it.
// A thin adapter onto the public billing stand-in (BillingClient): isReady, queryProductDetailsAsync,
// queryPurchasesAsync and startConnection answer through it, d.l() = endConnection, g() runs the service calls
// (p1.m_2/p1.n_2/X0.p_2) which answer through the public client. Internal members the public API does not
// name keep the shrinker's letters: a connection state (0 disconnected, 1 connecting, 2 connected, 3 closed),
// b library version, c main handler, d purchase-update broadcasts, e context, f log, g service,
// h service connection, i..s feature flags, t executor; d() handler, e() hands a failed flow's result on,
// f() the not-connected result.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingClientImpl {
    public final BillingClient client;
    public int a;
    public final String b = "7.1.1";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Broadcasts d;
    public final Context e;
    public final Log f = new Log();
    public Object g;
    public p1.p_2 h;
    public boolean i = true, k = true, l = true, m = true, n = true, o = true, p = true, s = true;
    public ExecutorService t;
    final PurchasesUpdatedListener listener;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        client = BillingClient.newBuilder(e).setListener(listener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        d = new Broadcasts(this, new p1.s_2(listener));
    }

    public boolean isReady() { return a != 3 && client.isReady(); }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        client.queryProductDetailsAsync(params, l);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        client.queryPurchasesAsync(params, l);
    }

    public Handler d() { return c; }

    /** Hands a failed flow's result to the app's PurchasesUpdatedListener. */
    public void e(BillingResult result) {
        if (listener != null) c.post(() -> listener.onPurchasesUpdated(result, null));
    }

    public BillingResult f() { return a == 0 || a == 3 ? p1.q_2.j : p1.q_2.k; }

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

    /** The library's purchase-update broadcast manager (obfuscated in the library): d = its receiver. */
    public static final class Broadcasts {
        private final BillingClientImpl owner;
        public Object d;
        Broadcasts(BillingClientImpl owner, p1.s_2 receiver) { this.owner = owner; d = receiver; }
        /** Stops listening: the public client's endConnection. */
        public void l() { owner.client.endConnection(); }
    }

    /** Billing's own usage log: keeps nothing. */
    public static final class Log {
        public void R(Object record) {}
        public void T(Object record) {}
    }
}
