/*
 * Holds the public Documents folder path, ending in a separator so a name can be appended, and the
 * office file extensions with their leading dots.
 */
package app.install;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DocumentTypes {
    public static String documentsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator;

    public static ArrayList<String> documentExtensions = new ArrayList<>(Arrays.asList(".ppt", ".doc", ".docx", ".xls", ".xlsx", ".pptx"));
}
