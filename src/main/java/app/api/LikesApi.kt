package app.api

import app.network.ApiClient

/** Likes and love notes: callers read GET /users/likes and GET /users/superlikes through [client] themselves. */
class LikesApi(val client: ApiClient) {
    /** Passes on a user who liked the signed-in user: the like leaves the list, no pair is made. */
    suspend fun skip(userId: String) {
        client.send("POST", "/users/likes/$userId/skip")
    }
}
