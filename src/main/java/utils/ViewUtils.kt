package utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** Hides the soft keyboard shown for view's window. */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Leaves the screen (the nav controller's back stack). */
fun navigateBack(fragment: Fragment) {
    NavHostFragment.findNavController(fragment).popBackStack()
}
