/*
 * Holds a lock object, a list of callbacks and an enabled flag.
 */
package app.back

import java.util.concurrent.Executor

class BackDispatchState(executor: Executor, owner: OnReachAMountPlantingActivity?) {
    val lock = Any()
    val callbacks = ArrayList<() -> Unit>()

    var enabled = false
}
