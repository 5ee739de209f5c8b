@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.camera.ui

import android.graphics.PorterDuffColorFilter
import android.os.Build

import app.animation.ScreenContent

import app.feed.MatchingScreenLambda

import app.graphics.BlendFilterApi29
import app.graphics.BrushStyle
import app.graphics.ColorFilterModifier

import app.lambdas.ComposableLambdas

import app.layout.ArrangementKt
import app.layout.RowLayoutHelper

import app.modifier.Alignments
import app.modifier.ComposedModifiers
import app.modifier.ModifierCompanion

import app.node.NodeSetters

import app.render.Dimens
import app.render.PlImageCrop

import app.resources.ResourceHelpers

import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.Updater
import app.runtime.canSkip
import app.runtime.currentLocalMap
import app.runtime.defaultsInvalid
import app.runtime.end

import app.textstyle.TextAlign

import app.textui.TextComposables

import app.theme.ColorTokens
import app.theme.Typography

fun drawTitledIcon(iconRes: Int, title: String, textSize: Float, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2073045434)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(iconRes)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
    }
    val flags = if ((changed and 0x180) == 0) dirty or (if (composerImpl.changed(textSize)) 256 else 128) else dirty
    // 0x93 keeps bit 0 and the "unchanged" bit of each of the three slots; 146 (0x92) requires all
    // three set with bit 0 clear. A parameter reported as 4 (changed) leaves its bit clear and
    // forces the body to run.
    if ((flags and 0x93) == 146 && composerImpl.canSkip()) {
        composerImpl.skipToGroupEnd()
    } else {
        val modifier = ModifierCompanion.INSTANCE
        val rowModifier = androidx.compose.foundation.layout.b_2.i(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
            Dimens.horizontalPadding,
            Dimens.verticalPadding,
        )
        val startArrangement = ArrangementKt.defaultHorizontal
        val measurePolicy = RowLayoutHelper.rowMeasurePolicy(
            ArrangementKt.spacedBy(Dimens.itemSpacing),
            Alignments.centerVertically,
            composerImpl,
            48,
        )
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentLocalMap()
        val materialized = ComposedModifiers.materialize(composerImpl, rowModifier)
        val factory = NodeSetters.factory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
        Updater.set(composerImpl, localMap, NodeSetters.setLocals)
        val setKeyHash = NodeSetters.setKeyHash
        // The key hash is written when the node is new or the remembered hash differs, so an
        // unchanged hash costs no write.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            androidx.fragment.app.q0_2.u(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater.set(composerImpl, materialized, NodeSetters.setModifier)
        val painter = ResourceHelpers.painterResource(iconRes, composerImpl, flags and 0xe)
        val tint = ColorTokens.iconTint
        val colorFilter = ColorFilterModifier(
            tint,
            5,
            if (Build.VERSION.SDK_INT >= 29) {
                BlendFilterApi29.INSTANCE.create(tint, 5)
            } else {
                PorterDuffColorFilter(BrushStyle.toArgb(tint), BrushStyle.toPorterDuffMode(5))
            },
        )
        android.support.v4.media.session.b_2.i(
            painter,
            androidx.compose.foundation.layout.c_2.m(modifier, 24),
            null,
            null,
            0.0f,
            colorFilter,
            composerImpl,
            432,
            56,
        )
        val titleStyle = Typography.titleStyle
        val textColor = ColorTokens.textPrimary
        val textModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        val align = TextAlign(3)
        TextComposables.text(
            title, titleStyle, textColor, textSize, textModifier, align, false, 0, true, 0.0f, 0, composerImpl,
            ((flags shr 3) and 0xe) or 0x6006030 or ((flags shl 3) and 0x1c00),
            0,
            1728,
        )
        composerImpl.end(true)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> drawTitledIcon(iconRes, title, textSize, c, changed or 1) }
    }
}

