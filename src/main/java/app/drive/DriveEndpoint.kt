package app.drive

import com.google.api.services.drive.Drive

/**
 * Where the Drive client sends its calls: the system property `stub.drive.url` (the local
 * replacement server, e.g. http://127.0.0.1:PORT/) when set, else Google's own address.
 */
object DriveEndpoint {
    val rootUrl: String
        get() = System.getProperty("stub.drive.url")?.let { if (it.endsWith("/")) it else "$it/" } ?: Drive.DEFAULT_ROOT_URL
}
