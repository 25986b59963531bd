package loader

import android.view.View
import android.view.ViewGroup
import java.util.function.Consumer

/**
 * One view change of a native template. 7, 8: a text beside a gone icon loses its start margin;
 * 9: an empty body is gone; 10: the balance view takes the empty body's place; 11: the balance
 * view is gone (the body shows); 15: the border view shows.
 */
class ViewActionConsumer(private val kind: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        val view = arg as View
        when (kind) {
            7, 8 -> (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = 0
                view.layoutParams = it
            }
            9, 11 -> view.visibility = View.GONE
            else -> view.visibility = View.VISIBLE
        }
    }
}
