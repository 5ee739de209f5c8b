/*
 * Handles one of two inputs, chosen by the mode fixed at construction. In mode 0 the state holder
 * must contain a ProfileEditUiState, and in other modes it is set to false. Mode 0 moves a tapped
 * photo to the front and launches runPhotoReorder, while other modes launch uploadVideo for a
 * picked file.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.File

class PhotoListSync(
    private val viewModel: ProfileEditViewModel,
    private val state: MutableState<Any>,
    private val mode: Int
): Function1<Any, Unit>
{
    // mode 0: input — индекс фото, иначе input — выбранный файл
    override fun invoke(input: Any) {

        when (mode)
        {
            0 ->{
                val index = input as Int

                // The index is looked up in the UI state, but the new order is built from the view
                // model's state flow.
                val id = (state.value as ProfileEditUiState).photos.getOrNull(index)?.id
                if (id.isNullOrBlank()) return

                val photos = viewModel.stateFlow.value.photos
                    .sortedWith(ProfileComparator(2))
                if (photos.size < 2) return
                if (photos.firstOrNull()?.id == id) return

                // выбранное фото ставим первым
                val promoted = photos.firstOrNull { it.id == id }?.let(::listOf).orEmpty()
                // Example: sorted ids [a, b, c] with c tapped give [c, a, b]; blank and repeated
                // ids are dropped.
                val newOrder = (promoted + photos.filterNot { it.id == id }).map { it.id }
                    .filterNot { it.isBlank() }
                    .distinct()

                if (newOrder.size < 2) return

                // сопоставляем новый порядок с текущими фото
                val currentPhotos = viewModel.stateFlow.value.photos
                val byId = currentPhotos.associateBy { it.id }
                val reorderedPhotos = newOrder.mapNotNull(byId::get)
                // Stops if any id in the new order has no matching current photo.
                if (reorderedPhotos.size != newOrder.size) return

                viewModel.viewModelScope.launch { runPhotoReorder(viewModel, newOrder, reorderedPhotos, currentPhotos) }
            }
            else ->{
                val file = input as File
                state.value = false
                viewModel.viewModelScope.launch  {  uploadVideo(file, viewModel) }
            }
        }




    }



}
