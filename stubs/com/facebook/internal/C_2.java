// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams, which the shrinker filed as
// com.facebook.internal.C_2: a = replacement mode.
package com.facebook.internal;

public final class C_2 {
    public int a;
}
