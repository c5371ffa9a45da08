/*
 * Receives the result of a file conversion for the tab fragment. On success it hands either the
 * converted file or the fallback path to onConversionFinished; on failure it maps known exception
 * types to handleOpenError codes or reports the rest.
 */
package app.viewer.controls;

import java.io.File;
import java.io.FileNotFoundException;

import app.viewer.utils.CrashReporter;

public class ConvertResultHandler extends io.reactivex.observers.DisposableSingleObserver<File> {

    public final ViewerTabFragment fragment;
    public final String fileName;
    public final String fallbackPath;

    public ConvertResultHandler(ViewerTabFragment fragment, String fileName, String fallbackPath) {
        this.fragment = fragment;
        this.fileName = fileName;
        this.fallbackPath = fallbackPath;
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }

        // Only Exception subclasses are handled, so a Throwable that is not an Exception, such as
        // an Error, only dismisses the dialog; SecurityException is a RuntimeException and falls
        // inside this check.
        if (e instanceof Exception) {
            if (e instanceof FileNotFoundException) {
                fragment.handleOpenError(7);
            } else if (e instanceof SecurityException) {
                fragment.handleOpenError(11);
            } else {
                CrashReporter.getInstance().sendExceptionWithMessage((Exception) e, "title: " +
                        fragment.tabTitle);
            }
        }
    }

    @Override
    public void onSuccess(File file) {
        // Unlike onError, the dialog is dismissed here only while the fragment is visible.
        if (fragment.progressDialog != null && fragment.isVisible()) {
            fragment.progressDialog.dismiss();
        }
        // A null or missing file sends the fallback path to onConversionFinished with true; only
        // an existing file sets documentConverted.
        if (file == null || !file.exists()) {
            // failed to convert
            fragment.onConversionFinished(true, fallbackPath, fileName);
        } else {
            fragment.documentConverted = true;
            fragment.onConversionFinished(false, file.getAbsolutePath(), fileName);
        }
    }
}
