// Stand-in for the image picker library's builder: h(listener) opens the system's multi-image picker.
package f.a.t;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class e_2 {
    public final WeakReference<Activity> activity;
    public h.c_2 f_4 = h.c_2.IMAGE;
    public h.b_2 o = h.b_2.BOTTOM;
    public int n;

    public e_2(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    public void h(g.a listener) {
        Activity host = activity.get();
        if (host == null) {
            return;
        }
        PickerActivity.listener = listener;
        Intent intent = new Intent(host, PickerActivity.class);
        intent.putExtra("type", f_4.name().toLowerCase(Locale.ROOT) + "/*");
        if (n != 0) {
            intent.putExtra(Intent.EXTRA_TITLE, host.getString(n));
        }
        host.startActivity(intent);
    }
}
