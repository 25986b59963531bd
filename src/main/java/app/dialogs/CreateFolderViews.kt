package app.dialogs

import android.view.View
import app.core.di.ItemBinding

// The create-folder dialog's views in its binding (app.core.di.ItemBinding kind 5: root, btnCancel, btnOk, edtFolderName).
val ItemBinding.btnCancel: View get() = holder as View
val ItemBinding.btnOk: View get() = options as View
val ItemBinding.edtFolderName: View get() = pendingCallbacks as View
