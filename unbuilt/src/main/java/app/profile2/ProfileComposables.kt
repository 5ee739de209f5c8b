package app.profile2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

// Content blocks for the profile screen's list items and text buttons, chosen by index.
class ProfileComposables(private val index: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Draws the block picked by index. The first argument is unused; the second must be a Composer
     * and the third an Int, or the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                // Skips only when bit 0x10 is set and bit 0x01 is clear in the flags, and the
                // composer allows skipping. For example, 16 passes and 17 does not. Every branch
                // repeats this same test before it draws.
                if ((default and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This header is the only block drawn without Text, so it gets no padding,
                    // colour or style from here.
                    b_2.t("Твои сообщества")
                }
            }

            1 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if ((default and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        text = "Ты уже во всех доступных сообществах",
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = ColorTokens.info,
                        style = Typography.caption,
                    )
                }
            }

            2 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if ((default and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The 16 dp bottom padding leaves a gap under this note. Start and end are
                    // zero, so it lines up with the surrounding content.
                    Text(
                        text = "Закрытые сообщества могут требовать одобрения. В фильтрах работают только те, в которых ты состоишь.",
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 4.dp,
                                end = 0.dp,
                                bottom = 16.dp,
                            ),
                        color = ColorTokens.info,
                        style = Typography.overline,
                    )
                }
            }

            3 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if ((default and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    run {
                        Text(
                            text = "Сменить вопрос",
                            color = ColorTokens.black,
                            style = Typography.headline,
                        )
                    }
                }
            }

            4 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if ((default and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    run {
                        Text(
                            text = "Отмена",
                            color = ColorTokens.black,
                            style = Typography.headline,
                        )
                    }
                }
            }

            5 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if ((default and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    run {
                        Text(
                            text = "К форме профиля",
                            color = ColorTokens.black,
                            style = Typography.headline,
                        )
                    }
                }
            }

            6 -> {
                val composer = p2 as Composer
                val default = p3 as Int
                if ((default and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This label uses the background colour, not black like the other button
                    // labels.
                    run {
                        Text(
                            text = "Удалить",
                            color = ColorTokens.background,
                            style = Typography.headline,
                        )
                    }
                }
            }

            else -> {
                // Any index outside 0 to 6, including 7, lands here and draws the same cancel
                // label as index 4.
                val composer = p2 as Composer
                val default = p3 as Int
                if ((default and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    run {
                        Text(
                            text = "Отмена",
                            color = ColorTokens.black,
                            style = Typography.headline,
                        )
                    }
                }
            }
        }
        // The result is always Unit, whatever the index.
        return Unit
    }

    /**
     * These shared instances hold only an index, so one instance can be reused wherever that block
     * is needed.
     */
    companion object {

        val COMMUNITIES_HEADER = ProfileComposables(0)
        val ALL_COMMUNITIES_JOINED = ProfileComposables(1)
        val CLOSED_GROUPS_TEXT = ProfileComposables(2)
        val CHANGE_QUESTION_BUTTON = ProfileComposables(3)
        val CANCEL_BUTTON = ProfileComposables(4)
        val PROFILE_FORM_BUTTON = ProfileComposables(5)
        val DELETE_BUTTON = ProfileComposables(6)
        /**
         * Index 7 has no branch of its own, so this renders exactly like CANCEL_BUTTON.
         */
        val CANCEL_BUTTON_DEFAULT = ProfileComposables(7)
    }
}
