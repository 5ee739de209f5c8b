package app.payment

import androidx.compose.ui.unit.Dp

/**
 * Title, subtitle and terms fall back to built-in copy. The heights, offers, selection and bottom
 * layout must always be given, while offersTop, featuresTitleTop and legalTop default to null.
 */
data class PaywallContent(
    val titleSize: Dp,
    val subtitleSize: Dp,
    val firstOffer: PaywallOffer,
    val secondOffer: PaywallOffer,
    val selectedIndex: Int,
    val offers: List<PaywallOffer>,
    val chips: List<PaywallChip>,
    val legalTextSize: Dp,
    val buttonTop: Dp,
    val buttonHeight: Dp?,
    val footerText: String,
    val buttonText: String,
    val offersTop: Dp? = null,
    val featuresTitleTop: Dp? = null,
    val legalTop: Dp? = null,
    val title: String = "Узнай, кому понравилась твоя анкета",
    val subtitle: String = "Оформи подписку «Любовь без границ» — увидишь, кто поставил тебе лайк",
    val chipsOnBrand: Boolean = false,
    val terms: String = "При оформлении подписки платеж будет списан с вашего банковского счета с указанием стоимости продления. Подписка будет автоматически продлена, если она не будет отменена как минимум за 24 часа до окончания текущего периода.\nУправление подпиской, включая ее отмену, можно выполнить в настройках аккаунта \"Встреча\".",
)
