package app.api

import app.network.ApiClient

/** The FAQ: callers read GET /faq through [apiClient] themselves. */
class NotificationApi(val apiClient: ApiClient)
