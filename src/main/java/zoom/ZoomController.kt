package zoom

import android.graphics.Matrix

/** A zoomable image's scale state, as app.core.extras.TypedHolder.zoomBy drives it. */
interface ZoomController {
    fun getScale(): Float
    val maxScale: Float
    val scaleMatrix: Matrix
    /** Applies scaleMatrix to the image. */
    fun applyMatrix()
}
