/*
 * Runs submitted tasks one at a time on an underlying executor. Each task is wrapped and queued in
 * tasks, and the head of the queue is handed to executor only when no task is active. The
 * constructor used fixes mode, and mode picks the wrapper class. Kotlin chooses the most specific
 * overload, so a value statically typed as ExecutorService lands in mode 0 even though it is also
 * an Executor.
 */
package network.util

import dispatch.DispatchRunnable
import taskexec.TaskExecutor
import tasks.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class SerialExecutor : Executor {
    // 0: wraps an ExecutorService, 1: wraps a TaskExecutor, 2: wraps a plain Executor
    val mode: Int
    val tasks = ArrayDeque<Runnable>()
    var active: Runnable? = null
    val lock = Any()
    val executor: Executor

    constructor(executor: Executor) {
        this.mode = 2
        this.executor = executor
    }

    constructor(executor: TaskExecutor) {
        this.mode = 1
        this.executor = executor
    }

    constructor(executor: ExecutorService) {
        this.mode = 0
        this.executor = executor
    }

    override fun execute(r: Runnable) {
        when (this.mode) {
            0 -> {
                synchronized(this.lock) {
                    this.tasks.add(DispatchRunnable(9, this, r))
                    if (this.active == null) {
                        // Only a submission that finds nothing active starts the chain; later
                        // submissions wait in the queue.
                        this.scheduleNext()
                    }
                }
            }

            1 -> {
                synchronized(this.lock) {
                    this.tasks.add(com.facebook.appevents.k_2(29, this, r))
                    if (this.active == null) {
                        this.scheduleNext()
                    }
                }
            }

            else -> {
                synchronized(this.lock) {
                    this.tasks.offer(TaskRunnable(7, r, this))
                    if (this.active == null) {
                        this.scheduleNext()
                    }
                }
            }
        }

    }

    fun scheduleNext() {
        when (this.mode) {
            0 -> {
                // poll returns null on an empty queue, which leaves active null so that the next
                // execute call restarts scheduling.
                this.active = this.tasks.poll()
                this.active?.let {
                    executor.execute(it)
                }
            }

            1 -> {
                // synchronized is reentrant, so taking lock again when called from execute, which
                // already holds it, does not block.
                synchronized(this.lock) {
                    active = tasks.poll()
                    active?.let {
                        executor.execute(it)
                    }
                }
            }

            else -> {
                synchronized(this.lock) {
                    active = tasks.poll()
                    active?.let {
                        executor.execute(it)
                    }
                }
            }
        }


    }
}
