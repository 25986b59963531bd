package ads.nativebanner

import ads2.ConsentDismissCallback

/** A load request of the native banner; [Default] wants nothing done when it ends. */
interface PendingAdItem : ConsentDismissCallback {
    object Default : PendingAdItem {
        override fun onDismiss() {}
    }
}
