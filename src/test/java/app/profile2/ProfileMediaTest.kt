/*
 * Drives ProfileEditViewModel's media flow against the stub backend. Files are written into the
 * cache directory and then uploaded through UploadProfilePhotos, reordered through PhotoListSync
 * or runPhotoReorder, and deleted. After each step the view-model state is compared with the photo
 * order the backend stores. A video goes through PhotoListSync with a File argument instead of an
 * index. A seventh photo and a photo over 10 MB are expected to be refused with a message, with
 * the picked file removed.
 */
package app.profile2

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileMediaTest : ProfileTestBase() {
    /**
     * Constructing the editor starts its profile load; the wait ends once the profile is set and
     * isLoading is false, or fails after the 10 s limit in awaitUntil.
     */
    private fun loadedEditor(): ProfileEditViewModel {
        val vm = ProfileEditViewModel(container.profileApi, container.promptsApi, container.sessionManager)
        awaitUntil { vm.state.value.profile != null && !vm.state.value.isLoading }
        return vm
    }

    /**
     * Writes size bytes into the app cache, filled with 0, 1, 2 and so on by index; the default 64
     * bytes keeps photos far under the size limit.
     */
    private fun picked(name: String, size: Int = 64) = File(app.cacheDir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    /**
     * The UploadProfilePhotos object is invoked with the runBlocking scope, so anything it
     * launches in that scope has finished before upload returns.
     */
    private fun upload(vm: ProfileEditViewModel, vararg files: File) = runBlocking { UploadProfilePhotos(vm, files.toList())(this) }

    /**
     * The backend's photo ids sorted by their order field, which is the server-side order the
     * view-model list must match.
     */
    private fun serverPhotoIds() = backend.profileData(user).photos.sortedBy { it.order }.map { it.media.id }

    @Test
    fun photosAreUploadedPromotedAndDeleted() {
        signIn("+79990007001")
        val vm = loadedEditor()
        val files = arrayOf(picked("a.jpg"), picked("b.png"))
        upload(vm, *files)
        assertEquals(2, vm.state.value.photos.size)
        assertEquals(serverPhotoIds(), vm.state.value.photos.map { it.id })
        assertFalse(vm.state.value.isUploadingMedia)
        // The cache must hold neither picked file nor any file ending in .jpeg once the upload is
        // done.
        assertTrue(app.cacheDir.listFiles()!!.none { it.name.endsWith(".jpeg") || it in files })

        // The second photo becomes the main one.
        val second = vm.state.value.photos[1].id
        // A new holder of the current state is passed, and invoke gets the Int index 1; the test
        // expects the second photo to move to the front, and the move finishes asynchronously,
        // hence the wait on the upload flag.
        PhotoListSync(vm, mutableStateOf<Any>(vm.state.value), 0).invoke(1)
        awaitUntil { !vm.state.value.isUploadingMedia }
        assertEquals(second, vm.state.value.photos.first().id)
        assertEquals(second, serverPhotoIds().first())

        runBlocking { vm.deleteProfilePhotoAction(second) }
        awaitUntil { !vm.state.value.isUploadingMedia }
        assertEquals(serverPhotoIds(), vm.state.value.photos.map { it.id })
        assertEquals(1, vm.state.value.photos.size)
    }

    @Test
    fun aVideoIsUploadedAndDeleted() {
        signIn("+79990007002")
        val vm = loadedEditor()
        val recorded = picked("clip.mp4", 2048)
        // Here PhotoListSync gets a Boolean holder and 1, and invoke receives the recorded File,
        // which the test expects to become the profile video.
        PhotoListSync(vm, mutableStateOf<Any>(true), 1).invoke(recorded)
        awaitUntil { vm.state.value.videoUrl != null && !vm.state.value.isUploadingVideo }
        // All 2048 bytes stored on the server show the whole file was sent; the local recording
        // must be gone afterwards.
        assertEquals(2048, backend.profileData(user).video!!.bytes.size)
        assertFalse(recorded.exists())

        runBlocking { vm.deleteProfileVideo() }
        awaitUntil { vm.state.value.videoUrl == null && !vm.state.value.isUploadingVideo }
        assertNull(backend.profileData(user).video)
    }

    @Test
    fun aSeventhPhotoIsRefusedAndItsFileDeleted() {
        signIn("+79990007003")
        val vm = loadedEditor()
        // Six photos fill the limit, so the next single upload must leave the server count at six.
        upload(vm, *Array(6) { picked("p$it.jpeg") })
        assertEquals(6, vm.state.value.photos.size)
        val seventh = picked("p7.jpeg")
        upload(vm, seventh)
        assertEquals("Можно загрузить не больше 6 фото", vm.state.value.promptsError)
        assertFalse(seventh.exists())
        assertEquals(6, serverPhotoIds().size)
    }

    @Test
    fun aPhotoOverTenMegabytesIsNotSent() {
        signIn("+79990007004")
        val vm = loadedEditor()
        // One byte over 10 × 1024 × 1024, the smallest size that must be refused.
        val big = picked("big.jpg", 10 * 1024 * 1024 + 1)
        upload(vm, big)
        assertEquals("Фото должно быть меньше 10 МБ", vm.state.value.promptsError)
        assertTrue(serverPhotoIds().isEmpty())
        assertFalse(big.exists())
    }

    @Test
    fun aRefusedReorderRestoresTheOrder() {
        signIn("+79990007005")
        val vm = loadedEditor()
        upload(vm, picked("a.jpeg"), picked("b.jpeg"))
        val original = vm.state.value.photos
        // runPhotoReorder gets a list holding only the second id, the reversed list and the
        // original list; the test expects the original order back, an error set and the upload
        // flag cleared.
        runBlocking { runPhotoReorder(vm, listOf(original[1].id), original.reversed(), original) }
        assertEquals(original, vm.state.value.photos)
        assertNotNull(vm.state.value.error)
        assertFalse(vm.state.value.isUploadingMedia)
    }
}
