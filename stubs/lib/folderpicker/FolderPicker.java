// Stand-in for lib.folderpicker's FolderPicker: lists folders (and files with "pickFiles"), returns the path in "data".
package lib.folderpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FolderPicker extends Activity {
    public File current;
    public boolean pickFiles;
    public final ArrayList<File> entries = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public TextView pathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickFiles = getIntent().getBooleanExtra("pickFiles", false);
        String location = getIntent().getStringExtra("location");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(getIntent().getStringExtra("title"));
        pathView = new TextView(this);
        Button select = new Button(this);
        select.setText("Select");
        select.setOnClickListener(v -> choose(current));
        select.setVisibility(pickFiles ? Button.GONE : Button.VISIBLE);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                choose(file);
            }
        });
        root.addView(titleView);
        root.addView(pathView);
        root.addView(select);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        show(location != null ? new File(location) : Environment.getExternalStorageDirectory());
    }

    public void show(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        adapter.clear();
        if (dir.getParentFile() != null) {
            entries.add(dir.getParentFile());
            adapter.add("..");
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() || pickFiles) {
                    entries.add(file);
                    adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
    }

    public void choose(File file) {
        setResult(RESULT_OK, new Intent().putExtra("data", file.getAbsolutePath()));
        finish();
    }
}
