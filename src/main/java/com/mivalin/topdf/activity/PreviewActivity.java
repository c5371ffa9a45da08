/*
 * Shows the image URIs from the "uriList" extra in a three-column grid, and hands off to editing
 * or saving through listeners that are given this activity. Edit results return through
 * editLauncher to PreviewResultListener.
 */
package com.mivalin.topdf.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import java.util.ArrayList;

import app.adapter.ImagePageAdapter;
import app.listener.EditClickListener;
import app.listener.PreviewResultListener;
import app.listener.PreviewSaveClickListener;
import app.ui.grid.decor.GridSpacingDecoration;

/**
 * The picked pages as a numbered grid, with Edit and Save.
 */
public class PreviewActivity extends AppCompatActivity {
    public ArrayList<Uri> uriList;
    public ImagePageAdapter previewAdapter;
    public RecyclerView recyclerView;
    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires.
     */
    public final ActivityResultLauncher<Intent> editLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PreviewResultListener(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        uriList = getIntent().getParcelableArrayListExtra("uriList");
        // The adapter gets its own copy, so later changes to uriList do not reach the grid's list
        // by themselves.
        previewAdapter = new ImagePageAdapter(this, new ArrayList<>(uriList));
        recyclerView = findViewById(R.id.previewRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The spacing decoration is given the same 3 columns as the grid layout manager.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, getResources().getDimensionPixelSize(R.dimen.grid_spacing), true));
        recyclerView.setAdapter(previewAdapter);
        findViewById(R.id.editButton).setOnClickListener(new EditClickListener(this, editLauncher));
        findViewById(R.id.saveButton).setOnClickListener(new PreviewSaveClickListener(this));
    }
}
