/*
 * Screen for choosing a document to convert. It binds the path field, status text, icon, name,
 * size and convert button into public fields, and hands the activity to the pick, result and
 * convert listeners so they can read and change them. The picker launcher is kept in a public
 * field with ConvertResultListener as its callback.
 */
package com.mivalin.topdf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import app.listener.ConvertClickListener;
import app.listener.ConvertResultListener;
import app.listener.PickFileClickListener;

public class ConvertToPDFActivity extends AppCompatActivity {
    public EditText filePathEdit;
    public TextView fileStatusText;
    public ImageView fileIcon;
    public TextView fileNameText;
    public TextView fileSizeText;
    public Button saveButton;
    /**
     * Starts false and is not changed in this class.
     */
    public boolean fileChosen;
    public ActivityResultLauncher<Intent> filePickerLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_to_pdf);
        filePathEdit = findViewById(R.id.convert_file_path);
        fileStatusText = findViewById(R.id.convert_file_status);
        fileIcon = findViewById(R.id.convert_file_icon);
        fileNameText = findViewById(R.id.convert_file_name);
        fileSizeText = findViewById(R.id.convert_file_size);
        saveButton = findViewById(R.id.convert_button);
        // registerForActivityResult has to run before the activity is started, which onCreate
        // satisfies.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConvertResultListener(this));
        findViewById(R.id.convert_pick_button).setOnClickListener(new PickFileClickListener(this));
        saveButton.setOnClickListener(new ConvertClickListener(this));
    }
}
