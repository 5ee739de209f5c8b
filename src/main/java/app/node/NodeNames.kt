package app.node

// The compose-ui node operations (ComposeUiNode's, see n1.j) that the compiled verification
// screens (app/camera/ui/CameraRequestUtils.kt) use.

object NodeSetters {
    val factory = n1.j.b
    val setMeasurePolicy = n1.j.f
    val setLocals = n1.j.e
    val setKeyHash = n1.j.g
    val setModifier = n1.j.d
}
