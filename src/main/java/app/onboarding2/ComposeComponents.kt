package app.onboarding2

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.media.ImageFiles
import app.onboarding.OnboardingViewModel
import app.onboarding.SendFirstPositionCoroutine
import java.io.File
import kotlinx.coroutines.launch

/** Phone number helpers of the login: the number is kept as the 10 digits after +7. */
object ComposeComponents {
    /** Digits only, at most 10; a pasted number with its country code (+7…, 8…) loses that code. */
    fun normalizePhone(input: String): String {
        val digits = input.filter(Char::isDigit)
        val local = if (digits.length > 10 && (digits[0] == '7' || digits[0] == '8')) digits.drop(1) else digits
        return local.take(10)
    }

    /** The number as the server knows it: the country code 7 and the 10 digits (11 digits in all). */
    fun formatPhoneWithCountryCode(phone: String): String = "7" + normalizePhone(phone)
}

/**
 * Copies picked content into the cache and gives its path, or null when it can't be read. A photo
 * ("jpg") is compressed on the way (at most 1600 px, JPEG).
 */
fun copyUriToCache(context: Context, uri: Uri, ext: String): String? {
    if (ext == "jpg") return ImageFiles.compressFromUri(context, uri)?.absolutePath
    return runCatching {
        val target = File(context.cacheDir, "picked_${System.currentTimeMillis()}.$ext")
        context.contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
        target.absolutePath
    }.getOrNull()
}

/**
 * Sends the device's last known position (location permission granted) from the location step;
 * with no position known the step shows its failed state.
 */
@SuppressLint("MissingPermission")
fun sendLastKnownLocation(context: Context, viewModel: OnboardingViewModel) {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // The freshest fix of any enabled provider.
    val location = manager.getProviders(true)
        .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
        .maxByOrNull { it.time }
    if (location == null) {
        viewModel.onLocationFailed()
    } else {
        viewModel.viewModelScope.launch { SendFirstPositionCoroutine(viewModel, location.latitude, location.longitude).run() }
    }
}
