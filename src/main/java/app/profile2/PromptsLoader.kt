/*
 * Loads the prompt catalogue into the view model's state and shows a loading flag while it runs.
 * On success it stores the categories and refreshes the titles of existing prompt answers. On
 * failure it stores an error message instead.
 */
package app.profile2

import ru.valrarel.app.core.network.model.PromptDto

internal class PromptsLoader(
	private val viewModel: ProfileEditViewModel,
) {
	suspend fun load() {
		val vm = viewModel
		val state = vm.state
		do {
			val value = state.value
			val cleared = value.copy(promptsLoading = true, promptsError = null)
		} while (!state.compareAndSet(value, cleared))
		try {
			val prompts = vm.surveyApi.fetchPrompts()
			val flat = arrayListOf<PromptDto>()
			prompts.categories.forEach { flat.addAll(it.prompts) }
			// If two categories share a prompt id, the later title wins.
			val titles = linkedMapOf<String, String>()
			flat.forEach { prompt ->
				titles[prompt.id] = prompt.title
			}
			do {
				val value = state.value
				// Refresh answer titles from the loaded prompt catalogue, keeping the old title if the prompt is gone
				val merged = value.promptAnswers.map { answer ->
					val title = titles[answer.promptId] ?: answer.promptTitle
					answer.copy(promptTitle = title)
				}
				val updated = value.copy(
					promptAnswers = merged,
					promptCategories = prompts.categories,
					promptsLoading = false,
				)
			} while (!state.compareAndSet(value, updated)
			)
		} catch (e: Exception) {
			// Loading always ends; the fallback message covers exceptions without one.
			do {
				val value = state.value
				val updated = value.copy(
					promptsLoading = false,
					promptsError = e.message ?: "Ошибка открывашек",
				)
			} while (!state.compareAndSet(value, updated)
			)
		}
	}
}
