package loader

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import java.util.function.Consumer

/**
 * kind 5: the typeface it is given goes on [target] (a TextView). kind 4: [target] (a text) goes
 * on the TextView it is given, which shows.
 */
class TextActionConsumer(private val target: Any?, private val kind: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        if (kind == 5) {
            (target as TextView).typeface = arg as Typeface?
        } else {
            val view = arg as TextView
            view.text = target as CharSequence?
            view.visibility = View.VISIBLE
        }
    }
}
