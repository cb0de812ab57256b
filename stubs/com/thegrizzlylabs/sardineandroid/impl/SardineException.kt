// Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which no registry serves: the
// error a WebDAV request ends with when the server answers with a failure status.
package com.thegrizzlylabs.sardineandroid.impl

import java.io.IOException

class SardineException(message: String, val statusCode: Int, val responsePhrase: String?) :
    IOException(message)
