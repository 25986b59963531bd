// Stand-in for Play Billing's BillingFlowParams.Builder flags as shrunk (p1.c_2): a = purchase-update params
// absent, b = replacement mode.
package p1;

public final class c_2 {
    public boolean a;
    public int b;
}
