package provider

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/** A ViewModelProvider over [store]. */
fun ObjectProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) =
    ViewModelProvider.create(store, factory, extras)
