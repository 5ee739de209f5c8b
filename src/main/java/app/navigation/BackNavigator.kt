package app.navigation

/** A screen that steps back on its own back action. */
fun interface BackNavigator {
    fun navigateBack()
}
