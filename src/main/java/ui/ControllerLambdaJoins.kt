package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.tasks.MultiLambda
import kotlin.reflect.KClass

/** ControllerLambda kind 17: the factory's initializer is MultiLambda kind 5, which builds the view model. */
fun <T : ViewModel> InitializerViewModelFactoryBuilder.addInitializer(clazz: KClass<T>, initializer: MultiLambda) {
    @Suppress("UNCHECKED_CAST")
    addInitializer(clazz) { initializer.create() as T }
}
