/*
 * Creates a SympathyViewModel around the given LikesApi whatever modelClass is requested, casting
 * it unchecked to T.
 */
package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.LikesApi

internal class SympathyViewModelFactory(private val likesApi: LikesApi) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SympathyViewModel(likesApi) as T
}
