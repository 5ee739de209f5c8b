package app.api

import app.network.ApiClient
import java.net.URLEncoder
import ru.valrarel.app.core.network.model.CitiesResponseDto

/** City search for the location step and the city pickers. */
class CitiesApi(val client: ApiClient) {
    /** A null or blank query lists every city. */
    suspend fun searchCities(query: String?): CitiesResponseDto =
        client.requestAndDecode(
            "GET",
            if (query.isNullOrBlank()) "/cities" else "/cities?query=" + URLEncoder.encode(query, "UTF-8"),
            CitiesResponseDto.serializer(),
        )

    /** The names of the cities that [query] finds. */
    suspend fun search(query: String): List<String> = searchCities(query).cities.map { it.name }
}
