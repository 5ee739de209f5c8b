package app.api

import app.network.ApiClient

/** Communities: callers read GET /communities/all and GET /communities through [client] themselves. */
class CatalogApi(val client: ApiClient)
