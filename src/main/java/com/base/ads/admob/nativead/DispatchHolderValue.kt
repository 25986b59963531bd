package com.base.ads.admob.nativead

import app.adapters.DispatchHolder

/**
 * A native load's continuation (DispatchHolder kind 15), shared by its loaded and failed listeners:
 * the first to answer resumes it and clears it, so it is resumed once.
 */
internal var DispatchHolder.value: Any?
    get() = target
    set(v) { target = v }
