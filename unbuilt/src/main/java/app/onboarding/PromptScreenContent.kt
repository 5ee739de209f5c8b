/*
 * Emits one onboarding prompt screen into a column scope as a callable object. The output is a
 * header with a fixed title and a state-driven subtitle, then either EmptyPhotos or a video box, a
 * title card and a three-column grid of MediaCell entries. A bottom bar with the primary button
 * follows, then a row with a back button and progress bar, an optional clipped overlay image and
 * an optional dim layer. Each layout node is opened, configured, filled with its children and
 * closed with end(true), so starts and ends must stay paired and in order. Grid cells pair items
 * with answers by index.
 */
package app.onboarding

import app.graphics.ColorValue
import app.graphics.Shapes
import app.layout.Arrangements
import app.layout.BoxLayout
import app.layout.ColumnContentScope
import app.layout.ColumnLayout
import app.layout.SpacerLayout
import app.measure.ContentScaling
import app.modifier.Alignments
import app.modifier.ModifierComposer
import app.modifier.ModifierCompanion
import app.node.ComposeUiNode
import app.render.FieldKey
import app.render.ProgressStep
import app.render.ScreenSize
import app.render.TabSheetShape
import app.resources.PainterResources
import app.resources.StringResources
import app.runtime.ComposeUpdater
import app.runtime.SlotMarker
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.text.TextAlignment
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.util.ComposeUtils
import app.widgets.UiKit

/**
 * onAnswerSelected may be null, which leaves every grid cell without a click handler; answers is
 * read by cell index, and emptyAnswer fills any index it lacks.
 */
