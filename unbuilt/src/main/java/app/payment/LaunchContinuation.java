/*
 * Continuation object for AppScreens.loadSubscriptionState: its public fields store locals and
 * state holders across suspensions, and resuming re-enters that method with itself.
 */
package app.payment;

import C0.h0_2;

import app.input.AppScreens;

import coroutinecontext.d_2;
import app.coroutines2.c_2;

public final class LaunchContinuation extends c_2 {

    public Object firstLocal;
    public Object secondLocal;
    public h0_2 firstState;
    public h0_2 secondState;
    public h0_2 thirdState;
    public h0_2 fourthState;
    public h0_2 fifthState;
    public h0_2 sixthState;
    public h0_2 seventhState;
    public h0_2 eighthState;
    public Object result;
    public int label;


    public LaunchContinuation(d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Sets the sign bit to mark this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Every ordinary argument is null or false; the only real input is this object, which
        // carries the stored result and label.
        return AppScreens.loadSubscriptionState(null, null, null, null, null, null, null, null, null, null, false, this);
    }
}
