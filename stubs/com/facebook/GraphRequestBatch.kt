// Stand-in for the Facebook SDK's GraphRequestBatch: only its completion callbacks (here the
// access-token refresh callbacks, com.facebook.c_2).
package com.facebook

class GraphRequestBatch {
    val callbacks = ArrayList<Any>()
}
