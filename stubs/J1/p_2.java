// Stand-in for Play Billing's BillingFlowParams as shrunk (J1.p_2): a = product package named, b = subscription
// update params, c = product details params, d = sku details (old API).
package J1;

public final class p_2 {
    public boolean a;
    public Object b, c, d;
}
