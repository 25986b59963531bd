// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder as shrunk (g1.i_2): b = id, c = type.
package g1;

public final class i_2 {
    public String b, c;
    public i_2(int kind) {}
    public p1.j a() { return new p1.j(b, c); }
}
