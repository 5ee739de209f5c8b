package app.ui.components

import android.os.Handler
import android.os.Looper
import app.animation.ComposeCallWrapper
import app.onboarding2.drawMultilineText
import app.render.DismissWhenEnabled
import app.render.DispatchLambda
import app.render.FieldKey
import app.render.FieldState
import app.render.SizeDefaults
import app.render.ValueChangeWrapper
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.util.ComposeUtils
import app.focus.FocusRequesterHolder
import graphics.BrushStyle
import graphics.ColorValue
import graphics.ColorValueHolder
import layout.BoxDecorator
import layout.BoxLayoutFactory
import layout.RowCellModifier
import layout.RowLayoutFactory
import layout.RowSpacing
import node.ComposeUiNode
import node.ComposeUiNodeCompanion
import runtime.ComposeUpdater
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import text.TextStyle
import textfield.TextFieldLayoutFactory
import textfield.TextFieldStyle
import ui.Alignment
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierComposer

/**
 * Volatile, so a caller that skips the lock sees a fully constructed handler.
 */
@Volatile
var sharedInstance: CodeInputHandler? = null

// Lazily creates the shared handler bound to the main looper.
val instance: CodeInputHandler
    get() {
        if (sharedInstance != null) {
            return sharedInstance!!
        }

        synchronized(CodeInputHandler::class.java) {
            // The second check under the lock stops two racing first callers from each creating a
            // handler.
            if (sharedInstance == null) {
                sharedInstance = CodeInputHandler(
                    Handler(Looper.getMainLooper())
                )
            }
        }
        return sharedInstance!!
    }

fun drawDigitBox(text: String, state: FieldState, modifier: Modifier, composer: Composer?, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1692704690)
    // Collect which inputs changed since the last composition
    var dirty: Int = changed
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(text)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.changed(state)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    // 147 keeps the low flag bit plus one "same" bit per parameter. 146 means all three are
    // unchanged and the flag is clear, so the previous output is reused.
    if ((dirty and 147) == 146 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val ordinal = state.ordinal
        // Only ordinals 1 and 4 get the neutral border. This goes by enum position, so reordering
        // FieldState changes colors.
        val borderColor = if (ordinal != 1 && ordinal != 4) ColorTokens.highlight else ColorTokens.neutral100
        val backgroundColor = if (state == FieldState.Blocked) ColorTokens.neutral300 else ColorTokens.white
        val sized = androidx.compose.foundation.layout.c_2.e(modifier, 56f)
        val shape = SizeDefaults.small
        val background = androidx.compose.foundation.a_2.b(sized, backgroundColor, shape)
        val emptyModifier = ModifierCompanion.instance
        // Blocked boxes get no stroke, so borderColor is ignored for them.
        val boxModifier =
            background.then(
                if (state == FieldState.Blocked) emptyModifier else ComposeUtils.drawStroke(
                    emptyModifier,
                    1.33f,
                    borderColor,
                    shape,
                    false,
                    null,
                    56
                )
            )
        val measurePolicy = BoxLayoutFactory.measurePolicy(Alignment.innerBox, false)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierComposer.materialize(composerImpl, boxModifier)
        ComposeUiNodeCompanion.instance.javaClass
        val factory = ComposeUiNode.factory
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeUpdater.update(composerImpl, measurePolicy, ComposeUiNode.setMeasurePolicy)
        ComposeUpdater.update(composerImpl, localMap, ComposeUiNode.setLocalMap)
        val setKeyHash = ComposeUiNode.setKeyHash
        // The key hash is written only for a new node or when it differs from the remembered
        // value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            androidx.fragment.app.q0_2.u(keyHash, composerImpl, keyHash, setKeyHash)
        }
        ComposeUpdater.update(composerImpl, materialized, ComposeUiNode.setModifier)
        if (text.length > 0) {
            composerImpl.startReplaceGroup(279293218)
            val textOrdinal = state.ordinal
            // Ordinal 3 uses accent, ordinals 4 and 5 use background, and every other state uses
            // black.
            val textColor = if (textOrdinal != 3) {
                if (textOrdinal != 4 && textOrdinal != 5) ColorTokens.black else ColorTokens.background
            } else {
                ColorTokens.accent
            }
            // dirty and 14 forwards the text parameter's change bits as the callee's first slot.
            drawMultilineText(
                text,
                Typography.variable,
                textColor,
                20f,
                null,
                null,
                false,
                0,
                false,
                0f,
                0,
                composerImpl,
                dirty and 14 or 3120,
                0,
                2032
            )
            composerImpl.end(false)
        } else if (state != FieldState.Focus && state != FieldState.ErrorFocused) {
            // An empty group keeps each branch the same shape, so remembered slots after it stay
            // aligned.
            composerImpl.startReplaceGroup(68893526)
            composerImpl.end(false)
        } else {
            // Empty focused box shows a cursor bar
            composerImpl.startReplaceGroup(279313926)
            BoxDecorator.draw(
                composerImpl,
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.n(
                        emptyModifier,
                        1.5f,
                        20f
                    ), ColorTokens.neutral100, BrushStyle.defaultShape
                )
            )
            composerImpl.end(false)
        }
        composerImpl.end(true)
    }
    // The restart block replays this call with the same arguments when only this scope is
    // invalidated. With no scope returned, nothing is registered.
    composerImpl.endRestartGroup()?.block =
        ComposeCallWrapper(text, state, modifier, changed, 7)
}

