package app.feed

/** Параметры фото на экране мэтча. */
internal data class PlMatchPhoto(
    val res: Int = 0,
    val x: I1.e_2,
    val y: I1.e_2,
    val w: I1.e_2,
    val h: I1.e_2,
    val rot: Float,
    val sw: I1.e_2,
    val sh: I1.e_2,
    val form: Int,
    val stroke: I1.e_2 = I1.e_2(3f),
    val photoUrl: String?
)
