/*
 * Creates threads that all share one fixed name and one daemon flag, for executors.
 */
package app.threading

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
  private val threadName: String,
  private val daemon: Boolean
) : ThreadFactory {
  override fun newThread(runnable: Runnable): Thread {
    val result = Thread(runnable, threadName)
    result.isDaemon = daemon
    return result
  }
}
