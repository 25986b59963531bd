// Stand-in for the Facebook SDK's obfuscated AccessTokenManager (d_2): holds the current token
// (none: there is no Facebook login here). f stands for its companion; p()/getTokenManager() give the manager.
package com.facebook;

public final class d_2 {
    public static final d_2 f = new d_2();
    public a_2 c;
    /** A refresh is in progress. */
    public final java.util.concurrent.atomic.AtomicBoolean d = new java.util.concurrent.atomic.AtomicBoolean();
    private d_2() {}
    public d_2 p() { return f; }
    public d_2 getTokenManager() { return f; }
    public void c(a_2 token, boolean save) { f.c = token; }
    public void a() {}
}
