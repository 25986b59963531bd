package viewstyle

import android.view.View
import java.util.function.Consumer

/** 12, 14: the rating's icon shows (the ad / house ad has a rating). */
class ViewStyleAction(private val kind: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        (arg as View).visibility = View.VISIBLE
    }
}
