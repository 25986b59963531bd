package app.core

/**
 * The shrinker merged some of the libraries' own lambdas and collectors into the app's
 * dispatcher classes (one "kind" each). Their classes are package-private in the library, so a
 * dispatcher kind that stands for one builds the library's own class by name and runs it.
 */
object LibraryLambdas {
    /** The library class [name], built with its only constructor from [args]. */
    @JvmStatic
    fun build(name: String, vararg args: Any?): Any {
        val ctor = Class.forName(name).declaredConstructors.single()
        ctor.isAccessible = true
        return ctor.newInstance(*args)
    }

    /** The library's private static method [method] of class [name] (a compiled lambda body), run with [args]. */
    @JvmStatic
    fun callStatic(name: String, method: String, vararg args: Any?): Any? {
        val m = Class.forName(name).declaredMethods.single { it.name == method }
        m.isAccessible = true
        return m.invoke(null, *args)
    }

    /** The member suspend fun [method] of a library object of a private class, run with [args]. */
    @JvmStatic
    suspend fun callSuspend(target: Any, method: String, vararg args: Any?): Any? =
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { c ->
            val m = target.javaClass.declaredMethods.single { it.name == method && it.parameterCount == args.size + 1 }
            m.isAccessible = true
            m.invoke(target, *args, c)
        }

    /** The library's private member method [method] (a compiled lambda body) of [target], run with [args]. */
    @JvmStatic
    fun callOn(target: Any, method: String, vararg args: Any?): Any? {
        val m = target.javaClass.declaredMethods.single { it.name == method && it.parameterCount == args.size }
        m.isAccessible = true
        return m.invoke(target, *args)
    }

    /** The private field [name] of a library object [target] (declared on its class or a superclass). */
    @JvmStatic
    fun field(target: Any, name: String): Any? {
        var c: Class<*>? = target.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(target) }
            c = c.superclass
        }
        throw NoSuchFieldException(name)
    }

    /** The library class [name], built with its constructor of parameter [types] from [args]. */
    @JvmStatic
    fun construct(name: String, types: Array<Class<*>>, vararg args: Any?): Any {
        val ctor = Class.forName(name).getDeclaredConstructor(*types)
        ctor.isAccessible = true
        return ctor.newInstance(*args)
    }

    /** Sets the private field [name] of a library object [target] (declared on its class or a superclass). */
    @JvmStatic
    fun setField(target: Any, name: String, value: Any?) {
        var c: Class<*>? = target.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; it.set(target, value); return }
            c = c.superclass
        }
        throw NoSuchFieldException(name)
    }
}
