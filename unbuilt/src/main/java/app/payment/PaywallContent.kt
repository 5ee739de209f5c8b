package app.payment

import androidx.compose.ui.unit.Dp

/**
 * Title, subtitle and terms fall back to built-in copy. The heights, offers, selection and bottom
 * layout must always be given, while offersY, tagsY and termsY default to null.
 */
data class PlPaywallContent(
    val title: String = "Узнай, кому понравилась твоя анкета",
    val titleHeight: Dp,
    val subtitle: String = "Оформи подписку «Любовь без границ» — увидишь, кто поставил тебе лайк",
    val subtitleHeight: Dp,
    val first: PlOffer,
    val second: PlOffer,
    val selected: Int,
    val extra: List<Pair<PlOffer, Dp>>,
    val chips: ArrayList<PlPaywallChip>,
    val chipsOnBrand: Boolean = false,
    val terms: String = "При оформлении подписки платеж будет списан с вашего банковского счета с указанием стоимости продления. Подписка будет автоматически продлена, если она не будет отменена как минимум за 24 часа до окончания текущего периода.\nУправление подпиской, включая ее отмену, можно выполнить в настройках аккаунта \"Встреча\".",
    val termsHeight: Dp,
    val bottomY: Dp,
    val bottomH: Dp?,
    val note: String,
    val buy: String,
    val offersY: Dp? = null,
    val tagsY: Dp? = null,
    val termsY: Dp? = null,
)
