package com.hk.draberex.ads.billing

import kotlin.coroutines.Continuation

/**
 * The splash's remote-config wait: holds the suspended splash step; SwitchCallback kind 3 resumes it
 * once (fetch done or timed out). Other areas: add your constructor for your role.
 */
class FileOperationListener(@JvmField val continuation: Continuation<Unit>)
