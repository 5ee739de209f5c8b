/*
 * Keeps the access and refresh token pair in an encrypted SharedPreferences file, with keys and
 * values encrypted under a master key from the Android keystore. The constructor opens the file
 * once; if that fails, it deletes the file and tries once more, throwing IllegalStateException if
 * the second attempt also fails. loadTokens and saveTokens then share that one prefs instance.
 */
package app.auth.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import ru.valrarel.app.core.network.model.AuthTokenPair

class TokenStore(
    context: Context
) {

    val prefs: SharedPreferences = try {
        EncryptedSharedPreferences.create(
            "valrarel_tokens",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    } catch (e: Exception) {
        Log.w(TAG, "EncryptedSharedPreferences init failed — clearing and retrying once", e)
        // Deleting the file discards any stored tokens, so after a successful retry the store
        // starts empty and loadTokens returns null until the next save.
        runCatching { context.deleteSharedPreferences("valrarel_tokens") }
        try {
            EncryptedSharedPreferences.create(
                "valrarel_tokens",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e2: Exception) {
            throw IllegalStateException("Secure token storage unavailable", e2)
        }
    }

    fun loadTokens(): AuthTokenPair? {
        // Returns null unless both keys are present, so an access token stored without a refresh
        // token counts as no tokens.
        val access = prefs.getString(KEY_ACCESS, null) ?: return null
        val refresh = prefs.getString(KEY_REFRESH, null) ?: return null
        return AuthTokenPair(access, refresh)
    }

    fun saveTokens(tokens: AuthTokenPair) {
        prefs.edit()
            .putString(KEY_ACCESS, tokens.accessToken)
            .putString(KEY_REFRESH, tokens.refreshToken)
            .apply()
    }

    companion object {
        private const val TAG = "TokenStore"
        private const val KEY_ACCESS = "access_token"
        private const val KEY_REFRESH = "refresh_token"
    }
}
