/*
 * Holds two composables that talk to the composer directly and three written with ordinary Compose
 * calls. DecoratedTextField and BorderedSurface build a flag mask from their changed argument and
 * skip their body when the mask and the composer allow it. They keep remembered values in composer
 * slots created on the first pass, emit box nodes, and finally attach an updater object carrying
 * every argument. CitySelectionScreen runs searches through restartSearch and saves a tapped city
 * through ProfileApi before reporting it. ProfileImage places and scales a back card, and
 * ProductCard stacks a circular video avatar with state overlays.
 */
@file:JvmName("CardsKt")
@file:JvmMultifileClass
package app.ui.components

import C0.h0_2
import C0.m_2
import C0.q_2
import O0.o_2
import T0.p_2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaCodecInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.api.CitiesApi
import app.api.ProfileApi
import app.chat.StateUpdater
import app.chat2.BorderedSurfaceUpdater
import app.design.AppShapes
import app.design.Spacing
import app.di.AppContainer
import app.feed.BackCardLayout
import app.feed.PlProfileCardState
import app.feed.ProfilePrompt
import app.invites.ChatsLoader
import app.invites.DispatchAction
import app.media.NetworkImage
import app.render.ButtonLabelContent
import app.render.ButtonState
import app.render.ButtonStyle
import app.render.CityPickerAction
import app.render.FieldKey
import app.render.PlImageCrop
import app.render.PlaceholderState
import app.render.SizeDefaults
import app.render.SubmitWhenEnabled
import app.render.TextFieldKind
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.search.SelectableChip
import app.ui.search.TextChip
import app.ui.text.TruncatedText
import app.ui.text.drawMultilineText
import app.ui.toolbar.TitledLabel
import app.ui.widgets.drawMultilineText
import app.ui.widgets.withBackground
import avatar.AvatarFallback
import buttons.ButtonDimens
import buttons.ButtonShapes
import coil.compose.AsyncImage
import common.AppButton
import common.outline
import kotlin.math.abs
import kotlin.math.sign
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.AvatarModel
import ru.valrarel.app.core.network.api.EventCardDto
import ru.valrarel.app.core.network.model.UserCardDto
import ru.valrarel.app.core.network.model.UserMatchInfoDto
import theme.AppColors
import theme.AppTypography
import w1.K_2
import widgets.StyledText

/**
 * Draws a full-width field area with a title box and a helper box, and tracks a boolean state that
 * starts false and feeds showLabel. The title box exists only while showLabel holds, while the
 * helper box is always composed. A change to submitEnabled rebuilds the SubmitWhenEnabled effect
 * object.
 */
