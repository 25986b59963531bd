package upgrade.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextLayoutBinding

/** PriceAdapter's row: a price button (title = period, subtitle = price). */
class AuthFailedState(val adapter: PriceAdapter, val binding: TextLayoutBinding) : RecyclerView.ViewHolder(binding.root)
