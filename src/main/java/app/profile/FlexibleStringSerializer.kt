/*
 * Lets a String field accept JSON strings, numbers, booleans or nested values when decoding, while
 * always encoding it back as a plain string.
 */
package app.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Reads any JSON value as a string; non-primitive values fall back to their JSON text. */
object FlexibleStringSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleString", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        // Outside JSON there is no element tree, so the value must already be a string.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeString()
        val element = jsonDecoder.decodeJsonElement()
        // Primitives give their raw content, so 42 becomes "42"; JSON null has no content and
        // falls through to its text, "null"; an object keeps its JSON text.
        return (element as? JsonPrimitive)?.contentOrNull ?: element.toString().trim('"')
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
