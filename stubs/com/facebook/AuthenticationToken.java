// Stand-in for the Facebook SDK's AuthenticationToken (not verified or kept).
package com.facebook;

public final class AuthenticationToken {
    public AuthenticationToken(String token, String expectedNonce) {}
}
