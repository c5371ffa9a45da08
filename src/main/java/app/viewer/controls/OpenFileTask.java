package app.viewer.controls;

import android.net.Uri;

import app.model.ExternalFile;

public class OpenFileTask implements g.a.n<ExternalFile> {
    public final ViewerTabFragment fragment;
    public final Uri uri;

    public OpenFileTask(ViewerTabFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void a(g.a.l<ExternalFile> emitter) {
        // With no viewer, or when I0() is false, nothing is emitted, so the stream neither
        // succeeds nor fails.
        if (fragment.pdfViewCtrl == null || !fragment.pdfViewCtrl.I0()) {
            return;
        }

        try {
            ExternalFile file = new ExternalFile(fragment.pdfViewCtrl.getContext(), uri, 0);
            emitter.a(file);
        } catch (Exception e) {
            // If the emitter does not accept the error, it is passed to f.a.j_2.C instead of being
            // dropped.
            if (!emitter.b(e)) {
                f.a.j_2.C(e);
            }
        }
    }
}
