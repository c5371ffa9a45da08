/*
 * Edits a working copy of the picked pages. A ViewPager shows each page, a horizontal tool strip
 * offers add, rearrange and delete, and the crop button sends the current page to CropActivity.
 * Rearrange and crop results come back through the two launchers' listeners, which are given this
 * activity. Back is routed through ConfirmBackClickListener instead of closing at once.
 */
package com.mivalin.topdf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import java.util.ArrayList;

import app.adapter.ImagePagerAdapter;
import app.adapter.ToolAdapter;
import app.listener.ConfirmBackClickListener;
import app.listener.DoneClickListener;
import app.listener.EditImagesResultListener;
import app.listener.ReplaceImageResultListener;
import app.model.TaggedValue;

/**
 * Pages one by one, with the tools (add, rearrange, delete), Crop and Done.
 */
public class EditActivity extends AppCompatActivity implements ToolAdapter.ToolHost {
    public ArrayList<Uri> uriCopy;
    public ViewPager imagePager;
    public ImagePagerAdapter pagerAdapter;
    /**
     * Both launchers are registered as field initializers, so they exist before the activity
     * starts, as registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> rearrangeLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditImagesResultListener(this));
    public final ActivityResultLauncher<Intent> cropLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ReplaceImageResultListener(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // A copy: the preview keeps its pages until Done hands this list back.
        uriCopy = new ArrayList<>(getIntent().<Uri>getParcelableArrayListExtra("uriList"));
        imagePager = findViewById(R.id.imagePager);
        pagerAdapter = new ImagePagerAdapter(this, uriCopy);
        imagePager.setAdapter(pagerAdapter);
        ArrayList<TaggedValue> tools = new ArrayList<>();
        tools.add(new TaggedValue(R.drawable.ic_tool_add, getString(R.string.tool_add_images)));
        tools.add(new TaggedValue(R.drawable.ic_tool_rearrange, getString(R.string.tool_rearrange)));
        tools.add(new TaggedValue(R.drawable.ic_tool_delete, getString(R.string.tool_delete)));
        RecyclerView toolRecycler = findViewById(R.id.toolRecycler);
        toolRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed both as the context and as the ToolHost.
        toolRecycler.setAdapter(new ToolAdapter(this, tools, this));
        findViewById(R.id.doneButton).setOnClickListener(new DoneClickListener(this));
        findViewById(R.id.cropButton).setOnClickListener(v -> {
            // Crops the page currently in view; "uri" and "position" are the extras CropActivity
            // reads, and the position comes back with its result.
            int position = imagePager.getCurrentItem();
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("uri", uriCopy.get(position).toString());
            intent.putExtra("position", position);
            cropLauncher.launch(intent);
        });
    }

    @Override
    public void onBackPressed() {
        // Back reuses the same listener's onClick, with no view to pass.
        new ConfirmBackClickListener(this).onClick(null);
    }

    /**
     * Has the shape of DialogInterface.OnClickListener.onClick: it dismisses the dialog, then
     * finishes without setting a result itself.
     */
    public void confirmBack(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }
}
