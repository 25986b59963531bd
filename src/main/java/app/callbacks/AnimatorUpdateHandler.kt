package app.callbacks

import binding.LanguageSelectorBinding
import android.animation.ValueAnimator
/*
import com.applovin.exoplayer2.ui.b_2
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
*/

/**
 * type picks the cast of target: 0 rotates the loading icon, 1 a b_2, others a
 * ClippableRoundedCornerLayout; a mismatched target throws.
 */
internal  class AnimatorUpdateHandler(private val target: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {
	override fun onAnimationUpdate(vl: ValueAnimator) {
		when (type) {
			0 -> (target as LanguageSelectorBinding).languageItem.loadingIcon.rotation =
				vl.animatedValue as Float
			// kind 1 (AppLovin player) and the else kind (Material's container back helper) are library lambdas: out of the build
/*
			1 -> b_2.a(target as b_2, vl)
			else -> MaterialMainContainerBackHelper.a(target as ClippableRoundedCornerLayout, vl)
*/
		}
	}
}
