/*
 * Reports the build flag given at construction, true unless told otherwise.
 */
package com.dalvifen.core.common.app

/** Facts about this build of the program; the desktop build is a debug build. */
class AppInfo(private val debugBuild: Boolean = true) {
    fun isDebugBuild(): Boolean = debugBuild
}
