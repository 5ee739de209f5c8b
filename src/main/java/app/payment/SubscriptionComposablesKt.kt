/*
 * Draws a paywall screen in Jetpack Compose by placing each block at an absolute offset instead of
 * letting a scrolling column stack them. drawSubscriptionHeader is the entry point. Inside one Box
 * it layers the sheet built from PaywallState.content, a fixed top bar, and an optional empty
 * card, system sheet and loader. drawSubscriptionSheet computes a top for each block from measured
 * positions in PaywallContent, or from fixed heights when those are null. It subtracts the scroll
 * value from every top, so all blocks move together. Taps on tariff cards go back through
 * PaywallTaps.onOffer with the card's index in tariff order.
 */
@file:JvmName("SubscriptionComposablesKt")

package app.payment

import app.ui.kit.drawSystemSheet as p
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.AppShapes
import app.render.badge
import app.render.ButtonSize
import app.render.ButtonStyle
import app.render.SizeDefaults
import app.render.SpinnerSize
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.renderItemCard
import app.ui.components.AppButton
import app.ui.components.ComponentShapes
import app.ui.kit.AppTopBar
import app.ui.kit.IconLabel
import app.ui.kit.LoadingIndicator
import app.ui.text.drawMultilineText as AppText

val widthCard = 160.dp
/**
 * Used as the height the badge rises above a card and as the extra room the LazyRow leaves above
 * the cards for it.
 */
val gapSmall = 12.dp

/** Карточка тарифа и её бейдж. */
@Composable
fun drawItemCard(
    item: PaywallOffer,
    x: Dp,
    y: Dp,
    selected: Boolean,
    onClick: (() -> Unit)?,
    widthDp: Dp = 179.dp,
) {
    // For a selected card the half-border is 1dp, so the Column moves up-left by 1dp and grows to
    // (179+2)×142dp. Its padding grows by 1dp so the content stays where an unbordered card would
    // put it. Unselected gives 1.33dp and 0.665dp.
    val borderWidth = if (selected) 2.dp else 1.33.dp
    // The border is drawn outside the nominal card bounds
    val half = borderWidth / 2

    Column(
        modifier = Modifier
            .offset(x - half, y - half)
            .size(widthDp + borderWidth, 140.dp + borderWidth)
            .then(if (onClick == null) Modifier else Modifier.clip(AppShapes.card).clickable(onClick = onClick))
            .then(if (selected) Modifier.background(ColorTokens.background, AppShapes.card) else Modifier)
            .border(borderWidth, if (selected) ColorTokens.accent else ColorTokens.stroke, AppShapes.card)
            .padding(SizeDefaults.cardPadding + half),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        AppText(
            item.name,
            Typography.cardLabel,
            if (selected) ColorTokens.accent else ColorTokens.textPrimary,
            20f,
            Modifier.fillMaxWidth(),
            TextAlign.Start,
        )
        // The offset moves the price block down 30dp without changing its measured size, so
        // spacedBy still measures from its unshifted place.
        Column(
            modifier = Modifier.fillMaxWidth().offset(y = 30.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                AppText(item.price, Typography.price, ColorTokens.textPrimary, 24)
                val oldPrice = item.oldPrice
                if (oldPrice != null) {
                    // The old price sits 27dp right of the price's start and 5dp lower,
                    // overlapping rather than following it in the Row.
                    Box(modifier = Modifier.offset(27.dp, 5.dp), contentAlignment = Alignment.TopStart) {
                        AppText(oldPrice, Typography.oldPrice, ColorTokens.textSecondary, 18)
                        // Strike-through over the previous price
                        Canvas(modifier = Modifier.size(39.dp, 18.dp)) {
                            // The Canvas has a fixed 39×18dp size, so the line runs bottom-left to
                            // top-right across that box whatever the old price text's width is.
                            drawLine(
                                color = ColorTokens.textSecondary,
                                start = Offset(0f, size.height),
                                end = Offset(size.width, 0f),
                                strokeWidth = 1.dp.toPx(),
                            )
                        }
                    }
                }
            }
            AppText(item.perMonth, Typography.caption, ColorTokens.textTertiary, 16)
        }
    }

    val badge = item.badge
    if (badge != null) {
        // The badge is placed relative to the card's nominal corner, not inside the Column. With
        // the default 179dp width its 47dp box ends 12dp inside the right edge and starts 12dp
        // above the top.
        Box(
            modifier = Modifier
                .offset(x + widthDp - 59.dp, y - gapSmall)
                .size(47.dp, 24.dp)
                .background(if (selected) ColorTokens.accent else ColorTokens.textPrimary, AppShapes.badge),
            contentAlignment = Alignment.Center,
        ) {
            AppText(badge, Typography.caption, ColorTokens.background, 16)
        }
    }
}

