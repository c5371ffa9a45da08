/*
 * Static view helpers: a null-or-empty string test, showing and hiding the soft keyboard through
 * InputMethodManager, sharing a file via PdfFiles, finding a free file name and reading the layout
 * direction.
 */
package app.viewer.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

public class ViewUtils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void shareFile(Context context, String path) {
        app.util.PdfFiles.share(context, path);
    }

    /** The path itself when free, else "name (n).ext" with the first free n. */
    public static String getUniqueFilePath(String path) {
        File file = new File(path);
        String name = file.getName();
        // Requiring dot > 0 keeps a name that starts with its only dot, such as ".cache", whole as
        // the base with no extension.
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        // If "dir/report.pdf" exists, this tries "report (1).pdf", then "report (2).pdf", until
        // one is missing; each try is built from base and ext, not from the previous candidate.
        for (int n = 1; file.exists(); n++) {
            file = new File(file.getParentFile(), base + " (" + n + ")" + ext);
        }
        return file.getAbsolutePath();
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
