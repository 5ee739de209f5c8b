package ru.valrarel.app.core.network.model

import app.profile.SurveyOption
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Tolerant JSON helpers for the survey schema.
 *
 * Lenient decoder used for nested survey questions.
 */
internal val json: Json = Json {
    // Unknown keys and wrongly typed values fall back to field defaults instead of failing the
    // decode.
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
    explicitNulls = false
}

// ─── answer-variation extraction ─────────────────────────────────────────────

/**
 * Pull a uniform `(id, name)` option list out of this question, whichever
 * `componentType` it uses:
 *  * `single_choice` / `multiple_choice` → `answer.<type>.options` (nested arrays flattened)
 *  * `slider`                            → `answer.slider.options` (`id` / `hint` / `value`)
 *  * anything else                       → `emptyList()`
 */
internal fun SurveyQuestionDto.extractOptions(): List<SurveyOption> {
    val component = answer ?: return emptyList()
    return when (component.componentType) {
        "single_choice" -> parseOptions(component.singleChoice?.get("options"))
        "multiple_choice" -> parseOptions(component.multipleChoice?.get("options"))
        "slider" -> (component.slider?.get("options") as? JsonArray)?.mapNotNull { el ->
            val obj = el as? JsonObject ?: return@mapNotNull null
            // Slider entries without an "id" are dropped rather than given a made-up key.
            val id = obj["id"]?.jsonPrimitive?.content ?: return@mapNotNull null
            // Sliders prefer "hint" over "value", the reverse of choice options.
            option(obj, id, valueKey = "hint", altKey = "value")
        }.orEmpty()
        else -> emptyList()
    }
}

/** True for multi-select questions (`multiple_choice`), false for single / slider. */
internal fun SurveyQuestionDto.isMultipleChoice(): Boolean =
    answer?.componentType == "multiple_choice"

// ─── recursive parsing ───────────────────────────────────────────────────────

/** Leniently decode `questions` from a JSON object, skipping any malformed entry. */
internal fun parseQuestions(obj: JsonObject): List<SurveyQuestionDto> {
    val array = obj["questions"] as? JsonArray ?: return emptyList()
    // A malformed question is dropped alone instead of failing the whole list.
    return array.mapNotNull { runCatching { json.decodeFromJsonElement(SurveyQuestionDto.serializer(), it) }.getOrNull() }
}

/**
 * Parse a variation-specific `options` array (`single_choice`/`multiple_choice`).
 * Accepts `null`, nested arrays (`[[{...}, {...}]]`) and `{id, value}` /
 * `{id, hint}` objects; entries that are neither arrays nor objects are skipped.
 */
internal fun parseOptions(element: JsonElement?): List<SurveyOption> {
    if (element == null || element is JsonNull) return emptyList()
    val arr = element.jsonArray
    val result = mutableListOf<SurveyOption>()
    for (entry in arr) when (entry) {
        is JsonArray -> entry.forEach { e ->
            val o = e as? JsonObject ?: return@forEach
            val id = o["id"]?.jsonPrimitive?.content ?: return@forEach
            result.add(option(o, id, valueKey = "value", altKey = "hint"))
        }
        is JsonObject -> {
            val id = entry["id"]?.jsonPrimitive?.content ?: continue
            result.add(option(entry, id, valueKey = "value", altKey = "hint"))
        }
        else -> Unit // skip stray primitives / nulls
    }
    return result
}

/**
 * The label falls back from valueKey to altKey, then "text", then the id itself, so it is never
 * null. Each option may also carry its own nested "questions".
 */
private fun option(obj: JsonObject, id: String, valueKey: String, altKey: String): SurveyOption =
    SurveyOption(
        id = id,
        name = obj[valueKey]?.jsonPrimitive?.contentOrNull
            ?: obj[altKey]?.jsonPrimitive?.contentOrNull
            ?: obj["text"]?.jsonPrimitive?.contentOrNull
            ?: id,
        questions = parseQuestions(obj),
    )

/**
 * Read a field out of a JSON object as a string, or `null` if it's missing,
 * JSON `null`, not a primitive, or blank. Never throws.
 */
internal fun getStringField(obj: JsonObject, key: String): String? {
    val el = obj[key] ?: return null
    if (el is JsonNull) return null
    // jsonPrimitive throws on objects and arrays, so runCatching turns those into null.
    val s = runCatching { el.jsonPrimitive.contentOrNull }.getOrNull()
    // Blank strings count as missing, so callers only see null or real text.
    return s?.takeIf { it.isNotBlank() }
}
