/*
 * The selection helpers turn a SelectableInfo's raw offsets into SelectionAnchors, reading word
 * boundaries packed as start in the high 32 bits and end in the low 32. The Camera2 helpers build
 * CaptureRequests from a CaptureConfig: template, template overrides, frame rate, stabilization
 * and JPEG keys come first and implementation options last, so the latter win for a key set twice.
 * The other helpers fit text constraints to a width, open a media metrics playback session, and
 * remember a TextMeasurer keyed on font resolver, density and layout direction.
 */
package app.camera.ui

import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.os.Build
import android.util.Range
import android.view.Surface

import app.animation.ScreenContent

import app.camera.core.CaptureConfig
import app.camera.core.ConfigOption
import app.camera.core.DeferrableSurface
import app.camera.core.FrameRates
import app.camera.core.OptionsBundle

import app.camera.workaround.TemplateOverrides

import app.constraints.ConstraintsFactory

import app.delegate.CaptureOptionsBuilder
import app.delegate.SelectionLayout
import app.delegate.logDebug
import app.delegate.logError

import app.feed.ActionFlagRestart
import app.feed.ActionPairRestart
import app.feed.IconLabelRestart
import app.feed.MatchingScreenLambda

import app.fonts.FontResolver

import app.functions.Action

import app.graphics.BlendFilterApi29
import app.graphics.BrushStyle
import app.graphics.ColorFilterModifier

import app.lambdas.ComposableLambdas

import app.layout.ArrangementKt
import app.layout.RowLayoutHelper

import app.lazyinit.LazyMode

import app.locals.ProfileSource

import app.mathx.Rounding

import app.modifier.Alignments
import app.modifier.ComposedModifiers
import app.modifier.ModifierCompanion

import app.node.NodeSetters

import app.onboarding.DispatchFunction2
import app.onboarding.InterestsComposables

import app.player.OnboardingStep
import app.player.analytics.MetricsListener
import app.player.analytics.PlaybackSessionInfo
import app.player.util.PlayerLog

import app.render.Dimens
import app.render.PlImageCrop

import app.resources.ResourceHelpers

import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.EmptySlot
import app.runtime.Updater

import app.screens.IconScreenRestart

import app.selection.AdjustedAnchorLambda
import app.selection.BoundaryFunction
import app.selection.LineIndexLambda
import app.selection.Selection
import app.selection.SelectionAnchor

import app.text.TextLayout
import app.text.TextMeasurer
import app.text.TextRanges

import app.textselection.SelectableInfo

import app.textstyle.TextAlign

import app.textui.TextComposables

import app.theme.ColorTokens
import app.theme.Typography

import app.ui.intsEqual

import app.unit.Constraints
import app.unit.Density
import app.unit.LayoutDirection

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects

fun createSelectionHandles(layout: SelectionLayout, boundary: BoundaryFunction): Selection {
    // crossStatus 1 marks a crossed selection; both anchors and the Selection share this flag.
    val crossed = layout.crossStatus() == 1
    val info = layout.info as SelectableInfo
    return Selection(
        anchorForHandle(info, crossed, true, boundary),
        anchorForHandle(info, crossed, false, boundary),
        crossed,
    )
}

/**
 * The adjusted anchor is used when the previous selectableId is not 1, when the line changed, or
 * when an outward move finds the anchor on an edge of its word. An unmoved offset keeps the
 * previous anchor, and other moves anchor at the raw offset.
 */
