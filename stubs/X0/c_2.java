// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder as shrunk (X0.c_2): c = product
// details, d = offer token.
package X0;

public final class c_2 {
    public Object c;
    public String d;
    public c_2(int kind) {}
}
