/*
 * Adapts a two-argument function reference to one of two receivers, chosen by kind. Kind 0 calls
 * toggleAnswer on a ProfileEditViewModel with two strings, and any other kind calls resolve on a
 * FocusCoordinator. A receiver or argument of the wrong type throws ClassCastException.
 */
package app.profile2

import app.focus.FocusCoordinator
import app.focus.FocusRequest
import app.focus.FocusResult
import kotlin.jvm.internal.FunctionReference

class EditCallbackAdapter(
    arity: Int,
    target: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
): FunctionReference(arity, target, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {


        return when (kind)
        {
            0 -> (receiver as ProfileEditViewModel).toggleAnswer(p1 as String, p2 as String)

            else
                -> (receiver as FocusCoordinator).resolve(p1 as FocusRequest, p2 as FocusResult)
        }


    }
}