fun updateSelection(layout: SelectionLayout, info: SelectableInfo, previous: SelectionAnchor): SelectionAnchor {
    var anchor = previous
    val isStartHandle = layout.isStartHandle
    val rawEnd = info.rawEndOffset
    val rawStart = info.rawStartOffset
    val offset: Int
    if (isStartHandle) {
        offset = rawStart
    } else {
        offset = rawEnd
    }
    val mode = LazyMode.NONE
    val currentLine = android.support.v4.media.session.b_2.V(mode, LineIndexLambda(info, offset))
    val otherOffset = if (isStartHandle) rawEnd else rawStart
    val adjusted = android.support.v4.media.session.b_2.V(
        mode,
        AdjustedAnchorLambda(info, offset, otherOffset, layout, currentLine),
    )
    if (1L != anchor.selectableId) {
        anchor = adjusted.value as SelectionAnchor
    } else {
        val previousOffset = info.rawPreviousOffset
        if (offset != previousOffset) {
            val textLayout = info.textLayout as TextLayout
            val previousLine = textLayout.lineForOffset(previousOffset)
            if ((currentLine.value as Number).toInt() != previousLine) {
                anchor = adjusted.value as SelectionAnchor
            } else {
                val anchorOffset = anchor.offset
                val wordBoundary = textLayout.wordBoundary(anchorOffset)
                // The inner test reduces to rawStart > rawEnd, i.e. crossed. Example: an uncrossed
                // start handle moving from 10 to 7 counts as outward, while an uncrossed end
                // handle needs offset > previousOffset. A previousOffset of -1 also enters.
                if (previousOffset == -1 ||
                    (offset != previousOffset &&
                        (if (isStartHandle xor (rawStart >= rawEnd && rawStart > rawEnd)) offset < previousOffset else offset > previousOffset))
                ) {
                    val rangeMarker = TextRanges.empty
                    // An anchor strictly inside its word moves to the raw offset; one on either
                    // edge takes the adjusted anchor.
                    if (anchorOffset != (wordBoundary shr 32).toInt() && anchorOffset != (0xffffffffL and wordBoundary).toInt()) {
                        anchor = info.anchorAt(offset)
                    } else {
                        anchor = adjusted.value as SelectionAnchor
                    }
                } else {
                    anchor = info.anchorAt(offset)
                }
            }
        }
    }
    return anchor
}

fun anchorForHandle(info: SelectableInfo, crossed: Boolean, isStart: Boolean, boundary: BoundaryFunction): SelectionAnchor {
    val range = boundary.boundaryOf(info, if (isStart) info.rawStartOffset else info.rawEndOffset)
    val offset: Long
    // An uncrossed start handle takes the range's start (high half) and a crossed one its end; the
    // end handle does the reverse.
    if (crossed xor isStart) {
        val rangeMarker = TextRanges.empty
        offset = range shr 32
    } else {
        val rangeMarker = TextRanges.empty
        offset = 0xffffffffL and range
    }
    return info.anchorAt(offset.toInt())
}

fun applyImplementationOptions(builder: CaptureRequest.Builder, config: OptionsBundle) {
    val options = CaptureOptionsBuilder.from(config).build()
    for (option in options.listOptions() as Set<ConfigOption<*>>) {
        @Suppress("UNCHECKED_CAST")
        val key = option.token as CaptureRequest.Key<Any?>
        // A key the builder rejects is logged and skipped, so the remaining options are still
        // applied.
        try {
            builder.set(key, options.retrieveOption(option))
        } catch (e: IllegalArgumentException) {
            logError("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: $key")
        }
    }
}

fun applyTemplateOverrides(builder: CaptureRequest.Builder, templateType: Int, overrides: TemplateOverrides) {
    val params: Map<CaptureRequest.Key<*>, Any>
    // TEMPLATE_RECORD (3) may force the preview capture intent (1), and TEMPLATE_VIDEO_SNAPSHOT
    // (4) the still capture intent (2); any other case sets nothing.
    if (templateType == 3 && overrides.previewIntentForRecord) {
        val values = HashMap<CaptureRequest.Key<*>, Any>()
        values[CaptureRequest.CONTROL_CAPTURE_INTENT] = 1
        params = Collections.unmodifiableMap(values)
    } else if (templateType == 4) {
        if (overrides.stillIntentForSnapshot) {
            val values = HashMap<CaptureRequest.Key<*>, Any>()
            values[CaptureRequest.CONTROL_CAPTURE_INTENT] = 2
            params = Collections.unmodifiableMap(values)
        } else {
            params = Collections.emptyMap()
        }
    } else {
        params = Collections.emptyMap()
    }
    for ((key, value) in params) {
        @Suppress("UNCHECKED_CAST")
        builder.set(key as CaptureRequest.Key<Any>, value)
    }
}

