/*
 * Holds the tariff screen entry point and the helpers used to build its cards. TariffScreen
 * creates the remembered pixel scroll offset and opens a BoxWithConstraints so TariffContent can
 * measure the available height, passing all data and callbacks through unchanged. periodInfo turns
 * a tariff's period text into a length in months plus Russian labels. formatPrice renders the
 * whole part of an amount with a currency symbol.
 */
package app.payment

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.valrarel.app.R
import ru.valrarel.app.core.network.model.TariffDto
import app.payment.Period as PeriodInfo
import app.payment.PaywallTaps as TariffActions

object TariffSheetUtils {
    val cardHeight = 170.dp

    val featureTitles = listOf(
        "+4 лайка в день",
        "Кому понравилась анкета",
        "Бесконечные возвраты",
        "+2 записки в день",
    )

    val featureIcons = listOf(
        R.drawable.ic_premium,
        R.drawable.ic_rewind,
        R.drawable.ic_message,
        R.drawable.ic_boost,
        R.drawable.ic_verified,
    )

    @Composable
    fun TariffScreen(
        tariffs: List<TariffDto>,
        features: List<String>,
        selectedIndex: Int,
        showEmptyState: Boolean,
        errorText: String?,
        purchaseStatus: String?,
        paymentError: String?,
        onTariffClick: TariffActions,
        onPendingDone: () -> Unit,
        onRetryPayment: () -> Unit,
        onFailedDismiss: () -> Unit,
        modifier: Modifier,
        initialOffset: Dp = 0.dp,
    ) {
        val density = LocalDensity.current
        // The remember has no keys, so initialOffset and density are read only on first
        // composition and later values are ignored.
        val scrollState = remember { mutableFloatStateOf(with(density) { initialOffset.toPx() }) }
        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            TariffContent(
                tariffs = tariffs,
                features = features,
                selectedIndex = selectedIndex,
                density = density,
                showEmptyState = showEmptyState,
                errorText = errorText,
                paymentError = paymentError,
                onPayAgain = onRetryPayment,
                onCancel = onFailedDismiss,
                purchaseStatus = purchaseStatus,
                onDone = onPendingDone,
                scrollState = scrollState,
                onTariffClick = onTariffClick,
            )
        }
    }

    fun periodInfo(tariff: TariffDto): PeriodInfo {
        // Sources are tried in order: billingPeriod, then the cost period, then the name; with
        // none of them, the empty string falls through to one month.
        val raw = (tariff.billingPeriod ?: tariff.cost?.period ?: tariff.name ?: "").lowercase()
        // The first run of digits is the count, so "3 months" gives 3, and text without digits
        // gives 1.
        val num = Regex("\\d+").find(raw)?.value?.toIntOrNull() ?: 1
        // Weeks are checked before years and days, so text that matches several keywords takes the
        // first matching branch.
        return when {
            "week" in raw || "недел" in raw -> {
                // Units are months, so 2 weeks give 2 × 0.2301 = 0.4602.
                val units = num * 0.2301f
                val label = if (num == 1) "1 неделя" else "${num} недели"
                val per = if (num == 1) "раз в неделю" else "раз в ${num} недели"
                PeriodInfo(units, label, per)
            }
            "year" in raw || "год" in raw -> {
                val units = num * 12f
                val label = if (num == 1) "1 год" else "${num} года"
                val per = if (num == 1) "раз в год" else "раз в ${num} года"
                PeriodInfo(units, label, per)
            }
            "day" in raw || "дн" in raw -> {
                // For example, 30 days give 30 / 30.44 ≈ 0.986 months.
                val units = num / 30.44f
                val label = "${num} дн."
                val per = "раз в ${num} дн."
                PeriodInfo(units, label, per)
            }
            else -> {
                // Any other text counts as months, labelled "1 месяц", "2–4 месяца" and "5 or more
                // месяцев".
                PeriodInfo(
                    units = num.toFloat(),
                    label = if (num == 1) "1 месяц" else if (num in 2..4) "${num} месяца" else "${num} месяцев",
                    perUnit = if (num <= 1) "раз в месяц" else if (num in 2..4) "раз в $num месяца" else "раз в $num месяцев",
                )
            }
        }
    }

    fun formatPrice(amount: String?, currency: String?): String {
        if (amount == null) return ""
        // Everything from the first dot onward is dropped, so "1990.50" becomes "1990", and a
        // blank whole part such as in ".50" returns an empty string.
        val whole = amount.substringBefore('.').takeIf { it.isNotBlank() } ?: return ""
        // A null currency falls to the else branch and shows ₽, while an unknown code appears as
        // given, for example "KZT".
        val cur = when (currency?.uppercase()) {
            "RUB", "RUR", "₽", "" -> "₽"
            "USD" -> "$"
            "EUR" -> "€"
            else -> currency ?: "₽"
        }
        return "$whole $cur"
    }
}
