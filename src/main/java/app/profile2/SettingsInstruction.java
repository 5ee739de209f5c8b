/*
 * Value holding a vertical offset, printed as Dp, and a click callback. Equality and hashing use
 * only these two fields.
 */
package app.profile2;

import kotlin.jvm.functions.Function0;

public final class SettingsInstruction {
    public final float y;
    public final Function0 onClick;

    public SettingsInstruction(float y, Function0 onClick) {
        this.y = y;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsInstruction)) {
            return false;
        }
        SettingsInstruction that = (SettingsInstruction) other;
        if (Float.compare(this.y, that.y) != 0) {
            return false;
        }
        // onClick is compared with its own equals, so two separate lambdas with the same behaviour
        // usually count as different.
        if (!this.onClick.equals(that.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The two literal constants are fixed terms that are the same for every instance, so only
        // y and onClick change the hash.
        int result = ((Float.hashCode(this.y) * 31 + 1921672439) * 31 + 1705955813) * 31;
        return this.onClick.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The text and buttonText shown here are fixed literals, not fields, so they are the same
        // for every instance.
        return new StringBuilder("PlSettingsInstruction(y=").append(this.y + ".dp").append(
                ", text=Включи уведомления в\u00a0Настройках телефона и\u00a0не пропускай важное, buttonText=Настройки, onClick=")
                .append(this.onClick).append(")").toString();
    }
}
