/*
 * Holds one step's answers to send back to the server, and show defaults to true when omitted.
 */
package ru.valrarel.app.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SurveyStepAnswersPatch(
    val step: Int,
    val show: Boolean = true,
    val data: List<SurveyAnswerPatch>,
)
