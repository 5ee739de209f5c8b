/*
 * Builds the paywall screen state from tariff data and draws it inside a vertically scrollable
 * box. TariffContent turns the raw tariffs into a content model through buildContentModel and
 * works out how far that content overflows the available height. It keeps a pixel scroll offset in
 * the caller's scrollState, clamped between minus that overflow and zero. It also picks the
 * loading height, the error placeholder and at most one payment dialog, then packs everything into
 * a TariffScreenState that goes to TariffScreenLayout together with the tap callbacks.
 */
package app.payment

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.PlSheetButton as DialogButton
import app.components.LocalBottomInset
import app.render.PlSystemSheet as PaymentDialogState
import app.feed.PlFeedEmpty as PlaceholderState
import ru.valrarel.app.core.network.model.TariffDto
import app.payment.PaywallChip as FeatureItem
import app.payment.PaywallContent as TariffContentModel
import app.payment.PaywallOffer as TariffCardModel
import app.payment.PaywallState as TariffScreenState
import app.payment.PaywallTaps as TariffActions
import app.payment.drawSubscriptionHeader as TariffScreenLayout

/**
 * Must run inside a BoxWithConstraints because it reads maxHeight from that scope, and scrollState
 * is held by the caller so the offset survives recomposition.
 */
@Composable
internal fun BoxWithConstraintsScope.TariffContent(
    tariffs: List<TariffDto>,
    features: List<String>,
    selectedIndex: Int,
    density: Density,
    showEmptyState: Boolean,
    errorText: String?,
    paymentError: String?,
    onPayAgain: () -> Unit,
    onCancel: () -> Unit,
    purchaseStatus: String?,
    onDone: () -> Unit,
    scrollState: MutableFloatState,
    onTariffClick: TariffActions,
) {
    val maxHeightDp = maxHeight
    val headerHeight = TariffSheetUtils.cardHeight + LocalBottomInset.current
    val content = buildContentModel(tariffs, features, selectedIndex, maxHeightDp, headerHeight)
    // Without content the total equals the available height, so overflow is zero and scrolling has
    // no effect.
    val totalHeight = content?.buttonHeight?.let { it + headerHeight } ?: maxHeightDp
    // For example, 900.dp of content in 800.dp of space gives 100.dp of overflow, and content
    // shorter than the screen gives 0.dp.
    val overflow = (totalHeight - maxHeightDp).coerceAtLeast(0.dp)
    val overflowPx = with(density) { overflow.toPx() }
    // Keyed on overflowPx so the clamp bounds are rebuilt whenever the measured height changes.
    val consumeScroll = remember(overflowPx) {
        { delta: Float ->
            val previous = scrollState.floatValue
            // Scrolling up makes the offset negative, so it runs from 0 down to -overflowPx.
            val updated = (previous + delta).coerceIn(-overflowPx, 0f)
            scrollState.floatValue = updated
            // Returns only the part of delta that was actually applied, so the rest is reported as
            // unconsumed; with overflowPx 100, previous -80 and delta -50, the offset becomes -100
            // and -20 is returned.
            updated - previous
        }
    }
    val scrollableState = rememberScrollableState(consumeScroll)
    // Reading floatValue here recomposes on every scroll step, and the pixel offset is converted
    // back to dp for the layout.
    val sheetOffset = with(density) { scrollState.floatValue.toDp() }
    // Set to 430.dp only while the empty state is requested and no tariffs have arrived, otherwise
    // null.
    val isLoading = if (showEmptyState && tariffs.isEmpty()) 430.dp else null
    // The placeholder needs both an error text and an empty list, so an error that arrives after
    // tariffs have loaded keeps them on screen.
    val isEmpty = if (errorText != null && tariffs.isEmpty()) {
        PlaceholderState(
            2131231116,
            231.dp,
            "Не загрузилось :(",
            "Попробуй обновить страницу",
            20.dp,
            495.dp,
            "Обновить",
            127.5.dp,
            569.dp,
            135.dp,
            2131231009,
        )
    } else {
        null
    }
    // A payment error takes precedence over a purchase status, and when both are null there is no
    // dialog.
    val dialog = if (paymentError != null) {
        // Uses the selected card's price, and is empty when there are no tariffs.
        val priceSuffix = content
            ?.let { " " + (listOf(it.firstOffer, it.secondOffer) + it.offers)[it.selectedIndex].price } ?: ""
        // Tapping the scrim does the same as the Cancel button.
        PaymentDialogState(
            y = 506.dp,
            height = 304.dp,
            title = "Оплата не прошла",
            icon = 2131231062,
            text = paymentError,
            textHeight = 40.dp,
            buttons = listOf(
                DialogButton("Оплатить заново$priceSuffix", false, onClick = onPayAgain),
                DialogButton("Отмена", true, onClick = onCancel),
            ),
            onScrim = onCancel,
        )
    } else if (purchaseStatus != null) {
        // Here a scrim tap finishes the flow like the Done button.
        PaymentDialogState(
            y = 570.dp,
            height = 240.dp,
            title = "Оформляем покупку",
            icon = 2131231141,
            text = purchaseStatus,
            textHeight = 40.dp,
            buttons = listOf(DialogButton("Готово", false, onClick = onDone)),
            onScrim = onDone,
        )
    } else {
        null
    }
    val screenState = TariffScreenState(content, sheetOffset, isLoading, isEmpty, dialog)
    // The scrollable modifier feeds drag deltas into consumeScroll, while the layout itself
    // applies sheetOffset.
    Box(modifier = Modifier.fillMaxSize().scrollable(scrollableState, Orientation.Vertical)) {
        TariffScreenLayout(screenState, onTariffClick)
    }
}