/** Лист подписки: заголовок, тарифы, состав подписки, условия и кнопки. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun drawSubscriptionSheet(
    screen: PaywallContent,
    sheetHeightDp: Dp,
    onIntent: PaywallTaps,
) {
    // This matches the title Column below: title height, one screenPadding gap, then subtitle
    // height.
    val titleBlockHeight = screen.titleSize + SizeDefaults.screenPadding + screen.subtitleSize
    // Every top here is in screen dp and shifted up by sheetHeightDp, which the caller fills with
    // the scroll value. With no scroll the title starts at 122dp.
    val titleTop = 122.dp - sheetHeightDp
    // Positions fall back to values computed from the blocks above when not measured yet
    val offersTop = (screen.offersTop ?: titleBlockHeight + titleTop + 32.dp + sheetHeightDp) - sheetHeightDp
    // The fallback is the 140dp card height plus a 32dp gap below the offers. Following the
    // example above, it is 254 + 172 = 426dp.
    val featuresTitleTop = (screen.featuresTitleTop ?: offersTop + sheetHeightDp + 140.dp + 32.dp) - sheetHeightDp
    // Heights are summed as if each 42dp chip took its own row. For three chips that is two
    // itemSpacing gaps plus 126dp. With no chips it comes out as minus one itemSpacing.
    val featuresHeight = SizeDefaults.itemSpacing * (screen.chips.size - 1) + 42.dp * screen.chips.size
    // The fallback mirrors the FlowRow offset (24dp + contentPadding + 4dp below the features
    // title), adds the chips' height, then a 32dp gap.
    val legalTop = (screen.legalTop
        ?: 32.dp + (featuresTitleTop + sheetHeightDp + 24.dp + SizeDefaults.contentPadding + (featuresHeight + 4.dp))) - sheetHeightDp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SizeDefaults.screenPadding)
            .offset(y = titleTop),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.screenPadding),
        horizontalAlignment = Alignment.Start,
    ) {
        AppText(
            "Узнай, кому понравилась твоя анкета",
            Typography.title,
            ColorTokens.accent,
            22f,
            Modifier.fillMaxWidth().height(screen.titleSize),
            TextAlign.Center,
        )
        AppText(
            "Оформи подписку «Любовь без границ» — увидишь, кто поставил тебе лайк",
            Typography.subtitle,
            ColorTokens.textSecondary,
            20f,
            Modifier.fillMaxWidth().height(screen.subtitleSize),
            TextAlign.Center,
        )
    }

    // With no extra offers, exactly two cards are placed side by side. The second starts at 199dp
    // = 12dp + 179dp default width + 8dp, and their indices 0 and 1 match the order of the
    // combined list in the else branch.
    if (screen.offers.isEmpty()) {
        val onSelect = onIntent.onOffer
        drawItemCard(
            item = screen.firstOffer,
            x = 12.dp,
            y = offersTop,
            selected = screen.selectedIndex == 0,
            onClick = onSelect?.let { select -> { select(0) } },
        )
        drawItemCard(
            item = screen.secondOffer,
            x = 199.dp,
            y = offersTop,
            selected = screen.selectedIndex == 1,
            onClick = onSelect?.let { select -> { select(1) } },
        )
    } else {
        // The fixed offers come first and screen.offers follow, so selectedIndex counts across this
        // combined list in tariff order.
        val offers = listOf(screen.firstOffer, screen.secondOffer) + screen.offers
        // The row starts 13dp above offersTop and is 154dp tall (13 + 140 + 1). Each card is then
        // offset 13dp down, so its top lands at offersTop while the 12dp badge and the 1dp border
        // overhang stay inside the row.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = offersTop - gapSmall - 1.dp)
                .height(140.dp + gapSmall + 2.dp),
            contentPadding = PaddingValues(11.dp, 0.dp, 11.dp, 0.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(SizeDefaults.itemSpacing - 2.dp),
        ) {
            itemsIndexed(offers) { index, offer ->
                drawItemCard(
                    item = offer,
                    x = 1.dp,
                    y = gapSmall + 1.dp,
                    selected = index == screen.selectedIndex,
                    onClick = onIntent.onOffer?.let { select -> { select(index) } },
                )
            }
        }
    }

    AppText(
        "Что в подписке",
        Typography.sectionTitle,
        ColorTokens.textPrimary,
        24f,
        Modifier.offset(SizeDefaults.contentPadding, featuresTitleTop).width(358.dp),
        TextAlign.Center,
    )

    // The chips' top is the same expression the legalTop fallback uses, so the two stay in step
    // when no measured legalTop is given.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SizeDefaults.screenPadding)
            .offset(y = featuresTitleTop + 24.dp + SizeDefaults.contentPadding + 4.dp),
        horizontalArrangement = Arrangement.spacedBy(SizeDefaults.itemSpacing, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.itemSpacing),
    ) {
        screen.chips.forEach { feature ->
            FeatureItem(feature)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SizeDefaults.contentPadding)
            .offset(y = legalTop),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.sectionSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The legal text's height comes from screen.legalTextSize, not from the text itself, so
        // the link row below moves only when that value changes.
        AppText(
            "При оформлении подписки платеж будет списан с вашего банковского счета с указанием стоимости продления. Подписка будет автоматически продлена, если она не будет отменена как минимум за 24 часа до окончания текущего периода.\nУправление подпиской, включая ее отмену, можно выполнить в настройках аккаунта \"Пример\".",
            Typography.caption,
            ColorTokens.textSecondary,
            18f,
            Modifier.fillMaxWidth().height(screen.legalTextSize),
            TextAlign.Center,
        )
        // Each link button takes weight 1f, so the two share the row width equally after one
        // itemSpacing gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(SizeDefaults.itemSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            drawTextWithIcon("Условия", 2131231023)
            drawTextWithIcon("Приватность", 2131230989)
        }
    }

    // The button block is drawn after the sections above with an opaque background, so it covers
    // whatever scrolls beneath it. Without buttonHeight it wraps its content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = screen.buttonTop - sheetHeightDp)
            .then(screen.buttonHeight?.let { Modifier.height(it) } ?: Modifier)
            .background(ColorTokens.background)
            .padding(horizontal = SizeDefaults.screenPadding, vertical = SizeDefaults.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(SizeDefaults.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconLabel(2131231009, screen.footerText, null)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SizeDefaults.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // A null onBuy becomes an empty lambda, so the buy button still shows but does
            // nothing.
            AppButton(screen.buttonText, onClick = onIntent.onBuy ?: {})
            AppButton("Восстановить покупки", style = ButtonStyle.Text)
        }
    }
}

/** Экран подписки: лист, верхняя панель, диалог, системный лист и индикатор загрузки. */
@Composable
fun drawSubscriptionHeader(
    renderer: PaywallState,
    onIntent: PaywallTaps,
) {
    // Children paint in order, so the placeholder, the sheet passed to p and the loader all draw
    // above the sheet and the top bar.
    Box(modifier = Modifier.fillMaxSize().background(ColorTokens.background)) {
        // Without content only the backdrop, top bar and the optional overlays below are drawn.
        val content = renderer.content
        if (content != null) {
            drawSubscriptionSheet(
                screen = content,
                sheetHeightDp = renderer.scroll,
                onIntent = onIntent,
            )
        }

        // Backdrop under the top bar
        Box(modifier = Modifier.fillMaxWidth().height(54.dp).background(ColorTokens.background))

        // The bar sits at 54dp, directly under the 54dp backdrop, so content shifted up by
        // scrolling shows under neither.
        AppTopBar(
            null,
            Modifier.offset(y = 54.dp),
            title = "Подписка",
            navigationIcon = 2131230947,
            onNavigationClick = onIntent.onClose,
        )

        // A missing onEmptyAction is replaced by a no-op, so the card still renders.
        renderer.empty?.let { item ->
            renderItemCard(
                item,
                onIntent.onEmptyAction ?: {},
            )
        }

        renderer.sheet?.let { sheet ->
            p(sheet)
        }

        // The loader is only shown while loaderY is set.
        renderer.loaderY?.let { top ->
            LoadingIndicator(ColorTokens.stroke, Modifier.offset(171.dp, top), SpinnerSize.Large)
        }
    }
}

