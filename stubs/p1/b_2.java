// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams as shrunk (p1.b_2): a = details, b = offer token.
package p1;

public final class b_2 {
    public final i_2 a;
    public final String b;
    public b_2(X0.c_2 builder) { a = (i_2) builder.c; b = builder.d; }
}