class PromptScreenContent(
    val state: PhotoMediaState,
    val heading: String,
    val headingAction: () -> Unit,
    val answers: List<String>,
    val emptyAnswer: String,
    val onAnswerSelected: ((Int) -> Unit)?,
    val onButtonClick: () -> Unit,
    val onBackClick: () -> Unit
) : (ColumnContentScope, UiComposer, Int) -> Unit {
    /**
     * Only the full-body path emits nodes, and every start call it makes is matched by an end call
     * before it returns.
     */
    override fun invoke(scope: ColumnContentScope, composer: UiComposer, changed: Int) {
        // Skips when changed masked with 17 equals 16 and the composer is skipping: changed = 16
        // gives 16 and may skip, while 17 or 0 gives 17 or 0 and always recomposes.
        if ((changed and 17) == 16 && (composer as UiComposerImpl).skipping()) {
            (composer as UiComposerImpl).skipToGroupEnd()
        } else {
            val modifierRoot = ModifierCompanion.INSTANCE
            val headerModifier = androidx.compose.foundation.layout.b_2.f(
                androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f), FieldKey.screenPadding, 0.0f, 2
                ), 0.0f, 142f, 1
            )
            val spacedArrangement = Arrangements.spacedBy(FieldKey.itemSpacing)
            val centerHorizontally = Alignments.centerHorizontally
            // The trailing 48 is passed through to ColumnLayout.measurePolicy; the bottom bar
            // passes the same value, while the nav column passes 0.
            val headerPolicy = ColumnLayout.measurePolicy(spacedArrangement, centerHorizontally, composer, 48)
            val composerImpl = composer as UiComposerImpl
            // Each layout node: reuse or create it, then set measure policy, locals, key hash and modifier.
            val headerKeyHash = composerImpl.compoundKeyHash
            val headerLocals = composerImpl.currentLocalMap()
            val headerMaterialized = ModifierComposer.materialize(composer, headerModifier)
            val nodeFactory = ComposeUiNode.nodeFactory
            // startReusableNode comes first; while inserting, a new node is built from
            // ComposeUiNode.nodeFactory, otherwise useNode takes up the node already in place, so
            // node order has to stay stable across recompositions.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            // These setter references are reused by every later node here except the grid cells,
            // which read them from ComposeUiNode directly.
            val setMeasurePolicy = ComposeUiNode.setMeasurePolicy
            ComposeUpdater.update(composer, headerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.setLocals
            ComposeUpdater.update(composer, headerLocals, setLocals)
            val setKeyHash = ComposeUiNode.setKeyHash
            // The key hash is handed on only for a new node or when the remembered value differs
            // from compoundKeyHash, so an unchanged node skips that write.
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                androidx.fragment.app.q0_2.u(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.setModifier
            ComposeUpdater.update(composer, headerMaterialized, setModifier)
            val title = StringResources.string(2131820849, composer)
            val headlineStyle = Typography.headline
            val titleColor = ColorTokens.primaryText
            // The same 64f goes to both header texts, in the argument slot where the card title
            // passes state.titleHeight.
            val lineHeight = 64f
            val titleModifier = androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f)
            val titleAlign = TextAlignment(3)
            // The title uses a fixed string resource; the subtitle below reads its id from
            // state.subtitleRes and passes FieldKey.textInset where the title passes 0.0f.
            UiKit.text(title, headlineStyle, titleColor, lineHeight, titleModifier, titleAlign, false, 0, true, 0.0f, 0, composer, 100690992, 0, 1728)
            val subtitle = StringResources.string(state.subtitleRes, composer)
            val bodyStyle = Typography.body
            val subtitleColor = ColorTokens.secondaryText
            val textInset = FieldKey.textInset
            UiKit.text(subtitle, bodyStyle, subtitleColor, lineHeight, androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f), TextAlignment(3), false, 0, true, textInset, 0, composer, 100690992, 0, 1216)
            // Closes the header node after both texts have been emitted as its children.
            composerImpl.end(true)
            val topStart = Alignments.topStart
            // Each branch runs under its own replace-group key and closes it with end(false), so
            // the empty and non-empty layouts never share a group.
            if (state.photos_empty) {
                composerImpl.startReplaceGroup(1422982325)
                EmptyPhotos(0, composer)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(1423116400)
                val videoModifier = androidx.compose.foundation.layout.b_2.e(modifierRoot, 91f, 302f)
                val videoPolicy = BoxLayout.measurePolicy(topStart, false)
                val videoKeyHash = composerImpl.compoundKeyHash
                val videoLocals = composerImpl.currentLocalMap()
                val videoMaterialized = ModifierComposer.materialize(composer, videoModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeUpdater.update(composer, videoPolicy, setMeasurePolicy)
                ComposeUpdater.update(composer, videoLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != videoKeyHash) {
                    androidx.fragment.app.q0_2.u(videoKeyHash, composerImpl, videoKeyHash, setKeyHash)
                }
                ComposeUpdater.update(composer, videoMaterialized, setModifier)
                // VideoItem is the only child of the video box and receives the screen's heading
                // and headingAction.
                VideoItem(state, heading, headingAction, composer, 0)
                composerImpl.end(true)
                // The horizontal value is half of 390 minus state.contentWidth: a contentWidth of
                // 350 gives 20f, and 390 gives 0f.
                val cardModifier = androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.layout.b_2.f(
                        androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f), 0.0f, 534f, 1
                    ), ((390 - state.contentWidth) / 2).toFloat(), 0.0f, 2
                )
                val cardPolicy = BoxLayout.measurePolicy(topStart, false)
                val cardKeyHash = composerImpl.compoundKeyHash
                val cardLocals = composerImpl.currentLocalMap()
                val cardMaterialized = ModifierComposer.materialize(composer, cardModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                ComposeUpdater.update(composer, cardPolicy, setMeasurePolicy)
                ComposeUpdater.update(composer, cardLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != cardKeyHash) {
                    androidx.fragment.app.q0_2.u(cardKeyHash, composerImpl, cardKeyHash, setKeyHash)
                }
                ComposeUpdater.update(composer, cardMaterialized, setModifier)
                val cardTitle = StringResources.string(state.titleRes, composer)
                val cardColor = ColorTokens.accentText
                val cardTitleModifier = androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f)
                val cardAlign = TextAlignment(3)
                // The card title reads its text from state.titleRes and its height value from
                // state.titleHeight, unlike the header texts' fixed 64f.
                UiKit.text(cardTitle, bodyStyle, cardColor, state.titleHeight, cardTitleModifier, cardAlign, false, 0, false, 0.0f, 0, composer, 24624, 0, 1984)
                composerImpl.end(true)
                // Items are laid out in a grid of three columns.
                state.items.forEachIndexed { index, item ->
                    val contentPadding = FieldKey.contentPadding
                    // Column is index % 3 and row is index / 3: index 4 lands in column 1, row 1,
                    // giving CellWidth + contentPadding and CellHeight + gridOffsetY, while index
                    // 0 gives contentPadding and gridOffsetY.
                    val cellModifier = androidx.compose.foundation.layout.b_2.e(
                        modifierRoot,
                        CellWidth * (index % 3) + contentPadding,
                        CellHeight * (index / 3) + state.gridOffsetY
                    )
                    val cellPolicy = BoxLayout.measurePolicy(topStart, false)
                    val cellKeyHash = composerImpl.compoundKeyHash
                    val cellLocals = composerImpl.currentLocalMap()
                    val cellMaterialized = ModifierComposer.materialize(composer, cellModifier)
                    // Each cell is its own node, opened here and closed with end(true) after
                    // MediaCell, so every item adds one node in index order.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(ComposeUiNode.nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUpdater.update(composer, cellPolicy, ComposeUiNode.setMeasurePolicy)
                    ComposeUpdater.update(composer, cellLocals, ComposeUiNode.setLocals)
                    val cellSetKeyHash = ComposeUiNode.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != cellKeyHash) {
                        androidx.fragment.app.q0_2.u(cellKeyHash, composerImpl, cellKeyHash, cellSetKeyHash)
                    }
                    ComposeUpdater.update(composer, cellMaterialized, ComposeUiNode.setModifier)
                    // With 2 answers and 5 items, cells 2 to 4 show emptyAnswer; answers past the
                    // item count are never read.
                    val answer = answers.getOrNull(index) ?: emptyAnswer
                    // This group is opened whether or not a handler exists and is closed before
                    // MediaCell is called.
                    composerImpl.startReplaceGroup(-1816636987)
                    val onAnswer = onAnswerSelected
                    val onClick: (() -> Unit)?
                    if (onAnswer == null) {
                        onClick = null
                    } else {
                        composerImpl.startReplaceGroup(1814039831)
                        // Using or rather than || evaluates both checks every time; the stored
                        // lambda is rebuilt when onAnswerSelected's instance or index has changed,
                        // or when nothing is stored yet (SlotMarker.EMPTY).
                        val invalid = composerImpl.changedInstance(onAnswer) or composerImpl.changedInt(index)
                        var remembered: Any? = composerImpl.rememberedValue()
                        if (invalid || remembered === SlotMarker.EMPTY) {
                            // The lambda captures index, so each cell reports its own position to
                            // onAnswerSelected.
                            remembered = { onAnswer(index) }
                            composerImpl.updateRememberedValue(remembered)
                        }
                        @Suppress("UNCHECKED_CAST")
                        onClick = remembered as () -> Unit
                        composerImpl.end(false)
                    }
                    composerImpl.end(false)
                    // MediaCell receives the item, its answer and a click handler that is null
                    // whenever onAnswerSelected is null.
                    MediaCell(item, answer, onClick, composer, 0)
                    composerImpl.end(true)
                }
                // Closes the non-empty branch's replace group after the last cell.
                composerImpl.end(false)
            }
            // The bar is emitted after either branch; its second value comes from
            // ScreenSize.scaled(738, composer) rather than from a fixed float.
            val barModifier = androidx.compose.foundation.layout.b_2.f(
                androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f), 0.0f, ScreenSize.scaled(738, composer), 1
            )
            val barColor = ColorTokens.surface
            val rectangle = Shapes.rectangle
            val paddedBarModifier = androidx.compose.foundation.layout.b_2.i(
                androidx.compose.foundation.a_2.b(barModifier, barColor, rectangle), FieldKey.contentPadding, FieldKey.itemSpacing
            )
            val centerArrangement = Arrangements.center
            val barPolicy = ColumnLayout.measurePolicy(centerArrangement, centerHorizontally, composer, 48)
            val barKeyHash = composerImpl.compoundKeyHash
            val barLocals = composerImpl.currentLocalMap()
            val barMaterialized = ModifierComposer.materialize(composer, paddedBarModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdater.update(composer, barPolicy, setMeasurePolicy)
            ComposeUpdater.update(composer, barLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != barKeyHash) {
                androidx.fragment.app.q0_2.u(barKeyHash, composerImpl, barKeyHash, setKeyHash)
            }
            ComposeUpdater.update(composer, barMaterialized, setModifier)
            // The button has a fixed label, is enabled by state.buttonEnabled and calls
            // onButtonClick; the remaining arguments are left null, zero or false.
            ComposeUtils.primaryButton(StringResources.string(2131820845, composer), null, null, null, state.buttonEnabled, null, 0.0f, 0.0f, null, null, null, false, false, onButtonClick, composer, 0, 0, 8174)
            composerImpl.end(true)
            // The nav column holds a spacer, the back icon button wired to onBackClick and a
            // progress bar, arranged by Arrangements.center and Alignments.start.
            val navModifier = androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f)
            val navPolicy = ColumnLayout.measurePolicy(centerArrangement, Alignments.start, composer, 0)
            val navKeyHash = composerImpl.compoundKeyHash
            val navLocals = composerImpl.currentLocalMap()
            val navMaterialized = ModifierComposer.materialize(composer, navModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeUpdater.update(composer, navPolicy, setMeasurePolicy)
            ComposeUpdater.update(composer, navLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != navKeyHash) {
                androidx.fragment.app.q0_2.u(navKeyHash, composerImpl, navKeyHash, setKeyHash)
            }
            ComposeUpdater.update(composer, navMaterialized, setModifier)
            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.e(modifierRoot, MediaContentKt.ItemSpacing))
            val backIcon = 2131230926
            ComposeUtils.iconButton(backIcon, null, 0L, null, 0L, null, onBackClick, null, null, 0L, null, null, 0L, null, null, null, composer, 0, 0, 65470)
            // These steps are separate from PromptsState's progress list, which ends in Third
            // instead of ThreeQuarters.
            val steps = listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.ThreeQuarters)
            ComposeUtils.progressBar(steps, null, composer, 6, 2)
            composerImpl.end(true)
            // The group is opened and closed in every case, but the overlay node exists only when
            // both state.overlayX and state.overlayImage are non-null.
            composerImpl.startReplaceGroup(1569999077)
            val overlayX = state.overlayX
            if (overlayX != null) {
                val overlayImage = state.overlayImage
                if (overlayImage != null) {
                    // overlayX.value is passed with 497f into the innermost modifier, the result
                    // is then wrapped with 140f and 153.6f, and the whole is clipped to a
                    // TabSheetShape.
                    val overlayModifier = UiKit.clip(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.p(
                                androidx.compose.foundation.layout.b_2.e(modifierRoot, overlayX.value, 497f), 140f
                            ), 153.6f
                        ), TabSheetShape(19.2f, 0.0f, 0.0f, 0.0f, 30)
                    )
                    val overlayPolicy = BoxLayout.measurePolicy(topStart, false)
                    val overlayKeyHash = composerImpl.compoundKeyHash
                    val overlayLocals = composerImpl.currentLocalMap()
                    val overlayMaterialized = ModifierComposer.materialize(composer, overlayModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUpdater.update(composer, overlayPolicy, setMeasurePolicy)
                    ComposeUpdater.update(composer, overlayLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != overlayKeyHash) {
                        androidx.fragment.app.q0_2.u(overlayKeyHash, composerImpl, overlayKeyHash, setKeyHash)
                    }
                    ComposeUpdater.update(composer, overlayMaterialized, setModifier)
                    // The painter built from overlayImage is passed with ContentScaling.crop to
                    // b_2.i as the overlay node's only child.
                    val painter = PainterResources.painter(overlayImage, composer, 0)
                    val contentScale = ContentScaling.crop
                    android.support.v4.media.session.b_2.i(painter, androidx.compose.foundation.layout.c_2.c, null, contentScale, 0.0f, null, composer, 25008, 104)
                    composerImpl.end(true)
                }
            }
            composerImpl.end(false)
            composerImpl.startReplaceGroup(1570018754)
            composerImpl.end(false)
            // When dimmed, a box colored with primaryText at 0.6 alpha and the rectangle shape is
            // emitted after every other child of this scope.
            if (state.dimmed) {
                BoxLayout.box(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c,
                        ColorValue.withAlpha(ColorTokens.primaryText, 0.6f),
                        rectangle
                    ), composer, 0
                )
            }
        }
    }
}
