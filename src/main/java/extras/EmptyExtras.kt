package extras

import androidx.lifecycle.viewmodel.CreationExtras

/** No creation extras (androidx CreationExtras.Empty). */
object EmptyExtras {
    @JvmField val INSTANCE: CreationExtras = CreationExtras.Empty
}
