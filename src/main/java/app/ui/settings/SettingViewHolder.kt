package app.ui.settings

import androidx.recyclerview.widget.RecyclerView

/** A settings row (item_setting) of SettingsListAdapter. */
class SettingViewHolder(val adapter: SettingsListAdapter, val binding: LanguageItemBinding) :
    RecyclerView.ViewHolder(binding.root)
