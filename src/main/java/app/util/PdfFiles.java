/*
 * Gives a path's last name element, adds a viewer fragment for a path over the activity's content,
 * and sends a file to a share chooser through a FileProvider Uri.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;

import app.viewer.controls.ViewerTabFragment;

/**
 * A path's file name, and opening or sharing a PDF from the app.
 */
public class PdfFiles {
    public static String fileName(String path) {
        return new File(path).getName();
    }

    public static void openInViewer(FragmentActivity activity, String path) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The viewer shown so far is hidden beneath the new one, and with it its menu.
        Fragment shown = manager.findFragmentById(android.R.id.content);
        if (shown != null) {
            transaction.hide(shown);
        }
        // The transaction, including the hide, goes on the back stack, so Back removes the new
        // viewer and shows the earlier one again.
        transaction.add(android.R.id.content,
                ViewerTabFragment.newInstance(Uri.fromFile(new File(path)))).addToBackStack(null).commit();
    }

    public static void share(Context ctx, String path) {
        // The authority is the package name plus .provider; if no provider covering this file is
        // declared under it, getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, fileName(path));
        if (!(ctx instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an Activity requires a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(chooser);
    }
}
