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

/** Reads an Int that may arrive as a decimal or as a quoted string; anything unreadable becomes null. */
object FlexibleIntSerializer : KSerializer<Int?> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FlexibleInt", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Int? {
        // Non-JSON formats read a plain Int, and any decoding failure becomes null instead of
        // throwing.
        val jsonDecoder = decoder as? JsonDecoder ?: return runCatching { decoder.decodeInt() }.getOrNull()
        val json = jsonDecoder.decodeJsonElement() as? JsonPrimitive ?: return null
        // JSON null and any text starting with "null" both yield null.
        val content = json.contentOrNull?.takeIf { !it.startsWith("null") } ?: return null
        // Parsed as Double first so "12.7" gives 12, truncated toward zero. Out-of-range values
        // clamp: "3e9" gives Int.MAX_VALUE.
        val number = content.toDoubleOrNull()
        return number?.toInt() ?: content.toIntOrNull()
    }

    override fun serialize(encoder: Encoder, value: Int?) {
        if (value != null) {
            encoder.encodeInt(value)
        }
    }
}
