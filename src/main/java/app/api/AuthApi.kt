/*
 * Sends the phone-code login and token refresh requests through ApiClient: each call encodes a
 * request object to JSON, POSTs it and decodes the reply with the serializer it names. A login
 * takes two steps, requestOtp and then verifyOtp, which carries the code along with an otpToken.
 */
package app.api

import app.network.ApiClient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.valrarel.app.core.network.model.AuthByCodeRequest
import ru.valrarel.app.core.network.model.AuthByCodeResponse
import ru.valrarel.app.core.network.model.AuthByCodeVerifyRequest
import ru.valrarel.app.core.network.model.AuthResponseDto
import ru.valrarel.app.core.network.model.AuthTokenPair
import ru.valrarel.app.core.network.model.RefreshTokenRequest

/** Login by a one-time code sent to the phone, and token refresh. None of these carries a token. */
class AuthApi(val client: ApiClient) {
    /**
     * Only the phone number is sent; the reply is decoded as AuthByCodeResponse.
     */
    suspend fun requestOtp(phone: String): AuthByCodeResponse =
        client.requestAndDecode("POST", "/auth/code", AuthByCodeResponse.serializer(),
            Json.encodeToString(AuthByCodeRequest(phone)), authorized = false)

    /**
     * The phone, code and otpToken go in a single body, and the reply decodes to AuthResponseDto.
     */
    suspend fun verifyOtp(phone: String, code: String, otpToken: String): AuthResponseDto =
        client.requestAndDecode("POST", "/auth/code/verify", AuthResponseDto.serializer(),
            Json.encodeToString(AuthByCodeVerifyRequest(phone, code, otpToken)), authorized = false)

    /**
     * Exchanges refreshToken for a new AuthTokenPair.
     */
    suspend fun refresh(refreshToken: String): AuthTokenPair =
        client.requestAndDecode("POST", "/auth/refresh", AuthTokenPair.serializer(),
            Json.encodeToString(RefreshTokenRequest(refreshToken)), authorized = false)
}
