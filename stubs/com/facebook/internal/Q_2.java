// Stand-in for the Facebook SDK's obfuscated WebDialog (Q_2): the login web dialog; nothing is shown here.
package com.facebook.internal;

public class Q_2 {
    /** The user cancelled the loading dialog. */
    public void cancel() {}
}
