package support.pool

import entries.PooledEntry

/**
 * Finite pool of objects backed by an array. Once exhausted, [acquire]
 * returns `null` until instances are released back into the pool.
 *
 * This implementation is not thread-safe.
 *
 * @param T The pooled type.
 */
open class ObjectPool<T : Any>(maxPoolSize: Int) : InstancePool<T> {
    @JvmField
    var size: Int = 0
    @JvmField
    val items: Array<Any?>

    /**
     * Stores [entry] if the pool still has room; otherwise it is dropped.
     */
    fun put(entry: PooledEntry) {
        if (size < items.size) {
            items[size] = entry
            size++
        }
    }

    constructor() : this(DEFAULT_SIZE)

    public override fun acquire(): T? {
        // Instances come back last in, first out.
        return if (size > 0) {
            val lastIndex = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance: T = items[lastIndex] as T
            // Clearing the slot stops the pool from referencing an instance it has handed out.
            items[lastIndex] = null
            size--
            instance
        } else {
            null
        }
    }

    public override fun release(instance: T): Boolean {
        // Always throw an IllegalStateException if trying to put an instance that is
        // already in the pool.
        for (i in 0..size - 1) {
            // Identity, not equals, decides whether an instance is already pooled.
            if (items[i] === instance) {
                throw java.lang.IllegalStateException("Already in the pool!")
            }
        }
        // When the pool is full, the instance is not kept and false is returned.
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * 2 shl 7 is 256 slots.
         */
        private val DEFAULT_SIZE: Int = 2.shl(7)
    }

    init {
        if (maxPoolSize <= 0) {
            throw java.lang.IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls<Any>(maxPoolSize)
    }
}
