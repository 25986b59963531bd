// Stand-in for Play Billing's service connection as shrunk (p1.p_2; an obfuscated inner class of BillingClientImpl, no public name): a = lock, b = disconnected, c = setup
// listener. Nothing binds here (no Play Store): the public stand-in's startConnection answers instead.
package p1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class p_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public Object c;
    public p_2(com.android.billingclient.api.BillingClientImpl client, Object listener) { c = listener; }
    @Override public void onServiceConnected(ComponentName name, IBinder service) {}
    @Override public void onServiceDisconnected(ComponentName name) {}
}
