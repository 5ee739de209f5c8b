/*
 * Holds one snapshot of a prompts screen with value semantics. The constructor supplies positions
 * (contentY, buttonY, scroll), the button text and style, and the sections and answers lists,
 * while every other property is fixed at its declared value. equals, hashCode and toString walk
 * the same fields in the same order. A field added to one of them has to be added to all three, or
 * equal states stop hashing alike or printing fully.
 */
package app.onboarding

import androidx.fragment.app.q0_2
import app.render.ButtonStyle
import app.render.ProgressStep
import app.unit.FloatUtils
import java.util.ArrayList

class PromptsState(
    val contentY: Float,
    val buttonY: Float,
    val buttonText: String,
    val buttonType: ButtonStyle,
    sections: ArrayList<*>,
    answers: ArrayList<*>,
    val scroll: Float
) {
    /**
     * navTitle, skeleton, error, pinnedBottom, navigation, navigationY, hasButton and progress are
     * not constructor parameters, so every instance carries the same values for them; they still
     * take part in equals, hashCode and toString.
     */
    val navTitle: String? = null
    /**
     * The ArrayList arguments are stored under List<*> types, so equality and hashing follow the
     * lists' element-wise equals and hashCode.
     */
    val sections: List<*> = sections
    val answers: List<*> = answers
    val skeleton: Boolean = false
    val error: Boolean = false
    val pinnedBottom: Boolean = true
    val navigation: List<*> = emptyList<Any>()
    val navigationY: Float = 98.0f
    val hasButton: Boolean = true
    /**
     * PromptScreenContent draws its own bar with Full, Full, ThreeQuarters; this list ends in
     * Third and is a separate value.
     */
    val progress: List<ProgressStep> = listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.Third)

    /**
     * Fields are checked in declaration order, floats through FloatUtils.areEqual and everything
     * else with ==, returning false at the first mismatch; the fixed fields are compared too,
     * though they match for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PromptsState) {
            return false
        }
        if (!FloatUtils.areEqual(this.contentY, other.contentY)) {
            return false
        }
        if (!FloatUtils.areEqual(this.buttonY, other.buttonY)) {
            return false
        }
        if (this.buttonText != other.buttonText) {
            return false
        }
        if (this.buttonType != other.buttonType) {
            return false
        }
        if (this.navTitle != other.navTitle) {
            return false
        }
        if (this.sections != other.sections) {
            return false
        }
        if (this.answers != other.answers) {
            return false
        }
        if (this.skeleton != other.skeleton) {
            return false
        }
        if (this.error != other.error) {
            return false
        }
        if (!FloatUtils.areEqual(this.scroll, other.scroll)) {
            return false
        }
        if (this.pinnedBottom != other.pinnedBottom) {
            return false
        }
        if (this.navigation != other.navigation) {
            return false
        }
        if (!FloatUtils.areEqual(this.navigationY, other.navigationY)) {
            return false
        }
        if (this.hasButton != other.hasButton) {
            return false
        }
        if (this.progress != other.progress) {
            return false
        }
        return true
    }

    /**
     * Starts from contentY's hash times 31 and passes the running value with each further field,
     * in the order equals uses, through q0_2 helpers that take floats, booleans or objects as the
     * field type requires.
     */
    override fun hashCode(): Int {
        val contentHash = this.contentY.hashCode() * 31
        val textHash = q0_2.g(q0_2.c(this.buttonY, contentHash, 31), 31, this.buttonText)
        val typeHash = (this.buttonType.hashCode() + textHash) * 31
        // 961 also covers the always-empty sheet slot.
        val listsHash = q0_2.i(q0_2.i(q0_2.g(q0_2.g((typeHash + (this.navTitle?.hashCode() ?: 0)) * 31, 31, this.sections), 31, this.answers), this.skeleton, 31), this.error, 961)
        val navigationHash = q0_2.g(q0_2.i(q0_2.c(this.scroll, listsHash, 31), this.pinnedBottom, 31), 31, this.navigation)
        val buttonHash = q0_2.i(q0_2.c(this.navigationY, navigationHash, 31), this.hasButton, 31)
        // progress is the last term and is added without a further multiplier.
        return this.progress.hashCode() + buttonHash
    }

    /**
     * Floats go through FloatUtils.asString, and a sheet entry is written as the literal null
     * between error and scroll, although the class has no such property.
     */
    override fun toString(): String {
        val contentYText = FloatUtils.asString(this.contentY)
        val buttonYText = FloatUtils.asString(this.buttonY)
        val scrollText = FloatUtils.asString(this.scroll)
        val navigationYText = FloatUtils.asString(this.navigationY)
        val builder = StringBuilder()
        builder.append("PlPromptsState(contentY=")
        builder.append(contentYText)
        builder.append(", buttonY=")
        builder.append(buttonYText)
        builder.append(", buttonText=")
        builder.append(this.buttonText)
        builder.append(", buttonType=")
        builder.append(this.buttonType)
        builder.append(", navTitle=")
        builder.append(this.navTitle)
        builder.append(", sections=")
        builder.append(this.sections)
        builder.append(", answers=")
        builder.append(this.answers)
        builder.append(", skeleton=")
        builder.append(this.skeleton)
        builder.append(", error=")
        builder.append(this.error)
        builder.append(", sheet=null, scroll=")
        builder.append(scrollText)
        builder.append(", pinnedBottom=")
        builder.append(this.pinnedBottom)
        builder.append(", navigation=")
        builder.append(this.navigation)
        builder.append(", navigationY=")
        builder.append(navigationYText)
        builder.append(", hasButton=")
        builder.append(this.hasButton)
        builder.append(", progress=")
        builder.append(this.progress)
        builder.append(")")
        return builder.toString()
    }
}
