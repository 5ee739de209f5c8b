/*
 * Pairs a title and a subtitle, each a TextLabel, for a profile header.
 */
package app.profile2

import app.render.PlText as TextLabel

data class PlProfileHead(
    val title: TextLabel,
    val subtitle: TextLabel,
)
