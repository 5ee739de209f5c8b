package app.feed

import I1.m0
import l1.I
import l1.R
import l1.k

/**
 * Обработчик с двумя режимами:
 *  • 0 — передаёт нижнюю границу элемента в координатах родителя (в dp);
 *  • 1 — переводит позицию по X в нормализованное значение (0..1).
 */
class SliderValueMapper private constructor(
    val kind: Int,
    val d: I1.b_2,
    val onValue: (Any?) -> Unit
) : (Any?) -> Unit {

    constructor(d: I1.b_2, onValue: (Any?) -> Unit)
            : this(1, d, onValue)

    /**
     * Argument order alone picks the mode: this order gives mode 0, the other gives mode 1.
     */
    constructor(onValue: (Any?) -> Unit, d: I1.b_2)
            : this(0, d, onValue)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val coordinates = p1 as l1.s_2
                val parent = coordinates.k()
                // позиция по Y в родителе плюс высота элемента
                val bottom = U0.b_2.e(parent?.I(coordinates, 0L) ?: 0L) +
                        (coordinates.R() and 0xffffffffL).toInt()
                onValue(d.m0(bottom))
            }

            else -> {
                val x = (p1 as androidx.compose.ui.geometry.Offset).x
                // Shifted by 20 and clamped: a mapped x of 180 gives 0.5; below 20 gives 0.
                val norm = s1.e_2.g((d.m0(x).value + 15 - 35) / 320, 0.0f, 1.0f)
                onValue(norm)
            }
        }
    }
}
