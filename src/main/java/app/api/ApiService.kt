package app.api

import app.network.ApiClient
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.api.ScoringCheckRequest
import ru.valrarel.app.core.network.api.ScoringProfileDto

/** The trust scoring: the own scoring profile and the start of chosen checks. */
class ApiService(val client: ApiClient) {
    suspend fun getScoringProfile(): ScoringProfileDto =
        client.requestAndDecode("GET", "/scoring/profile", ScoringProfileDto.serializer())

    /** Starts the checks [checks] (with the user's consent); the profile with them pending. */
    suspend fun submitChecks(checks: List<String>): ScoringProfileDto =
        client.requestAndDecode(
            "POST", "/scoring/checks", ScoringProfileDto.serializer(),
            Json.encodeToString(ScoringCheckRequest.serializer(), ScoringCheckRequest(checks)),
        )
}
