package tracker.impl

import androidx.work.Logger

object BroadcastReceiverTag {
    /**
     * Name is kept abbreviated as written; log searches need this spelling.
     */
    val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