private fun buildContentModel(
    tariffs: List<TariffDto>,
    features: List<String>,
    selectedIndex: Int,
    maxHeight: Dp,
    headerHeight: Dp,
): TariffContentModel? {
    // An empty tariff list yields no content model, which the caller treats as zero overflow.
    if (tariffs.getOrNull(0) == null) return null
    // Default titles replace an empty feature list, and take caps the items at the number of
    // icons, pairing each text with the icon at the same position.
    val featureSource = features.ifEmpty { TariffSheetUtils.featureTitles }
    val iconList = TariffSheetUtils.featureIcons
    val featureItems = featureSource.take(iconList.size).mapIndexed { index, text ->
        FeatureItem(iconList[index], text)
    }
    val cards = tariffs.map { tariff ->
        val period = TariffSheetUtils.periodInfo(tariff)
        val cost = tariff.cost
        val basePrice = cost?.basePrice
        val basePriceText = if (basePrice != null) TariffSheetUtils.formatPrice(basePrice, cost?.currency) else null
        val finalPrice = cost?.discountPrice
        // A discount counts only when a discounted price exists and differs from the base price,
        // and only then does the card get the crossed-out base price.
        val hasDiscount = finalPrice != null && finalPrice != cost?.basePrice
        // Names that are blank or longer than 11 characters fall back to the period label.
        val title = tariff.name?.takeUnless { it.isBlank() || it.length > 11 } ?: period.label
        val price = TariffSheetUtils.formatPrice(finalPrice ?: cost?.basePrice, cost?.currency)
        val oneTimePayment = cost?.oneTimePayment
        val oneTimeAmount = oneTimePayment?.price?.takeUnless { it.isBlank() }
        val perMonth = if (oneTimePayment != null && oneTimeAmount != null) {
            // The trimEnd removes the trailing separator when the period is missing or empty, so
            // "990 ₽ / " becomes "990 ₽".
            val amountText = TariffSheetUtils.formatPrice(oneTimeAmount, cost?.currency)
            "$amountText / ${oneTimePayment.period ?: ""}".trimEnd(' ', '/')
        } else {
            // Without a one-time payment, the monthly figure is the price divided by the period
            // length in months, truncated to a whole number: 1990 for one year gives 1990 / 12 =
            // 165.8, shown as "165 ₽ / мес.".
            val priceValue = (finalPrice ?: cost?.basePrice)?.toDoubleOrNull()
            // A price that does not parse as a number leaves only " / мес.".
            val monthlyText = if (priceValue != null) {
                var monthly = priceValue
                // A zero-length period, such as "0 week", leaves the price undivided instead of
                // dividing by zero.
                if (period.units > 0f) {
                    monthly /= period.units
                }
                TariffSheetUtils.formatPrice(monthly.toLong().toString(), cost?.currency)
            } else {
                ""
            }
            "$monthlyText / мес."
        }
        // Only positive discounts get a label, for example 20 becomes "-20%".
        val discount = cost?.discount?.takeIf { it > 0 }?.let { "-$it%" }
        TariffCardModel(title, price, perMonth, if (hasDiscount) basePriceText else null, discount)
    }
    // Clamping keeps the selection valid: with three tariffs, -1 becomes 0 and 7 becomes 2.
    val selected = selectedIndex.coerceIn(0, tariffs.lastIndex)
    val selectedTariff = tariffs[selected]
    val priceText = "Списываем деньги " + TariffSheetUtils.periodInfo(selectedTariff).perUnit
    val selectedCost = selectedTariff.cost
    // The buy button prefers the discounted price and falls back to the base price.
    val buyText = "Купить за " + TariffSheetUtils.formatPrice(
        selectedCost?.discountPrice ?: selectedCost?.basePrice,
        selectedCost?.currency,
    )
    return TariffContentModel(
        96.dp,
        40.dp,
        cards[0],
        cards.getOrElse(1) { cards[0] },
        selected,
        cards.drop(2),
        featureItems,
        112.dp,
        maxHeight - headerHeight,
        headerHeight,
        priceText,
        buyText,
    )
}
