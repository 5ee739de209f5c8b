/*
 * Pairs an optional title with an item list under value equality: titles compare with ==, so two
 * null titles match, and items compare through the list's own equals, element by element.
 */
package app.onboarding

import java.util.ArrayList

class PromptSection(
    val title: String?,
    val items: ArrayList<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PromptSection) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.items != other.items) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null title contributes 0, so the hash is then just the list's hash.
        return (((this.title?.hashCode() ?: 0) * 31) + this.items.hashCode())
    }

    override fun toString(): String {
        return "PlPromptSection(title=${this.title}, items=${this.items})"
    }
}
