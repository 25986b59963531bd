package com.quaravex.file_recovery_manager.features.settings

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.recovery.AppPreferences
import com.melbenex.restorephotosvideos.recoverdeleteddata.R

/**
 * Settings' appearance picker (fragment_dialog_appearance): light, dark or follow the system. The choice
 * is saved as "theme.appearance" and applied with AppCompatDelegate; onUpdate runs after a choice. The
 * dialog closes with its owner.
 */
class ThemeModeDialog(
    context: Context,
    private val owner: LifecycleOwner,
    private val onUpdate: () -> Unit,
) : Dialog(context), DefaultLifecycleObserver {

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_appearance, null, false)
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rows = listOf(
            Triple(root.findViewById<LinearLayout>(R.id.ll_light_mode), root.findViewById<ImageView>(R.id.iv_light_mode), AppCompatDelegate.MODE_NIGHT_NO),
            Triple(root.findViewById<LinearLayout>(R.id.ll_dark_mode), root.findViewById<ImageView>(R.id.iv_dark_mode), AppCompatDelegate.MODE_NIGHT_YES),
            Triple(root.findViewById<LinearLayout>(R.id.ll_system), root.findViewById<ImageView>(R.id.iv_system), AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
        )
        val current = AppPreferences.getInstance().getThemeAppearance()
        for ((row, icon, mode) in rows) {
            val active = mode == current
            row.setBackgroundResource(if (active) R.drawable.bg_appearance else 0)
            icon.setImageResource(if (active) R.drawable.ic_radio_active else R.drawable.ic_radio)
            row.setOnClickListener {
                AppPreferences.getInstance().putValue(mode, "theme.appearance")
                AppCompatDelegate.setDefaultNightMode(mode)
                onUpdate()
                dismiss()
            }
        }
        owner.lifecycle.addObserver(this)
        setOnDismissListener { owner.lifecycle.removeObserver(this) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }
}
