// Stand-in for the Facebook SDK's obfuscated DeviceAuthDialog (k_2): device login; nothing polls or shows here.
package com.facebook.login;

public class k_2 {
    /** The error dialog's button: the login is cancelled. */
    public void o() {}

    /** Poll the device request once more. */
    public void r() {}
}
