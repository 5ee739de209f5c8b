package app.profile2;

import androidx.fragment.app.q0_2;

import functions.Action;
import units.FloatUtils;

/**
 * Value holder for the notification-settings prompt. Its text and button label are fixed in
 * toString, so only y and onClick take part in equals and hashCode.
 */
public final class SettingsInstruction {
    public final float y;
    public final Action onClick;

    public SettingsInstruction(float y, Action onClick) {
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
        if (!FloatUtils.areEqual(this.y, that.y)) {
            return false;
        }
        if (!this.onClick.equals(that.onClick)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant terms never change, so the hash varies only with y and onClick.
        int result = ((Float.hashCode(this.y) * 31 + 1921672439) * 31 + 1705955813) * 31;
        return this.onClick.hashCode() + result;
    }

    @Override
    public final String toString() {
        return q0_2.p(q0_2.s("PlSettingsInstruction(y=", FloatUtils.format(this.y),
                ", text=Включи уведомления в\u00a0Настройках телефона и\u00a0не пропускай важное, buttonText=Настройки, onClick="),
                this.onClick, ")");
    }
}