/** Кнопка-ссылка с иконкой в строке условий. */
@Composable
fun RowScope.drawTextWithIcon(text: String, icon: Int) {
    // The weight from RowScope only divides space inside the Row that calls this. Border and
    // content colours are fixed, so both link buttons look alike.
    AppButton(
        text,
        Modifier.weight(1f),
        size = ButtonSize.Small,
        style = ButtonStyle.Secondary,
        iconRes = icon,
        borderWidth = 2.dp,
        contentColor = ColorTokens.textPrimary,
        borderColor = ColorTokens.stroke,
    )
}

/** One feature of the subscription as a chip: its icon and text on a 42dp pill. */
@Composable
fun FeatureItem(feature: PaywallChip) {
    // The 42dp height here is the chip height assumed in featuresHeight above; changing one
    // without the other moves the legal block's fallback top.
    Row(
        modifier = Modifier
            .height(42.dp)
            .background(ColorTokens.chipBackground, ComponentShapes.chip)
            .padding(start = SizeDefaults.cardPadding, end = SizeDefaults.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(SizeDefaults.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription leaves the icon unannounced; the text beside it carries the
        // meaning.
        Image(painterResource(feature.icon), null, Modifier.size(24.dp))
        AppText(feature.text, Typography.headline, ColorTokens.highlight, 20)
    }
}
