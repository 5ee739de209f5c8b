/*
 * Renders interest categories as button panels. categoryChips lists the category titles above
 * proceed and back buttons inside surfaceBox. chipList stacks a spacerSize gap, a header icon and
 * ListItemContent in a plain full-width column with no background box.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.render.ButtonState
import app.render.DefaultWeight
import app.ui.util.ListItemContent
import app.ui.util.TextWithIcon

@Composable
fun categoryChips(
    highlighted: Boolean?,
    chips: ArrayList<PlInterestCategory>,
    state: ButtonState,
    weight: Float = DefaultWeight,
    onClick: (Boolean) -> Unit,
    onLongClick: (Boolean) -> Unit,
    action: () -> Unit,
) {
    surfaceBox {
        // weight is reused as the top padding in dp, so leaving it at DefaultWeight sets the gap
        // above the titles.
        Column(modifier = Modifier.fillMaxWidth().padding(top = weight.dp)) {
            // Only each category's title is drawn; its chips and gap settings are not used here.
            chips.forEach { category -> Text(text = category.title) }
            TextButton(
                onClick = { onClick(highlighted == true) },
                enabled = state == ButtonState.Default,
                content = proceedLabel,
            )
            TextButton(onClick = { onLongClick(highlighted == true) }, content = backLabel)
            TextButton(onClick = action, content = backLabel)
        }
    }
}

@Composable
fun chipList(chips: List<PlInterestCategory>) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Takes the shared spacerSize Float from the other panel file and turns it into dp.
        Spacer(modifier = Modifier.height(spacerSize.dp))
        // Drawable resource id of the header icon
        TextWithIcon(2131230926)
        ListItemContent(chips)
    }
}
