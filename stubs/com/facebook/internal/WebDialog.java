// Stand-in for the Facebook SDK's WebDialog (its close button cancels it); nothing is shown here.
package com.facebook.internal;

public class WebDialog {
    public void cancel() {}
}
