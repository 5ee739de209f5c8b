package app.render

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A vertical position of the 844 dp tall design, scaled to the screen's height: 682 is 682 dp on an
 * 844 dp screen and 341 dp on a 422 dp one.
 */
@Composable
fun adaptiveDp(value: Int): Dp = (value * LocalConfiguration.current.screenHeightDp / 844f).dp

/** Lifts a bottom bar above the keyboard while it is shown. */
fun Modifier.keyboardPadding(): Modifier = imePadding()

/** A bar at the bottom of the screen: above the navigation bar and the keyboard, [extra] dp higher. */
fun bottomContentModifier(modifier: Modifier, extra: Int): Modifier =
    modifier.navigationBarsPadding().imePadding().padding(bottom = extra.dp)
