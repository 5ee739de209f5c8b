package app.api

import app.network.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.valrarel.app.core.network.api.FeatureFlagsDto

/** Registers this device with the backend, which answers with the feature flags ("mixed_feed", "scoring"…). */
class DeviceRegistrar(val client: ApiClient) {
    private val _flags = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /** The flags of the last registration; empty until one succeeds. */
    val flags: StateFlow<Map<String, Boolean>> = _flags.asStateFlow()

    /** [force] registers again even when this run already holds the flags. */
    suspend fun register(force: Boolean) {
        if (!force && _flags.value.isNotEmpty()) return
        val response = client.requestAndDecode("POST", "/devices/register", FeatureFlagsDto.serializer())
        // A flag without "enabled" counts as off.
        _flags.value = response.flags.orEmpty().mapValues { it.value.enabled == true }
    }
}
