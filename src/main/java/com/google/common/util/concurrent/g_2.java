/*
 * Wraps one of two deferred calls in a Runnable. The constructor used fixes b at 0 or 1, and run
 * switches on it to call AggregateFuture.b with d, c and f, or Futures.a with d, f and c.
 */
package com.google.common.util.concurrent;

import com.google.common.collect.ImmutableList;

public final class g_2 implements Runnable {
    // Selects which of the two tasks this runnable performs.
    public final int b;
    /**
     * Holds the AggregateFuture when b is 0 and the InCompletionOrderState when b is 1; f holds
     * the ListenableFuture or the ImmutableList to match.
     */
    public final Object d;
    public final int c;
    public final Object f;

    public g_2(AggregateFuture d, int c, ListenableFuture f) {
        b = 0;
        this.d = d;
        this.c = c;
        this.f = f;
    }

    public g_2(Futures.InCompletionOrderState d, ImmutableList f, int c) {
        b = 1;
        this.d = d;
        this.f = f;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                {
                    ListenableFuture f = (ListenableFuture) this.f;
                    AggregateFuture.b((AggregateFuture) d, c, f);
                    return;
                }
            default:
                Futures.a((Futures.InCompletionOrderState) d, (ImmutableList) this.f, c);
                return;
        }
    }
}
