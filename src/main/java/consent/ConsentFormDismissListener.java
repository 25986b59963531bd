/*
 * Passes the UMP consent form's dismiss event on to a ConsentDismissCallback, calling onComplete
 * whether or not a FormError was given.
 */
package consent;

import ads2.ConsentDismissCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentDismissCallback callback;

    public ConsentFormDismissListener(ConsentDismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        callback.onComplete();
    }
}
