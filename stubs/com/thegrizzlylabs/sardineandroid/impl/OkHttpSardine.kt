// Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which no registry serves:
// Sardine on OkHttp, sending the WebDAV requests (PROPFIND, MKCOL, PUT, GET) with the given client.
package com.thegrizzlylabs.sardineandroid.impl

import com.thegrizzlylabs.sardineandroid.Sardine
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.File
import java.io.InputStream

class OkHttpSardine(private val client: OkHttpClient) : Sardine {

    constructor() : this(OkHttpClient())

    private var authorization: String? = null

    override fun setCredentials(username: String?, password: String?) {
        // The Basic header is sent up front with every request. Sardine-android's two-argument
        // setCredentials instead answers the server's 401 challenge through an OkHttp
        // authenticator.
        authorization = Credentials.basic(username ?: "", password ?: "")
    }

    override fun exists(url: String): Boolean {
        val body = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"),
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><propfind xmlns=\"DAV:\"><prop><resourcetype/></prop></propfind>")
        execute(request(url).header("Depth", "0").method("PROPFIND", body)).use { response ->
            if (response.code() == 404) return false
            check(url, response)
            return true
        }
    }

    override fun createDirectory(url: String) {
        execute(request(url).method("MKCOL", null)).use { check(url, it) }
    }

    override fun put(url: String, localFile: File, contentType: String?) {
        val body = RequestBody.create(contentType?.let { MediaType.parse(it) }, localFile)
        execute(request(url).put(body)).use { check(url, it) }
    }

    override fun get(url: String): InputStream {
        val response = execute(request(url).get())
        try {
            check(url, response)
        } catch (e: SardineException) {
            response.close()
            throw e
        }
        return response.body()!!.byteStream()
    }

    private fun request(url: String): Request.Builder {
        val builder = Request.Builder().url(url)
        authorization?.let { builder.header("Authorization", it) }
        return builder
    }

    private fun execute(builder: Request.Builder): Response = client.newCall(builder.build()).execute()

    private fun check(url: String, response: Response) {
        if (!response.isSuccessful) {
            throw SardineException("Unexpected response (${response.code()} ${response.message()}) for $url",
                response.code(), response.message())
        }
    }
}
