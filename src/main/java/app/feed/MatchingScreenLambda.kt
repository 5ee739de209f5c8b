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
import ui.AppLocals
import ui.IndexedValueChange
import ui.Spacing
import ui.StepFill
import screens.AnswerGroup
import screens.AnswerItems
import screens.AnswerOption
import screens.AnswersState
import screens.CategoriesState
import screens.ChipItem
import screens.ChipsContent
import screens.ChoiceAnswers
import screens.ChoiceOption
import screens.OptionClick
import screens.Question
import screens.QuestionnaireState
import screens.ScaleAnswers
import screens.Section
import screens.TopBarDefaults
import androidx.compose.ui.Modifier as FillElement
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
     * Draws the answers screen: header, an optional loading item, the answer groups, an optional
     * button bar, the top bar with progress, and the chips row. When the skip test holds, only Q()
     * runs and nothing is drawn.
     */
    private fun answersContent(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composerRef = composerArg as C0.m_2
        val changed = (changedArg as Number).toInt()
        // Skips only when the masked flags equal 16 and C() is true. Any other combination draws
        // the full body.
        if ((changed and 0x11) == 16 && (composerRef as C0.q_2).C()) {
            (composerRef as C0.q_2).Q()
        } else {
            val base = O0.l_2.a
            val content = b_2.j(c_2.c(base, 1.0f), Spacing.large, 0.0f, 2)
            val state = uiState as AnswersState
            val headerOffset = state.headerOffset
            // The header moves up by headerOffset from 142. For headerOffset = 30 it sits at 112.
            // groupsOffset below is reduced by the same amount, so both move together.
            val headerModifier = b_2.f(content, 0.0f, 142 - headerOffset, 1)
            val topArrangement = n0.k_2.a
            val headerArrangement = n0.k_2.g(Spacing.small)
            val centerAlignment = O0.b_2.c0
            val headerPolicy = n0.w_2.a(headerArrangement, centerAlignment, composerRef, 48)
            val composer = composerRef as C0.q_2
            val headerKey = composer.P
            val headerLocals = composer.n()
            val headerMaterialized = O0.a_2.d(composer, headerModifier)
            val nodeFactory = n1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = n1.j.f
            C0.d_2.U(composer, headerPolicy, setMeasurePolicy)
            val setLocals = n1.j.e
            C0.d_2.U(composer, headerLocals, setLocals)
            val setCompositeKey = n1.j.g
            if (composer.O || composer.L() != headerKey) {
                androidx.fragment.app.q0_2.u(headerKey, composer, headerKey, setCompositeKey)
            }
            val setModifier = n1.j.d
            C0.d_2.U(composer, headerMaterialized, setModifier)
            v4.a_2.s(s1.h_2.h(2131820863, composer), AppTextStyles.headline, AppColors.textPrimary, 32,
                    c_2.c(base, 1.0f), H1.i_2.a(), false, 0, false, 0.0f, 0, composer,
                    27696, 0, 1984)
            v4.a_2.s(s1.h_2.h(2131820862, composer), AppTextStyles.body, AppColors.textSecondary, 60,
                    c_2.c(base, 1.0f), H1.i_2.a(), false, 0, false, 0.0f, 0, composer,
                    27696, 0, 1984)
            composer.q(true)
            composer.W(-36255116)
            // The loading item is added before the groups, not in place of them. Groups still draw
            // while isLoading is true.
            if (state.isLoading) {
                AnswerItems.placeholder(0, composer)
            }
            composer.q(false)
            composer.W(-36250395)
            val placeholderIterator = state.placeholders.iterator()
            val hasPlaceholder = placeholderIterator.hasNext()
            val verticalAlignment = O0.b_2.Y
            if (hasPlaceholder) {
                if (placeholderIterator.next() == null) {
                    b_2.j(c_2.r(c_2.c(base,
                            1.0f), verticalAlignment, true), Spacing.medium, 0.0f, 2)
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            composer.q(false)
            composer.W(-36235335)
            val groups = state.groups
            val noGroups = groups.isEmpty()
            val startAlignment = O0.b_2.b0
            // An empty groups list creates no container at all, so nothing is emitted for it.
            if (!noGroups) {
                val groupsModifier = b_2.f(b_2.j(c_2.r(c_2.c(base,
                        1.0f), verticalAlignment, true), Spacing.medium, 0.0f, 2), 0.0f, state.groupsOffset - headerOffset, 1)
                val groupsPolicy = n0.w_2.a(n0.k_2.g(Spacing.extraLarge), startAlignment, composer, 0)
                val groupsKey = composer.P
                val groupsLocals = composer.n()
                val groupsMaterialized = O0.a_2.d(composer, groupsModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, groupsPolicy, setMeasurePolicy)
                C0.d_2.U(composer, groupsLocals, setLocals)
                if (composer.O || composer.L() != groupsKey) {
                    androidx.fragment.app.q0_2.u(groupsKey, composer, groupsKey, setCompositeKey)
                }
                C0.d_2.U(composer, groupsMaterialized, setModifier)
                composer.W(1933025689)
                groups.forEachIndexed { groupIndex, groupItem ->
                    val group = groupItem as AnswerGroup
                    val groupModifier = c_2.c(base, 1.0f)
                    val groupTopArrangement = n0.k_2.a
                    val groupPolicy = n0.w_2.a(n0.k_2.g(Spacing.medium), centerAlignment, composer, 48)
                    val groupKey = composer.P
                    val groupLocals = composer.n()
                    val groupMaterialized = O0.a_2.d(composer, groupModifier)
                    val groupFactory = n1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(groupFactory)
                    } else {
                        composer.j0()
                    }
                    val groupSetPolicy = n1.j.f
                    C0.d_2.U(composer, groupPolicy, groupSetPolicy)
                    val groupSetLocals = n1.j.e
                    C0.d_2.U(composer, groupLocals, groupSetLocals)
                    val groupSetKey = n1.j.g
                    if (composer.O || composer.L() != groupKey) {
                        androidx.fragment.app.q0_2.u(groupKey, composer, groupKey, groupSetKey)
                    }
                    val groupSetModifier = n1.j.d
                    C0.d_2.U(composer, groupMaterialized, groupSetModifier)
                    // A null title draws a 120 by 20 placeholder in place of the text. The options
                    // below it are drawn either way.
                    if (group.title != null) {
                        composer.W(-506595955)
                        val titleStyle = AppTextStyles.title
                        val titleColor = AppColors.textPrimary
                        val titleModifier = c_2.c(base, 1.0f)
                        val titleAlign = H1.i_2.a()
                        v4.a_2.s(group.title, titleStyle, titleColor, 24, titleModifier, titleAlign, false, 0, false, 0.0f, 0, composer, 27696, 0, 1984)
                        composer.q(false)
                    } else {
                        composer.W(-506136628)
                        // This 24 matches the 24 passed with group.title above.
                        val placeholderModifier = c_2.e(c_2.c(base,
                                1.0f), 24.0f)
                        val placeholderPolicy = n0.o_2.e(O0.b_2.T, false)
                        val placeholderKey = composer.P
                        val placeholderLocals = composer.n()
                        val placeholderMaterialized = O0.a_2.d(composer, placeholderModifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(groupFactory)
                        } else {
                            composer.j0()
                        }
                        C0.d_2.U(composer, placeholderPolicy, groupSetPolicy)
                        C0.d_2.U(composer, placeholderLocals, groupSetLocals)
                        if (composer.O || composer.L() != placeholderKey) {
                            androidx.fragment.app.q0_2.u(placeholderKey, composer, placeholderKey, groupSetKey)
                        }
                        C0.d_2.U(composer, placeholderMaterialized, groupSetModifier)
                        n0.c_2.b(composer,
                                androidx.compose.foundation.a_2.b(c_2.e(c_2.p(base,
                                120.0f), 20.0f), V0.x_2.c(AppColors.placeholder, 0.54f), AnswerItems.placeholderShape))
                        composer.q(true)
                        composer.q(false)
                    }
                    val optionsModifier = c_2.c(base, 1.0f)
                    val optionsPolicy = n0.w_2.a(n0.k_2.g(Spacing.small), startAlignment, composer, 0)
                    val optionsKey = composer.P
                    val optionsLocals = composer.n()
                    val optionsMaterialized = O0.a_2.d(composer, optionsModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(groupFactory)
                    } else {
                        composer.j0()
                    }
                    C0.d_2.U(composer, optionsPolicy, groupSetPolicy)
                    C0.d_2.U(composer, optionsLocals, groupSetLocals)
                    if (composer.O || composer.L() != optionsKey) {
                        androidx.fragment.app.q0_2.u(optionsKey, composer, optionsKey, groupSetKey)
                    }
                    C0.d_2.U(composer, optionsMaterialized, groupSetModifier)
                    composer.W(771987910)
                    group.options.forEachIndexed { optionIndex, optionItem ->
                        val option = optionItem as AnswerOption
                        composer.W(771990611)
                        // A null onCardAction gives every option a null onClick, and no
                        // OptionClick is built.
                        val onOptionClick = onCardAction as t4.e_2<Int, Int, Unit>?
                        val onClick: t4.a_2<Unit>?
                        if (onOptionClick == null) {
                            onClick = null
                        } else {
                            composer.W(-1634916316)
                            // The OptionClick is rebuilt when the callback, groupIndex or
                            // optionIndex fails its check. Leaving an index out of this check
                            // would let a reused OptionClick keep the indices from an earlier
                            // composition.
                            val clickChanged = composer.g(onOptionClick) or composer.e(groupIndex) or composer.e(optionIndex)
                            var cachedClick = composer.L()
                            if (clickChanged || cachedClick === C0.l_2.a) {
                                // The last argument picks the variant: 1 here, 2 and 3 for the
                                // vertical and row lists in questionnaireContent.
                                cachedClick = OptionClick(onOptionClick, groupIndex, optionIndex, 1)
                                composer.g0(cachedClick)
                            }
                            onClick = cachedClick as t4.a_2<Unit>
                            composer.q(false)
                        }
                        composer.q(false)
                        AnswerItems.option(option, onClick, composer, 0)
                    }
                    androidx.fragment.app.q0_2.z(composer, false, true, true)
                }
                composer.q(false)
                composer.q(true)
            }
            composer.q(false)
            composer.W(-36150206)
            val rectangleShape = V0.S_2.a_3
            val isScrolled = state.isScrolled
            // The button bar exists only when showButton is true. The extra background at
            // buttonOffset is added only if isScrolled is also true.
            if (state.showButton) {
                composer.W(-36149674)
                if (isScrolled) {
                    n0.o_2.a(androidx.compose.foundation.a_2.b(b_2.l(c_2.c,
                            0.0f, state.buttonOffset, 0.0f, 0.0f, 13), AppColors.background, rectangleShape), composer, 0)
                }
                composer.q(false)
                val buttonBarModifier = b_2.i(androidx.compose.foundation.a_2.b(b_2.f(c_2.c(base,
                        1.0f), 0.0f, state.buttonOffset, 1), AppColors.background, rectangleShape), Spacing.medium, Spacing.small)
                val buttonBarPolicy = n0.w_2.a(n0.k_2.c, centerAlignment, composer, 48)
                val buttonBarKey = composer.P
                val buttonBarLocals = composer.n()
                val buttonBarMaterialized = O0.a_2.d(composer, buttonBarModifier)
                val buttonBarFactory = n1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(buttonBarFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, buttonBarPolicy, n1.j.f)
                C0.d_2.U(composer, buttonBarLocals, n1.j.e)
                val buttonBarSetKey = n1.j.g
                if (composer.O || composer.L() != buttonBarKey) {
                    androidx.fragment.app.q0_2.u(buttonBarKey, composer, buttonBarKey, buttonBarSetKey)
                }
                C0.d_2.U(composer, buttonBarMaterialized, n1.j.d)
                // On this screen onSearch goes to the bottom button and onReset to the top bar.
                a.a_2.g(state.buttonText, null, null, state.buttonIcon, null, null, 0.0f, 0.0f, null, null, null, false, false, onSearch as t4.a_2<Unit>?,
                        composer, 0, 0, 8182)
                composer.q(true)
            }
            composer.q(false)
            composer.W(-36118257)
            // The background behind the top bar is drawn only when isScrolled is true.
            if (isScrolled) {
                n0.o_2.a(androidx.compose.foundation.a_2.b(c_2.e(c_2.c(base,
                        1.0f), TopBarDefaults.height), AppColors.background, rectangleShape), composer, 0)
            }
            composer.q(false)
            val topBarModifier = c_2.c(base, 1.0f)
            val columnArrangement = n0.k_2.c
            val topBarPolicy = n0.w_2.a(columnArrangement, startAlignment, composer, 0)
            val topBarKey = composer.P
            val topBarLocals = composer.n()
            val topBarMaterialized = O0.a_2.d(composer, topBarModifier)
            val topBarFactory = n1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(topBarFactory)
            } else {
                composer.j0()
            }
            val topBarSetPolicy = n1.j.f
            C0.d_2.U(composer, topBarPolicy, topBarSetPolicy)
            val topBarSetLocals = n1.j.e
            C0.d_2.U(composer, topBarLocals, topBarSetLocals)
            val topBarSetKey = n1.j.g
            if (composer.O || composer.L() != topBarKey) {
                androidx.fragment.app.q0_2.u(topBarKey, composer, topBarKey, topBarSetKey)
            }
            val topBarSetModifier = n1.j.d
            C0.d_2.U(composer, topBarMaterialized, topBarSetModifier)
            n0.c_2.b(composer, c_2.e(base, TopBarDefaults.height))
            a.a_2.k(2131230926, null, 0L, null, 0L, null, onReset as t4.a_2<Unit>?, state.title, null, 0L, null, null, 0L, null, null, null,
                    composer, 0, 0, 65342)
            val background = AppColors.background
            val progressModifier = b_2.f(androidx.compose.foundation.a_2.b(base, background, rectangleShape), 0.0f,
                    if (isScrolled) 0.0f else -headerOffset, 1)
            val progressPolicy = n0.w_2.a(columnArrangement, startAlignment, composer, 0)
            val progressKey = composer.P
            val progressLocals = composer.n()
            val progressMaterialized = O0.a_2.d(composer, progressModifier)
            composer.a0()
            if (composer.O) {
                composer.m(topBarFactory)
            } else {
                composer.j0()
            }
            C0.d_2.U(composer, progressPolicy, topBarSetPolicy)
            C0.d_2.U(composer, progressLocals, topBarSetLocals)
            if (composer.O || composer.L() != progressKey) {
                androidx.fragment.app.q0_2.u(progressKey, composer, progressKey, topBarSetKey)
            }
            C0.d_2.U(composer, progressMaterialized, topBarSetModifier)
            a.a_2.m(state.progress, null, composer, 0, 2)
            composer.q(true)
            composer.q(true)
            composer.W(-36095765)
            val chips = state.chips
            // The chips box, 56 high at chipsOffset, is created only for a non-empty chips list.
            // Each chip passes its own onClick and enabled values through unchanged.
            if (!chips.isEmpty()) {
                val chipsBoxModifier = androidx.compose.foundation.a_2.b(c_2.e(b_2.f(c_2.c(base,
                        1.0f), 0.0f, state.chipsOffset, 1), 56.0f), background, rectangleShape)
                val chipsBoxPolicy = n0.o_2.e(O0.b_2.S, false)
                val chipsBoxKey = composer.P
                val chipsBoxLocals = composer.n()
                val chipsBoxMaterialized = O0.a_2.d(composer, chipsBoxModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(topBarFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, chipsBoxPolicy, topBarSetPolicy)
                C0.d_2.U(composer, chipsBoxLocals, topBarSetLocals)
                if (composer.O || composer.L() != chipsBoxKey) {
                    androidx.fragment.app.q0_2.u(chipsBoxKey, composer, chipsBoxKey, topBarSetKey)
                }
                C0.d_2.U(composer, chipsBoxMaterialized, topBarSetModifier)
                val horizontalPadding = Spacing.large
                val chipSpacing = Spacing.small
                val chipsRowModifier = c_2.t(b_2.i(base, horizontalPadding,
                        chipSpacing), startAlignment)
                val chipsRowPolicy = n0.n0_2.b(n0.k_2.g(chipSpacing), O0.b_2.Z, composer, 48)
                val chipsRowKey = composer.P
                val chipsRowLocals = composer.n()
                val chipsRowMaterialized = O0.a_2.d(composer, chipsRowModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(topBarFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, chipsRowPolicy, topBarSetPolicy)
                C0.d_2.U(composer, chipsRowLocals, topBarSetLocals)
                if (composer.O || composer.L() != chipsRowKey) {
                    androidx.fragment.app.q0_2.u(chipsRowKey, composer, chipsRowKey, topBarSetKey)
                }
                C0.d_2.U(composer, chipsRowMaterialized, topBarSetModifier)
                composer.W(-416457343)
                for (chipItem in chips) {
                    val chip = chipItem as ChipItem
                    F.i_2.A(chip.label, null, chip.isSelected, chip.count, chip.onClick, chip.enabled, null, null, null, null, composer, 0, 962)
                }
                androidx.fragment.app.q0_2.z(composer, false, true, true)
            }
            composer.q(false)
        }
        return Unit
    }

    /**
     * Draws the questionnaire screen. It shows a loader or the question list, then always the top
     * bar, progress, bottom background, bottom bar and optional image.
     */
    private fun questionnaireContent(receiver: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composerRef = composerArg as C0.m_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && (composerRef as C0.q_2).C()) {
            (composerRef as C0.q_2).Q()
        } else {
            val state = uiState as QuestionnaireState
            val startAlignment = O0.b_2.b0
            val centerAlignment = O0.b_2.c0
            val base = O0.l_2.a
            val bottomBarTop = state.bottomBarTop
            // While loading, only the question area is replaced by the loader. The top bar, bottom
            // bar and image after this if/else are drawn in both states.
            if (state.isLoading) {
                val composer = composerRef as C0.q_2
                composer.W(1887740190)
                val fillMaxSize: FillElement = c_2.c
                val loaderBoxPolicy = n0.o_2.e(O0.b_2.P, false)
                val loaderBoxKey = composer.P
                val loaderBoxLocals = composer.n()
                val loaderBoxMaterialized = O0.a_2.d(composer, fillMaxSize)
                val loaderFactory = n1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(loaderFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, loaderBoxPolicy, n1.j.f)
                C0.d_2.U(composer, loaderBoxLocals, n1.j.e)
                val loaderSetKey = n1.j.g
                if (composer.O || composer.L() != loaderBoxKey) {
                    androidx.fragment.app.q0_2.u(loaderBoxKey, composer, loaderBoxKey, loaderSetKey)
                }
                C0.d_2.U(composer, loaderBoxMaterialized, n1.j.d)
                val loaderColor = AppColors.loader
                val loaderSize = LoaderSize.Large
                a.a_2.i(loaderColor, b_2.e(base, 171.0f, 404.0f), loaderSize, composer, 432, 0)
                composer.q(true)
                composer.q(false)
            } else {
                val composer = composerRef as C0.q_2
                composer.W(1888357121)
                val scrolled = b_2.j(f1.c_2.Z(c_2.c,
                        f1.c_2.N(0, composer, 1)), Spacing.large, 0.0f, 2)
                // The bottom padding is the screen-size value minus bottomBarTop, plus
                // Spacing.extraLarge. With a value of 800 and bottomBarTop = 700, that is 100 +
                // extraLarge, keeping the last question above the bar.
                val bottomPadding = I1.g_2.a((composer.l(AppLocals.LocalScreenSize) as I1.g_2).a) - bottomBarTop + Spacing.extraLarge
                val contentModifier = b_2.l(scrolled, 0.0f, state.topPadding, 0.0f, bottomPadding, 5)
                val topArrangement = n0.k_2.a
                val contentPolicy = n0.w_2.a(n0.k_2.g(Spacing.huge), centerAlignment, composer, 48)
                val contentKey = composer.P
                val contentLocals = composer.n()
                val contentMaterialized = O0.a_2.d(composer, contentModifier)
                val nodeFactory = n1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = n1.j.f
                C0.d_2.U(composer, contentPolicy, setMeasurePolicy)
                val setLocals = n1.j.e
                C0.d_2.U(composer, contentLocals, setLocals)
                val setCompositeKey = n1.j.g
                if (composer.O || composer.L() != contentKey) {
                    androidx.fragment.app.q0_2.u(contentKey, composer, contentKey, setCompositeKey)
                }
                val setModifier = n1.j.d
                C0.d_2.U(composer, contentMaterialized, setModifier)
                val headerModifier = c_2.c(base, 1.0f)
                val headerPolicy = n0.w_2.a(n0.k_2.g(Spacing.small), startAlignment, composer, 0)
                val headerKey = composer.P
                val headerLocals = composer.n()
                val headerMaterialized = O0.a_2.d(composer, headerModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, headerPolicy, setMeasurePolicy)
                C0.d_2.U(composer, headerLocals, setLocals)
                if (composer.O || composer.L() != headerKey) {
                    androidx.fragment.app.q0_2.u(headerKey, composer, headerKey, setCompositeKey)
                }
                C0.d_2.U(composer, headerMaterialized, setModifier)
                val titleStyle = AppTextStyles.headline
                val titleColor = AppColors.title
                val titleModifier = c_2.c(base, 1.0f)
                val titleAlign = H1.i_2.a()
                v4.a_2.s(state.title, titleStyle, titleColor, state.titleSize, titleModifier, titleAlign, false, 0, false, 0.0f, 0, composer, 24624, 0, 1984)
                composer.W(-1454312215)
                val subtitle = state.subtitle
                if (subtitle != null) {
                    val subtitleStyle = AppTextStyles.body
                    val subtitleColor = AppColors.textSecondary
                    val subtitleModifier = c_2.c(base, 1.0f)
                    val subtitleAlign = H1.i_2.a()
                    v4.a_2.s(subtitle, subtitleStyle, subtitleColor, state.subtitleSize, subtitleModifier, subtitleAlign, false, 0, false, 0.0f, 0, composer, 24624, 0, 1984)
                }
                composer.q(false)
                composer.q(true)
                composer.W(31131452)
                state.questions().forEachIndexed { questionIndex, questionItem ->
                    val question = questionItem as Question
                    val questionModifier = c_2.c(base, 1.0f)
                    val questionTopArrangement = n0.k_2.a
                    val questionPolicy = n0.w_2.a(n0.k_2.g(Spacing.large), startAlignment, composer, 0)
                    val questionKey = composer.P
                    val questionLocals = composer.n()
                    val questionMaterialized = O0.a_2.d(composer, questionModifier)
                    val questionFactory = n1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(questionFactory)
                    } else {
                        composer.j0()
                    }
                    val questionSetPolicy = n1.j.f
                    C0.d_2.U(composer, questionPolicy, questionSetPolicy)
                    val questionSetLocals = n1.j.e
                    C0.d_2.U(composer, questionLocals, questionSetLocals)
                    val questionSetKey = n1.j.g
                    if (composer.O || composer.L() != questionKey) {
                        androidx.fragment.app.q0_2.u(questionKey, composer, questionKey, questionSetKey)
                    }
                    val questionSetModifier = n1.j.d
                    C0.d_2.U(composer, questionMaterialized, questionSetModifier)
                    val questionHeaderModifier = b_2.l(c_2.c(base,
                            1.0f), 0.0f, 0.0f, 0.0f, question.bottomPadding, 7)
                    val itemSpacing = Spacing.small
                    val questionHeaderPolicy = n0.w_2.a(n0.k_2.g(itemSpacing), centerAlignment, composer, 48)
                    val questionHeaderKey = composer.P
                    val questionHeaderLocals = composer.n()
                    val questionHeaderMaterialized = O0.a_2.d(composer, questionHeaderModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(questionFactory)
                    } else {
                        composer.j0()
                    }
                    C0.d_2.U(composer, questionHeaderPolicy, questionSetPolicy)
                    C0.d_2.U(composer, questionHeaderLocals, questionSetLocals)
                    if (composer.O || composer.L() != questionHeaderKey) {
                        androidx.fragment.app.q0_2.u(questionHeaderKey, composer, questionHeaderKey, questionSetKey)
                    }
                    C0.d_2.U(composer, questionHeaderMaterialized, questionSetModifier)
                    composer.W(-452358822)
                    // Required questions get the extra text before the title, in AppColors.accent.
                    if (question.isRequired) {
                        v4.a_2.s(s1.h_2.h(2131820893, composer), AppTextStyles.body, AppColors.accent, 20, null, H1.i_2.a(), false, 0, false,
                                0.0f, 0, composer, 3120, 0, 2000)
                    }
                    composer.q(false)
                    val questionTitleStyle = AppTextStyles.title
                    val questionTitleColor = AppColors.textPrimary
                    val questionTitleModifier = c_2.c(base, 1.0f)
                    val questionTitleAlign = H1.i_2.a()
                    v4.a_2.s(question.title, questionTitleStyle, questionTitleColor, question.titleSize, questionTitleModifier, questionTitleAlign, false, 0, false, 0.0f, 0, composer, 24624, 0, 1984)
                    composer.W(-452324891)
                    val hint = question.hint
                    if (hint != null) {
                        v4.a_2.s(hint, AppTextStyles.body, AppColors.textSecondary, 20, c_2.c(base, 1.0f),
                                H1.i_2.a(), false, 0, false, 0.0f, 0, composer, 27696, 0, 1984)
                    }
                    composer.q(false)
                    composer.q(true)
                    val answers = question.answers
                    // Answers must be ScaleAnswers or ChoiceAnswers. Any other type closes its W
                    // group with q(false) and then throws A3.c_2.
                    val isScale = answers is ScaleAnswers
                    val emptySlot = C0.l_2.a
                    val onOptionClick = onCardAction as t4.e_2<Int, Int, Unit>?
                    if (isScale) {
                        composer.W(-158340650)
                        val scale = answers as ScaleAnswers
                        composer.W(-158337546)
                        val onValueChange: t4.c_2<Any?, Unit>?
                        if (onOptionClick == null) {
                            onValueChange = null
                        } else {
                            composer.W(-452300507)
                            // The scale callback depends only on the callback and questionIndex.
                            // Scale answers carry no option index.
                            val changeChanged = composer.g(onOptionClick) or composer.e(questionIndex)
                            var cachedChange = composer.L()
                            if (changeChanged || cachedChange === emptySlot) {
                                cachedChange = IndexedValueChange(onOptionClick, questionIndex, 2)
                                composer.g0(cachedChange)
                            }
                            onValueChange = cachedChange as t4.c_2<Any?, Unit>
                            composer.q(false)
                        }
                        composer.q(false)
                        A.e_2.m(scale, onValueChange, composer, 0)
                        composer.q(false)
                    } else {
                        if (answers !is ChoiceAnswers) {
                            composer.W(-158340099)
                            composer.q(false)
                            throw A3.c_2()
                        }
                        composer.W(-158330604)
                        val choice = answers as ChoiceAnswers
                        val options = choice.options
                        // isVertical is checked before isFlow, so a choice with both set is drawn
                        // as a vertical list. With neither set, the options form a single row that
                        // passes option.iconRes.
                        if (choice.isVertical) {
                            composer.W(-158331318)
                            val listModifier = c_2.c(base, 1.0f)
                            val listPolicy = n0.w_2.a(n0.k_2.g(itemSpacing), startAlignment, composer, 0)
                            val listKey = composer.P
                            val listLocals = composer.n()
                            val listMaterialized = O0.a_2.d(composer, listModifier)
                            composer.a0()
                            if (composer.O) {
                                composer.m(questionFactory)
                            } else {
                                composer.j0()
                            }
                            C0.d_2.U(composer, listPolicy, questionSetPolicy)
                            C0.d_2.U(composer, listLocals, questionSetLocals)
                            if (composer.O || composer.L() != listKey) {
                                androidx.fragment.app.q0_2.u(listKey, composer, listKey, questionSetKey)
                            }
                            C0.d_2.U(composer, listMaterialized, questionSetModifier)
                            composer.W(-452286123)
                            options.forEachIndexed { optionIndex, optionItem ->
                                val option = optionItem as ChoiceOption
                                val optionText = option.text
                                val optionModifier = c_2.c(base, 1.0f)
                                composer.W(-452276865)
                                val onClick: t4.a_2<Unit>?
                                if (onOptionClick == null) {
                                    onClick = null
                                } else {
                                    composer.W(913157557)
                                    val clickChanged = composer.g(onOptionClick) or composer.e(questionIndex) or composer.e(optionIndex)
                                    var cachedClick = composer.L()
                                    if (clickChanged || cachedClick === emptySlot) {
                                        // Variant 2 is for vertical options and 3 for the row, so
                                        // the same onCardAction gets different OptionClick kinds
                                        // per layout.
                                        cachedClick = OptionClick(onOptionClick, questionIndex, optionIndex, 2)
                                        composer.g0(cachedClick)
                                    }
                                    onClick = cachedClick as t4.a_2<Unit>
                                    composer.q(false)
                                }
                                composer.q(false)
                                F.i_2.K(optionText, option.isSelected, optionModifier, null, onClick, composer, 3456, 0)
                            }
                            androidx.fragment.app.q0_2.z(composer, false, true, false)
                        } else if (choice.isFlow) {
                            composer.W(-158307421)
                            n0.L_2.a(c_2.c(base, 1.0f), n0.k_2.h(itemSpacing, centerAlignment), n0.k_2.g(itemSpacing),
                                    0, 0, null, K0.c_2.b(302595996, ChipsContent(choice, onOptionClick, questionIndex, 1), composer), composer,
                                    1572870, 56)
                            composer.q(false)
                        } else {
                            composer.W(-158260725)
                            val rowModifier = c_2.t(c_2.c(base,
                                    1.0f), startAlignment)
                            val rowPolicy = n0.n0_2.b(n0.k_2.g(itemSpacing), O0.b_2.Y, composer, 0)
                            val rowKey = composer.P
                            val rowLocals = composer.n()
                            val rowMaterialized = O0.a_2.d(composer, rowModifier)
                            composer.a0()
                            if (composer.O) {
                                composer.m(questionFactory)
                            } else {
                                composer.j0()
                            }
                            C0.d_2.U(composer, rowPolicy, questionSetPolicy)
                            C0.d_2.U(composer, rowLocals, questionSetLocals)
                            if (composer.O || composer.L() != rowKey) {
                                androidx.fragment.app.q0_2.u(rowKey, composer, rowKey, questionSetKey)
                            }
                            C0.d_2.U(composer, rowMaterialized, questionSetModifier)
                            composer.W(-452213236)
                            options.forEachIndexed { optionIndex, optionItem ->
                                val option = optionItem as ChoiceOption
                                val optionText = option.text
                                composer.W(-452206241)
                                val onClick: t4.a_2<Unit>?
                                if (onOptionClick == null) {
                                    onClick = null
                                } else {
                                    composer.W(913228181)
                                    val clickChanged = composer.g(onOptionClick) or composer.e(questionIndex) or composer.e(optionIndex)
                                    var cachedClick = composer.L()
                                    if (clickChanged || cachedClick === emptySlot) {
                                        cachedClick = OptionClick(onOptionClick, questionIndex, optionIndex, 3)
                                        composer.g0(cachedClick)
                                    }
                                    onClick = cachedClick as t4.a_2<Unit>
                                    composer.q(false)
                                }
                                composer.q(false)
                                F.i_2.K(optionText, option.isSelected, null, option.iconRes, onClick, composer, 0, 4)
                            }
                            androidx.fragment.app.q0_2.z(composer, false, true, false)
                        }
                        composer.q(false)
                    }
                    composer.q(true)
                }
                androidx.fragment.app.q0_2.z(composer, false, true, false)
            }
            val topBarModifier = c_2.c(base, 1.0f)
            val topBarPolicy = n0.w_2.a(n0.k_2.c, startAlignment, composerRef, 0)
            val composer = composerRef as C0.q_2
            val topBarKey = composer.P
            val topBarLocals = composer.n()
            val topBarMaterialized = O0.a_2.d(composer, topBarModifier)
            val nodeFactory = n1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = n1.j.f
            C0.d_2.U(composer, topBarPolicy, setMeasurePolicy)
            val setLocals = n1.j.e
            C0.d_2.U(composer, topBarLocals, setLocals)
            val setCompositeKey = n1.j.g
            if (composer.O || composer.L() != topBarKey) {
                androidx.fragment.app.q0_2.u(topBarKey, composer, topBarKey, setCompositeKey)
            }
            val setModifier = n1.j.d
            C0.d_2.U(composer, topBarMaterialized, setModifier)
            n0.c_2.b(composer, c_2.e(base, TopBarDefaults.height))
            // On this screen the top bar uses onSearch, and the bottom button further down uses
            // onReset.
            a.a_2.k(2131230926, null, 0L, null, 0L, null, onSearch as t4.a_2<Unit>?, null, null, 0L, null, null, 0L, null, null, null,
                    composer, 0, 0, 65470)
            val rectangleShape = V0.S_2.a_3
            // Without hasBackground, the progress bar gets the plain base modifier and no fill.
            val progressModifier = if (state.hasBackground) androidx.compose.foundation.a_2.b(base, AppColors.background, rectangleShape) else base
            a.a_2.m(state.progress, progressModifier, composer, 0, 0)
            composer.q(true)
            val bottomBackgroundModifier = c_2.c(base, 1.0f)
            val overlap = Spacing.small
            // The terms cancel: (bottomBarTop - overlap) + (screen - bottomBarTop + overlap + 40)
            // = screen + 40. That sum stays the same whatever bottomBarTop or Spacing.small is.
            n0.o_2.a(androidx.compose.foundation.a_2.b(c_2.e(b_2.f(bottomBackgroundModifier,
                    0.0f, bottomBarTop - overlap, 1), I1.g_2.a((composer.l(AppLocals.LocalScreenSize) as I1.g_2).a) - bottomBarTop + overlap + 40), AppColors.background, rectangleShape), composer, 0)
            val bottomBarModifier = b_2.f(b_2.j(c_2.c(base,
                    1.0f), Spacing.medium, 0.0f, 2), 0.0f, bottomBarTop, 1)
            val bottomBarPolicy = n0.w_2.a(n0.k_2.g(Spacing.large), centerAlignment, composer, 48)
            val bottomBarKey = composer.P
            val bottomBarLocals = composer.n()
            val bottomBarMaterialized = O0.a_2.d(composer, bottomBarModifier)
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            C0.d_2.U(composer, bottomBarPolicy, setMeasurePolicy)
            C0.d_2.U(composer, bottomBarLocals, setLocals)
            if (composer.O || composer.L() != bottomBarKey) {
                androidx.fragment.app.q0_2.u(bottomBarKey, composer, bottomBarKey, setCompositeKey)
            }
            C0.d_2.U(composer, bottomBarMaterialized, setModifier)
            composer.W(31362865)
            // The hint above the button appears only when showHint is true. The button is still
            // drawn without it.
            if (state.showHint) {
                a.a_2.h(2131231020, s1.h_2.h(2131820747, composer), null, composer, 0)
            }
            composer.q(false)
            a.a_2.g(s1.h_2.h(2131820894, composer), null, null, null, state.buttonEnabled, null, 0.0f, 0.0f, null, null, null, false,
                    false, onReset as t4.a_2<Unit>?, composer, 0, 0, 8174)
            composer.q(true)
            val imageUrl = state.imageUrl
            // The image is drawn last and only for a non-null imageUrl.
            if (imageUrl != null) {
                a.a_2.r(imageUrl, b_2.e(base, 59.0f, 58.0f), 0.0f, null, null, composer, 48, 28)
            }
        }
        return Unit
    }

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
            // Draws the categories screen: title and subtitle, a chip section per entry, the
            // bottom button, and the top bar with optional progress.
            1 -> {
                val composerRef = composerArg as C0.m_2
                val changed = (changedArg as Number).toInt()
                // This branch has no scope argument, so only the 0x11 bits and C() decide a skip.
                if ((changed and 0x11) == 16) {
                    val skipComposer = composerRef as C0.q_2
                    if (skipComposer.C()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val fullWidth = c_2.c(base, 1.0f)
                val composer = composerRef as C0.q_2
                composer.W(519418800)
                val state = uiState as CategoriesState
                val isScrollable = state.isScrollable
                val bottomBarTop = state.bottomBarTop
                val contentModifier: O0.o_2
                // The scrollable layout pads its bottom by the screen value minus bottomBarTop
                // plus Spacing.small. The fixed layout uses only topPadding.
                if (isScrollable) {
                    val scrolled = b_2.j(f1.c_2.Z(c_2.c,
                            f1.c_2.N(0, composer, 1)), Spacing.large, 0.0f, 2)
                    val bottomPadding = I1.g_2.a((composer.l(AppLocals.LocalScreenSize) as I1.g_2).a) - bottomBarTop + Spacing.small
                    contentModifier = b_2.l(scrolled, 0.0f, state.topPadding, 0.0f, bottomPadding, 5)
                } else {
                    contentModifier = b_2.f(b_2.j(c_2.r(base,
                            O0.b_2.Y, true), Spacing.large, 0.0f, 2), 0.0f, state.topPadding, 1)
                }
                composer.q(false)
                // fullWidth is applied before contentModifier, so the chosen modifier is added
                // after the full-width one.
                val columnModifier = fullWidth.then(contentModifier)
                val topArrangement = n0.k_2.a
                val columnArrangement = n0.k_2.g(Spacing.huge)
                val centerAlignment = O0.b_2.c0
                val columnPolicy = n0.w_2.a(columnArrangement, centerAlignment, composer, 48)
                val columnKey = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = O0.a_2.d(composer, columnModifier)
                val nodeFactory = n1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = n1.j.f
                C0.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocals = n1.j.e
                C0.d_2.U(composer, columnLocals, setLocals)
                val setCompositeKey = n1.j.g
                if (composer.O || composer.L() != columnKey) {
                    androidx.fragment.app.q0_2.u(columnKey, composer, columnKey, setCompositeKey)
                }
                val setModifier = n1.j.d
                C0.d_2.U(composer, columnMaterialized, setModifier)
                val headerModifier = c_2.c(base, 1.0f)
                val headerArrangement = n0.k_2.g(Spacing.small)
                val startAlignment = O0.b_2.b0
                val headerPolicy = n0.w_2.a(headerArrangement, startAlignment, composer, 0)
                val headerKey = composer.P
                val headerLocals = composer.n()
                val headerMaterialized = O0.a_2.d(composer, headerModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, headerPolicy, setMeasurePolicy)
                C0.d_2.U(composer, headerLocals, setLocals)
                if (composer.O || composer.L() != headerKey) {
                    androidx.fragment.app.q0_2.u(headerKey, composer, headerKey, setCompositeKey)
                }
                C0.d_2.U(composer, headerMaterialized, setModifier)
                val titleStyle = AppTextStyles.headline
                val titleColor = AppColors.textPrimary
                val titleModifier = c_2.c(base, 1.0f)
                val titleAlign = H1.i_2(3)
                v4.a_2.s(state.title, titleStyle, titleColor, state.titleSize, titleModifier, titleAlign, false, 0, false, 0.0f, 0, composer, 24624, 0, 1984)
                val subtitleStyle = AppTextStyles.body
                val subtitleColor = AppColors.textSecondary
                val subtitleModifier = c_2.c(base, 1.0f)
                val subtitleAlign = H1.i_2(3)
                v4.a_2.s(state.subtitle, subtitleStyle, subtitleColor, state.subtitleSize, subtitleModifier, subtitleAlign, false, 0, false, 0.0f, 0, composer, 24624, 0, 1984)
                composer.q(true)
                composer.W(-2134973735)
                // Each section passes sectionIndex with variant 0 of ChipsContent. The flow layout
                // in questionnaireContent uses variant 1.
                state.sections.forEachIndexed { sectionIndex, sectionItem ->
                    val section = sectionItem as Section
                    val sectionModifier = b_2.l(c_2.c(base,
                            1.0f), 0.0f, 0.0f, 0.0f, section.bottomPadding, 7)
                    val sectionTopArrangement = n0.k_2.a
                    val sectionPolicy = n0.w_2.a(n0.k_2.g(Spacing.large), startAlignment, composer, 0)
                    val sectionKey = composer.P
                    val sectionLocals = composer.n()
                    val sectionMaterialized = O0.a_2.d(composer, sectionModifier)
                    val sectionFactory = n1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(sectionFactory)
                    } else {
                        composer.j0()
                    }
                    C0.d_2.U(composer, sectionPolicy, n1.j.f)
                    C0.d_2.U(composer, sectionLocals, n1.j.e)
                    val sectionSetKey = n1.j.g
                    if (composer.O || composer.L() != sectionKey) {
                        androidx.fragment.app.q0_2.u(sectionKey, composer, sectionKey, sectionSetKey)
                    }
                    C0.d_2.U(composer, sectionMaterialized, n1.j.d)
                    val sectionTitleStyle = AppTextStyles.label
                    val sectionTitleColor = AppColors.label
                    val sectionTitleModifier = c_2.c(base, 1.0f)
                    val sectionTitleAlign = H1.i_2(3)
                    v4.a_2.s(section.title, sectionTitleStyle, sectionTitleColor, 20, sectionTitleModifier, sectionTitleAlign, false, 0, false, 0.0f, 0, composer, 27696, 0, 1984)
                    val chipsModifier = c_2.c(base, 1.0f)
                    val chipsHorizontalArrangement = n0.k_2.h(section.horizontalSpacing, centerAlignment)
                    val chipsVerticalArrangement = n0.k_2.g(section.verticalSpacing)
                    val onChipClick = onCardAction as t4.e_2<Int, Int, Unit>?
                    n0.L_2.a(chipsModifier, chipsHorizontalArrangement, chipsVerticalArrangement, 0, 0, null, K0.c_2.b(-1274190375, ChipsContent(section, onChipClick, sectionIndex, 0), composer), composer,
                            1572870, 56)
                    composer.q(true)
                }
                composer.q(false)
                composer.q(true)
                val bottomBarOffset = b_2.f(c_2.c(base,
                        1.0f), 0.0f, bottomBarTop, 1)
                val background = AppColors.background
                val rectangleShape = V0.S_2.a_3
                val bottomBarModifier = b_2.i(androidx.compose.foundation.a_2.b(bottomBarOffset, background,
                        rectangleShape), Spacing.medium, Spacing.small)
                composer.W(519538440)
                // The bottom inset is added under the button only in the scrollable layout. The
                // fixed layout uses 0.
                val bottomInset = if (isScrollable) (composer.l(AppLocals.LocalBottomInset) as I1.e_2).P else 0.0f
                composer.q(false)
                val bottomBarPadded = b_2.l(bottomBarModifier, 0.0f, 0.0f, 0.0f, bottomInset, 7)
                val verticalArrangement = n0.k_2.c
                val bottomBarPolicy = n0.w_2.a(verticalArrangement, centerAlignment, composer, 48)
                val bottomBarKey = composer.P
                val bottomBarLocals = composer.n()
                val bottomBarMaterialized = O0.a_2.d(composer, bottomBarPadded)
                val bottomBarFactory = n1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(bottomBarFactory)
                } else {
                    composer.j0()
                }
                val bottomBarSetPolicy = n1.j.f
                C0.d_2.U(composer, bottomBarPolicy, bottomBarSetPolicy)
                val bottomBarSetLocals = n1.j.e
                C0.d_2.U(composer, bottomBarLocals, bottomBarSetLocals)
                val bottomBarSetKey = n1.j.g
                if (composer.O || composer.L() != bottomBarKey) {
                    androidx.fragment.app.q0_2.u(bottomBarKey, composer, bottomBarKey, bottomBarSetKey)
                }
                val bottomBarSetModifier = n1.j.d
                C0.d_2.U(composer, bottomBarMaterialized, bottomBarSetModifier)
                a.a_2.g(s1.h_2.h(state.buttonTextRes, composer), null, null, null, state.buttonEnabled, null, 0.0f, 0.0f, null, null, null, false,
                        false, onSearch as t4.a_2<Unit>?, composer, 0, 0, 8174)
                composer.q(true)
                val topBarModifier = androidx.compose.foundation.a_2.b(c_2.c(base, 1.0f),
                        background, rectangleShape)
                val topBarPolicy = n0.w_2.a(verticalArrangement, startAlignment, composer, 0)
                val topBarKey = composer.P
                val topBarLocals = composer.n()
                val topBarMaterialized = O0.a_2.d(composer, topBarModifier)
                composer.a0()
                if (composer.O) {
                    composer.m(bottomBarFactory)
                } else {
                    composer.j0()
                }
                C0.d_2.U(composer, topBarPolicy, bottomBarSetPolicy)
                C0.d_2.U(composer, topBarLocals, bottomBarSetLocals)
                if (composer.O || composer.L() != topBarKey) {
                    androidx.fragment.app.q0_2.u(topBarKey, composer, topBarKey, bottomBarSetKey)
                }
                C0.d_2.U(composer, topBarMaterialized, bottomBarSetModifier)
                n0.c_2.b(composer, c_2.e(base, TopBarDefaults.height))
                // Here onReset goes to the top bar, together with state.topBarTitle and
                // state.topBarIcon, and onSearch to the bottom button.
                a.a_2.k(2131230926, null, 0L, null, 0L, null, onReset as t4.a_2<Unit>?, state.topBarTitle, state.topBarIcon, 0L, null, null, 0L, null,
                        null, null, composer, 0, 0, 65086)
                composer.W(-2134887743)
                // This progress bar always shows the fixed steps Full, Full, Half. It does not use
                // a value from state.
                if (state.showProgress) {
                    val progressModifier = c_2.c(base, 1.0f)
                            .then(if (state.hasBackground) androidx.compose.foundation.a_2.b(base, background, rectangleShape) else base)
                    val progressPolicy = n0.w_2.a(verticalArrangement, startAlignment, composer, 0)
                    val progressKey = composer.P
                    val progressLocals = composer.n()
                    val progressMaterialized = O0.a_2.d(composer, progressModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(bottomBarFactory)
                    } else {
                        composer.j0()
                    }
                    C0.d_2.U(composer, progressPolicy, bottomBarSetPolicy)
                    C0.d_2.U(composer, progressLocals, bottomBarSetLocals)
                    if (composer.O || composer.L() != progressKey) {
                        androidx.fragment.app.q0_2.u(progressKey, composer, progressKey, bottomBarSetKey)
                    }
                    C0.d_2.U(composer, progressMaterialized, bottomBarSetModifier)
                    a.a_2.m(listOf(StepFill.Full, StepFill.Full, StepFill.Half), null, composer, 6, 2)
                    composer.q(true)
                }
                composer.q(false)
                composer.q(true)
                return Unit
            }
            2 -> return answersContent(receiver, composerArg, changedArg)
            3 -> return questionnaireContent(receiver, composerArg, changedArg)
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
