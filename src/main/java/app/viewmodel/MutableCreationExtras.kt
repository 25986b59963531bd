package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A [CreationExtras] implementation with a backing [MutableMap].
 *
 * @param initialExtras the initial extras to use
 */
class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
  CreationExtras() {
  /**
   * Seeds this instance with all entries of initialExtras at construction.
   */
  init {
    map.putAll(initialExtras.map)
  }
}
