package ads2

import android.util.Log
import loader.LanguageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

// After the helper's timeout, stops a load that is still running and reports it as done.
internal suspend fun delayedLoadCheck(
    helper: LanguageLoader,
    job: Job,
    listener: ConsentDismissCallback
) {
    delay(helper.timeoutMillis)
    Log.d(
        "LoadTogetherHelper",
        "loadTogether: next ${job.isActive} ${job.isCompleted} ${job.isCancelled}"
    )
    // Only a job still running is cancelled and reported, so a finished job gets no extra
    // onLoaded.
    if (job.isActive) {
        job.cancel()
        listener.onLoaded()
    }
}
