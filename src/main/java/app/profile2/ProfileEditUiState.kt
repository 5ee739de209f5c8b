/*
 * Holds one immutable snapshot of the profile editor. It covers form fields, flag lists with their
 * drafts, prompt answers and the prompt being edited, photos, video, survey questions with
 * answers, and loading, upload, saved and error flags. Updates replace the whole snapshot through
 * copy, as runPhotoReorder does when it swaps photos and isUploadingMedia with compareAndSet on
 * the view model's state flow.
 */
package app.profile2

import ru.valrarel.app.core.network.model.PromptsCategoryDto
import ru.valrarel.app.core.network.model.UserProfileDto
import ru.valrarel.app.core.network.model.UserProfilePhotoDto

/**
 * The no-argument constructor sets editingPromptSlot to -1 and questionIndex to 0, and leaves
 * promptsError, editingPromptId, videoUrl and profile null.
 */
data class ProfileEditUiState(
    val phase: EditorTab,
    val isLoading: Boolean,
    val isUploadingMedia: Boolean,
    val isUploadingVideo: Boolean,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val birthday: String,
    val height: String,
    val bio: String,
    val job: String,
    val greenFlags: List<String>,
    val redFlags: List<String>,
    val greenDraft: String,
    val redDraft: String,
    val promptAnswers: List<PromptAnswerDraft>,
    val promptCategories: List<PromptsCategoryDto>,
    val promptsLoading: Boolean,
    val promptsError: String?,
    val editingPromptId: String?,
    val editingPromptTitle: String,
    val editingPromptValue: String,
    val editingPromptSlot: Int,
    val photos: List<UserProfilePhotoDto>,
    val videoUrl: String?,
    val surveyPct: Int,
    val questions: List<EditFlatQuestion>,
    val questionIndex: Int,
    val answers: Map<String, List<String>>,
    val error: String?,
    val saved: Boolean,
    val profile: UserProfileDto?
) {
    /** The editor before anything has loaded: the form, empty fields, no photos, no error. */
    constructor() : this(EditorTab.Form, false, false, false, "", "", "", "", "", "", "", emptyList(), emptyList(), "", "",
        emptyList(), emptyList(), false, null, null, "", "", -1, emptyList(), null, 0, emptyList(), 0, emptyMap(), null, false, null)
}
