/*
 * Lets the user reorder a copy of the pages passed in "uriList". RearrangeAdapter shows them in a
 * vertical list with this activity as its host. Done goes to RearrangeDoneClickListener, which is
 * given this activity, and back asks for confirmation first.
 */
package com.mivalin.topdf.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pujdees.pdf.converter.pdfmaker.editor.R;

import java.util.ArrayList;

import app.adapter.RearrangeAdapter;
import app.listener.DismissClickListener;
import app.listener.RearrangeDoneClickListener;

/**
 * Pages as rows with up and down; Done returns the new order.
 */
public class RearrangeImageActivity extends AppCompatActivity implements RearrangeAdapter.RearrangeHost {
    public ArrayList<Uri> uriList;
    public RearrangeAdapter rearrangeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rearrange);
        // A copy: the editor keeps its order unless Done hands this list back.
        uriList = new ArrayList<>(getIntent().<Uri>getParcelableArrayListExtra("uriList"));
        // The adapter gets uriList itself, not a copy, so the adapter and this activity hold the
        // same list object.
        rearrangeAdapter = new RearrangeAdapter(this, uriList, this);
        RecyclerView recyclerView = findViewById(R.id.rearrangeRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rearrangeAdapter);
        findViewById(R.id.doneButton).setOnClickListener(new RearrangeDoneClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Yes finishes without setting a result in this class; No goes to DismissClickListener.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.confirm_back_title)
                .setMessage(R.string.confirm_back_msg)
                .setNegativeButton(R.string.no_str, DismissClickListener.INSTANCE)
                .setPositiveButton(R.string.yes_str, (dialog, which) -> finish())
                .show();
    }
}
