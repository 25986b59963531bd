package app.entry

import android.app.Application
import app.contacts.di.ApplicationComponent
import app.contacts.di.ApplicationInjector
import com.quaravex.file_recovery_manager.MyApplication
import dagger.hilt.EntryPoints
import java.util.WeakHashMap

/**
 * Ties an application to its root scope. The application's generatedComponent() answers with the
 * scope attached here; Hilt's activities, fragments and view models reach the container through it.
 */
object EntryPointLookup {
    private val components = WeakHashMap<Application, ApplicationComponent>()

    /**
     * The scope's context becomes the application, then the application's injected members are
     * filled from the scope.
     */
    @JvmStatic
    fun attach(rootScope: ApplicationComponent, application: MyApplication) {
        rootScope.appModule.context = application
        synchronized(components) { components[application] = rootScope }
        EntryPoints.get(rootScope, ApplicationInjector::class.java).injectMyApplication(application)
    }

    /**
     * Throws IllegalStateException when the application has not been attached yet.
     */
    @JvmStatic
    fun componentOf(application: Application): ApplicationComponent =
        synchronized(components) { components[application] }
            ?: throw IllegalStateException("${application.javaClass.name} is not attached to a root scope")
}
