/*
 * Handles the keyboard's search action for searchField by hiding the soft keyboard through the
 * field's window token and clearing the field's focus.
 */
package app.notifications

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

class KeyboardDismissListener(private val searchField: EditText) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val inputMethodManager =
                searchField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(searchField.windowToken, 0)
            searchField.clearFocus()
            return true
        }
        // Other actions return false, so the default handling for them still runs.
        return false
    }

}
