package app.profile2

// A single option row inside the question card.
data class PlQuestionOption(
    val label: String,
    val checked: Boolean,
    val onClick: () -> Unit,
)
