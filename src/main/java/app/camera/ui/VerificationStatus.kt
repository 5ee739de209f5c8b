package app.camera.ui

/**
 * The step of the selfie verification ([MediaUtils.CameraCaptureScreen] draws one screen per
 * step, by ordinal): the benefits, the instruction with the camera, the taken photo, and the photo
 * sent and waiting for its review.
 */
enum class VerificationStatus { Start, Instruction, Selfie, Waiting }
