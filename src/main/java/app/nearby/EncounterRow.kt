/*
 * Pairs a geo encounter with its user card, which may be absent.
 */
package app.nearby

import ru.valrarel.app.core.network.api.GeoEncounterDto
import ru.valrarel.app.core.network.model.UserCardDto

data class EncounterRow(
    val dto: GeoEncounterDto,
    val card: UserCardDto?,
)
