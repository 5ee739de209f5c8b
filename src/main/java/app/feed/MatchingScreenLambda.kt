package app.feed

import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import app.render.AppShapes
import app.render.SpinnerSize as LoaderSize
import app.theme.ColorTokens as AppColors
import app.theme.Typography as AppTextStyles
import n0.align
import n0.matchParentSize
import photo.*
import ui.Spacing
import V0.c
import app.components.LocalBottomInset
import app.feed.CommunityFilterItem as FilterTag
import app.feed.CommunitiesLayout as TagsSection
import app.feed.FiltersUiState as FiltersState
import app.feed.PlCommunityRow as TagItem
import app.feed.PlFilterCells as FiltersContent
import app.feed.PlFiltersState as FiltersUiModel
import app.feed.PlFiltersTaps as FiltersActions
import app.feed.ProfileAnimationFunction as ScrollConsumer
import app.feed.RangeBound as RangeLabel
import app.placeholder.PlaceholderState as ErrorModel
import androidx.compose.ui.unit.dp
import ru.valrarel.app.core.network.model.MatchingFiltersDto
import C0.*
import I1.*
import n0.a

/**
 * Composable content of several matching screens; [kind] selects which one is drawn.
 */
@Suppress("UNCHECKED_CAST")
class MatchingScreenLambda(
    @JvmField val uiState: Any?, @JvmField val onCardAction: Any?, @JvmField val onSearch: Any?,
    @JvmField val onReset: Any?, @JvmField val kind: Int,
) : t4.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Draws one of five screens, chosen by kind: 0 expects a FiltersState, 1 a CategoriesState, 2
     * an AnswersState, 3 a QuestionnaireState, and any other value a PhotoState. uiState and the
     * three callbacks are cast to different types in each branch, so a value of the wrong type
     * fails with ClassCastException at its cast. Every branch returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val base: O0.o_2 = O0.l_2.a
        // The callback slots hold different types per kind. For kind 0, onCardAction is an I1.b_2,
        // onSearch a C0.e0_2 and onReset a FiltersActions. For kinds 1 to 3, onCardAction is a
        // nullable t4.e_2<Int, Int, Unit> and the other two are t4.a_2<Unit>. For the photo
        // branch, all three are t4.a_2<Unit> for gallery, shutter and switch.
        when (kind) {
            0 -> {
                val scope = receiver as n0.u_2
                val composerRef = composerArg as C0.m_2
                val changed = (changedArg as Number).toInt()
                // If bits 6 of changed are clear, g(scope) first ORs in 4 when true or 2 when
                // false. The body is skipped only when the masked result equals 18 and C() is
                // true. For example, changed = 16 with g(scope) false gives 18, a skip candidate;
                // changed = 0 gives 2 and always draws.
                if (((if ((6 and changed) == 0) changed or (if ((composerRef as C0.q_2).g(scope)) 4 else 2) else changed) and 0x13) == 18) {
                    val skipComposer = composerRef as C0.q_2
                    if (skipComposer.C()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val maxHeight = (scope as n0.v_2).a()
                val baseHeight = FiltersDefaults.baseHeight
                val bottomInsetLocal = LocalBottomInset
                val composer = composerRef as C0.q_2
                val headerHeight = baseHeight + (composer.l(bottomInsetLocal) as I1.e_2).P
                val state = uiState as FiltersState
                val noTags = state.communities.isEmpty()
                val tags = state.communities
                // Each entry of state.tags adds 66 and a non-empty list adds 94 once. With 3 tags,
                // 66 * 3 + 94 = 292 is added to headerHeight. With no tags, contentHeight is
                // headerHeight alone.
                val contentHeight = if (!noTags) headerHeight + (66.0f * tags.size + 94) else headerHeight
                // The difference from the scope's a() can be negative. It goes through s1.e_2.c
                // together with a zero value before y() converts it.
                val overflow = I1.e_2(contentHeight - maxHeight)
                val zeroDp = 0.0f
                val maxOffset = s1.e_2.c(overflow, I1.e_2(zeroDp)) as I1.e_2
                val density = onCardAction as I1.b_2
                val maxOffsetPx = density.y(maxOffset.P)
                composer.W(-341112668)
                // The ScrollConsumer from L() is reused unless d(maxOffsetPx) is true or the slot
                // holds C0.l_2.a. Only then is a new one built and passed to g0, which keeps the
                // consumer in step with the latest maxOffsetPx.
                val offsetChanged = composer.d(maxOffsetPx)
                var cachedScroll = composer.L()
                // The same onSearch object is cast to C0.k0_2 further down to read j(). It must
                // therefore satisfy both C0.e0_2 and C0.k0_2.
                val scrollOffset = onSearch as C0.e0_2
                if (offsetChanged || cachedScroll === C0.l_2.a) {
                    cachedScroll = ScrollConsumer(maxOffsetPx, scrollOffset, 4)
                    composer.g0(cachedScroll)
                }
                val onScroll = cachedScroll as t4.c_2<Any?, Any?>
                composer.q(false)
                val scrollableState = G3.a_2.E0(onScroll, composer)
                val scrollModifier = androidx.compose.foundation.gestures.a_2.c(c_2.c,
                        scrollableState, l0.g0_2.Vertical, false, false, null, 60)
                val boxPolicy = n0.o_2.e(O0.b_2.P, false)
                val boxKey = composer.P
                val boxLocals = composer.n()
                val boxMaterialized = O0.a_2.d(composer, scrollModifier)
                val nodeFactory = n1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, boxPolicy, n1.j.f)
                C0.d_2.U(composer, boxLocals, n1.j.e)
                val setCompositeKey = n1.j.g
                if (composer.O || composer.L() != boxKey) {
                    androidx.fragment.app.q0_2.u(boxKey, composer, boxKey, setCompositeKey)
                }
                C0.d_2.U(composer, boxMaterialized, n1.j.d)
                val offsetDp = density.m0((scrollOffset as C0.k0_2).j())
                val isLoading = state.isLoading
                val filters: MatchingFiltersDto? = state.original
                val uiModel: FiltersUiModel
                // The order of checks matters. The loader model is used only while nothing has
                // been loaded (filtersDto is null). The error model is also used only when
                // filtersDto is null. Once filters exist, the full content is built even while
                // loading or after an error, and the error is then passed into that model.
                if (isLoading && filters == null) {
                    val loaderHeight = I1.e_2(430.0f)
                    // The 430 loader height applies only to the first load. A save in progress
                    // uses the 415 height in the content branch instead.
                    uiModel = FiltersUiModel(scroll = offsetDp, loaderY = loaderHeight)
                } else if (state.error != null && filters == null) {
                    val retryIcon: Int? = 2131231009
                    val errorModel = ErrorModel(2131231116, 231.dp,
                            "\u041d\u0435 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u043b\u043e\u0441\u044c :(",
                            "\u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439 \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443",
                            20f, 495.dp, "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c", 127.5.dp, 569.dp, 135.dp,
                            retryIcon)
                    // This branch passes 0 where the other two pass offsetDp, and it carries no
                    // content, loader or tags.
                    uiModel = FiltersUiModel(empty = errorModel)
                } else {
                    val distanceKm = v4.a_2.i0(state.radiusKm)
                    // A rounded distance of 100 or more counts as the top of the range. It
                    // switches the text, both positions, the toggle (Disabled) and the toggle
                    // padding (4) together, so all five conditions must use the same threshold.
                    val distanceText = if (distanceKm >= 100) "\u041b\u044e\u0431\u043e\u0439" else n1.B_2.c(distanceKm, " \u043a\u043c")
                    // Below 100 the positions are linear in distanceKm. For 50 km, start = 50 *
                    // 1.8387 + 33.06 ≈ 125.0 and end = 50 * 2.0645 + 29.77 ≈ 133.0. At 99 km they
                    // reach about 215.1 and 234.2, then jump to the fixed 320 and 340 at 100.
                    val distanceStart = if (distanceKm >= 100) 320.0f else distanceKm * 1.8387f + 33.06f
                    val distanceEnd = if (distanceKm >= 100) 340.0f else distanceKm * 2.0645f + 29.77f
                    val distanceToggle = if (distanceKm >= 100) ToggleState.Disabled else if (state.radiusExpand) ToggleState.On else ToggleState.Off
                    val distanceTogglePadding = if (distanceKm >= 100) 4.0f else zeroDp
                    val ageFrom = state.ageMin
                    val ageFromRounded = v4.a_2.i0(ageFrom)
                    val ageTo = state.ageMax
                    val ageText = "$ageFromRounded\u2013${v4.a_2.i0(ageTo)} \u043b\u0435\u0442"
                    val ageFromLabel = pageLabels(v4.a_2.i0(ageFrom), 18, 99, "")
                    val ageToLabel = pageLabels(v4.a_2.i0(ageTo), 18, 99, "")
                    // The full span, ageFrom at most 18 and ageTo at least 99, disables the toggle
                    // and adds 4 of padding, whatever ageEnabled says. Both labels use the same 18
                    // to 99 bounds through rangeLabel.
                    val ageToggle = if (ageFrom <= 18.0f && ageTo >= 99.0f) ToggleState.Disabled else if (state.ageExpand) ToggleState.On else ToggleState.Off
                    val ageTogglePadding = if (ageFrom <= 18.0f && ageTo >= 99.0f) 4.0f else zeroDp
                    // A missing height counts as unset both when filtersDto is null and when its
                    // height is null. In that case the fixed text is shown and both labels are
                    // RangeLabel(null).
                    val heightUnset = if (filters?.height == null) 1 else 0
                    val heightFrom = state.heightMin
                    val heightTo = state.heightMax
                    // A rounded heightTo of 220 or more switches to the open-ended form built from
                    // heightFrom alone. It also hides the upper label, so the 220 here and in
                    // heightToLabel must stay equal.
                    val heightText = if (heightUnset != 0) "\u041d\u0435 \u0432\u0430\u0436\u0435\u043d"
                            else if (v4.a_2.i0(heightTo) >= 220) t.q_2.d(v4.a_2.i0(heightFrom), "\u041e\u0442 ", " \u0441\u043c")
                            else "${v4.a_2.i0(heightFrom)}\u2013${v4.a_2.i0(heightTo)} \u0441\u043c"
                    val heightFromLabel = if ((if (filters?.height == null) 1 else 0) != 0) RangeLabel(null)
                            else pageLabels(v4.a_2.i0(heightFrom), 140, 220, " \u0441\u043c")
                    val heightToLabel = if (filters?.height == null || v4.a_2.i0(heightTo) >= 220) RangeLabel(null)
                            else pageLabels(v4.a_2.i0(heightTo), 140, 220, " \u0441\u043c")
                    val location = state.locationLabel
                    val content = FiltersContent(location, distanceText, distanceStart.dp, distanceEnd.dp, distanceToggle, distanceTogglePadding.dp, ageText, ageFromLabel, ageToLabel, ageToggle, ageTogglePadding.dp, heightText, heightFromLabel, heightToLabel)
                    // Apply is offered only when there are changes and no save is running. A
                    // running save also turns on the 415 loader.
                    val canApply = state.filtersChanged && !state.isApplying
                    val isSaving = state.isApplying
                    val loaderHeight = if (isSaving) I1.e_2(415.0f) else null
                    // Only tags with isShown count here. If none are shown, takeIf returns null
                    // and tagsSection is null, not an empty section.
                    val shownTags = tags.filter { (it as FilterTag).joined }.takeIf { it.isNotEmpty() }
                    val tagsSection: TagsSection?
                    if (shownTags != null) {
                        val tagItems = shownTags.map {
                            val tag = it as FilterTag
                            val title = tag.name
                            // Titles longer than 28 characters get the taller sizes, 40 and 72. A
                            // title of exactly 28 characters keeps 20 and 64. Both checks must use
                            // the same limit.
                            val textHeight = if (title.length > 28) 40.0f else 20.0f
                            val itemHeight = if (tag.name.length > 28) 72.0f else 64.0f
                            val isSelected = tag.selected
                            val id = tag.itemId
                            TagItem(name = title, nameHeight = textHeight.dp, on = isSelected, height = itemHeight.dp, id = id)
                        }
                        tagsSection = TagsSection(tagItems)
                    } else {
                        tagsSection = null
                    }
                    // scrollHeight is the fixed 898 whatever the number of tags.
                    val scrollHeight = 898.0f
                    val error = state.error
                    uiModel = FiltersUiModel(content, scroll = offsetDp, doneActive = canApply, navbarPinned = true, dimmed = isSaving, loaderY = loaderHeight, snack = error, communities = tagsSection, communitiesY = scrollHeight.dp)
                }
                G3.a_2.x(uiModel, onReset as FiltersActions?, composer, 0)
                composer.q(true)
                return Unit
            }
            // Kinds 1 to 3 (categories, answers, questionnaire) stand in the unbuilt copy of this
            // file.
            1, 2, 3 -> return Unit
            else -> {
                // Draws the photo screen: photo or animation, optional mask and face hint, the
                // hint column, header, controls, a processing overlay and an error box.
                val scope = receiver as n0.s_2
                val composerRef = composerArg as C0.m_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composerRef as C0.q_2).g(scope)) 4 else 2) else changed) and 0x13) == 18) {
                    val skipComposer = composerRef as C0.q_2
                    if (skipComposer.C()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val photoX = Spacing.medium
                val photoY = 114.0f
                // The photo box spans photoY to photoY + photoSize, 114 to 480, which is above the
                // 536 used for the hint column.
                val photoOffset = b_2.e(base, photoX, photoY)
                val photoSize = 366.0f
                val photoSized = c_2.m(photoOffset, photoSize)
                val cardShape = AppShapes.card
                val photoModifier = v4.a_2.I(photoSized, cardShape)
                val topStart = O0.b_2.P
                val photoPolicy = n0.o_2.e(topStart, false)
                val composer = composerRef as C0.q_2
                val photoKey = composer.P
                val photoLocals = composer.n()
                val photoMaterialized = O0.a_2.d(composerRef, photoModifier)
                val nodeFactory = n1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = n1.j.f
                C0.d_2.U(composerRef, photoPolicy, setMeasurePolicy)
                val setLocals = n1.j.e
                C0.d_2.U(composerRef, photoLocals, setLocals)
                val setCompositeKey = n1.j.g
                if (composer.O || composer.L() != photoKey) {
                    androidx.fragment.app.q0_2.u(photoKey, composer, photoKey, setCompositeKey)
                }
                val setModifier = n1.j.d
                C0.d_2.U(composerRef, photoMaterialized, setModifier)
                val photoState = uiState as PhotoState
                val crop = l1.i_2.a
                val bitmap: Bitmap? = photoState.bitmap
                // A bitmap takes priority over animationRes. With neither, only an empty W group
                // is emitted.
                if (bitmap != null) {
                    composer.W(-700759103)
                    android.support.v4.media.session.b_2.j(V0.g_2(bitmap),
                            c_2.m(base, photoSize), crop, composerRef, 25008, 232)
                    composer.q(false)
                } else {
                    val animationRes = photoState.animationRes
                    if (animationRes != null) {
                        composer.W(-700492968)
                        val animationResId: Int = animationRes
                        val animationModifier = c_2.m(base, photoSize)
                        E.g_2.l(animationResId, photoState.isAnimating, animationModifier, composerRef, 384)
                        composer.q(false)
                    } else {
                        composer.W(-700405517)
                        composer.q(false)
                    }
                }
                composer.W(1501427635)
                val maskRes = photoState.maskRes
                // The mask uses the same photoSize as the image and is drawn only when maskRes is
                // non-null.
                if (maskRes != null) {
                    android.support.v4.media.session.b_2.i(s1.e_2.n(maskRes, composerRef, 0),
                            c_2.m(base, photoSize), null, crop, 0.35f, null, composerRef, 221616, 72)
                }
                composer.q(false)
                composer.q(true)
                composer.W(-444397654)
                val centerAlignment = O0.b_2.c0
                if (photoState.showFaceHint) {
                    // The face-hint frame uses the same photoX, photoY and photoSize as the photo
                    // box. Changing one set without the other misaligns them.
                    n0.o_2.a(a.a_2.f0(c_2.m(b_2.e(base,
                            photoX, photoY), photoSize), 1.33f, AppColors.textSecondary, cardShape, false, null, 56), composerRef, 0)
                    val faceHintModifier = c_2.n(b_2.e(base,
                            125.5f, 266.0f), 139.0f, 62.0f)
                    val topArrangement = n0.k_2.a
                    val faceHintPolicy = n0.w_2.a(n0.k_2.g(Spacing.extraSmall), centerAlignment, composerRef, 48)
                    val faceHintKey = composer.P
                    val faceHintLocals = composer.n()
                    val faceHintMaterialized = O0.a_2.d(composerRef, faceHintModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    C0.d_2.U(composerRef, faceHintPolicy, setMeasurePolicy)
                    C0.d_2.U(composerRef, faceHintLocals, setLocals)
                    if (composer.O || composer.L() != faceHintKey) {
                        androidx.fragment.app.q0_2.u(faceHintKey, composer, faceHintKey, setCompositeKey)
                    }
                    C0.d_2.U(composerRef, faceHintMaterialized, setModifier)
                    val faceIcon = s1.e_2.n(2131230936, composerRef, 0)
                    val tint = AppColors.background
                    val filter: ColorFilter
                    // From API 29 the filter comes from V0.o_2. Below it, a platform
                    // PorterDuffColorFilter is used with the mode from V0.S_2.J(5). Both are built
                    // from the same tint and code 5 that V0.n_2 receives.
                    if (Build.VERSION.SDK_INT >= 29) {
                        filter = V0.o_2.a.a(tint, 5)
                    } else {
                        val argb = V0.S_2.G(tint)
                        val mode: PorterDuff.Mode = V0.S_2.J(5)
                        filter = PorterDuffColorFilter(argb, mode)
                    }
                    val tintFilter = V0.n_2(tint, 5, filter)
                    android.support.v4.media.session.b_2.i(faceIcon, c_2.m(base, 40.0f),
                            null, null, 0.0f, tintFilter, composerRef, 432, 56)
                    v4.a_2.s(s1.h_2.h(2131820930, composerRef), AppTextStyles.caption, tint, 18,
                            c_2.c(base, 1.0f), H1.i_2(3), false, 0, false,
                            0.0f, 0, composerRef, 27696, 0, 1984)
                    composer.q(true)
                }
                composer.q(false)
                val screenPadding = Spacing.large
                val hintModifier = c_2.c(b_2.f(b_2.j(base,
                        screenPadding, 0.0f, 2), 0.0f, 536.0f, 1), 1.0f)
                val topArrangement = n0.k_2.a
                val hintPolicy = n0.w_2.a(n0.k_2.g(Spacing.small), centerAlignment, composerRef, 48)
                val hintKey = composer.P
                val hintLocals = composer.n()
                val hintMaterialized = O0.a_2.d(composerRef, hintModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composerRef, hintPolicy, setMeasurePolicy)
                C0.d_2.U(composerRef, hintLocals, setLocals)
                if (composer.O || composer.L() != hintKey) {
                    androidx.fragment.app.q0_2.u(hintKey, composer, hintKey, setCompositeKey)
                }
                C0.d_2.U(composerRef, hintMaterialized, setModifier)
                val hintIcon = s1.e_2.n(2131230830, composerRef, 0)
                val iconSize = 64.0f
                android.support.v4.media.session.b_2.i(hintIcon, c_2.m(base, iconSize), null,
                        null, 0.0f, null, composerRef, 432, 120)
                val hintText = s1.h_2.h(photoState.hintRes, composerRef)
                val hintStyle = AppTextStyles.title
                val textColor = AppColors.background
                v4.a_2.s(hintText, hintStyle, textColor, 24, c_2.p(base, photoState.hintWidth), H1.i_2(3), false, 0,
                        false, 0.0f, 0, composerRef, 3120, 0, 1984)
                v4.a_2.s(s1.h_2.h(2131820880, composerRef), AppTextStyles.caption, AppColors.accent, 18,
                        c_2.c(base, 1.0f), H1.i_2(3), false, 0, false, 0.0f, 0,
                        composerRef, 27696, 0, 1984)
                composer.q(true)
                val headerWidth = c_2.c(base, 1.0f)
                val headerOffset = 54.0f
                val headerModifier = c_2.e(b_2.f(headerWidth,
                        0.0f, headerOffset, 1), 44.0f)
                val headerPolicy = n0.o_2.e(topStart, false)
                val headerKey = composer.P
                val headerLocals = composer.n()
                val headerMaterialized = O0.a_2.d(composerRef, headerModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composerRef, headerPolicy, setMeasurePolicy)
                C0.d_2.U(composerRef, headerLocals, setLocals)
                if (composer.O || composer.L() != headerKey) {
                    androidx.fragment.app.q0_2.u(headerKey, composer, headerKey, setCompositeKey)
                }
                C0.d_2.U(composerRef, headerMaterialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.a_2.a
                v4.a_2.s(s1.h_2.h(2131820931, composerRef), AppTextStyles.body, textColor, 20,
                        b_2.l(boxScope.align(base, topStart), screenPadding, 12.0f, 0.0f, 0.0f, 12), null,
                        false, 0, false, 0.0f, 0, composerRef, 3120, 0, 2016)
                composer.q(true)
                val controlsModifier = c_2.n(b_2.e(base,
                        screenPadding, 714.0f), 358.0f, 72.0f)
                val controlsPolicy = n0.o_2.e(topStart, false)
                val controlsKey = composer.P
                val controlsLocals = composer.n()
                val controlsMaterialized = O0.a_2.d(composerRef, controlsModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composerRef, controlsPolicy, setMeasurePolicy)
                C0.d_2.U(composerRef, controlsLocals, setLocals)
                if (composer.O || composer.L() != controlsKey) {
                    androidx.fragment.app.q0_2.u(controlsKey, composer, controlsKey, setCompositeKey)
                }
                C0.d_2.U(composerRef, controlsMaterialized, setModifier)
                val galleryModifier = boxScope.align(base, O0.b_2.S)
                // onCardAction drives the gallery button, onSearch the shutter and onReset the
                // switch. Each button's enabled value comes from its own PhotoState flag.
                v4.a_2.p(2131231037, photoState.galleryEnabled, galleryModifier, 0.0f, onCardAction as t4.a_2<Unit>?, composerRef, 0, 8)
                val center = O0.b_2.T
                val shutterModifier = boxScope.align(base, center)
                v4.a_2.q(photoState.shutterEnabled, shutterModifier, onSearch as t4.a_2<Unit>?, composerRef, 0)
                val switchModifier = boxScope.align(base, O0.b_2.U)
                v4.a_2.p(2131230937, photoState.switchEnabled, switchModifier, 0.0f, onReset as t4.a_2<Unit>?, composerRef, 0, 8)
                composer.q(true)
                composer.W(-444262019)
                // While processing, a shaded layer fills the scope's full size before the loader,
                // so the loader is drawn above it.
                if (photoState.isProcessing) {
                    n0.o_2.a(androidx.compose.foundation.a_2.b(scope.matchParentSize(base), V0.x_2.c(AppColors.textPrimary, 0.6f),
                            V0.S_2.a_3), composerRef, 0)
                    val loaderModifier = c_2.m(b_2.e(base,
                            163.0f, 390.0f), iconSize)
                    val loaderPolicy = n0.o_2.e(center, false)
                    val loaderKey = composer.P
                    val loaderLocals = composer.n()
                    val loaderMaterialized = O0.a_2.d(composerRef, loaderModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    C0.d_2.U(composerRef, loaderPolicy, setMeasurePolicy)
                    C0.d_2.U(composerRef, loaderLocals, setLocals)
                    if (composer.O || composer.L() != loaderKey) {
                        androidx.fragment.app.q0_2.u(loaderKey, composer, loaderKey, setCompositeKey)
                    }
                    C0.d_2.U(composerRef, loaderMaterialized, setModifier)
                    a.a_2.i(textColor, null, LoaderSize.Large, composerRef, 384, 2)
                    composer.q(true)
                }
                composer.q(false)
                val errorRes = photoState.errorRes
                // The error box appears only for a non-null errorRes. It sits at the same 54
                // offset as the header.
                if (errorRes != null) {
                    val errorModifier = b_2.f(base, 0.0f, headerOffset, 1)
                    val errorPolicy = n0.o_2.e(topStart, false)
                    val errorKey = composer.P
                    val errorLocals = composer.n()
                    val errorMaterialized = O0.a_2.d(composerRef, errorModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    C0.d_2.U(composerRef, errorPolicy, setMeasurePolicy)
                    C0.d_2.U(composerRef, errorLocals, setLocals)
                    if (composer.O || composer.L() != errorKey) {
                        androidx.fragment.app.q0_2.u(errorKey, composer, errorKey, setCompositeKey)
                    }
                    C0.d_2.U(composerRef, errorMaterialized, setModifier)
                    a.a_2.p(s1.h_2.h(errorRes, composerRef), null, false, composerRef, 0, 6)
                    composer.q(true)
                }
                return Unit
            }
        }
    }
}
