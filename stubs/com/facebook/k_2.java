// Stand-in for the Facebook SDK's obfuscated FacebookException (k_2).
package com.facebook;

public class k_2 extends RuntimeException {
    public k_2(String message) { super(message); }
}
