package app.profile2

/**
 * The reasons of the delete sheet as the server gets them, in the order of its buttons: Я нашел
 * пару, Не нравится приложение, Уже неактуально, Другое.
 */
object OptionLabels {
    @JvmField
    val labels: List<String> = listOf("found_pair", "dislike_app", "not_relevant", "other")
}
