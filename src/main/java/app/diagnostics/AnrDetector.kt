/*
 * Detects when Android lists this app's uid as not responding and records the main thread's stack.
 * checkForAnr queries ActivityManager for processes in an error state and keeps NOT_RESPONDING
 * entries whose uid equals myUid. For each, it turns the main looper thread's stack into JSON text
 * and saves it through InstrumentData.Builder. It saves only when that text differs from
 * lastStackTrace and InstrumentUtility accepts the thread. lastStackTrace is the state carried
 * from one call to the next.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.ads.tracking.WorkQueue
import com.facebook.internal.instrument.InstrumentData.Builder
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

abstract class AnrDetector {
       companion object {
           /**
            * Read once when the companion initializes; entries from other uids are skipped by
            * comparing against it.
            */
           @JvmField
           val myUid: Int = Process.myUid()
           @JvmField
           val scheduler: ScheduledExecutorService =
               Executors.newSingleThreadScheduledExecutor()
           @JvmField
           var lastStackTrace = ""

           @JvmField
           val workQueue = WorkQueue(1)

           /** Reports a not-responding state of this process once per distinct main-thread stack trace. */
           @JvmStatic
           fun checkForAnr(am: ActivityManager) {
               // When the crash shield has flagged AnrDetector, the whole check is skipped.
               if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) {
                   return
               }

               try {
                   // Android returns null here when no process is in an error state, hence the
                   // check below.
                   val processes = am.processesInErrorState

                   if (processes != null) {
                       for (process in processes) {
                           if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == myUid) {
                               // The trace comes from this process's main thread at call time, not
                               // from the error entry.
                               val t = Looper.getMainLooper().thread
                               val stackElements = t.stackTrace
                               val array = JSONArray()
                               for (element in stackElements) {
                                   array.put(element.toString())
                               }
                               // Each frame's toString is one JSON string element; the resulting
                               // text serves as both duplicate key and saved payload.
                               val thisStackTrace =
                                   array.toString()

                               if (thisStackTrace != lastStackTrace) {
                                   // lastStackTrace changes only when InstrumentUtility.n accepts the thread, so
                                   // a rejected trace is checked again on the next call.
                                   if (InstrumentUtility.isSDKRelatedThread(t)) {
                                       lastStackTrace = thisStackTrace
                                       Builder.build(
                                           process.shortMsg,
                                           thisStackTrace
                                       ).save()
                                   }
                               }
                           }
                       }
                   }
               } catch (e: Throwable) {
                   // Any Throwable from the query, stack walk or save goes to the crash shield
                   // rather than out of this method.
                   CrashShieldHandler.handleThrowable(e, AnrDetector::class.java)
               }
           }
       }
   }
