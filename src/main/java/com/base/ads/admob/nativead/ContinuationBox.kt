package com.base.ads.admob.nativead

/**
 * The continuation of one native load, shared by its loaded and failed listeners: the first to
 * answer resumes it and clears [value], so it is resumed once.
 */
class ContinuationBox(@JvmField var value: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) {
    /** The same value (the native banner's listeners keep their pending action / loaded ad here). */
    var target: Any?
        get() = value
        set(v) { value = v }
}
