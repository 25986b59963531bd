package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core.di.HeaderItemBinding

/** A section header row of the home / choose-file grid. */
class HeaderViewHolder(val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
