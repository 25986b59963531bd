package app.startup

import app.contacts.di.ApplicationComponent
import app.modules.AppModule

/**
 * Holds the process's dependency container. Its registry hands out the root scope: the
 * ApplicationComponent of the application that is starting. MyApplication attaches itself to that
 * scope in onCreate (EntryPointLookup.attach) and sets the registry inactive at the end of onCreate.
 */
object ContainerHolder {
    @JvmField
    val container = Container()

    class Container {
        private val registry = Registry()

        fun getRegistry(): Registry = registry
    }

    class Registry {
        private var rootScope: ApplicationComponent? = null
        private var active = false

        /**
         * While the registry is active this is always the same scope. When it is not, a new scope is
         * built and the registry becomes active, so each application start (a new process, or each
         * test's application under Robolectric) gets its own singletons.
         */
        @Synchronized
        fun getRootScope(): ApplicationComponent {
            val scope = rootScope
            if (active && scope != null) {
                return scope
            }
            active = true
            return ApplicationComponent(AppModule()).also { rootScope = it }
        }

        @Synchronized
        fun setActive(active: Boolean) {
            this.active = active
        }
    }
}
