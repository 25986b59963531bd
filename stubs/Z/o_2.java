// Stand-in for Play Billing's QueryPurchasesParams.Builder as shrunk (Z.o_2): b = product type.
package Z;

public final class o_2 {
    public String b;
}
