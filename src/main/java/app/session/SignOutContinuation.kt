package app.session

/**
 * What the DI container's providers 3 and 4 (preferencesProvider, fileDaoProvider) yield. Nothing
 * in the app reads those providers, so only their index is known: the object keeps it.
 */
class SignOutContinuation(val kind: Int)
