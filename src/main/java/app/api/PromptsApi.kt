/*
 * Two argument-free GETs on [client], each decoded straight into its own response DTO; nothing is
 * cached here.
 */
package app.api

import app.network.ApiClient
import ru.valrarel.app.core.network.model.PromptsResponseDto
import ru.valrarel.app.core.network.model.SurveyResponseDto

/** The questionnaire ("Анкета") and the catalogue of prompts ("Открывашки"). */
class PromptsApi(val client: ApiClient) {
    /**
     * The questionnaire comes in as one SurveyResponseDto.
     */
    suspend fun loadSurvey(): SurveyResponseDto =
        client.requestAndDecode("GET", "/survey", SurveyResponseDto.serializer())

    suspend fun fetchPrompts(): PromptsResponseDto =
        client.requestAndDecode("GET", "/prompts", PromptsResponseDto.serializer())
}
