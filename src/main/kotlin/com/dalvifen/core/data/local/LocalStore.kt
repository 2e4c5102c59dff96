/*
 * Reads, writes and deletes named JSON files in one directory, each file holding a single value
 * encoded with the serializer the caller passes. The repositories each keep one file here and call
 * these methods directly.
 */
package com.dalvifen.core.data.local

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

/**
 * This device's state: one JSON file per kind under the data directory (system property
 * `dalvifen.home`, default `~/.dalvifen`).
 */
class LocalStore(val directory: Path = defaultDirectory()) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * A missing file gives null, while a file that is present but does not decode throws from
     * decodeFromString. Unknown keys in the file are skipped.
     */
    @Synchronized
    fun <T> read(name: String, serializer: KSerializer<T>): T? {
        val file = directory.resolve(name)
        if (!Files.exists(file)) return null
        return json.decodeFromString(serializer, Files.readString(file))
    }

    /** Writes through a temporary file, so a crash never leaves half a file. */
    @Synchronized
    fun <T> write(name: String, serializer: KSerializer<T>, value: T) {
        // The directory is created on the first write. The temporary file sits beside the target,
        // so the move stays on one file system and can replace the target in one step. The lock
        // covers only this instance.
        Files.createDirectories(directory)
        val temp = directory.resolve("$name.tmp")
        Files.writeString(temp, json.encodeToString(serializer, value))
        Files.move(temp, directory.resolve(name), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
    }

    @Synchronized
    fun delete(name: String) {
        Files.deleteIfExists(directory.resolve(name))
    }

    companion object {
        fun defaultDirectory(): Path =
            System.getProperty("dalvifen.home")?.let { Paths.get(it) } ?: Paths.get(System.getProperty("user.home"), ".dalvifen")
    }
}
