/*
 * Wraps several zero-argument calls behind one Action whose invoke dispatches on kind to the
 * receiver held by the superclass. Each kind fixes the receiver type it casts to and the call
 * made: form reset, visibility toggle, logout, content-capture setup on a View, focus clearing or
 * text reading on a TextInput, or refresh on a SympathyViewModel; a mismatched receiver throws
 * ClassCastException. Kinds 3 and 5 return values; others Unit.
 */
package app.profile2

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import app.chat2.SympathyViewModel
import callback.Action
import capture.ContentCaptureApi29
import capture.ContentCaptureSessionWrapper
import capture.ImportanceApi30
import kotlinx.coroutines.launch
import widget.TextInput

class PlEditCallback : kotlin.jvm.internal.o_2, Action {
    /**
     * Any kind above 5, or negative, ends in refresh.
     */
    val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, flags, owner, receiver, name, signature) {
        this.kind = kind
    }

    /**
     * Arity and flags are 0; kind 2 gets the logout name and signature, any other kind
     * toggleVisibility, though invoke dispatches on kind alone.
     */
    constructor(vm: ProfileViewModel, kind: Int) : super(
        0,
        0,
        ProfileViewModel::class.java,
        vm,
        if (kind == 2) "logout" else "toggleVisibility",
        if (kind == 2) "logout()V" else "toggleVisibility()V",
    ) {
        this.kind = kind
    }

    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                (this.receiver as ProfileEditViewModel).resetToForm()
                Unit
            }
            1 -> {
                (this.receiver as ProfileViewModel).toggleVisibility()
                Unit
            }
            2 -> {
                (this.receiver as ProfileViewModel).logout()
                Unit
            }
            3 -> {
                val v = this.receiver as View
                // Importance is set only on API 30+; on API 29+ a wrapped session comes back if
                // the view has one, otherwise null.
                if (Build.VERSION.SDK_INT >= 30) {
                    ImportanceApi30.setImportantForContentCapture(v, 1)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    val systemSess: ContentCaptureSession? = ContentCaptureApi29.getContentCaptureSession(v)
                    if (systemSess != null) {
                        ContentCaptureSessionWrapper(systemSess, v)
                    } else null
                } else null
            }
            4 -> {
                val field = this.receiver as TextInput
                if (field.isFocused || field.hasFocus()) {
                    field.clearFocus()
                                                }
                Unit
            }
            5 -> { (this.receiver as TextInput).text }
            6, 7 -> {
                (this.receiver as SympathyViewModel).refresh()
                Unit
            }
            else -> {
                (this.receiver as SympathyViewModel).refresh()
                Unit
            }
        }
    }
}
