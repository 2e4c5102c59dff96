/*
 * Gives the standard library's Uuid the project's own name and serializes it as a plain string.
 */
package com.dalvifen.core.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

typealias Uuid = kotlin.uuid.Uuid

fun randomUuid(): Uuid = Uuid.random()

/** Writes a [Uuid] as its standard string form, as routes and stored state keep it. */
object UuidSerializer : KSerializer<Uuid> {
    override val descriptor = PrimitiveSerialDescriptor("com.dalvifen.Uuid", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Uuid) = encoder.encodeString(value.toString())
    // Uuid.parse throws on text that is not a valid UUID, so a corrupted stored id fails at
    // decoding.
    override fun deserialize(decoder: Decoder): Uuid = Uuid.parse(decoder.decodeString())
}
