package common

import app.feed.FeedLiveTaps

/**
 * A tap on one choice of a sheet; [kind] selects the callback. Kind 7 sends the report reason
 * [arg] to the feed's [target] callbacks.
 */
class ActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (target as FeedLiveTaps).onReportReason(arg)
        }
    }
}
