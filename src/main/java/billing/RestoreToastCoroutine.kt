/*
 * Keeps loading visible for at least one second after startTime, then clears it and shows the
 * restore-success toast; for example, if started 300 ms ago, it waits 700 ms.
 */
package billing

import android.widget.Toast
import com.melbenex.restorephotosvideos.recoverdeleteddata.R
import kotlinx.coroutines.delay

suspend fun restoreToastCoroutine(startTime: Long, viewModel: PurchaseViewModel) {
    val duration = System.currentTimeMillis() - startTime
    if (duration < 1000) {
        delay(1000 - duration)
    }
    viewModel.loadingState.value = false
    Toast.makeText(
        viewModel.context,
        R.string.restore_purchase_success,
        Toast.LENGTH_SHORT
    ).show()
}
