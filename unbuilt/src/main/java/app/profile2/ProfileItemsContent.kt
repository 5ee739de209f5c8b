// The city rows of ProfileItemsContent.kt (its community rows are built in src/main/java).
package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.CityDto
import ru.valrarel.app.core.network.model.CommunityDto

/**
 * Builds the content for each index of a lazy list of cities as a rounded surface card. Clicking
 * it launches CitySelection in the given scope with the source, this item, onClick and both
 * states. Clicks are disabled while selectedState is true, and because that state is shared, every
 * card ignores taps once it is set. The click lambda is remembered per scope, source, item and
 * onClick, so recomposition keeps the same instance.
 */
internal fun cityItemContent(
    items: List<CityDto>,
    scope: CoroutineScope,
    source: ProfileApi,
    onClick: (Any?) -> Unit,
    selectedState: MutableState<Boolean>,
    outputState: MutableState<Set<String>>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val countyDto = items[index]
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(ColorRole.SURFACE)
            .clickable(
                enabled = !selectedState.value,
                onClick = remember<() -> Unit>(scope, source, countyDto, onClick) {
                    { scope.launch { CitySelection(source, countyDto, onClick, selectedState, outputState) } }
                },
            )
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        // The county name is always shown, as the title line.
        Text(
            text = countyDto.countyName,
            color = ColorRole.PRIMARY,
            style = TypographyRole.TITLE,
        )
        // The region line appears only when countyRegion is non-null and not blank, so an empty or
        // whitespace region adds no second line.
        countyDto.countyRegion?.takeIf { text -> text.isNotBlank() }?.let { region ->
            Text(
                text = region,
                color = ColorRole.SECONDARY,
                style = TypographyRole.CAPTION,
            )
        }
    }
}
