/*
 * Maps image URLs that point at emulator, loopback or private-network HTTP hosts onto the scheme
 * and authority of ApiClient.defaultBaseUrl, and turns scheme-less strings into absolute URLs on
 * that base. Resource, file, content and data URIs and external http(s) URLs pass through trimmed
 * but otherwise unchanged.
 */
package app.media

import android.net.Uri
import app.network.ApiClient

object UrlNormalizer {

    // Хосты, которые считаются локальными
    val LOCAL_HOSTS = setOf(
        "10.0.2.2",
        "localhost",
        "127.0.0.1",
        "0.0.0.0",
        "host.docker.internal"
    )
    /**
     * Нормализует URL: преобразует локальные/внутренние хосты в основной
     * (https://<your-domain>.ru)
     */
    fun normalizeUrl(url: String?): String? {
        // Null, empty or whitespace-only input gives null.
        if (url.isNullOrBlank()) return null

        var trimmed = url.trim()
        if (trimmed.startsWith("android.resource://") ||
            trimmed.startsWith("file://") ||
            trimmed.startsWith("content://") ||
            trimmed.startsWith("data:")) {
            return trimmed
        }

        val mainUrlInOrDieAction = Uri.parse(ApiClient.defaultBaseUrl
        ) ?: return trimmed
        // The authority can include a port, and if the base URL has none, every input is returned
        // trimmed and otherwise unchanged.
        val mainHost = mainUrlInOrDieAction.authority ?: return trimmed

        // Strings without http or https are treated as paths on the base, so img/a.png gets a
        // leading slash and becomes <base scheme>://<base authority>/img/a.png.
        return if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            val uri = Uri.parse(trimmed) ?: return trimmed
            val host = uri.host ?: return trimmed
            val port = uri.port.takeIf { it != -1 } ?: when (uri.scheme) {
                "https" -> 443
                "http" -> 80
                else -> -1
            }

            val isLocalHost = host in LOCAL_HOSTS ||
                    (uri.scheme == "http" && (port == 8000 || port == 80) &&
                            (host.matches(Regex("192\\.168\\.\\d+\\.\\d+")) || host.matches(
                                Regex("10\\.\\d+\\.\\d+\\.\\d+")
                            )))

            if (isLocalHost) {
                val newUri = uri.buildUpon()
                    .scheme(mainUrlInOrDieAction.scheme ?: "http")
                    .encodedAuthority(mainHost)
                    .build()
                newUri.toString()
            } else {
                trimmed
            }
        } else {
            // относительный путь или домен без схемы
            if (!trimmed.startsWith("/")) trimmed = "/$trimmed"
            "${mainUrlInOrDieAction.scheme ?: "http"}://$mainHost$trimmed"
        }
    }

}
