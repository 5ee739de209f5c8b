package app.feed

import androidx.compose.foundation.layout.c_2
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
            // Kinds 1 to 4 (categories, answers, questionnaire, photo) stand in the unbuilt copy of
            // this file until their areas build them.
            else -> return Unit
        }
    }
}
