package app.viewmodel

import androidx.lifecycle.l0_2
import kotlin.reflect.KClass
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Initializer used to create instances of T.
 *
 * @param clazz the target class
 * @param initializer the [Function] used to produce an instance of [T]
 */
class ViewModelInitializer<T : l0_2>(
  val clazz: KClass<T>,
  val initializer: (CreationExtras) -> T,
)
