/*
 * Returns System.currentTimeMillis, milliseconds since the Unix epoch; subclasses override it.
 */
package com.dalvifen.core.common.time

/** The clock the code reads, so tests can set it. */
open class TimeProvider {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
