package app.render

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

/**
 * Draws an outline's path in [color] with [flags] as the stroke. A generic outline draws its own
 * path; a rounded one is first turned into a path.
 */
class StrokeOutline private constructor(
    private val owner: DrawScope,
    private val color: Color,
    private val flags: DrawStyle,
    private val path: () -> Path,
) : () -> Unit {
    constructor(owner: DrawScope, color: Color, flags: DrawStyle, source: Outline.Rounded) :
        this(owner, color, flags, { Path().apply { addOutline(source) } })

    constructor(owner: DrawScope, source: Outline.Generic, color: Color, flags: DrawStyle) :
        this(owner, color, flags, { source.path })

    override fun invoke() = owner.drawPath(path(), color, style = flags)
}
