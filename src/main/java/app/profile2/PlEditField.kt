/*
 * Describes an answer editor: title, fields, optional caption, save label, and a canSave flag that
 * defaults to true.
 */
package app.profile2

data class PlEditField(
    val title: String,
    val fields: List<Any>,
    val caption: String? = null,
    val button: String = "Сохранить ответ",
    val canSave: Boolean = true,
)
