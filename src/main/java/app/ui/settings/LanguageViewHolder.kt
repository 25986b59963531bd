/*
 * Holds a language row's binding and selection callback; construction throws unless binding.root
 * is a MaterialCardView.
 */
package app.ui.settings

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda
import app.core.di.ItemBinding
import com.google.android.material.card.MaterialCardView

class LanguageViewHolder(
    val binding: ItemBinding,
    val onLanguageSelected: DispatchLambda)
    : RecyclerView.ViewHolder(binding.root as MaterialCardView) {
        }
