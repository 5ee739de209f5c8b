package app.textstyle

// The text alignment that the compiled verification screens (app/camera/ui/CameraRequestUtils.kt) name by number.

/** TextAlign by its number: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End. */
fun TextAlign(value: Int) = androidx.compose.ui.text.style.TextAlign.values()[value - 1]