public fun DecoratedTextField(title: String, helperText: String, inputKind: TextFieldKind, value: String, placeholder: String, maxLines: Int, enabled: Boolean, onValueChange: t4.c_2, submitEnabled: Boolean, modifier: o_2, composer: m_2?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.Y(2115114412)
    // Each of these blocks fills in one parameter's flags only when the caller's changed value
    // leaves that parameter's bits clear. The two candidate values differ by the composer's answer
    // for that argument.
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.g(title)) 4 else 2) else changed
    if ((changed and 48) == 0) {
        dirty = (if (composerImpl.g(helperText)) 32 else 16) or dirty
    }
    if ((changed and 384) == 0) {
        dirty = (if (composerImpl.g(inputKind)) 256 else 128) or dirty
    }
    if ((changed and 3072) == 0) {
        dirty = (if (composerImpl.g(value)) 2048 else 1024) or dirty
    }
    if ((changed and 24576) == 0) {
        dirty = (if (composerImpl.g(placeholder)) 16384 else 8192) or dirty
    }
    if ((196608 and changed) == 0) {
        dirty = (if (composerImpl.e(maxLines)) 131072 else 65536) or dirty
    }
    if ((changed and 1572864) == 0) {
        dirty = (if (composerImpl.h(enabled)) 1048576 else 524288) or dirty
    }
    if ((12582912 and changed) == 0) {
        dirty = (if (composerImpl.i(onValueChange)) 8388608 else 4194304) or dirty
    }
    if ((changed and 100663296) == 0) {
        dirty = (if (composerImpl.h(submitEnabled)) 67108864 else 33554432) or dirty
    }
    if ((changed and 805306368) == 0) {
        dirty = (if (composerImpl.g(modifier)) 536870912 else 268435456) or dirty
    }
    // Skip when no parameter changed and the composer allows skipping.
    if ((dirty and 306783379) == 306783378 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        composerImpl.W(-736790035)
        // This slot pattern repeats below. When the value read back is the C0.l_2.a marker, a
        // fresh value is built and handed to g0; otherwise the stored one is reused across
        // recompositions. Here the fresh value is a state built from false.
        var stateSlot = composerImpl.L()
        if (stateSlot === C0.l_2.a) {
            stateSlot = C0.d_2.M(false, C0.Z_2.U)
            composerImpl.g0(stateSlot)
        }
        val mutableState = stateSlot as h0_2
        composerImpl.q(false)
        // The label is shown once there is a kind, focus or text.
        val showLabel = inputKind != TextFieldKind.Empty || mutableState.getValue() as Boolean || !value.isEmpty()
        composerImpl.W(-736783096)
        // A p_2 instance is kept the same way. It is attached to the inner field modifier and also
        // given to SubmitWhenEnabled.
        var focusSlot = composerImpl.L()
        if (focusSlot === C0.l_2.a) {
            focusSlot = p_2()
            composerImpl.g0(focusSlot)
        }
        val focusRequesterHolder = focusSlot as p_2
        composerImpl.q(false)
        val alignment = O0.b_2.P
        val measurePolicy = n0.o_2.e(alignment, false)
        val groupKey = composerImpl.P
        val locals = composerImpl.n()
        // The outer box takes the caller's modifier stretched to full width.
        val modifierComposer = O0.a_2.d(composerImpl, c_2.c(modifier, 1.0f))
        val nodeFactory = n1.j.b
        composerImpl.a0()
        // This node sequence repeats for every box below. When O is set, a node is created from
        // nodeFactory; otherwise j0 runs. Then the measure policy, locals and modifier are stored,
        // and the group key is written again when O is set or the slot read differs from it.
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        C0.d_2.U(composerImpl, measurePolicy, n1.j.f)
        C0.d_2.U(composerImpl, locals, n1.j.e)
        val setKeyHash = n1.j.g
        if (composerImpl.O || composerImpl.L() != groupKey) {
            androidx.fragment.app.q0_2.u(groupKey, composerImpl, groupKey, setKeyHash)
        }
        C0.d_2.U(composerImpl, modifierComposer, n1.j.d)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val companion = O0.l_2.a
        val modifier2 = c_2.g(c_2.c(companion, 1.0f), 56f, 0f, 2)
        // Enabled fields use fill ColorTokens.c and disabled ones use ColorTokens.d. Only disabled
        // fields get the extra 1.33f modifier, whose color switches from j to a once showLabel
        // holds.
        val backgroundColor = if (enabled) ColorTokens.c else ColorTokens.d
        val rectangleShape = SizeDefaults.b
        val modifierComposer2 = b_2.i(androidx.compose.foundation.a_2.b(modifier2, backgroundColor, rectangleShape).then(if (enabled) companion else a.a_2.f0(companion, 1.33f, if (showLabel) ColorTokens.a else ColorTokens.j, rectangleShape, false, null, 56)), FieldKey.e, 18)
        val boxMeasurePolicy2 = n0.o_2.e(alignment, false)
        val groupKey2 = composerImpl.P
        val locals2 = composerImpl.n()
        val modifierComposer3 = O0.a_2.d(composerImpl, modifierComposer2)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = n1.j.f
        C0.d_2.U(composerImpl, boxMeasurePolicy2, setMeasurePolicy)
        C0.d_2.U(composerImpl, locals2, n1.j.e)
        if (composerImpl.O || composerImpl.L() != groupKey2) {
            androidx.fragment.app.q0_2.u(groupKey2, composerImpl, groupKey2, setKeyHash)
        }
        C0.d_2.U(composerImpl, modifierComposer3, n1.j.d)
        val modifier3 = androidx.compose.ui.focus.a_2.a(c_2.c(companion, 1.0f), focusRequesterHolder)
        composerImpl.W(2123071587)
        var callbackSlot = composerImpl.L()
        if (callbackSlot === C0.l_2.a) {
            // StateUpdater receives the boolean state and is cached once, so the callback object
            // stays the same across recompositions.
            callbackSlot = StateUpdater(mutableState, 6)
            composerImpl.g0(callbackSlot)
        }
        val focusCallback = callbackSlot as t4.c_2
        composerImpl.q(false)
        val modifier4 = androidx.compose.ui.focus.a_2.b(modifier3, focusCallback)
        // Text color also follows enabled: ColorTokens.i when enabled, ColorTokens.e otherwise.
        val textStyle = K_2.a(Typography.k, if (enabled) ColorTokens.i else ColorTokens.e, 0L, null, null, null, 0L, 0L, null, null, 16777214)
        // Only the caller's value is passed in, so what the field shows always comes from that
        // argument. The trailing ButtonLabelContent receives value, showLabel, placeholder and
        // title.
        s0.k_2.b(value, onValueChange, modifier4, !enabled, false, textStyle, s0.a0_2(3, 0, 0, 126), null, false, maxLines, 1, null, null, null, V0.a0_2(ColorTokens.a), K0.c_2.b(-2077894795, ButtonLabelContent(value, showLabel, placeholder, title), composerImpl), composerImpl, ((dirty shr 9) and 14) or 1572864 or ((dirty shr 18) and 112) or ((dirty shl 12) and 1879048192), 196614, 14736)
        composerImpl.q(true)
        composerImpl.W(-417063184)
        // The title box is offset by FieldKey.c horizontally and -12 vertically, and it is emitted
        // only while showLabel holds.
        if (showLabel) {
            val modifier5 = b_2.i(androidx.compose.foundation.a_2.b(b_2.e(companion, FieldKey.c, -12f), ColorTokens.d, SizeDefaults.a), FieldKey.b, FieldKey.a)
            val boxMeasurePolicy3 = n0.o_2.e(alignment, false)
            val groupKey3 = composerImpl.P
            val locals3 = composerImpl.n()
            val modifierComposer4 = O0.a_2.d(composerImpl, modifier5)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            C0.d_2.U(composerImpl, boxMeasurePolicy3, setMeasurePolicy)
            C0.d_2.U(composerImpl, locals3, n1.j.e)
            if (composerImpl.O || composerImpl.L() != groupKey3) {
                androidx.fragment.app.q0_2.u(groupKey3, composerImpl, groupKey3, setKeyHash)
            }
            C0.d_2.U(composerImpl, modifierComposer4, n1.j.d)
            drawMultilineText(title, Typography.n, ColorTokens.i, 16, null, null, false, 0, false, 0f, 0, composerImpl, dirty and 14 or 3120, 0, 2032)
            composerImpl.q(true)
        }
        composerImpl.q(false)
        // The helper box is always composed. It is aligned with O0.b_2.R inside the outer box and
        // shifted by -12 on both axes, so it shows even when the title is hidden.
        val modifier6 = b_2.i(androidx.compose.foundation.a_2.b(b_2.e(boxScope.align(companion, O0.b_2.R), -12f, -12f), ColorTokens.d, SizeDefaults.a), FieldKey.b, FieldKey.a)
        val boxMeasurePolicy5 = n0.o_2.e(alignment, false)
        val groupKey4 = composerImpl.P
        val locals4 = composerImpl.n()
        val modifierComposer5 = O0.a_2.d(composerImpl, modifier6)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        C0.d_2.U(composerImpl, boxMeasurePolicy5, setMeasurePolicy)
        C0.d_2.U(composerImpl, locals4, n1.j.e)
        if (composerImpl.O || composerImpl.L() != groupKey4) {
            androidx.fragment.app.q0_2.u(groupKey4, composerImpl, groupKey4, setKeyHash)
        }
        C0.d_2.U(composerImpl, modifierComposer5, n1.j.d)
        drawMultilineText(helperText, Typography.n, ColorTokens.i, 16, null, null, false, 0, false, 0f, 0, composerImpl, (dirty shr 3) and 14 or 3120, 0, 2032)
        composerImpl.q(true)
        composerImpl.q(true)
        composerImpl.W(-736669742)
        // submitChanged holds only when submitEnabled's flag bits show a change. If no effect is
        // stored yet, one is created regardless.
        val submitChanged = (dirty and 234881024) == 67108864
        var effectSlot = composerImpl.L()
        if (submitChanged || effectSlot === C0.l_2.a) {
            effectSlot = SubmitWhenEnabled(submitEnabled, focusRequesterHolder, null)
            composerImpl.g0(effectSlot)
        }
        val effect = effectSlot as t4.e_2
        composerImpl.q(false)
        // The effect is handed to C0.d_2.f together with submitEnabled.
        C0.d_2.f(composerImpl, submitEnabled, effect)
    }
    // After either the body or the skip, the object returned by u, when non-null, receives a
    // PlaceholderState. It holds every argument plus the caller's original changed value, not the
    // computed mask.
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = PlaceholderState(title, helperText, inputKind, value, placeholder, maxLines, enabled, onValueChange, submitEnabled, modifier, changed)
    }
}

