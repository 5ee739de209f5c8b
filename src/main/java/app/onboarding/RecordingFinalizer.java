/*
 * CameraX video event listener that mirrors a recording's life into Compose state. A Start event
 * marks recording as active. A Finalize event clears the recording flag, the other flag and the
 * error. It then either publishes the output file when the file holds data, or logs the finalize
 * error, deletes the file and shows the fallback message. Other event types are ignored.
 */
package app.onboarding;

import android.util.Log;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoRecordEvent;
import androidx.compose.runtime.MutableState;
import androidx.core.util.Consumer;
import java.io.File;

public final class RecordingFinalizer implements Consumer<VideoRecordEvent> {
    public final File file;
    public final String fallbackMessage;
    public final MutableState recording;
    public final MutableState flag;
    public final MutableState error;
    public final MutableState outputFile;
    public final MutableState listener;
    public final MutableState errorMessage;

    public RecordingFinalizer(File file, String fallbackMessage, MutableState recording, MutableState flag, MutableState error, MutableState outputFile, MutableState listener, MutableState errorMessage) {
        this.file = file;
        this.fallbackMessage = fallbackMessage;
        this.recording = recording;
        this.flag = flag;
        this.error = error;
        this.outputFile = outputFile;
        this.listener = listener;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void accept(VideoRecordEvent eventArg) {
        VideoRecordEvent event = (VideoRecordEvent) eventArg;
        boolean isStarted = event instanceof VideoRecordEvent.Start;
        MutableState recording = this.recording;
        if (isStarted) {
            recording.setValue(Boolean.TRUE);
        } else if (event instanceof VideoRecordEvent.Finalize) {
            Boolean falseValue = Boolean.FALSE;
            recording.setValue(falseValue);
            flag.setValue(falseValue);
            // The error state is cleared on every Finalize, before the outcome is known. A failed
            // recording is signalled only through errorMessage.
            error.setValue(null);
            File file = this.file;
            // the recording is kept only when something was written to the file
            if (file.exists() && file.length() > 0) {
                outputFile.setValue(file);
                // The Recording held in listener, if any, is stopped after the file is published.
                // A null value is skipped.
                Recording value = (Recording) listener.getValue();
                if (value != null) {
                    value.stop();
                }
            } else {
                // The Finalize error code is written to the log only and is not kept in any state.
                Log.w("VideoRecordLive", "finalize error " + ((VideoRecordEvent.Finalize) event).getError());
                // A missing or empty file is deleted, and outputFile keeps whatever value it held
                // before.
                file.delete();
                errorMessage.setValue(this.fallbackMessage);
            }
        }
    }
}
