/*
 * Wraps an opened Uri as a local File, which is checked at construction, and tells PDFs apart by
 * their name.
 */
package app.model;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A document the viewer was asked to open, by its Uri.
 */
public class ExternalFile {
    public final Uri uri;
    public final int mode;
    public final File file;
    public final String name;

    public ExternalFile(Context context, Uri uri, int mode) throws FileNotFoundException {
        this.uri = uri;
        this.mode = mode;
        // Only the Uri's path part is used, so the file must exist at that path; a missing or
        // non-regular file throws FileNotFoundException with its absolute path.
        this.file = new File(uri.getPath());
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        this.name = file.getName();
    }

    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    public boolean isPdf() {
        // Case does not matter, so Scan.PDF counts as a PDF.
        return name.toLowerCase().endsWith(".pdf");
    }
}
