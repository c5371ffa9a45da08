/*
 * Wraps any Throwable it receives in a new Exception and sends it to the crash reporter.
 */
package app.viewer.controls;

import app.viewer.utils.CrashReporter;

public class ErrorReporter implements io.reactivex.functions.Consumer<Throwable> {

    public ErrorReporter(ViewerTabFragment fragment) {
    }

    @Override
    public void accept(Throwable t) {
        CrashReporter.getInstance().sendException(new Exception(t));
    }
}
