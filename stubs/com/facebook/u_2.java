// Stand-in for the Facebook SDK's obfuscated GraphRequest.Callback (u_2).
package com.facebook;

public interface u_2 {
    void a(B_2 response);
}
