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
}
