/*
 * Holds a feature card's binding and click callback; the binding root must be a MaterialCardView,
 * otherwise the constructor's cast throws.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import app.files.dao.FeatureItemBinding
import app.model.FeatureItem

class FeatureViewHolder(
    val binding: FeatureItemBinding,
    val onItemClick: (FeatureItem) -> Unit
) : RecyclerView.ViewHolder(binding.root as MaterialCardView)
