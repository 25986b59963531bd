// Stand-in for Play Billing's QueryProductDetailsParams as shrunk (N0.r_2): a = the products (p1.j).
package N0;

import java.util.List;

public final class r_2 {
    public final List<?> a;
    public r_2(k1.c_2 builder) { a = builder.b; }
}
