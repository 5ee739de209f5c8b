package l1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates

// The compose-ui layout names that the app's compiled-form Kotlin (app/feed/SliderValueMapper.kt and others) uses.

object i_2 {
    val a: ContentScale = ContentScale.Crop
}

typealias s_2 = LayoutCoordinates

/** The parent's coordinates. */
fun LayoutCoordinates.k(): LayoutCoordinates? = parentLayoutCoordinates

/** localPositionOf, with the offsets packed as longs (x in the high half, y in the low half). */
fun LayoutCoordinates.I(source: LayoutCoordinates, relative: Long): Long {
    val position = localPositionOf(source, Offset(U0.b_2.d(relative), U0.b_2.e(relative)))
    return U0.b_2.pack(position.x, position.y)
}

/** The size, packed as a long (width in the high half, height in the low half). */
fun LayoutCoordinates.R(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
