package photo

import app.camera.ui.SelfieState

// The photo screen (MatchingScreenLambda's photo kind) reads the verification photo's state,
// app.camera.ui.SelfieState, under these names.

typealias PhotoState = SelfieState

val PhotoState.animationRes get() = photo
val PhotoState.isAnimating get() = photoCrop
val PhotoState.maskRes get() = helper
val PhotoState.showFaceHint get() = cameraError
val PhotoState.hintRes get() = title
val PhotoState.hintWidth get() = titleWidth
val PhotoState.galleryEnabled get() = trashTint
val PhotoState.shutterEnabled get() = camera
val PhotoState.switchEnabled get() = switchTint
val PhotoState.isProcessing get() = loading
val PhotoState.errorRes get() = snack
