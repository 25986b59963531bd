package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [CreationExtras] implementation that reads its entries from the initial extras.
 *
 * @param initialExtras the initial extras to use
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
  CreationExtras() {
  private val initial: CreationExtras

  /**
   * Seeds this instance with all entries of initialExtras at construction.
   */
  init {
    initial = initialExtras
  }

  override operator fun <T> get(key: CreationExtras.Key<T>): T? = initial[key]
}
