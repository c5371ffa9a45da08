/*
 * Builds an ExternalFile for the given URI from the PDF view's context and emits it to the
 * Single's subscriber, or routes a construction failure to the error path.
 */
package app.viewer.controls;

import android.net.Uri;

import app.model.ExternalFile;

public class OpenFileTask implements io.reactivex.SingleOnSubscribe<ExternalFile> {
    public final ViewerTabFragment fragment;
    public final Uri uri;

    public OpenFileTask(ViewerTabFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void subscribe(io.reactivex.SingleEmitter<ExternalFile> emitter) {
        // When pdfViewCtrl is null or I0() returns false, subscribe returns without calling the
        // emitter, so this subscription receives neither a value nor an error.
        if (fragment.pdfViewCtrl == null || !fragment.pdfViewCtrl.I0()) {
            return;
        }

        try {
            ExternalFile file = new ExternalFile(fragment.pdfViewCtrl.getContext(), uri, 0);
            emitter.onSuccess(file);
        } catch (Exception e) {
            // If the emitter does not accept the error, it is passed to RxJavaPlugins.onError
            // instead of being dropped.
            if (!emitter.tryOnError(e)) {
                io.reactivex.plugins.RxJavaPlugins.onError(e);
            }
        }
    }
}
