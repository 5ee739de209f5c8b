package app.api

import app.network.ApiClient

/** Communities: callers read GET /communities/all and GET /communities through [apiClient] themselves. */
class CatalogApi(val apiClient: ApiClient) {
    suspend fun follow(communityId: String) = apiClient.send("POST", "/communities/$communityId/join")

    suspend fun leaveCommunity(communityId: String) = apiClient.send("POST", "/communities/$communityId/leave")
}
