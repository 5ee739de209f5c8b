/*
 * Each call passes a new SpeechChunkSender's gesture, built with dispatcher, to e_2.t along with
 * router.
 */
package app.speech

import A.e_2
import h1.E_2

class SpeechCollector(
    private val dispatcher: Dimens,
) {
    suspend operator fun invoke(router: E_2) {
        e_2.t(router, SpeechChunkSender(dispatcher).gesture)
    }
}
