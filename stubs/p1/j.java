// Stand-in for Play Billing's QueryProductDetailsParams.Product as shrunk (p1.j): a = product id, b = type.
package p1;

public final class j {
    public final String a, b;
    public j(String id, String type) { a = id; b = type; }
}
