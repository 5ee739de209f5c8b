/*
 * Holds everything the onboarding screens show as one immutable snapshot, and changes are made by
 * copying it, as LoadPromptsJob does when it stores fetched prompt categories.
 */
package app.onboarding

import ru.valrarel.app.core.network.model.PromptAnswerPatch as PromptAnswerDto
import ru.valrarel.app.core.network.model.PromptsCategoryDto as PromptCategoryDto

/**
 * Prompt categories and answers are typed with the network model classes through import aliases,
 * so this state carries those DTOs directly. Nullable error and videoPath use null for "none".
 */
data class OnboardingUiState(
    val phase: OnboardingStep,
    val error: String?,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val birthday: String,
    val height: String,
    val bio: String,
    val job: String,
    val questions: List<FlatQuestion>,
    val questionIndex: Int,
    val answers: Map<String, List<String>>,
    val progressLabel: String,
    val photoPaths: List<String>,
    val videoPath: String?,
    val photosUploading: Boolean,
    val cityName: String,
    val cityId: String,
    val locationStep: RequestState,
    val greenFlags: List<String>,
    val redFlags: List<String>,
    val greenDraft: String,
    val redDraft: String,
    val promptCategories: List<PromptCategoryDto>,
    val promptAnswers: List<PromptAnswerDto>,
    val editingPromptId: String?,
    val editingPromptTitle: String,
    val editingPromptValue: String,
)
