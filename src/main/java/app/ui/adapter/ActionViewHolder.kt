/*
 * Holds an action row's binding and click callback; construction throws ClassCastException unless
 * the binding root is a ConstraintLayout.
 */
package app.ui.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.core.di.ActionItemBinding
import app.model.ActionItem

class ActionViewHolder(
    val binding: ActionItemBinding,
    val onItemClick: (ActionItem) -> Unit
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
