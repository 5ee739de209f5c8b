/*
 * Holds fixed composable content as stored lambda values: three plain blocks (a section title and
 * two info captions) and RowScope lambdas that each render one headline Text, so callers pass them
 * directly as content slots. Only the lambda objects are created here, and their bodies compose
 * only when a caller invokes them.
 */
package app.profile2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.theme.Typography

// Content blocks for the profile screen's list items and text buttons, chosen by index.
object ProfileComposables {

    val COMMUNITIES_HEADER: @Composable () -> Unit = {
                    SectionTitle("Твои сообщества")
    }

    val ALL_COMMUNITIES_JOINED: @Composable () -> Unit = {
                    Text(
                        text = "Ты уже во всех доступных сообществах",
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = ColorTokens.info,
                        style = Typography.caption,
                    )
    }

    /**
     * The padding leaves 4.dp above and 16.dp below with no horizontal inset, spacing this caption
     * from the content that follows.
     */
    val CLOSED_GROUPS_TEXT: @Composable () -> Unit = {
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

    /**
     * The RowScope receiver lets these lambdas fill Row-scoped content slots, though the bodies
     * never use the scope.
     */
    val CHANGE_QUESTION_BUTTON: @Composable RowScope.() -> Unit = {
                        Text(
                            text = "Сменить вопрос",
                            color = ColorTokens.black,
                            style = Typography.headline,
                        )
    }

    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
                        Text(
                            text = "Отмена",
                            color = ColorTokens.black,
                            style = Typography.headline,
                        )
    }

    val PROFILE_FORM_BUTTON: @Composable RowScope.() -> Unit = {
                        Text(
                            text = "К форме профиля",
                            color = ColorTokens.black,
                            style = Typography.headline,
                        )
    }

    /**
     * Uses the background color for its label, while the other three button lambdas use black.
     */
    val DELETE_BUTTON: @Composable RowScope.() -> Unit = {
                        Text(
                            text = "Удалить",
                            color = ColorTokens.background,
                            style = Typography.headline,
                        )
    }

    /**
     * Holds the same lambda as CANCEL_BUTTON, and must stay declared after it because object
     * properties initialise in declaration order.
     */
    val CANCEL_BUTTON_DEFAULT: @Composable RowScope.() -> Unit = CANCEL_BUTTON
}
