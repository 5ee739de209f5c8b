/*
 * Gathers the pieces of one profile tab into a single value, where a null piece is simply absent.
 * Being a data class, two tabs with the same pieces compare equal.
 */
package app.profile2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.render.PlSystemSheet as SystemSheet
import app.profile2.PlProfileEmail as ProfileEmailItem
import app.profile2.PlProfileForm as ProfileForm
import app.profile2.PlProfileHead as ProfileHead
import app.profile2.PlProfileTimer as ProfileTimer
import app.profile2.PlProfileTop as ProfileTopState

/**
 * Top, name, switcher, offer, cells, button and frameHeight have no default and must always be
 * passed. Cells and ops hold any objects, so their element kinds are fixed by the code that builds
 * and reads them.
 */
internal data class PlProfileTab(
    val top: ProfileTopState?,
    val name: ProfileNameCell?,
    val switcher: PlProfileSwitch?,
    val verify: ProfileVerifyInfo? = null,
    val offer: ProfileOfferCell?,
    // Always null.
    val banner: Nothing? = null,
    val head: ProfileHead? = null,
    val emailCell: ProfileIconCell? = null,
    val cells: List<Any>,
    val button: ProfileButtonState?,
    val email: ProfileEmailItem? = null,
    val snack: ProfileTabSnack? = null,
    val overlay: Color? = null,
    val sheet: SystemSheet? = null,
    val form: ProfileForm? = null,
    val timer: ProfileTimer? = null,
    val bottomButton: ProfileButtonState? = null,
    val tabBarY: Dp? = null,
    val scroll: Dp = 0.dp,
    val ops: List<Any> = emptyList(),
    val frameHeight: Dp?,
)