fun selfieScreen(
    state: SelfieState,
    closeAction: Action?,
    primaryAction: Action?,
    secondaryAction: Action?,
    optionalAction: Action?,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1144041338)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changedInstance(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(primaryAction)) 256 else 128)
    }
    val resolvedOptional: Action?
    if ((((if ((changed and 0xc00) == 0) dirty or (if (composerImpl.changedInstance(secondaryAction)) 2048 else 1024) else dirty) or 0x6000) and 0x2483) == 9346 &&
        composerImpl.canSkip()
    ) {
        composerImpl.skipToGroupEnd()
        // The restart block receives optionalAction only when this pass was skipped; after a full
        // composition it receives null.
        resolvedOptional = optionalAction
    } else {
        // Each parameter owns a three-bit slot in changed and dirty: 4 means changed, 2 means
        // unchanged, and a zero slot means the caller gave no answer so the composer is asked. The
        // skip test masks bit 0 plus the "unchanged" bit of the state, primaryAction,
        // secondaryAction and optionalAction slots; 0x6000 is always ORed in, so the
        // optionalAction slot never blocks a skip, and the closeAction slot is not in the mask.
        InterestsComposables.surfaceBox(
            ColorTokens.background,
            ComposableLambdas.create(
                1505361651,
                MatchingScreenLambda(state, primaryAction, secondaryAction, null, 4),
                composerImpl,
            ),
            composerImpl,
            48,
            0,
        )
        resolvedOptional = null
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> selfieScreen(state, closeAction, primaryAction, secondaryAction, resolvedOptional, c, changed or 1) }
    }
}

fun actionPairScreen(firstAction: Action?, secondAction: Action?, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1574871014)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changedInstance(firstAction)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (((if ((changed and 0x30) == 0) dirty or (if (composerImpl.changedInstance(secondAction)) 32 else 16) else dirty) and 0x13) == 18 &&
        composerImpl.canSkip()
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        InterestsComposables.surfaceBox(
            0L,
            ComposableLambdas.create(1686267929, ScreenContent(5, firstAction, secondAction), composerImpl),
            composerImpl,
            48,
            1,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> actionPairScreen(firstAction, secondAction, c, changed or 1) }
    }
}

fun instructionScreen(
    state: InstructionState,
    iconRes: Int?,
    crop: PlImageCrop?,
    primaryAction: Action?,
    secondaryAction: Action?,
    dismissAction: Action?,
    helpAction: Action?,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(790957329)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The iconRes slot is forced to 0x10 and the crop slot to 0x180, both carrying the "unchanged"
    // bit, so neither one ever stops a skip; 0x92493 == 599186 then depends on state and the four
    // actions.
    dirty = (if ((changed and 0x30) == 0) dirty or 0x10 else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(primaryAction)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(secondaryAction)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(dismissAction)) 131072 else 65536)
    }
    val resolvedIcon: Int?
    val resolvedCrop: PlImageCrop?
    if (((if ((0x180000 and changed) == 0) dirty or (if (composerImpl.changedInstance(helpAction)) 1048576 else 524288) else dirty) and 0x92493) == 599186 &&
        composerImpl.canSkip()
    ) {
        composerImpl.skipToGroupEnd()
        resolvedIcon = iconRes
        resolvedCrop = crop
    } else {
        composerImpl.startDefaults()
        // Bit 0 set with valid defaults keeps the passed iconRes and crop. In every other case
        // both are replaced by the default resource and a null crop, even when the caller passed
        // values.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            resolvedIcon = iconRes
            resolvedCrop = crop
        } else {
            // default drawable resource
            resolvedIcon = 2131231136
            resolvedCrop = null
        }
        composerImpl.endDefaults()
        InterestsComposables.surfaceBox(
            0L,
            ComposableLambdas.create(
                1258717630,
                InstructionScreenContent(state, dismissAction, resolvedIcon, resolvedCrop, primaryAction, helpAction, secondaryAction),
                composerImpl,
            ),
            composerImpl,
            48,
            1,
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ ->
            instructionScreen(state, resolvedIcon, resolvedCrop, primaryAction, secondaryAction, dismissAction, helpAction, c, changed or 1)
        }
    }
}

fun confirmActionsScreen(flag: Boolean, confirmAction: Action?, cancelAction: Action?, composer: Composer, changed: Int) {
    var resolvedFlag = flag
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1706324821)
    // The flag slot is forced to 6, so flag never counts as changed; after a full composition the
    // restart block receives false.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(confirmAction)) 32 else 16)
    }
    if (((if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedInstance(cancelAction)) 256 else 128) else dirty) and 0x93) == 146 &&
        composerImpl.canSkip()
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        InterestsComposables.surfaceBox(
            0L,
            ComposableLambdas.create(298702792, ActionPairContent(confirmAction, cancelAction, false), composerImpl),
            composerImpl,
            48,
            1,
        )
        resolvedFlag = false
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> confirmActionsScreen(resolvedFlag, confirmAction, cancelAction, c, changed or 1) }
    }
}

