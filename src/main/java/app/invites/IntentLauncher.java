/*
 * Turns a stored string into an Android activity start through a Context. Modes 0 and 1 open the
 * text as a VIEW intent on the parsed URI, and any other mode shares it as plain text through a
 * system chooser. The mode, context and text are fixed at construction, and each invoke makes one
 * startActivity call.
 */
package app.invites;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntentLauncher implements Function0 {
    public final String text;
    /**
     * 0 and 1 both select the VIEW branch; every other value, e.g. 2, selects the share branch.
     */
    public final int switching_field;
    public final Context context;

    public IntentLauncher(Context context, int i, String profileUserId) {
        this.switching_field = i;
        this.context = context;
        this.text = profileUserId;
    }

    @Override
    public final Object invoke() {
        switch (switching_field) {
            case 0: {
                Context context = this.context;
                String source = text;
                // Any Throwable from parsing or starting the activity is caught (runCatching), and
                // invoke still returns Unit.
                try {
                    // Uri.parse accepts the string without checking it, so a bad value usually
                    // shows up only when startActivity finds no handler; either failure lands in
                    // the catch below.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(source));
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                    return Unit.INSTANCE;
                }
            }
            // Mode 1 repeats mode 0 step for step, including the catch of any Throwable.
            case 1: {
                Context context = this.context;
                String source = text;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(source));
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                    return Unit.INSTANCE;
                }
            }
            // Unlike modes 0 and 1 this branch has no try/catch, so an exception from
            // startActivity reaches the caller of invoke.
            default: {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                // The stored text is the shared body, while the subject extra and the chooser
                // title are fixed strings.
                shareIntent.putExtra("android.intent.extra.TEXT", text);
                shareIntent.putExtra("android.intent.extra.SUBJECT",
                        "\u041f\u0440\u0438\u0433\u043b\u0430\u0448\u0435\u043d\u0438\u0435 \u0432 \u00ab\u041f\u043e \u043b\u044e\u0431\u0432\u0438\u00bb");
                Intent chooser = Intent.createChooser(
                        shareIntent, "\u041f\u0440\u0438\u0433\u043b\u0430\u0441\u0438\u0442\u044c \u0434\u0440\u0443\u0433\u0430");
                this.context.startActivity(chooser);
                return Unit.INSTANCE;
            }
        }
    }
}
