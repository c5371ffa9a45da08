/*
 * Home screen that wires four entries (image to PDF, document conversion, settings and about) to
 * their click listeners. On API 30 and later, it shows an all-files-access dialog on every
 * creation while that access is not granted. Back opens an exit confirmation instead of leaving at
 * once.
 */
package com.mivalin.topdf.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import app.listener.AllFilesAccessDialogListener;
import app.listener.ExitDialogListener;
import app.listener.OpenAboutClickListener;
import app.listener.OpenConvertClickListener;
import app.listener.OpenSettingsClickListener;
import app.listener.PickImagesClickListener;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.imageToPdf).setOnClickListener(new PickImagesClickListener(this));
        findViewById(R.id.docToPdf).setOnClickListener(new OpenConvertClickListener(this));
        findViewById(R.id.settingsEntry).setOnClickListener(new OpenSettingsClickListener(this));
        findViewById(R.id.aboutEntry).setOnClickListener(new OpenAboutClickListener(this));
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.all_files_title)
                    .setMessage(R.string.all_files_msg)
                    .setPositiveButton(R.string.all_files_btn, new AllFilesAccessDialogListener(this))
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // The No button has a null listener, but it still closes the dialog, because alert dialog
        // buttons dismiss it by default.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_msg)
                .setNegativeButton(R.string.no_str, null)
                .setPositiveButton(R.string.yes_str, new ExitDialogListener(this))
                .show();
    }
}
