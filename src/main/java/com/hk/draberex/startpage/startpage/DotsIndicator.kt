/*
 * Draws a row of page dots for a ViewPager2: dotCount circles of one radius, spaced by padding,
 * with the dot at current in the change paint. pageChangeCallback moves current and redraws.
 * adapterObserver re-reads the adapter's item count on changes, inserts and removes. buildDots
 * resyncs current with the pager and asks for a new layout and a redraw. Without a viewPager the
 * count falls to 0.
 */
package com.hk.draberex.startpage.startpage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * The start pages' dots: one per page, the current one in colorChange. The owner attaches it to the
 * pager (viewPager, pageChangeCallback, adapterObserver) and calls buildDots.
 */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var viewPager: ViewPager2? = null
    var dotCount = 0
    private var current = 0
    /**
     * Defaults are a 4 dp radius and a 12 dp gap, converted to pixels; setDotsBuilder replaces
     * both with raw pixel values.
     */
    private var radius = 4 * resources.displayMetrics.density
    private var padding = 12 * resources.displayMetrics.density
    private val paintDefault = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33000000 }
    private val paintChange = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF000000.toInt() }

    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refresh()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
    }
    val dataObserver: RecyclerView.AdapterDataObserver get() = adapterObserver

    private fun refresh() {
        dotCount = viewPager?.adapter?.itemCount ?: 0
        buildDots()
    }

    fun setDotsBuilder(padding: Int, radius: Int, colorDefault: Int, colorChange: Int) {
        this.padding = padding.toFloat()
        this.radius = radius.toFloat()
        paintDefault.color = colorDefault
        paintChange.color = colorChange
    }

    fun buildDots() {
        current = viewPager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is each dot's diameter plus the gaps between dots: 3 dots with radius 8 and
        // padding 24 give 3 x 16 + 2 x 24 = 96 px, and no dots give 0.
        val w = if (dotCount == 0) 0 else (dotCount * 2 * radius + (dotCount - 1) * padding).toInt()
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((2 * radius).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        for (i in 0 until dotCount) {
            // Dot i is centred at radius + i x (diameter + padding): with radius 8 and padding 24,
            // dot 1 sits at 8 + 40 = 48.
            canvas.drawCircle(radius + i * (2 * radius + padding), cy, radius, if (i == current) paintChange else paintDefault)
        }
    }
}
