/*
 * Shows purchase options as a selectable RecyclerView list and tracks the chosen row in
 * selectedPosition. Each row is inflated from item_price_button and checked for its required child
 * views before a holder is built. Binding a row maps the product name to a localized period label
 * and writes the product's price. A row click moves selectedPosition, redraws the old and new
 * rows, and passes the product to onItemSelected. observeProducts also sets selectedPosition
 * directly after it submits a list.
 */
package upgrade.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextLayoutBinding
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import billing.HKProductDetails as ProductDetail
import unnamed.ContactDiffCallback
import androidx.viewbinding.ViewBindings

class PriceAdapter(
    private val onItemSelected: (ProductDetail) -> Unit
) : ListAdapter<ProductDetail, RecyclerView.ViewHolder>( ContactDiffCallback(7)) {

    /**
     * -1 means no row has been selected yet.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_price_button, parent, false)
        // id of the first required child view that is missing
        var missingId = R.id.imageView3
        if (ViewBindings.findChildViewById(view, R.id.imageView3) as ImageView? != null) {
            missingId = R.id.tvPeriod
            val tvPeriod = ViewBindings.findChildViewById(view, R.id.tvPeriod) as TextView?
            if (tvPeriod != null) {
                missingId = R.id.tvPrice
                val tvPrice = ViewBindings.findChildViewById(view, R.id.tvPrice) as TextView?
                if (tvPrice != null) {
                    val binding = TextLayoutBinding(view as ConstraintLayout, tvPeriod, tvPrice, 1)
                    return AuthFailedState(this, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AuthFailedState
        val item = getItem(position)
        // Any name other than Weekly, Monthly or Yearly, including unexpected ones, gets the
        // lifetime label.
        holder.binding.title.text = when (item.name) {
            "Weekly" -> holder.binding.root.context.getString(R.string.weekly)
            "Monthly" -> holder.binding.root.context.getString(R.string.monthly)
            "Yearly" -> holder.binding.root.context.getString(R.string.yearly)
            else -> holder.binding.root.context.getString(R.string.lifetime_access_for_only)
        }
        holder.binding.subtitle.text = item.price.toString()

        holder.binding.root.setOnClickListener {
            // The previous row is redrawn as well so its selection state is cleared.
            val previousItem = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousItem)
            notifyItemChanged(selectedPosition)
            onItemSelected.invoke(item)
        }

    }

}
