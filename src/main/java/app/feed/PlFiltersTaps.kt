package app.feed

/** Обработчики нажатий на экране фильтров. */
data class PlFiltersTaps(
    val onBack: (() -> Unit)? = null,
    val onDone: (() -> Unit)? = null,
    val onGeo: (() -> Unit)? = null,
    val onCity: (() -> Unit)? = null,
    val onRadius: ((Float) -> Unit)? = null,
    val onRadiusExpand: (() -> Unit)? = null,
    val onAgeExpand: (() -> Unit)? = null,
    val onAgeFrom: ((Float) -> Unit)? = null,
    val onAgeTo: ((Float) -> Unit)? = null,
    val onHeightFrom: ((Float) -> Unit)? = null,
    val onHeightTo: ((Float) -> Unit)? = null,
    val onHeightAdd: (() -> Unit)? = null,
    val onCommunity: ((String) -> Unit)? = null,
    val onBottomBar: (() -> Unit)? = null,
    val onEmptyAction: (() -> Unit)? = null,
)
