package app.feed

/** Корутинный блок для [h1.E_2], передающий оба обработчика в l0.l1_2.d. */
fun pointerInputBlock(
    onAction: () -> Unit,
    onValue: (Any?) -> Unit
): suspend h1.E_2.() -> Unit = {
    l0.l1_2.d(this, coil.compose.j(this, onAction, onValue))
}
