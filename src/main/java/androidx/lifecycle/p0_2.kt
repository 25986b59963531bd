/*
 * Creates view models of type l0_2 by reflection through the class's no-argument constructor. Both
 * entry points that take extras end in b, which ignores the extras.
 */
package androidx.lifecycle

import kotlin.reflect.KClass

/**
 * Simple factory, which calls a no arg constructor for created view models.
 */
open class p0_2 : o0_2 {
    @Suppress("DocumentExceptions")
    override fun <T : l0_2> b(modelClass: Class<T>): T {
        return try {
            // getDeclaredConstructor finds a no-argument constructor of any visibility, but
            // newInstance still fails for one it cannot access. Each caught failure is rethrown as
            // a RuntimeException naming the class.
            modelClass.getDeclaredConstructor().newInstance()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    final override fun <T : l0_2> a(modelClass: KClass<T>, extras: h0.d_2): T {
        return c(modelClass.java, extras)
    }

    override fun <T : l0_2> c(modelClass: Class<T>, extras: h0.d_2): T {
        return b(modelClass)
    }

    companion object {
        @JvmField
        var a: p0_2? = null
    }
}
