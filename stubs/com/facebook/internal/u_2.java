// Stand-in for the Facebook SDK's obfuscated fetched app settings (u_2): g = automatic logging on,
// l = raw AAM rules JSON.
package com.facebook.internal;

public final class u_2 {
    public boolean g;
    public String l;
}