/**
 * Draws a box of width w whose fill follows enabled, adds a 2.5 border in ColorTokens.d plus the
 * shared background, and composes content inside. When changed1 has the 8 bit set, width is
 * treated as defaulted and becomes 64.
 */
public fun BorderedSurface(enabled: Boolean, color: Long, shape: t4.a_2, width: Int, content: K0.b_2, composer: m_2?, changed: Int, changed1: Int) {
    val composerImpl = composer as q_2
    composerImpl.Y(-1695626432)
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.h(enabled)) 4 else 2) else changed
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.f(color)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.i(shape)) 256 else 128)
    }
    val defaultWidth = changed1 and 8
    if (defaultWidth != 0) {
        dirty = dirty or 3072
    } else if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.e(width)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 16384 else 8192)
    }
    // w is what the updater at the end receives: 64 once the default path has run, the passed
    // width otherwise. changed1 still carries the default flag, so a rerun applies 64 again.
    var w = width
    if ((9363 and dirty) == 9362 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        if (defaultWidth != 0) {
            w = 64
        }
        // Disabled surfaces ignore color and use ColorTokens.g.
        val fillColor = if (enabled) color else ColorTokens.g
        val modifierCompanion = O0.l_2.a
        val modifier = c_2.m(modifierCompanion, w)
        val native = r0.e_2.a
        val modifier2 = A.e_2.W(modifier, 6f, native, 24)
        val borderWidth = 2.5f
        // The chain order is fill, then border, then withBackground, then the final modifier that
        // receives shape and enabled. The same r0.e_2.a value is passed to the first three steps.
        val modifier3 = withBorder(androidx.compose.foundation.a_2.b(modifier2, fillColor, native), borderWidth, ColorTokens.d, native)
        val modifier4 = withBackground(modifier3, native)
        val modifier5 = androidx.compose.foundation.a_2.f(6, modifier4, null, shape, enabled)
        val boxMeasurePolicy = n0.o_2.e(O0.b_2.T, false)
        val groupKey = composerImpl.P
        val locals = composerImpl.n()
        val modifierComposer = O0.a_2.d(composerImpl, modifier5)
        val nodeFactory = n1.j.b
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        C0.d_2.U(composerImpl, boxMeasurePolicy, n1.j.f)
        C0.d_2.U(composerImpl, locals, n1.j.e)
        val setKeyHash = n1.j.g
        if (composerImpl.O || composerImpl.L() != groupKey) {
            androidx.fragment.app.q0_2.u(groupKey, composerImpl, groupKey, setKeyHash)
        }
        C0.d_2.U(composerImpl, modifierComposer, n1.j.d)
        // content is invoked with the composer and its own flags taken from the mask.
        androidx.fragment.app.q0_2.v((dirty shr 12) and 14, content, composerImpl, true)
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = BorderedSurfaceUpdater(enabled, color, shape, w, content, changed, changed1)
    }
}

