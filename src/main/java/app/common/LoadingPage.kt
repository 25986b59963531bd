package app.common

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * Styles the loading page (LoadActionPageActivity) from its extras once the system bars are known:
 * the page is padded clear of them; a background colour, then a background image, replace the
 * default background; the text and its colour go to the page's text view and the animation of the
 * current (dark or light) theme to its animation view, where the layout has them. A null value
 * keeps the layout's own. [textAppearance] is passed by no caller.
 */
fun bindLoadingView(
    binding: ViewBinding,
    insets: Insets,
    backgroundColor: Int?,
    backgroundImage: Int?,
    textColor: Int?,
    textAppearance: Int?,
    text: String,
    darkAnim: Int?,
    lightAnim: Int?
) {
    val root = binding.root
    root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    backgroundColor?.let { root.setBackgroundResource(it) }
    backgroundImage?.let { root.setBackgroundResource(it) }
    root.firstOf<TextView>()?.let { label ->
        label.text = text
        textColor?.let { label.setTextColor(root.context.getColor(it)) }
        textAppearance?.let { label.setTextAppearance(it) }
    }
    val night = root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    (if (night) darkAnim else lightAnim)?.let { anim -> root.firstOf<LottieAnimationView>()?.setAnimation(anim) }
}

private inline fun <reified T : View> View.firstOf(): T? = firstOf(T::class.java)

private fun <T : View> View.firstOf(type: Class<T>): T? {
    if (type.isInstance(this)) return type.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).firstOf(type)?.let { return it }
    return null
}

/** The product details of a billing answer as the listeners take them (a copy of the list). */
fun toProductList(list: List<com.android.billingclient.api.ProductDetails>): ArrayList<com.android.billingclient.api.ProductDetails> = ArrayList(list)
