package app.provider

/** A view model's provider in the Hilt view-model map: javax.inject's Provider. */
typealias DependencyProvider = javax.inject.Provider<*>
