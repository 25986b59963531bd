package app.ui.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.LanguageItemBinding

/** A settings row (item_setting) of SettingsListAdapter; its views in binding.LanguageItemBinding kind 4. */
class SettingViewHolder(val adapter: SettingsListAdapter, val binding: LanguageItemBinding) :
    RecyclerView.ViewHolder(binding.root as View)
