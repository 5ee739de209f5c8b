@file:JvmName("Material3")
package z0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// material3's Text and CircularProgressIndicator under names that Java can call (theirs are
// mangled), for the forwarders i1_2 and H0_2.

@Composable
@JvmName("text")
fun text(text: String, modifier: Modifier?, color: Color?, style: TextStyle) =
    Text(text, modifier ?: Modifier, color ?: Color.Unspecified, style = style)

@Composable
@JvmName("spinner")
fun spinner(modifier: Modifier?, color: Color?, strokeWidth: Float) =
    CircularProgressIndicator(modifier ?: Modifier, color ?: ProgressIndicatorDefaults.circularColor, strokeWidth.dp)
