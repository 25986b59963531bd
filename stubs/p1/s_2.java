// Stand-in for Play Billing's broadcast receiver of purchase updates as shrunk (p1.s_2; obfuscated in the library, no public name): a = the app's
// PurchasesUpdatedListener. The public stand-in calls that listener itself, so nothing is received here.
package p1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class s_2 extends BroadcastReceiver {
    public PurchasesUpdatedListener a;
    public s_2(PurchasesUpdatedListener listener) { a = listener; }
    @Override public void onReceive(Context context, Intent intent) {}
}
