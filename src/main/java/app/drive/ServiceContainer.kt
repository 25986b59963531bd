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

  private val preferencesLazy: Lazy<DropboxCredentialUtil> =
    lazy {
      DropboxCredentialUtil(context.applicationContext)
    }

  private val dataSourceLazy: Lazy<DropboxSession> =
    lazy {
      DropboxSession(preferencesLazy.value, helper)
    }

  fun createSession(): AdBinding {
    val stored = preferencesLazy.value.credential()
    // Throws if no credential is stored.
    return AdBinding(stored!!, helper.b)
  }
}
