package app.profile2

/**
 * The overlay the profile tab shows over its content: the delete reasons ([Reason]), the delete
 * countdown ([Timer]), the support form ([ReportItem]) or the e-mail form ([EmailItem]).
 */
sealed interface DialogEvent
