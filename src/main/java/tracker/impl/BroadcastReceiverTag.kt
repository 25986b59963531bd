package tracker.impl

import logging.Logger2

object BroadcastReceiverTag {
    /**
     * Name is kept abbreviated as written; log searches need this spelling.
     */
    val TAG: String = Logger2.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
