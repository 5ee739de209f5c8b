package app.api

import app.network.ApiClient

/** The referral program: callers read GET /referral/details through [client] themselves. */
class FeedApi(val client: ApiClient)
