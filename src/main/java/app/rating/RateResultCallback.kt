package app.rating

import androidx.fragment.app.Fragment

/**
 * The rate dialog's result hook that the settings screen sets (the settings dispatcher's rate row):
 * runs the dialog's rule (3 stars or fewer: the feedback e-mail; more: the store page) and closes
 * [dialog]. [kind] is the dispatcher kind (4).
 */
class RateResultCallback(
    private val kind: Int,
    private val fragment: Fragment,
    private val dialog: RateAppDialog,
) : (Float) -> Unit {
    override fun invoke(rating: Float) {
        val context = fragment.context ?: dialog.context ?: return
        onRated(context, rating)
        dialog.dismiss()
    }
}