@Throws(CameraAccessException::class)
fun createReprocessCaptureRequest(
    config: CaptureConfig,
    device: CameraDevice?,
    surfaceMap: HashMap<*, *>?,
    usePreviewTemplate: Boolean,
    overrides: TemplateOverrides,
): CaptureRequest? {
    // Returns null without a device or without surfaces. Each config surface must be in surfaceMap
    // or IllegalArgumentException is thrown, and surfaceMap must be non-null whenever a surface is
    // listed.
    if (device == null) {
        return null
    }
    val deferrableSurfaces = Collections.unmodifiableList(config.surfaces)
    val surfaces = ArrayList<Surface>()
    @Suppress("UNCHECKED_CAST")
    for (deferrableSurface in deferrableSurfaces as List<DeferrableSurface>) {
        val surface = surfaceMap!![deferrableSurface] as Surface?
            ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
        surfaces.add(surface)
    }
    if (surfaces.isEmpty()) {
        return null
    }

    val templateType = config.templateType
    val resultHolder = config.cameraCaptureResult
    val builder: CaptureRequest.Builder
    // Reprocessing needs TEMPLATE_ZERO_SHUTTER_LAG (5) and a TotalCaptureResult. Without the
    // result, template 5 falls back to preview (1) or still capture (2) by usePreviewTemplate;
    // other templates are used as given.
    if (templateType == 5 && resultHolder != null && resultHolder.captureResult() is TotalCaptureResult) {
        logDebug("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
        builder = device.createReprocessCaptureRequest(resultHolder.captureResult() as TotalCaptureResult)
    } else {
        logDebug("Camera2CaptureRequestBuilder", "createCaptureRequest")
        if (templateType == 5) {
            builder = device.createCaptureRequest(if (usePreviewTemplate) 1 else 2)
        } else {
            builder = device.createCaptureRequest(templateType)
        }
    }

    applyTemplateOverrides(builder, templateType, overrides)
    val fpsOption = CaptureConfig.TARGET_FRAME_RATE
    var frameRate: Any? = FrameRates.UNSPECIFIED
    val options = config.implementationOptions
    // An absent option throws IllegalArgumentException, leaving FrameRates.UNSPECIFIED, and the AE
    // FPS range is then left to the template.
    try {
        frameRate = options.retrieveOption(fpsOption)
    } catch (e: IllegalArgumentException) {
        // the unspecified range stays in place
    }
    val range = frameRate as Range<*>?
    Objects.requireNonNull(range)
    var targetRange: Any? = FrameRates.UNSPECIFIED
    if (range != targetRange) {
        val key = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE
        val fpsOption2 = CaptureConfig.TARGET_FRAME_RATE
        try {
            targetRange = options.retrieveOption(fpsOption2)
        } catch (e: IllegalArgumentException) {
            // the unspecified range stays in place
        }
        val targetFps = targetRange as Range<*>?
        Objects.requireNonNull(targetFps)
        @Suppress("UNCHECKED_CAST")
        builder.set(key, targetFps as Range<Int>)
    }
    // A value of 1 in either mode turns stabilization off (0). Otherwise preview 2 maps to preview
    // stabilization (2) before video 2 maps to on (1), and with neither the template value stays.
    if (config.previewStabilizationMode() != 1 && config.videoStabilizationMode() != 1) {
        if (config.previewStabilizationMode() == 2) {
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 2)
        } else if (config.videoStabilizationMode() == 2) {
            builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 1)
        }
    } else {
        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, 0)
    }
    val rotationOption = CaptureConfig.ROTATION
    val storedOptions = options.optionMap
    // JPEG keys are set only when stored explicitly; quality is narrowed to Byte, the type of
    // JPEG_QUALITY.
    if (storedOptions.containsKey(rotationOption)) {
        builder.set(CaptureRequest.JPEG_ORIENTATION, options.retrieveOption(rotationOption) as Int?)
    }
    val qualityOption = CaptureConfig.JPEG_QUALITY
    if (storedOptions.containsKey(qualityOption)) {
        builder.set(CaptureRequest.JPEG_QUALITY, (options.retrieveOption(qualityOption) as Int).toByte())
    }
    // Implementation options overwrite any key set above; targets and the tag are added last.
    applyImplementationOptions(builder, options)
    for (surface in surfaces) {
        builder.addTarget(surface)
    }
    builder.setTag(config.tagBundle)
    return builder.build()
}

@Throws(CameraAccessException::class)
fun createTemplateRequest(
    config: CaptureConfig,
    device: CameraDevice?,
    overrides: TemplateOverrides,
): CaptureRequest? {
    if (device == null) {
        return null
    }
    val templateType = config.templateType
    logDebug("Camera2CaptureRequestBuilder", "template type = $templateType")
    // Only template, overrides and implementation options go in, with no targets or JPEG keys.
    val builder = device.createCaptureRequest(templateType)
    applyTemplateOverrides(builder, templateType, overrides)
    applyImplementationOptions(builder, config.implementationOptions)
    return builder.build()
}

