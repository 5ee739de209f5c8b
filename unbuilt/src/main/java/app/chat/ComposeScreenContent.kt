/*
 * Renders several unrelated pieces of screen content through a single ScreenContentFunction:
 * invoke branches on the kind field and casts state, first, composer and changed to whatever that
 * branch needs. Most branches first read the changed flags and skip their whole body when those
 * flags mark the inputs as unchanged and the composer allows skipping. Work inside a branch is
 * bracketed by startGroup/endGroup(false) pairs and by startNode … endGroup(true) pairs, and these
 * must stay balanced on every path. Draw lambdas, the scaled density and the screen size are kept
 * in composer slots and rebuilt only when a changed check reports new inputs or the slot still
 * holds the empty marker. Kind 3 provides a scaled density, a screen size and a bottom inset as
 * locals, and kinds 4 and 5 read that same bottom inset local.
 */
package app.chat

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.FillElement
import app.canvas.CanvasViews
import app.chips.ChipViews
import app.collections.ArrayConversions
import app.collections.IterablesKt
import app.collections.MapLookup
import app.composables.ContentLambda
import app.composables.LambdaFactory
import app.core.UnitValue
import app.enums.EntryList
import app.feed.GraphicsLayerBlock2
import app.feed.MatchBackdrop
import app.feed.MatchPhotoState
import app.feed.MatchState
import app.feed.PlProfileCardState
import app.functions.Action0
import app.functions.Action1
import app.functions.Action2
import app.functions.ScreenContentFunction
import app.graphics.BlendFilterFactory
import app.graphics.ColorAlpha
import app.graphics.ColorUtils
import app.graphics.LoadedBitmap
import app.graphics.TintFilter
import app.lambdas.DrawLambda
import app.layout.ArrangementKit
import app.layout.BoxLayouts
import app.layout.ColumnArea
import app.layout.ColumnLayouts
import app.layout.ColumnPolicy
import app.layout.ConstrainedBoxScope
import app.layout.ConstrainedBoxScopeImpl
import app.layout.InsetsRegistry
import app.layout.LayoutDefaults
import app.layout.RowLayouts
import app.layout.RowPolicy
import app.layout.SpacedArrangement
import app.locals.Locals
import app.measure.ContentScales
import app.measure.ContentScaling
import app.measure.LayoutPolicy
import app.motion.TransitionSpec
import app.node.NodeFactory
import app.node.NodeOps
import app.node.NodeSetter
import app.painter.Painting
import app.payment.PaywallChip
import app.payment.PaywallContent
import app.profile2.EditChip
import app.profile2.EditChipGroup
import app.render.Corners
import app.render.ImageCollage
import app.render.Page
import app.render.ScaledScreenContent
import app.render.ScreenSize
import app.render.ShapeCatalog
import app.render.Spacing
import app.render.SvgPathShape
import app.resources.ResourceBitmaps
import app.resources.ResourcePainters
import app.resources.ResourceStrings
import app.runtime.ComposeHelpers
import app.runtime.ComposerApi
import app.runtime.ComposerCore
import app.runtime.EmptySlot
import app.runtime.IntHolder
import app.runtime.IntHolderImpl
import app.runtime.LocalValues
import app.runtime.ProvidableLocal
import app.runtime.ProvidedLocal
import app.runtime.SlotMarkers
import app.screens.ScreenKit
import app.textalign.TextAlignment
import app.textstyle.TextLook
import app.theme.ColorTokens
import app.theme.Typography
import app.transitions.Transitions
import app.ui.Alignments
import app.ui.BaseModifier
import app.ui.BoxAlign
import app.ui.HorizontalAlign
import app.ui.ModifierMaterializer
import app.ui.UiModifier
import app.ui.util.ComposeUtils
import app.units.ConstraintsMath
import app.units.DpValue
import app.units.FixedDensity
import app.units.ScreenDensity
import app.units.SizeValue
import app.widgets.Widgets
import coil.compose.SingletonAsyncImageKt
import java.util.WeakHashMap

/**
 * The kind field selects the branch in invoke, and state must match the type that branch casts it
 * to. For example, kind 2 needs a MatchState, kind 5 an Action0 and kind 6 an ArrayList. A
 * mismatch fails with a ClassCastException on the first cast, before anything is emitted.
 */
