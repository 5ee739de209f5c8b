/*
 * Mutable Extras seeded by copying every entry of initialExtras.
 */
package app.extras

public class MutableExtras(
    initialExtras: Extras,
) : Extras() {
    public constructor() : this(Extras.Empty)

    init {
        map.putAll(initialExtras.map)
    }
}
