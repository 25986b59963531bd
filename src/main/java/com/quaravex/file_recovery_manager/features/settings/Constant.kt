package com.quaravex.file_recovery_manager.features.settings

/** Where the purchase screen was opened from (InAppPurchaseActivity's "from" extra). */
object Constant {
    const val UPGRADE_FROM_SETTING = "setting"
}