/**
 * City search screen: a search field, loading, error and empty states, and the list of found cities.
 */
@Composable
fun CitySelectionScreen(
    citiesApi: CitiesApi,
    profileApi: ProfileApi,
    onClose: () -> Unit,
    onSelected: (String) -> Unit,
) {
    val scope: CoroutineScope = rememberCoroutineScope()
    val query: MutableState<String> = remember { mutableStateOf("") }
    // loading starts true, so the first frame shows the loading chip before the initial search has
    // started.
    val loading: MutableState<Boolean> = remember { mutableStateOf(true) }
    val error: MutableState<Boolean> = remember { mutableStateOf(false) }
    val message: MutableState<String?> = remember { mutableStateOf(null) }
    val items: MutableState<List<String>> = remember { mutableStateOf(emptyList()) }
    val activeQuery: MutableState<Job?> = remember { mutableStateOf(null) }

    // Initial load with an empty query.
    LaunchedEffect(Unit) {
        // The first search uses an empty query. Its job is launched in the screen scope rather
        // than in the effect, so it ends only when the next search cancels it or the screen leaves
        // composition.
        restartSearch(scope, activeQuery, citiesApi, loading, message, items, "")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background)
            .systemBarsPadding(),
    ) {
        TitledLabel(
            title = "Город",
            showDivider = false,
            onAction = onClose,
        )
        // Every edit stores the text and restarts the search, cancelling the one in flight, so
        // only the latest query writes items.
        SelectableChip(
            text = query.value,
            onValueChange = { text: String ->
                query.value = text
                restartSearch(scope, activeQuery, citiesApi, loading, message, items, text)
            },
            modifier = Modifier.padding(horizontal = 16.dp),
            label = "Поиск",
            placeholder = "Москва",
        )
        Spacer(modifier = Modifier.height(8.dp))
        when {
            // The loader chip shows only while loading with no items. A search run over an
            // existing list keeps that list visible until results arrive.
            loading.value && items.value.isEmpty() -> {
                TextChip()
            }

            // A message with no items shows the retry action, which searches the current query
            // again. Save errors also go to message, but they occur only with a non-empty list, so
            // they appear at the bottom instead.
            message.value != null && items.value.isEmpty() -> {
                val caption: String = message.value!!
                CityPickerAction(
                    message = caption,
                    onRetry = {
                        restartSearch(scope, activeQuery, citiesApi, loading, message, items, query.value)
                    },
                )
            }

            // With no items and no message, a blank query prompts for input and any other query
            // reports no results.
            items.value.isEmpty() -> {
                Text(
                    text = if (query.value.isBlank()) "Введи название города" else "Ничего не найдено",
                    modifier = Modifier.padding(24.dp),
                    color = ColorTokens.secondaryText,
                    style = Typography.body,
                )
            }

            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                ) {
                    // Each city becomes a separate item, keyed by its position.
                    items.value.forEach { city: String ->
                        item {
                            Text(
                                text = city,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The city is saved first: onSelected runs only after
                                        // updateCity returns. A failure keeps the screen open and
                                        // writes the error into message, and cancellation is
                                        // rethrown untouched.
                                        scope.launch {
                                            error.value = false
                                            try {
                                                profileApi.updateCity(city)
                                                onSelected(city)
                                            } catch (e: CancellationException) {
                                                throw e
                                            } catch (e: Exception) {
                                                error.value = true
                                                message.value = e.message ?: e.toString()
                                            }
                                        }
                                    },
                            )
                        }
                    }
                }
            }
        }
        // This message shows below the list only while items exist; with an empty list, the retry
        // branch above shows it instead.
        message.value?.let { caption: String ->
            if (items.value.isNotEmpty()) {
                Text(
                    text = caption,
                    modifier = Modifier.padding(16.dp),
                    color = ColorTokens.errorText,
                    style = Typography.caption,
                )
            }
        }
    }
}