/**
 * Both checks are needed. isSpaceChar accepts the no-break space U+00A0, which isWhitespace
 * rejects. isWhitespace accepts tab and newline, which isSpaceChar rejects.
 */
fun isBlankChar(current: Char): Boolean {
    return Character.isWhitespace(current) || Character.isSpaceChar(current)
}

fun drawCodeField(
    code: String,
    modifier: Modifier,
    codeLength: Int,
    state: FieldState?,
    onCodeChange: ((String) -> Unit)?,
    enabled: Boolean,
    composer: Composer?,
    changed: Int
) {
    var length = codeLength
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(702214789)
    // Collect which inputs changed since the last composition
    var dirty: Int = changed
    if ((changed and 6) == 0) {
        dirty = changed or (if (composerImpl.changed(code)) 4 else 2)
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    // codeLength's slot gets both bits set, so it never counts as changed and never blocks
    // skipping.
    dirty = dirty or 384
    if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.changed(state)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onCodeChange)) 16384 else 8192)
    }
    if ((changed and 196608) == 0) {
        dirty = dirty or (if (composerImpl.changedFlag(enabled)) 131072 else 65536)
    }
    // 74899 keeps the low flag bit plus one bit from each of the six parameter slots. 74898 means
    // every slot reads unchanged and the flag is clear.
    if ((dirty and 74899) == 74898 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val outerModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
        val boxPolicy = BoxLayoutFactory.measurePolicy(Alignment.outerBox, false)
        val boxKeyHash = composerImpl.compoundKeyHash
        val boxLocalMap = composerImpl.currentLocalMap()
        val boxModifier = ModifierComposer.materialize(composerImpl, outerModifier)
        ComposeUiNodeCompanion.instance.javaClass
        val factory = ComposeUiNode.factory
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.setMeasurePolicy
        ComposeUpdater.update(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocalMap = ComposeUiNode.setLocalMap
        ComposeUpdater.update(composerImpl, boxLocalMap, setLocalMap)
        val setKeyHash = ComposeUiNode.setKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxKeyHash) {
            androidx.fragment.app.q0_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.setModifier
        ComposeUpdater.update(composerImpl, boxModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val emptyModifier = ModifierCompanion.instance
        val rowModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1f)
        val defaultArrangement = RowSpacing.defaultArrangement
        val rowPolicy = RowLayoutFactory.measurePolicy(
            RowSpacing.spacedBy(FieldKey.spacing),
            Alignment.rowVertical,
            composerImpl,
            0
        )
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocalMap = composerImpl.currentLocalMap()
        val rowMaterialized = ModifierComposer.materialize(composerImpl, rowModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeUpdater.update(composerImpl, rowPolicy, setMeasurePolicy)
        ComposeUpdater.update(composerImpl, rowLocalMap, setLocalMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            androidx.fragment.app.q0_2.u(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        ComposeUpdater.update(composerImpl, rowMaterialized, setModifier)
        composerImpl.startReplaceGroup(2096869963)
        // The row always holds six boxes. Digits past index 5 are never shown.
        for (index in 0 until 6) {
            val filled = index < code.length
            var digitState = FieldState.Blocked
            if (state != FieldState.Blocked) {
                digitState = FieldState.ErrorInactive
                // For ErrorInactive, boxes before the last typed digit stay ErrorInactive and the
                // rest become ErrorFocused. With "1234", boxes 0–2 are ErrorInactive and 3–5
                // ErrorFocused. With "", code.length - 1 is -1, so all six are ErrorFocused.
                if (state != FieldState.ErrorInactive || index >= code.length - 1) {
                    // Outside Blocked and ErrorInactive, including a null state, typed boxes are
                    // Filled, the box at code.length is Focus and later ones Default. With "12",
                    // boxes 0–1 are Filled, 2 is Focus and 3–5 Default. A code of six or more
                    // digits has no Focus box.
                    digitState = if (state == FieldState.ErrorInactive) {
                        FieldState.ErrorFocused
                    } else if (filled) {
                        FieldState.Filled
                    } else if (index == code.length) {
                        FieldState.Focus
                    } else {
                        FieldState.Default
                    }
                }
            }
            drawDigitBox(
                if (filled) code[index].toString() else "",
                digitState,
                RowCellModifier.create(),
                composerImpl,
                0
            )
        }
        composerImpl.end(false)
        composerImpl.end(true)
        composerImpl.startReplaceGroup(-276837831)
        if (onCodeChange != null) {
            // Invisible text field over the boxes receives the actual input
            composerImpl.startReplaceGroup(-276836882)
            // Remembered once, so the same requester survives recompositions and the effect always
            // targets the field on screen.
            var remembered = composerImpl.rememberedValue()
            val empty = ComposerCompanion.empty
            if (remembered === empty) {
                remembered = FocusRequesterHolder()
                composerImpl.updateRememberedValue(remembered)
            }
            val focusRequester = remembered as FocusRequesterHolder
            composerImpl.end(false)
            // matchParentSize stretches the field over the whole box, so a tap anywhere on the
            // digits reaches it.
            val fieldModifier = androidx.compose.ui.focus.a_2.a(boxScope.matchParentSize(emptyModifier), focusRequester)
            val defaultStyle = TextStyle.defaultStyle
            val transparent = ColorValue.transparent
            // Transparent text and cursor keep the real field invisible, and only the digit boxes
            // show the code.
            val hiddenStyle = TextStyle(transparent, 0L, null, 0L, 0, 0L, null, null, 16777214)
            val cursorBrush = ColorValueHolder(transparent)
            val keyboardStyle = TextFieldStyle(0, 8, 0, 123)
            composerImpl.startReplaceGroup(-276833400)
            val invalid = (if ((dirty and 57344) == 16384) 1 else 0) or (if ((dirty and 896) == 256) 1 else 0)
            var rememberedChange = composerImpl.rememberedValue()
            // Rebuilt on first composition or when onCodeChange is a different instance, so input
            // never goes to a stale callback.
            if (invalid != 0 || rememberedChange === empty) {
                rememberedChange = ValueChangeWrapper(onCodeChange, 6, 0)
                composerImpl.updateRememberedValue(rememberedChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onChange = rememberedChange as (String) -> Unit
            composerImpl.end(false)
            TextFieldLayoutFactory.textField(
                code,
                onChange,
                fieldModifier,
                false,
                false,
                hiddenStyle,
                keyboardStyle,
                null,
                true,
                0,
                0,
                null,
                null,
                null,
                cursorBrush,
                null,
                composerImpl,
                dirty and 14 or 0x61b0000,
                24576,
                48792
            )
            composerImpl.startReplaceGroup(-276820136)
            val enabledChanged = if ((dirty and 458752) == 131072) 1 else 0
            var rememberedEffect = composerImpl.rememberedValue()
            // Re-created when enabled changes. The effect is keyed on enabled, so it restarts with
            // the new value.
            if (enabledChanged != 0 || rememberedEffect === empty) {
                rememberedEffect = DismissWhenEnabled(enabled, focusRequester, null)
                composerImpl.updateRememberedValue(rememberedEffect)
            }
            @Suppress("UNCHECKED_CAST")
            val effect = rememberedEffect as Function2<Any?, Any?, Any?>
            composerImpl.end(false)
            ComposeUpdater.launchedEffect(composerImpl, enabled, effect)
        }
        composerImpl.end(false)
        composerImpl.end(true)
        // After any run that does not skip, the restart call replays with 6, whatever codeLength
        // was passed.
        length = 6
    }
    composerImpl.endRestartGroup()?.block =
        DispatchLambda(code, modifier, length, state, onCodeChange, enabled, changed)
}
