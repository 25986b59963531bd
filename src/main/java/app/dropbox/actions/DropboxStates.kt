package app.dropbox.actions

import app.models.DownloadItem
import com.dropbox.core.v2.files.Metadata

/** State of the last Dropbox file operation (list, create folder, delete, upload, download). */
abstract class OperationState

object IdleState : OperationState() {
    override fun toString(): String = "Idle"
}

/** Whether a Dropbox account is linked and readable. */
abstract class AccountCheckState {
    companion object {
        val Checking: AccountCheckState get() = SessionCheckBlock
        val Connected: AccountCheckState get() = DropBoxConnected
    }
}

/** Not linked (or the link is being checked). */
object SessionCheckBlock : AccountCheckState() {
    @JvmField val a: SessionCheckBlock = this
}

/** Linked: the account was read. */
object DropBoxConnected : AccountCheckState() {
    @JvmField val a: DropBoxConnected = this
}

/** Linking in progress (the status labels show "signing in"); not-linked stays SessionCheckBlock. */
object DropBoxLoading : AccountCheckState()

/** The stored session could not be used. */
object DriveErrorState : AccountCheckState() {
    @JvmField val a: DriveErrorState = this
}

fun Metadata.toSelectableItem(): DownloadItem = DownloadItem.of(this)

fun files.Entry.toSelectableItem(): DownloadItem = DownloadItem.of(metadata)
