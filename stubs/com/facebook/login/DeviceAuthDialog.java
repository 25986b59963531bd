// Stand-in for the Facebook SDK's DeviceAuthDialog (its cancel button cancels the login); nothing polls or shows here.
package com.facebook.login;

public class DeviceAuthDialog {
    public void onCancel() {}
}
