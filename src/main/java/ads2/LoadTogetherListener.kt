/*
 * Marks this listener's slot in the helper's loadedStates as true on load; index must be in range.
 */
package ads2

import android.util.Log
import loader.LanguageLoader

class LoadTogetherListener(
    val index: Int,
    val helper: LanguageLoader
) : ConsentDismissCallback {
    override fun onLoaded() {
        Log.d("LoadTogetherHelper", "loadTogether: loaded $index")
        helper.loadedStates[index].value = true
    }
}
