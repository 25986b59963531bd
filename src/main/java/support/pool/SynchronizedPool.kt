package support.pool

/**
 * [ObjectPool] whose [acquire] and [release] are synchronized on an
 * internal lock.
 *
 * @param T The pooled type.
 */
class SynchronizedPool<T : Any>(maxPoolSize: Int) :
    ObjectPool<T>(maxPoolSize) {
    /**
     * Both overrides lock on this object, so an acquire and a release never interleave.
     */
    @JvmField
    val lock: Any = Any()

    public override fun acquire(): T? {
        synchronized(lock) { return super@SynchronizedPool.acquire() }
    }

    public override fun release(instance: T): Boolean {
        synchronized(lock) { return super@SynchronizedPool.release(instance) }
    }

}
