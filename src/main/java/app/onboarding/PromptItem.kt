/*
 * Holds one prompt entry's text and height with value equality: two items are equal when their
 * texts match and FloatUtils.areEqual accepts their heights.
 */
package app.onboarding

import app.unit.FloatUtils

class PromptItem(
    val text: String,
    val height: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PromptItem) {
            return false
        }
        if (this.text != other.text) {
            return false
        }
        if (!FloatUtils.areEqual(this.height, other.height)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.height.hashCode() + (this.text.hashCode() * 31)
    }

    override fun toString(): String {
        // Height is printed through FloatUtils.asString rather than the default float formatting.
        val float_string = FloatUtils.asString(this.height)
        return "PlPromptItem(text=${this.text}, height=${float_string})"
    }
}
