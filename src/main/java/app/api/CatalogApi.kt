package app.api

import app.network.ApiClient

/** Communities: callers read GET /communities/all and GET /communities through [client] themselves. */
class CatalogApi(val client: ApiClient) {
    suspend fun follow(communityId: String) = client.send("POST", "/communities/$communityId/join")

    suspend fun leaveCommunity(communityId: String) = client.send("POST", "/communities/$communityId/leave")
}
