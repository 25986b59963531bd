package app.sync

import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.StandardHttpRequestor

/**
 * Where the Dropbox client sends its calls. With the system property `stub.dropbox.url` set
 * (the local replacement server, e.g. http://127.0.0.1:PORT), every https://HOST/ address the SDK
 * builds (api, content, notify hosts) is sent to that server instead; else Dropbox's own hosts.
 */
object DropboxEndpoint {
    fun requestConfig(clientId: String): DbxRequestConfig {
        val builder = DbxRequestConfig.newBuilder(clientId)
        if (System.getProperty("stub.dropbox.url") != null) builder.withHttpRequestor(LocalRequestor())
        return builder.build()
    }

    internal fun rewrite(url: String): String {
        val base = System.getProperty("stub.dropbox.url") ?: return url
        if (!url.startsWith("https://")) return url
        val path = url.substring(8).substringAfter('/', "")
        return base.trimEnd('/') + "/" + path
    }

    private class LocalRequestor : HttpRequestor() {
        private val delegate: HttpRequestor = StandardHttpRequestor(StandardHttpRequestor.Config.DEFAULT_INSTANCE)

        override fun doGet(url: String, headers: Iterable<HttpRequestor.Header>): HttpRequestor.Response =
            delegate.doGet(rewrite(url), headers)

        override fun startPost(url: String, headers: Iterable<HttpRequestor.Header>): HttpRequestor.Uploader =
            delegate.startPost(rewrite(url), headers)

        override fun startPostInStreamingMode(url: String, headers: Iterable<HttpRequestor.Header>): HttpRequestor.Uploader =
            delegate.startPostInStreamingMode(rewrite(url), headers)

        override fun startPut(url: String, headers: Iterable<HttpRequestor.Header>): HttpRequestor.Uploader =
            delegate.startPut(rewrite(url), headers)
    }
}
