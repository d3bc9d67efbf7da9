/*
 * Process-wide singleton holding a mutable counter and one CrashHandler created lazily on first
 * access.
 */
package com.dravivik.firecrasher

object FireCrasher {

    var counter = 0

    val crashHandler by lazy {
        CrashHandler()
    }

}
