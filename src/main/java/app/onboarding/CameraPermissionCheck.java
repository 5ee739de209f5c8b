/*
 * Coroutine block that checks whether the app already holds both the camera and the record-audio
 * permission. If both are granted, it sets the shared Compose state to true. Otherwise it launches
 * one request for both through the supplied launcher. It never sets granted to false itself and
 * does not read the request's outcome. It runs in a single step without suspending.
 */
package app.onboarding;

import android.content.Context;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraPermissionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ActivityResultLauncher launcher;
    public final MutableState granted;

    public CameraPermissionCheck(Context context, ActivityResultLauncher launcher, MutableState granted, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.launcher = launcher;
        this.granted = granted;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ActivityResultLauncher launcher1 = launcher;
        MutableState granted1 = granted;
        return new CameraPermissionCheck(context, launcher1, granted1, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Builds a new instance bound to the given continuation and runs its body at once. The
        // scope argument is cast, which fails on a non-scope, but is not otherwise used.
        CameraPermissionCheck check = (CameraPermissionCheck) create((CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed to resume is rethrown here, before any permission is read.
        ResultKt.throwOnFailure(result);
        Context appContext = context;
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held. The code
        // maps that to 1 so the test below reads as both flags nonzero.
        int cameraGranted = ContextCompat.checkSelfPermission(appContext, "android.permission.CAMERA") == 0 ? 1 : 0;
        int audioGranted = ContextCompat.checkSelfPermission(appContext, "android.permission.RECORD_AUDIO") == 0 ? 1 : 0;
        if (cameraGranted != 0 && audioGranted != 0) {
            Boolean trueValue = Boolean.TRUE;
            granted.setValue(trueValue);
        } else {
            // Both permissions are requested even when only one is missing. For example, camera
            // granted but audio denied still asks for camera and audio together.
            String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
            launcher.launch(permissions);
        }
        return Unit.INSTANCE;
    }
}
