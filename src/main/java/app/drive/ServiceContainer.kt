package app.drive

import android.content.Context
import app.ads.AdBinding
import app.sync.DropboxCredentialUtil
import app.sync.DropboxSession

class ServiceContainer(
  private val context: Context
) {

  /**
   * The same helper goes to DropboxSession and to every AdBinding.
   */
  private val helper = com.facebook.internal.t_2()

  val preferencesLazy: Lazy<DropboxCredentialUtil> =
    lazy {
      DropboxCredentialUtil(context.applicationContext)
    }

  private val dataSourceLazy: Lazy<DropboxSession> =
    lazy {
      DropboxSession(preferencesLazy.value, helper)
    }

  /** The Dropbox session (link in progress, credential store, app config). */
  val sessionState: Lazy<DropboxSession> get() = dataSourceLazy

  fun getAdBinding(): AdBinding = createSession()

  fun createSession(): AdBinding {
    val stored = preferencesLazy.value.credential()
    // Throws if no credential is stored.
    return AdBinding(stored!!, helper.b)
  }

  /** A Dropbox client for the stored credential (the forms the Dropbox jobs ask for it in). */
  fun get(): AdBinding = createSession()

  fun adBinding(): AdBinding = createSession()
}
