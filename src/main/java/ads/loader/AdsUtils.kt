package ads.loader

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Null input, malformed JSON or an empty list all return default.
 */
inline fun <reified T> String?.parseListOrDefault(default: List<T>): List<T> {
    return try {
        (Gson().fromJson<List<T>?>(this, object : TypeToken<List<T>>() {}.type)
            ?.takeIf { it.isNotEmpty() }
            ?: default)
    } catch (_: Exception) {
        default
    }
}

/**
 * Other activities get a new Main scope that is not cancelled with the activity.
 */
fun Activity.getActivityScope(): CoroutineScope {
    return when (this) {
        is ComponentActivity -> lifecycleScope
        else -> CoroutineScope(Dispatchers.Main)
    }
}