fun withOffset(anchor: SelectionAnchor, info: SelectableInfo, offset: Int): SelectionAnchor {
    // The selectableId is kept and the bidi direction is recomputed at the new offset.
    val direction = (info.textLayout as TextLayout).bidiDirection(offset)
    val selectableId = anchor.selectableId
    return SelectionAnchor(direction, offset, selectableId)
}

fun resolveConstraints(constraints: Long, softWrap: Boolean, overflow: Int, width: Float): Long {
    val unbounded = Int.MAX_VALUE
    var maxWidth: Int
    // Width is unbounded unless text wraps or uses overflow 2, and the constraints bound it.
    if ((!softWrap && !intsEqual(overflow, 2)) || !Constraints.hasBoundedWidth(constraints)) {
        maxWidth = Int.MAX_VALUE
    } else {
        maxWidth = Constraints.maxWidth(constraints)
    }
    if (Constraints.minWidth(constraints) != maxWidth) {
        // The rounded width is clamped into the bounds: 800 against 0..500 gives 500.
        maxWidth = ResourceHelpers.coerceIn(Rounding.toIntPx(width), Constraints.minWidth(constraints), maxWidth)
    }
    val maxHeight = Constraints.maxHeight(constraints)
    // Always 0, so the returned min width is 0 and the min height is min(heightLimit, 0).
    val minWidth = Math.min(0, 262142)
    val cappedWidth: Int
    if (maxWidth == Int.MAX_VALUE) {
        cappedWidth = Int.MAX_VALUE
    } else {
        cappedWidth = Math.min(maxWidth, 262142)
    }
    // Width is capped at 262142, and the height limit follows it, or 0 when unbounded; a finite
    // max height is lowered to that limit.
    val heightLimit = ConstraintsFactory.heightLimit(if (cappedWidth == Int.MAX_VALUE) minWidth else cappedWidth)
    val cappedHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else unbounded
    return ConstraintsFactory.create(minWidth, cappedWidth, Math.min(heightLimit, 0), cappedHeight)
}

fun createMetricsSession(
    context: Context,
    player: OnboardingStep?,
    registerListener: Boolean,
    playerName: String,
): PlaybackSessionInfo {
    // Without the media_metrics service, a warning is logged and LOG_SESSION_ID_NONE is returned.
    val metricsManager = context.getSystemService("media_metrics") as MediaMetricsManager?
    val listener: MetricsListener?
    if (metricsManager == null) {
        listener = null
    } else {
        listener = MetricsListener(context, metricsManager.createPlaybackSession())
    }
    if (listener == null) {
        PlayerLog.warn("ExoPlayerImpl", "MediaMetricsService unavailable.")
        return PlaybackSessionInfo(LogSessionId.LOG_SESSION_ID_NONE, playerName)
    }
    if (registerListener) {
        // player must be non-null whenever registerListener is true.
        val analyticsCollector = player!!.analyticsCollector
        analyticsCollector.listeners.add(listener)
    }
    return PlaybackSessionInfo(listener.playbackSession.sessionId, playerName)
}

fun rememberPlaybackState(composer: Composer): TextMeasurer {
    val fontResolverLocal = ProfileSource.fontFamilyResolver
    val composerImpl = composer as ComposerImpl
    val fontResolver = composerImpl.consume(fontResolverLocal) as FontResolver
    val density = composerImpl.consume(ProfileSource.density) as Density
    val layoutDirection = composerImpl.consume(ProfileSource.layoutDirection) as LayoutDirection
    // Non-short-circuit or runs every changed check in each composition, keeping their order
    // fixed; the measurer is rebuilt when any input changes or nothing is remembered yet.
    val invalid = composerImpl.changed(fontResolver) or composerImpl.changed(density) or
        composerImpl.changed(layoutDirection) or composerImpl.changed(8)
    var measurer = composerImpl.rememberedValue()
    if (invalid || measurer === EmptySlot.VALUE) {
        measurer = TextMeasurer(fontResolver, density, layoutDirection, 8)
        composerImpl.updateRememberedValue(measurer)
    }
    return measurer as TextMeasurer
}
