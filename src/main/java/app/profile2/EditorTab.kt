package app.profile2

/** The editor's page: the form, the questionnaire, picking a prompt, or saving. */
enum class EditorTab { Form, Survey, PromptPick, Saving }
