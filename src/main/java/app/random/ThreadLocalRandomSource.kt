/*
 * Draws random values from the calling thread's ThreadLocalRandom; e rejects ranges where from
 * isn't below until.
 */
package app.random

import Z5.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : a_2() {

    override fun e(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun f(): Random = ThreadLocalRandom.current()
}
