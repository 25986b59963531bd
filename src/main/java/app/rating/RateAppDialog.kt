package app.rating

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.adapters.CompatHolder
import app.files.dao.FeatureItemBinding
import com.google.android.material.button.MaterialButton
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import com.quaravex.file_recovery_manager.features.settings.openStorePage
import com.quaravex.file_recovery_manager.features.settings.sendRateEmail
import com.quaravex.file_recovery_manager.utilities.custom.CustomRatingBar

/**
 * The rate dialog (dialog_rate_app): the user picks stars, then the button sends 3 stars or fewer to the
 * feedback e-mail and more to the store page. No stars: nothing happens. callback: the caller's hook
 * (the settings dispatcher sets one).
 */
class RateAppDialog : DialogFragment() {
    var callback: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_rate_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val ratingBar = view.findViewById<CustomRatingBar>(R.id.ratingBar)
        ratingBar.setRatingEnabled(true)
        val binding = FeatureItemBinding(view, 25, null, view.findViewById<TextView>(R.id.tvTitle))
        binding.button = view.findViewById<MaterialButton>(R.id.btnRate)
        ratingBar.setOnRatingChangeListener(CompatHolder(binding))
        view.findViewById<MaterialButton>(R.id.btnRate).setOnClickListener {
            val rating = ratingBar.rating
            if (rating <= 0f) return@setOnClickListener
            @Suppress("UNCHECKED_CAST")
            val hook = callback as? (Float) -> Unit
            if (hook != null) hook(rating) else {
                onRated(requireContext(), rating)
                dismiss()
            }
        }
    }
}

/** The rating rule: 3 stars or fewer open the feedback e-mail, more the store page. */
fun onRated(context: Context, rating: Float) {
    if (rating <= 3f) sendRateEmail(context, context.getString(R.string.support_email)) else openStorePage(context)
}