@Composable
fun ProfileImage(modifier: BackCardLayout) {
    // Places the back card at its layout's x and y and rotates it in the draw layer, which leaves
    // layout unaffected. Content is scaled by w / 366, so a w of 183 gives 0.5.
    Box(
        modifier = Modifier
            .offset(modifier.x, modifier.y)
            .graphicsLayer { rotationZ = modifier.rotation }
    ) {
        ScaledContent(modifier.w / 366) {
            BackCardContent(modifier)
        }
    }
}

/**
 * The base image follows a priority order. A video URL wins; next comes the avatar resource drawn
 * directly when videoAvatarCover is set, then the resource through ProfileImage with
 * videoAvatarCrop. With none of these, only overlays draw. Overlays follow in order: error icon,
 * loading dim, sound dim with progress bar, then stroke.
 */
@Composable
fun ProductCard(state: PlProfileCardState) {
    Box(
        modifier = Modifier.size(96.dp),
        contentAlignment = Alignment.Center,
    ) {
        val placeholderUrl = state.videoUrl
        val placeholderResource = state.videoAvatar
        if (placeholderUrl != null) {
            AsyncImage(
                model = state.videoUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else if (placeholderResource != null && state.videoAvatarCover) {
            Image(
                painter = painterResource(placeholderResource),
                contentDescription = null,
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else if (placeholderResource != null) {
            ProfileImage(
                user = placeholderResource,
                crop = state.videoAvatarCrop,
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape),
            )
        }
        // The 40dp warning icon is drawn above whichever base image was chosen.
        if (state.videoError) {
            Image(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(ColorTokens.neutral100),
            )
        }
        // While the avatar loads, a 35% neutral dim covers the whole circle.
        if (state.videoAvatarLoading) {
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .background(ColorTokens.neutral200.copy(alpha = 0.35f), CircleShape),
            )
        }
        if (state.videoSound) {
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .background(
                        when {
                            // The sound overlay is solid neutral200 only when there is no avatar
                            // resource and the video is fullscreen; every other case uses the
                            // translucent dark color.
                            placeholderResource == null && state.videoFullscreen -> ColorTokens.neutral200
                            else -> Color(0x8C252525)
                        },
                        CircleShape,
                    ),
            )
            // The progress bar shows only outside fullscreen.
            if (!state.videoFullscreen) {
                ProgressBar(color = ColorTokens.white, size = ProgressSize.Medium)
            }
        }
        // A stroke is drawn only for a positive width, and videoStrokeInside is passed on to
        // withBorder.
        if (state.videoStroke > 0f) {
            // An explicit stroke color wins; otherwise the color follows the sound and error states.
            val strokeColor =
                state.videoStrokeColor ?: when {
                    state.videoSound || state.videoError -> ColorTokens.neutral100
                    else -> ColorTokens.white
                }
            Box(
                modifier =
                Modifier
                    .size(96.dp)
                    .withBorder(state.videoStroke, strokeColor, CircleShape, state.videoStrokeInside),
            )
        }
    }
}