class ComposeScreenContent(
    @JvmField val state: Any?,
    @JvmField val kind: Int,
) : ScreenContentFunction {
    /**
     * Branches on kind and always returns the shared UnitValue instance. first is read only by
     * kinds 0, 3 and 5, and changed must be a Number in every branch that checks it. Kind 4 never
     * reads changed and always emits its content. Any kind other than 0–7, negatives included,
     * falls through to the paywall chip branch.
     */
    override fun invoke(first: Any?, composer: Any?, changed: Any?): Any? {
        // Read once at the top so that kind 2 and the else branch can build API-29+ tint filters
        // from it.
        val blendFilters: BlendFilterFactory = BlendFilterFactory.instance
        // The slot marker that every caching step compares against with ===, which identifies a
        // slot that has never been stored into.
        val empty: EmptySlot = SlotMarkers.empty
        // The starting modifier that every size, offset and background chain below builds on.
        val baseModifier: BaseModifier = BaseModifier.instance
        val unit: UnitValue = UnitValue.instance
        return when (kind) {
            // Shows a fixed placeholder literal while the text in MediaUiState is empty, then
            // always invokes the wrapped content.
            0 -> {
                val content = first as Action2
                val composerApi = composer as ComposerApi
                // Bits 1–2 (mask 6) describe the content parameter. When both are clear, the
                // composer is asked, and 4 is set if the instance changed or 2 if it did not.
                var flags = (changed as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composerApi as ComposerCore).changedInstance(content)) 4 else 2)
                }
                // Skipping needs bit 1 and bit 4 set and bit 0 clear. Worked through: flags 16
                // with unchanged content becomes 18, and 18 and 0x13 = 18, so the body is skipped
                // when canSkip allows. If the content changed, the value is 20, 20 and 0x13 = 16,
                // and the body runs.
                if ((flags and 0x13) == 18) {
                    val skipping = composerApi as ComposerCore
                    if (skipping.canSkip()) {
                        skipping.skipRest()
                        return unit
                    }
                }
                val core = composerApi as ComposerCore
                // The group brackets the optional placeholder, so the slot layout stays in step
                // whether or not the text is shown.
                core.startGroup(-501990313)
                val s = state as MediaUiState
                // Only an empty string shows the placeholder. Whitespace-only text counts as
                // non-empty and hides it.
                if (s.text.isEmpty()) {
                    val style: TextLook = Typography.headline
                    // Width comes from the state's width and colour and font size from the state,
                    // so the placeholder follows the field's own look.
                    val placeholderModifier: UiModifier = androidx.compose.foundation.layout.c_2.p(baseModifier, s.width)
                    val align = TextAlignment(5)
                    Widgets.styledText("Сообщение", style, s.textColor, s.fontSize, placeholderModifier, align,
                        false, 0, false, 0.0f, 0, core, 48, 0, 1984)
                }
                core.endGroup(false)
                // The content is invoked after the placeholder group closes, so it is emitted
                // after the placeholder. Masking with 0xe keeps bits 1–3 only: flags 22 (16+4+2)
                // is passed on as 6.
                content.invoke(core, flags and 0xe)
                unit
            }
            // Appends one element per profile tag, in the order of the tags iterator. An empty tag
            // list emits nothing.
            1 -> {
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                // This branch has no parameter of its own to test, so the body is skipped only
                // when bit 4 is set and bit 0 is clear (for example 16 gives 16 and 0x11 = 16) and
                // the composer allows it.
                if ((flags and 0x11) == 16) {
                    val skipping = composerApi as ComposerCore
                    if (skipping.canSkip()) {
                        skipping.skipRest()
                        return unit
                    }
                }
                val iterator = (state as PlProfileCardState).tags.iterator()
                while (iterator.hasNext()) {
                    // Every tag is cast to String, so a non-String entry throws here, after the
                    // earlier tags have already been appended.
                    ComposeUtils.appendElement(0, composerApi, null, iterator.next() as String)
                }
                unit
            }
            // Builds the match screen in paint order: optional background, optional backdrop, the
            // photo slots, a caption column, an open-chat button and a corner icon, all laid over
            // each other. Each part sits in its own group or node, and those must close in reverse
            // order of opening.
            2 -> {
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipping = composerApi as ComposerCore
                    if (skipping.canSkip()) {
                        skipping.skipRest()
                        return unit
                    }
                }
                val core = composerApi as ComposerCore
                core.startGroup(421043556)
                val s = state as MatchState
                // The background painter is drawn only when showBackground is true. The
                // surrounding group is still opened and closed either way.
                if (s.showBackground) {
                    android.support.v4.media.session.b_2.i(ResourcePainters.painter(2131231115, core, 0),
                        androidx.compose.foundation.layout.c_2.c, null, null, 0.0f, null, core, 432, 120)
                }
                core.endGroup(false)
                core.startGroup(421050347)
                // A null backdrop skips drawing, but the group at 171 still closes at 186.
                val backdrop: MatchBackdrop? = s.backdrop
                if (backdrop != null) {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    core.startGroup(854592498)
                    // The draw lambda is rebuilt only when changedObject reports a different
                    // backdrop or the slot has never been filled. Otherwise the stored lambda is
                    // reused.
                    val backdropChanged = core.changedObject(backdrop)
                    var drawBlock = core.nextSlot()
                    if (backdropChanged || drawBlock === empty) {
                        drawBlock = coil.disk.a_2(backdrop, 10)
                        core.storeSlot(drawBlock)
                    }
                    val onDraw = drawBlock as Action1
                    core.endGroup(false)
                    CanvasViews.drawArea(fill, onDraw, core, 6)
                }
                core.endGroup(false)
                // This group spans the whole photo loop, so a change in the number of photos stays
                // contained inside it.
                core.startGroup(421080423)
                val boxAlignment: BoxAlign = Alignments.topStart
                // Each photo uses one of two paths: an image model gives a clipped, outlined async
                // image inside a box node, and a nonzero bitmapRes gives a canvas draw. A photo
                // with neither path emits nothing beyond its empty group.
                for (item in s.photos) {
                    val ph = item as MatchPhotoState
                    core.startGroup(421080071)
                    // The image-model path closes both its node (endGroup(true)) and the per-photo
                    // group before continue. The fall-through path closes the per-photo group at
                    // 241 instead. Together these keep every iteration balanced.
                    if (ph.imageModel != null) {
                        // The shape comes from ShapeCatalog by the photo's key. The cast to
                        // SvgPathShape throws if the lookup result is not one.
                        val shape = MapLookup.valueOf(ph.shapeKey, ShapeCatalog.shapes as Map<Any?, Any?>) as SvgPathShape
                        val width = ph.width
                        val height = ph.height
                        // Centre the image inside its slot.
                        val left = (ph.slotWidth - width) / 2f + ph.x
                        // Worked example: slotHeight 300, height 200 and y −5 give (300 − 200) / 2
                        // − 5 = 45. The left value is found the same way, from slotWidth, width
                        // and x.
                        val top = (ph.slotHeight - height) / 2f + ph.y
                        // b_2.e takes the computed left and top, and c_2.j then applies the
                        // photo's own width and height.
                        val photoModifier: UiModifier = androidx.compose.foundation.layout.c_2.j(
                            androidx.compose.foundation.layout.b_2.e(baseModifier, left, top), width, height)
                        core.startGroup(854635020)
                        val photoChanged = core.changedObject(ph)
                        var layerBlock = core.nextSlot()
                        // The layer lambda depends only on the photo state, so it is rebuilt only
                        // when changedObject(ph) reports a change or the slot is empty.
                        if (photoChanged || layerBlock === empty) {
                            layerBlock = coil.disk.a_2(ph, 11)
                            core.storeSlot(layerBlock)
                        }
                        val layerAction = layerBlock as Action1
                        core.endGroup(false)
                        val layered: UiModifier = androidx.compose.ui.graphics.a_2.a(photoModifier, layerAction)
                        val boxPolicy: LayoutPolicy = BoxLayouts.boxPolicy(boxAlignment, false)
                        // The key, local map and materialized modifier are all read before
                        // startNode, and they are applied to the node right after it is created or
                        // reused.
                        val key = core.compoundKey
                        val locals: LocalValues = core.localMap()
                        val materialized: UiModifier = ModifierMaterializer.materialize(core, layered)
                        val factory: NodeFactory = NodeOps.factory
                        core.startNode()
                        // A new node is created only while inserting. On later passes the existing
                        // node is reused and its properties are simply reapplied.
                        if (core.inserting) {
                            core.createNode(factory)
                        } else {
                            core.reuseNode()
                        }
                        ComposeHelpers.applyToNode(core, boxPolicy, NodeOps.setMeasurePolicy)
                        ComposeHelpers.applyToNode(core, locals, NodeOps.setLocalMap)
                        val setCompositeKey: NodeSetter = NodeOps.setCompositeKey
                        // The composite key is written only on insertion or when the stored value
                        // differs from the current compound key, which avoids redundant writes.
                        if (core.inserting || core.nextSlot() != key) {
                            androidx.fragment.app.q0_2.u(key, core, key, setCompositeKey)
                        }
                        ComposeHelpers.applyToNode(core, materialized, NodeOps.setModifier)
                        val crop: ContentScaling = ContentScales.crop
                        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                        // The image is clipped to the same shape that the outline below uses, so
                        // the border follows the clipped edge.
                        val clipped: UiModifier = Widgets.clipToShape(fill, shape)
                        SingletonAsyncImageKt.AsyncImage_gl8XCv8(ph.imageModel, null, clipped, null, null, null, crop,
                            0.0f, null, 0, false, null, core, 1572912, 0, 4024)
                        // The outline is drawn as an empty box after the image, so the border
                        // paints on top of it, with the photo's borderWidth and the accent colour.
                        val borderColor = ColorTokens.accent
                        BoxLayouts.emptyBox(ComposeUtils.outline(fill, ph.borderWidth, borderColor, shape, false, null, 56),
                            core, 0)
                        core.endGroup(true)
                        core.endGroup(false)
                        continue
                    }
                    // Closes the per-photo group for photos without an image model. This must
                    // happen before the bitmap group opens so the groups do not interleave.
                    core.endGroup(false)
                    val bitmapRes = ph.bitmapRes
                    // A bitmapRes of 0 means there is no bitmap, and nothing is drawn for that
                    // photo.
                    if (bitmapRes != 0) {
                        val bitmap: LoadedBitmap = ResourceBitmaps.bitmap(bitmapRes, core)
                        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                        core.startGroup(854664300)
                        // The draw lambda captures both the photo and the loaded bitmap, so a
                        // change in either rebuilds it. `or` evaluates both checks on every pass.
                        val inputsChanged = core.changedObject(ph) or core.changedInstance(bitmap)
                        var drawBlock = core.nextSlot()
                        if (inputsChanged || drawBlock === empty) {
                            drawBlock = DrawLambda(7, ph, bitmap)
                            core.storeSlot(drawBlock)
                        }
                        val onDraw = drawBlock as Action1
                        core.endGroup(false)
                        CanvasViews.drawArea(fill, onDraw, core, 6)
                    }
                }
                core.endGroup(false)
                // The caption column is placed with b_2.e given spacingLarge and 662, then sized
                // by c_2.p with 350.
                val captionModifier: UiModifier = androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.b_2.e(baseModifier, Spacing.spacingLarge, 662f), 350f)
                core.startGroup(421154675)
                // The caption and button layers are each cached against the whole MatchState by
                // instance, and they differ only in the second GraphicsLayerBlock2 argument (0 or
                // 1).
                val captionStateChanged = core.changedInstance(s)
                var captionLayer = core.nextSlot()
                if (captionStateChanged || captionLayer === empty) {
                    captionLayer = GraphicsLayerBlock2(s, 0)
                    core.storeSlot(captionLayer)
                }
                val captionLayerAction = captionLayer as Action1
                core.endGroup(false)
                val captionLayered: UiModifier = androidx.compose.ui.graphics.a_2.a(captionModifier, captionLayerAction)
                val arrangement: LayoutDefaults = ArrangementKit.instance
                // Children of the caption column are spaced by spacingSmall and centred
                // horizontally.
                val columnPolicy: ColumnPolicy = ColumnLayouts.columnPolicy(
                    ArrangementKit.spacedBy(Spacing.spacingSmall), Alignments.centerHorizontally, core, 48)
                val columnKey = core.compoundKey
                val columnLocals: LocalValues = core.localMap()
                val columnModifier: UiModifier = ModifierMaterializer.materialize(core, captionLayered)
                val factory: NodeFactory = NodeOps.factory
                core.startNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.reuseNode()
                }
                val setMeasurePolicy: NodeSetter = NodeOps.setMeasurePolicy
                ComposeHelpers.applyToNode(core, columnPolicy, setMeasurePolicy)
                val setLocalMap: NodeSetter = NodeOps.setLocalMap
                ComposeHelpers.applyToNode(core, columnLocals, setLocalMap)
                val setCompositeKey: NodeSetter = NodeOps.setCompositeKey
                if (core.inserting || core.nextSlot() != columnKey) {
                    androidx.fragment.app.q0_2.u(columnKey, core, columnKey, setCompositeKey)
                }
                val setModifier: NodeSetter = NodeOps.setModifier
                ComposeHelpers.applyToNode(core, columnModifier, setModifier)
                val displayStyle: TextLook = Typography.display
                val accent = ColorTokens.accent
                // The first caption line is a fixed literal at size 32. The second line, from the
                // state, uses size 20. Both are full width and accent coloured.
                Widgets.styledText("Это по любви!", displayStyle, accent, 32f,
                    androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), TextAlignment(3), false, 0, false,
                    0.0f, 0, core, 27696, 0, 1984)
                val captionStyle: TextLook = Typography.headline
                val captionWidth: UiModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                val captionAlign = TextAlignment(3)
                Widgets.styledText(s.caption, captionStyle, accent, 20f, captionWidth, captionAlign, false, 0, false,
                    0.0f, 0, core, 27696, 0, 1984)
                // Closes the caption column node.
                core.endGroup(true)
                // This group wraps the button box node, so its opening and closing stay contained.
                core.startGroup(421177878)
                val buttonOffset: UiModifier =
                    androidx.compose.foundation.layout.b_2.e(baseModifier, Spacing.spacingMedium, 746f)
                core.startGroup(421182613)
                val buttonStateChanged = core.changedInstance(s)
                var buttonLayer = core.nextSlot()
                if (buttonStateChanged || buttonLayer === empty) {
                    // The index 1 gives the button its own layer block, separate from the
                    // caption's index 0.
                    buttonLayer = GraphicsLayerBlock2(s, 1)
                    core.storeSlot(buttonLayer)
                }
                val buttonLayerAction = buttonLayer as Action1
                core.endGroup(false)
                val buttonLayered: UiModifier = androidx.compose.ui.graphics.a_2.a(buttonOffset, buttonLayerAction)
                val buttonBoxPolicy: LayoutPolicy = BoxLayouts.boxPolicy(boxAlignment, false)
                val buttonKey = core.compoundKey
                val buttonLocals: LocalValues = core.localMap()
                val buttonModifier: UiModifier = ModifierMaterializer.materialize(core, buttonLayered)
                core.startNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.reuseNode()
                }
                ComposeHelpers.applyToNode(core, buttonBoxPolicy, setMeasurePolicy)
                ComposeHelpers.applyToNode(core, buttonLocals, setLocalMap)
                if (core.inserting || core.nextSlot() != buttonKey) {
                    androidx.fragment.app.q0_2.u(buttonKey, core, buttonKey, setCompositeKey)
                }
                ComposeHelpers.applyToNode(core, buttonModifier, setModifier)
                // The button is 366 wide, shows a 24-sized icon from a drawable resource, and
                // calls onOpenChat from the state when clicked.
                val buttonWidth: UiModifier = androidx.compose.foundation.layout.c_2.p(baseModifier, 366f)
                val buttonIcon: Int? = 2131230942
                val iconSize = 24f
                ComposeUtils.wideButton("Открыть чат", buttonWidth, null, null, null, buttonIcon, iconSize, 4f, null,
                    null, null, false, false, s.onOpenChat, core, 14155824, 0, 7964)
                // The first call closes the button node, and the second closes the group opened at
                // 305.
                core.endGroup(true)
                core.endGroup(false)
                // The corner box is placed with b_2.e at 352 and 64, and sized by c_2.m with the
                // same iconSize (24) that the icon uses.
                val cornerModifier: UiModifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.b_2.e(baseModifier, 352f, 64f), iconSize)
                val onCornerClick: Action0? = s.onCornerClick
                // Only clickable when a handler is set.
                val clickModifier: UiModifier = onCornerClick?.let {
                    androidx.compose.foundation.a_2.f(7, baseModifier, null, it, false)
                } ?: baseModifier
                // When there is no handler, the click part is just baseModifier, so chaining it
                // with then adds nothing.
                val cornerCombined: UiModifier = cornerModifier.then(clickModifier)
                val cornerBoxPolicy: LayoutPolicy = BoxLayouts.boxPolicy(boxAlignment, false)
                val cornerKey = core.compoundKey
                val cornerLocals: LocalValues = core.localMap()
                val cornerMaterialized: UiModifier = ModifierMaterializer.materialize(core, cornerCombined)
                core.startNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.reuseNode()
                }
                ComposeHelpers.applyToNode(core, cornerBoxPolicy, setMeasurePolicy)
                ComposeHelpers.applyToNode(core, cornerLocals, setLocalMap)
                if (core.inserting || core.nextSlot() != cornerKey) {
                    androidx.fragment.app.q0_2.u(cornerKey, core, cornerKey, setCompositeKey)
                }
                ComposeHelpers.applyToNode(core, cornerMaterialized, setModifier)
                val cornerIcon: Painting = ResourcePainters.painter(2131230947, core, 0)
                // Both paths tint with the accent colour and mode 5. API 29 and above build the
                // platform filter through the factory, while older releases build a
                // PorterDuffColorFilter from the ARGB int and the converted mode.
                val cornerTint = TintFilter(accent, 5,
                    if (Build.VERSION.SDK_INT >= 29) blendFilters.create(accent, 5)
                    else PorterDuffColorFilter(ColorUtils.toArgb(accent), ColorUtils.toPorterDuffMode(5)))
                android.support.v4.media.session.b_2.i(cornerIcon,
                    androidx.compose.foundation.layout.c_2.m(baseModifier, iconSize), null, null, 0.0f, cornerTint,
                    core, 432, 56)
                // Closes the corner node, which is the last open node in kind 2.
                core.endGroup(true)
                unit
            }
            // Fits the content to a fixed design size. It derives a density from the incoming
            // constraints, adjusts the usable height for the status-bar inset, and provides
            // density, screen size and bottom inset as locals to the ScaledScreenContent that
            // wraps state.
            3 -> {
                val scope = first as ConstrainedBoxScope
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                // Same skip test as kind 0, except the scope is compared with changedObject.
                // Worked through: flags 16 with an unchanged scope gives 18 and is skipped when
                // allowed.
                if (((if ((flags and 6) == 0) flags or (if ((composerApi as ComposerCore).changedObject(scope)) 4 else 2)
                    else flags) and 0x13) == 18
                ) {
                    val skipping = composerApi as ComposerCore
                    if (skipping.canSkip()) {
                        skipping.skipRest()
                        return unit
                    }
                }
                val densityLocal: ProvidableLocal = Locals.density
                val core = composerApi as ComposerCore
                // The ambient density is read before scaling. It feeds the cache key and serves as
                // the fallback when the width is unusable.
                val density = core.readLocal(densityLocal) as ScreenDensity
                val constraints = (scope as ConstrainedBoxScopeImpl).constraints
                val maxWidth = ConstraintsMath.maxWidth(constraints).toFloat()
                // An unbounded height becomes +∞. In the scale computation below, maxHeight / 640
                // is then +∞, so the width alone sets the scale.
                val maxHeight: Float = if (ConstraintsMath.hasBoundedHeight(constraints)) {
                    ConstraintsMath.maxHeight(constraints).toFloat()
                } else {
                    Float.POSITIVE_INFINITY
                }
                val currentDensity = density.density()
                core.startGroup(-473641632)
                // `or` rather than `||` means all three changed checks run on every pass, so the
                // sequence of composer calls stays the same whatever their results.
                val sizeChanged = core.changedFloat(maxWidth) or core.changedFloat(maxHeight)
                val densityChanged = core.changedFloat(currentDensity) or sizeChanged
                var scaled = core.nextSlot()
                if (densityChanged || scaled === empty) {
                    // Fit the 390 x 640 design into the available space.
                    if (!(maxWidth <= 0.0f) && !maxWidth.isInfinite() && !maxWidth.isNaN()) {
                        // Example: maxWidth 780 and maxHeight 1920 give min(2.0, 3.0) = 2.0, so
                        // 390 design units span the full 780 px of width. With maxHeight 640 the
                        // result would be min(2.0, 1.0) = 1.0, and the height limits the scale
                        // instead.
                        val scale = Math.min(maxWidth / 390.0f, maxHeight / 640.0f)
                        scaled = FixedDensity(scale, 1.0f)
                    } else {
                        // A width of 0 or less, infinite or NaN cannot be divided into a scale, so
                        // the ambient density is kept unchanged.
                        val fallback = density.density()
                        scaled = FixedDensity(fallback, 1.0f)
                    }
                    core.storeSlot(scaled)
                }
                val scaledDensity = scaled as ScreenDensity
                core.endGroup(false)
                val viewMap: WeakHashMap<*, *> = InsetsRegistry.viewMap
                // The status-bar top and navigation-bar bottom insets are read fresh on each pass.
                // Neither is part of a cache key except through contentHeight.
                val topInset = LayoutDefaults.insetsHolder(core).statusBars.current().top
                val bottomInset = LayoutDefaults.insetsHolder(core).navigationBars.current().bottom
                // The design's top inset is converted with the scaled density, and the raw
                // status-bar inset is compared against it directly.
                val designInset = scaledDensity.dpToPx(ScreenSize.designTopInset)
                // At most one of extra and excess is nonzero. With a design inset of 60 and a
                // status bar of 90, extra is 0 and excess is 30, so contentHeight becomes
                // maxHeight − 30. With a status bar of 40, extra is 20 and the height grows by 20.
                var extra = designInset - topInset
                if (extra < 0) {
                    extra = 0
                }
                var excess = topInset - designInset
                if (excess < 0) {
                    excess = 0
                }
                val boundedHeight: Boolean = !maxHeight.isInfinite() && !maxHeight.isNaN()
                // With an unbounded height, contentHeight is 0 and ScreenSize.defaultHeight
                // supplies the height below instead.
                val contentHeight: Int = if (boundedHeight) {
                    (maxHeight + extra - excess).toInt()
                } else {
                    0
                }
                core.startGroup(-473601847)
                // The screen size is rebuilt whenever the scaled density, width, adjusted height
                // or boundedness changes.
                val sizeInputsChanged = core.changedObject(scaledDensity) or core.changedFloat(maxWidth) or
                    core.changedInt(contentHeight) or core.changedBoolean(boundedHeight)
                var screenSize = core.nextSlot()
                if (sizeInputsChanged || screenSize === empty) {
                    // The width is converted to dp with the scaled density, so a width-limited fit
                    // always yields the 390 design width.
                    val packed = ScreenKit.dpSize(scaledDensity.toDp(maxWidth),
                        if (boundedHeight) scaledDensity.intToDp(contentHeight) else ScreenSize.defaultHeight)
                    screenSize = SizeValue(packed)
                    core.storeSlot(screenSize)
                }
                val provided = arrayOfNulls<ProvidedLocal>(3)
                val packedSize = (screenSize as SizeValue).packed
                core.endGroup(false)
                // The bottom inset is converted with the scaled density, not the ambient one, so
                // it is expressed in the same scaled units as the rest of the content.
                val bottomInsetDp = scaledDensity.intToDp(bottomInset)
                // The scaled density replaces the ambient density for everything inside. The
                // content also receives the packed screen size and the bottom inset.
                provided[0] = densityLocal.provide(scaledDensity)
                provided[1] = ScreenSize.localScreenSize.provide(SizeValue(packedSize))
                provided[2] = ScreenSize.localBottomInset.provide(DpValue(bottomInsetDp))
                // boundedHeight, contentHeight, excess and extra are passed unchanged to
                // ScaledScreenContent, and state must be a ContentLambda.
                ComposeHelpers.provideLocals(provided, LambdaFactory.create(-1772508273,
                    ScaledScreenContent(boundedHeight, state as ContentLambda, contentHeight, excess, extra), core),
                    core, 56)
                unit
            }
            // Shows the page at the holder's current index. This branch reads no changed flags, so
            // it never skips.
            4 -> {
                val composerApi = composer as ComposerApi
                val pages: EntryList = Page.allEntries
                val transition: TransitionSpec = Transitions.defaultSpec
                val pageIndex = state as IntHolder
                // The index from IntHolderImpl selects an entry of Page.allEntries directly.
                val page = pages.get((pageIndex as IntHolderImpl).current()) as Page
                val core = composerApi as ComposerCore
                core.startGroup(-384497393)
                // The page callback is tied to the holder object and rebuilt only when
                // changedObject reports a different holder or the slot is empty.
                val indexChanged = core.changedObject(pageIndex)
                var onPage = core.nextSlot()
                if (indexChanged || onPage === empty) {
                    onPage = coil.disk.a_2(pageIndex, 14)
                    core.storeSlot(onPage)
                }
                val onPageAction = onPage as Action1
                core.endGroup(false)
                // The bottom inset comes from the same local that kind 3 provides.
                ScreenKit.pageContent(page, null, onPageAction,
                    (core.readLocal(ScreenSize.localBottomInset) as DpValue).value, core, 0, 2)
                unit
            }
            // Lays out, inside the caller's ColumnArea, a content column and a separate bottom
            // bar. The content column holds a header column (a title column followed by an image
            // collage) and a footer column. The bar is a sibling node aligned to the bottom.
            5 -> {
                val column = first as ColumnArea
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                if (((if ((flags and 6) == 0) flags or (if ((composerApi as ComposerCore).changedObject(column)) 4 else 2)
                    else flags) and 0x13) == 18
                ) {
                    val skipping = composerApi as ComposerCore
                    if (skipping.canSkip()) {
                        skipping.skipRest()
                        return unit
                    }
                }
                // The full-width base is passed through b_2.j with spacingHorizontal and then
                // b_2.f with 134 before being materialized for the outer column.
                val contentModifier: UiModifier = androidx.compose.foundation.layout.b_2.f(
                    androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), Spacing.spacingHorizontal, 0.0f, 2),
                    0.0f, 134f, 1)
                // Sections of the outer column are 48 apart and centred horizontally.
                val sectionSpacing: SpacedArrangement = ArrangementKit.spacedBy(48f)
                val centered: HorizontalAlign = Alignments.centerHorizontally
                val outerPolicy: ColumnPolicy = ColumnLayouts.columnPolicy(sectionSpacing, centered, composerApi, 54)
                val core = composerApi as ComposerCore
                val outerKey = core.compoundKey
                val outerLocals: LocalValues = core.localMap()
                val outerModifier: UiModifier = ModifierMaterializer.materialize(composerApi, contentModifier)
                val factory: NodeFactory = NodeOps.factory
                core.startNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.reuseNode()
                }
                val setMeasurePolicy: NodeSetter = NodeOps.setMeasurePolicy
                ComposeHelpers.applyToNode(composerApi, outerPolicy, setMeasurePolicy)
                val setLocalMap: NodeSetter = NodeOps.setLocalMap
                ComposeHelpers.applyToNode(composerApi, outerLocals, setLocalMap)
                val setCompositeKey: NodeSetter = NodeOps.setCompositeKey
                if (core.inserting || core.nextSlot() != outerKey) {
                    androidx.fragment.app.q0_2.u(outerKey, core, outerKey, setCompositeKey)
                }
                val setModifier: NodeSetter = NodeOps.setModifier
                ComposeHelpers.applyToNode(composerApi, outerModifier, setModifier)
                // The header column spaces its children by spacingTitle, while the title column
                // inside it uses spacingMedium and aligns to the start.
                val headerWidth: UiModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                val headerPolicy: ColumnPolicy = ColumnLayouts.columnPolicy(
                    ArrangementKit.spacedBy(Spacing.spacingTitle), centered, composerApi, 48)
                val headerKey = core.compoundKey
                val headerLocals: LocalValues = core.localMap()
                val headerModifier: UiModifier = ModifierMaterializer.materialize(composerApi, headerWidth)
                core.startNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.reuseNode()
                }
                ComposeHelpers.applyToNode(composerApi, headerPolicy, setMeasurePolicy)
                ComposeHelpers.applyToNode(composerApi, headerLocals, setLocalMap)
                if (core.inserting || core.nextSlot() != headerKey) {
                    androidx.fragment.app.q0_2.u(headerKey, core, headerKey, setCompositeKey)
                }
                ComposeHelpers.applyToNode(composerApi, headerModifier, setModifier)
                val titleWidth: UiModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                val titleSpacing: SpacedArrangement = ArrangementKit.spacedBy(Spacing.spacingMedium)
                val start: HorizontalAlign = Alignments.start
                val titlePolicy: ColumnPolicy = ColumnLayouts.columnPolicy(titleSpacing, start, composerApi, 0)
                val titleKey = core.compoundKey
                val titleLocals: LocalValues = core.localMap()
                val titleModifier: UiModifier = ModifierMaterializer.materialize(composerApi, titleWidth)
                core.startNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.reuseNode()
                }
                ComposeHelpers.applyToNode(composerApi, titlePolicy, setMeasurePolicy)
                ComposeHelpers.applyToNode(composerApi, titleLocals, setLocalMap)
                if (core.inserting || core.nextSlot() != titleKey) {
                    androidx.fragment.app.q0_2.u(titleKey, core, titleKey, setCompositeKey)
                }
                ComposeHelpers.applyToNode(composerApi, titleModifier, setModifier)
                // The title text and subtitle come from string resources and are drawn at sizes 96
                // and 40, full width.
                Widgets.styledText(ResourceStrings.string(2131820663, composerApi), Typography.display, ColorTokens.brand,
                    96f, androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), TextAlignment(3), false, 0,
                    false, 0.0f, 0, composerApi, 27696, 0, 1984)
                val subtitle = ResourceStrings.string(2131820662, composerApi)
                val bodyStyle: TextLook = Typography.headline
                val bodyColor = ColorTokens.bodyText
                val bodySize = 40f
                Widgets.styledText(subtitle, bodyStyle, bodyColor, bodySize,
                    androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), TextAlignment(3), false, 0, false,
                    0.0f, 0, composerApi, 27696, 0, 1984)
                // Closes the title column only. The header column stays open so the collage is
                // emitted inside it, below the title.
                core.endGroup(true)
                val collageFront: Painting = ResourcePainters.painter(2131231148, composerApi, 0)
                val collageBack: Painting = ResourcePainters.painter(2131231149, composerApi, 0)
                core.startGroup(1027343529)
                // Seven drawable ids are turned into painters in list order inside their own
                // group. The collage therefore receives them in the same order as this array.
                val photoIds = ArrayConversions.toList(arrayOf(2131230833, 2131230834, 2131230835, 2131230836,
                    2131230837, 2131230838, 2131230839))
                // The initial capacity comes from IterablesKt.sizeOrDefault. This affects only
                // allocation, not the contents of the list.
                val photos = ArrayList<Any?>(IterablesKt.sizeOrDefault(photoIds, 10))
                for (id in photoIds as Iterable<Number>) {
                    photos.add(ResourcePainters.painter(id.toInt(), composerApi, 0))
                }
                core.endGroup(false)
                ImageCollage.show(collageFront, collageBack, photos, composerApi, 0)
                // Closes the header column, so the footer that follows becomes the next section of
                // the outer column.
                core.endGroup(true)
                val footerWidth: UiModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                val arrangement: LayoutDefaults = ArrangementKit.instance
                val smallSpacing = Spacing.spacingSmall
                val footerPolicy: ColumnPolicy = ColumnLayouts.columnPolicy(
                    ArrangementKit.spacedBy(smallSpacing), start, composerApi, 0)
                val footerKey = core.compoundKey
                val footerLocals: LocalValues = core.localMap()
                val footerModifier: UiModifier = ModifierMaterializer.materialize(composerApi, footerWidth)
                core.startNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.reuseNode()
                }
                ComposeHelpers.applyToNode(composerApi, footerPolicy, setMeasurePolicy)
                ComposeHelpers.applyToNode(composerApi, footerLocals, setLocalMap)
                if (core.inserting || core.nextSlot() != footerKey) {
                    androidx.fragment.app.q0_2.u(footerKey, core, footerKey, setCompositeKey)
                }
                ComposeHelpers.applyToNode(composerApi, footerModifier, setModifier)
                Widgets.styledText(ResourceStrings.string(2131820659, composerApi), Typography.title,
                    ColorTokens.subtitleText, 24f, androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f),
                    TextAlignment(3), false, 0, false, 0.0f, 0, composerApi, 27696, 0, 1984)
                Widgets.styledText(ResourceStrings.string(2131820660, composerApi), Typography.headline,
                    ColorTokens.bodyText, bodySize, androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f),
                    TextAlignment(3), false, 0, false, 0.0f, 0, composerApi, 27696, 0, 1984)
                // The first call closes the footer column and the second closes the outer content
                // column. The bar below is therefore a sibling of the content column, not a child.
                core.endGroup(true)
                core.endGroup(true)
                // Bottom bar, padded by the bottom inset.
                val barModifier: UiModifier = androidx.compose.foundation.layout.b_2.l(
                    androidx.compose.foundation.layout.b_2.i(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(column.align(baseModifier, Alignments.bottomCenter), 1.0f),
                            ColorTokens.accent, ColorUtils.rectangleShape),
                        Spacing.spacingMedium, smallSpacing),
                    0.0f, 0.0f, 0.0f, (core.readLocal(ScreenSize.localBottomInset) as DpValue).value, 7)
                // The bar column stacks its children from the top and aligns them to the start.
                // Its only child is the button.
                val barPolicy: ColumnPolicy = ColumnLayouts.columnPolicy(ArrangementKit.top, start, composerApi, 0)
                val barKey = core.compoundKey
                val barLocals: LocalValues = core.localMap()
                val barMaterialized: UiModifier = ModifierMaterializer.materialize(composerApi, barModifier)
                core.startNode()
                if (core.inserting) {
                    core.createNode(factory)
                } else {
                    core.reuseNode()
                }
                ComposeHelpers.applyToNode(composerApi, barPolicy, setMeasurePolicy)
                ComposeHelpers.applyToNode(composerApi, barLocals, setLocalMap)
                if (core.inserting || core.nextSlot() != barKey) {
                    androidx.fragment.app.q0_2.u(barKey, core, barKey, setCompositeKey)
                }
                ComposeHelpers.applyToNode(composerApi, barMaterialized, setModifier)
                // Here state must be an Action0, which becomes the button's click handler. The
                // label comes from a string resource.
                ComposeUtils.wideButton(ResourceStrings.string(2131820661, composerApi), null, null, null, null, null,
                    0.0f, 0.0f, null, null, null, false, false, state as Action0, composerApi, 0, 0, 8190)
                core.endGroup(true)
                unit
            }
            // Emits a single heading whose literal depends only on whether the catalogue circle
            // list in state is empty.
            6 -> {
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipping = composerApi as ComposerCore
                    if (skipping.canSkip()) {
                        skipping.skipRest()
                        return unit
                    }
                }
                // The list is cast as ArrayList<*> and only its emptiness is read. One literal is
                // chosen for an empty list and the other for any non-empty list.
                val catalogCircles = (state as ArrayList<*>)
                android.support.v4.media.session.b_2.t(
                    if (catalogCircles.isEmpty()) "Выбери круги" else "Ещё в каталоге",
                    composerApi, 0,
                )
                unit
            }
            // Emits one text chip per entry of the EditChipGroup, in list order. An empty list
            // emits nothing.
            7 -> {
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipping = composerApi as ComposerCore
                    if (skipping.canSkip()) {
                        skipping.skipRest()
                        return unit
                    }
                }
                for (chip in (state as EditChipGroup).chips as ArrayList<EditChip>) {
                    val text = chip.text
                    // The chip's raw size is wrapped as a DpValue before being passed on. The text
                    // and chip type are passed unchanged.
                    val chipSize = DpValue(chip.size)
                    ChipViews.TextChip(text, null, chip.chipType, chipSize, 0.0f, 0.0f, null, null, null, null,
                        composerApi, 0, 1010)
                }
                unit
            }
            else -> {
                // Every kind not matched above, including negative values, lands here and expects
                // a PaywallContent.
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipping = composerApi as ComposerCore
                    if (skipping.canSkip()) {
                        skipping.skipRest()
                        return unit
                    }
                }
                val content = state as PaywallContent
                // Each paywall chip becomes its own row node of icon then text, spaced by
                // spacingSmall and vertically centred.
                for (chip in content.chips as ArrayList<PaywallChip>) {
                    // Every chip row is 42 high. Its background and padding are built with b_2.l
                    // and a_2.b using the chip corner shape.
                    val chipHeight: UiModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 42f)
                    val onBrand = content.chipsOnBrand
                    // chipsOnBrand switches the whole chip look. The background becomes the brand
                    // colour at 0.6 alpha, the icon is tinted accent and the text is accent.
                    // Otherwise the chip uses chipBackground, an untinted icon and highlight text.
                    val chipModifier: UiModifier = androidx.compose.foundation.layout.b_2.l(
                        androidx.compose.foundation.a_2.b(chipHeight,
                            if (onBrand) ColorAlpha.withAlpha(ColorTokens.brand, 0.6f) else ColorTokens.chipBackground,
                            Corners.chip),
                        Spacing.spacingHorizontal, 0.0f, Spacing.spacingLarge, 0.0f, 10)
                    val arrangement: LayoutDefaults = ArrangementKit.instance
                    val rowPolicy: RowPolicy = RowLayouts.rowPolicy(ArrangementKit.spacedBy(Spacing.spacingSmall),
                        Alignments.centerVertically, composerApi, 48)
                    val core = composerApi as ComposerCore
                    val key = core.compoundKey
                    val locals: LocalValues = core.localMap()
                    val materialized: UiModifier = ModifierMaterializer.materialize(composerApi, chipModifier)
                    val factory: NodeFactory = NodeOps.factory
                    core.startNode()
                    if (core.inserting) {
                        core.createNode(factory)
                    } else {
                        core.reuseNode()
                    }
                    ComposeHelpers.applyToNode(composerApi, rowPolicy, NodeOps.setMeasurePolicy)
                    ComposeHelpers.applyToNode(composerApi, locals, NodeOps.setLocalMap)
                    val setCompositeKey: NodeSetter = NodeOps.setCompositeKey
                    if (core.inserting || core.nextSlot() != key) {
                        androidx.fragment.app.q0_2.u(key, core, key, setCompositeKey)
                    }
                    ComposeHelpers.applyToNode(composerApi, materialized, NodeOps.setModifier)
                    val icon: Painting = ResourcePainters.painter(chip.iconRes, composerApi, 0)
                    // When not on brand, the filter is null and the icon keeps its own colours.
                    // The tinted path uses the same API-29 split as kind 2's corner icon.
                    val iconFilter: TintFilter? = if (onBrand) {
                        val accent = ColorTokens.accent
                        TintFilter(accent, 5,
                            if (Build.VERSION.SDK_INT >= 29) blendFilters.create(accent, 5)
                            else PorterDuffColorFilter(ColorUtils.toArgb(accent), ColorUtils.toPorterDuffMode(5)))
                    } else {
                        null
                    }
                    android.support.v4.media.session.b_2.i(icon,
                        androidx.compose.foundation.layout.c_2.m(baseModifier, 24f), null, null, 0.0f, iconFilter,
                        composerApi, 432, 56)
                    val style: TextLook = Typography.headline
                    // The text colour follows the same onBrand switch as the background and icon.
                    val tint = if (onBrand) ColorTokens.accent else ColorTokens.highlight
                    Widgets.styledText(chip.text, style, tint, 20f, null, null, false, 0, false, 0.0f, 0, composerApi,
                        1575984, 0, 1968)
                    // Closes this chip's row node before the next iteration starts a new one, so
                    // every row node is closed inside its own iteration.
                    core.endGroup(true)
                }
                unit
            }
        }
    }
}
