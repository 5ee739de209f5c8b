/*
 * Runs ScreenActionHandler actions by id against a real AuthViewModel and checks which login step
 * and fields each one leaves. Each test puts the model on a step by setting its state directly,
 * then runs the action and reads the state back.
 */
package app.focus

import app.auth.ui.AuthStep
import app.auth.ui.AuthViewModel
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valrarel.app.AppTest

@RunWith(RobolectricTestRunner::class)
class ScreenActionHandlerTest : AppTest() {
    /**
     * Only the id varies between the actions built here; invoking the result with () runs that
     * action on vm.
     */
    private fun action(vm: AuthViewModel, id: Int) = ScreenActionHandler(0, vm, AuthViewModel::class.java, "action", "action()V", 0, id)

    @Test
    fun theLoginActionsMoveBetweenTheSteps() {
        val vm = AuthViewModel(app.container.authApi, app.container.sessionManager)
        // From the start, id 4 opens the phone step.
        action(vm, 4)()
        assertEquals(AuthStep.Phone, vm.state.value.step)
        // The code step's back actions (ids 3 and 6) return to the phone step and clear the code.
        for (id in listOf(3, 6)) {
            vm.state.update { it.copy(step = AuthStep.Otp, code = "123") }
            action(vm, id)()
            assertEquals(AuthStep.Phone to "", vm.state.value.step to vm.state.value.code)
        }
        vm.state.update { it.copy(phone = "9991234567", isConfirmed = true) }
        // Id 2 goes back to the start and clears the phone number.
        action(vm, 2)()
        assertEquals(AuthStep.Cta to "", vm.state.value.step to vm.state.value.phone)
    }

    @Test
    fun submittingThePhoneNeedsTenDigitsAndTheConfirmation() {
        val vm = AuthViewModel(app.container.authApi, app.container.sessionManager)
        // Nine digits, with the confirmation given.
        vm.state.update { it.copy(step = AuthStep.Phone, phone = "999123456", isConfirmed = true) }
        action(vm, 5)()
        val shortNumber = vm.state.value.error
        vm.state.update { it.copy(phone = "9991234567", isConfirmed = false) }
        action(vm, 5)()
        val unconfirmed = vm.state.value.error
        // Each refusal has its own message, and no code is asked for.
        assertNotNull(shortNumber)
        assertNotNull(unconfirmed)
        assertNotEquals(shortNumber, unconfirmed)
        // Neither refusal left the phone step or started loading.
        assertEquals(AuthStep.Phone to false, vm.state.value.step to vm.state.value.isLoading)
    }
}
