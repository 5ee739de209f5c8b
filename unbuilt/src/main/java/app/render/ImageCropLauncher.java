package app.render;

// Function0 that launches a job in the scope when invoked and stores the job in the result state.
public final class ImageCropLauncher implements app.functions.Action {
    /**
     * The coroutine scope passed to launch; every call to invoke starts a new job in it.
     */
    public final app.scope.EventViewModel scope;
    public final float zoom;
    public final app.compose.FloatOffsetState offsetState;
    public final app.compose.MutableState progress;
    public final app.compose.MutableState result;

    public ImageCropLauncher(app.scope.EventViewModel scope, float z, app.compose.FloatOffsetState stateHolder, app.compose.MutableState progress, app.compose.MutableState result) {
        this.scope = scope;
        this.zoom = z;
        this.offsetState = stateHolder;
        this.progress = progress;
        this.result = result;
    }

    /**
     * Each call launches a fresh job. This method never cancels the job stored by an earlier call;
     * it only overwrites the stored reference.
     */
    public Object invoke() {
        app.compose.MutableState progressState = this.progress;
        app.coroutines.context.ActiveJob2 job = app.coroutines.context.CoroutineDelay.launch(this.scope, null, null, new ChatController(0.0f, this.zoom, this.offsetState, progressState, null), 3);
        // The result state receives the job itself, while the progress state goes to the launched
        // block.
        this.result.setValue(job);
        return number.Unit.INSTANCE;
    }
}
