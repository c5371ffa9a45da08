package app.viewer.controls;

import app.viewer.utils.CrashReporter;

public class ErrorReporter implements g.a.r.b_2<Throwable> {

    public ErrorReporter(ViewerTabFragment fragment) {
    }

    @Override
    public void accept(Throwable t) {
        // Wrapping in an Exception lets Errors and other throwables be reported too.
        CrashReporter.getInstance().sendException(new Exception(t));
    }
}
