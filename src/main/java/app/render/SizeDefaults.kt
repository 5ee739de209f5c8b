package app.render

import androidx.compose.ui.unit.dp

/** Corner sizes of the shape scale. */
object OnboardingState {
    val EXTRA_SMALL = 4.dp
    val SMALL = 8.dp
    val MEDIUM = 12.dp
    val LARGE = 16.dp
    val EXTRA_LARGE = 28.dp
}

object SizeDefaults {
    val extraSmall = TabSheetShape(OnboardingState.EXTRA_SMALL)
    val small = TabSheetShape(OnboardingState.SMALL)
    val medium = TabSheetShape(OnboardingState.MEDIUM)
    val large = TabSheetShape(OnboardingState.LARGE)
    val extraLarge = TabSheetShape(OnboardingState.EXTRA_LARGE)
    // Unbounded takes the literal 1000 as its first value instead of an OnboardingState size.
    @JvmStatic val unbounded = TabSheetShape(1000.dp)
    val horizontal = TabSheetShape(OnboardingState.EXTRA_LARGE, OnboardingState.EXTRA_LARGE, 0.dp, 0.dp)
    val vertical = TabSheetShape(0.dp, 0.dp, OnboardingState.EXTRA_LARGE, OnboardingState.EXTRA_LARGE)
    // SingleEdge has zero for all four values.
    val singleEdge = TabSheetShape(0.dp, 0.dp, 0.dp, 0.dp)

    // The spacing names the screens use, each one of the spacing tokens (KitTokens.kt).
    val cardPadding = Dimens.paddingMedium
    val itemSpacing = Spacing.itemGap
    val screenPadding = Dimens.screenPadding
    val contentPadding = Dimens.screenPadding
    val ContentSpacing = Spacing.contentPadding
    val sectionSpacing = Spacing.sectionGap
    val smallSpacing = Spacing.itemGap
    val bottomPadding = Spacing.contentPadding
    // The likes screen's names, each one of the spacing tokens (KitTokens.kt).
    val gap = Spacing.itemGap
    val padding = Dimens.screenPadding
}
