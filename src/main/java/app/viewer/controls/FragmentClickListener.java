/*
 * On click, when the fragment's tabContent is non-null, reads ViewerTabFragment.TAG inside a try
 * block whose catch sends any exception to the crash reporter.
 */
package app.viewer.controls;

import android.view.View;

import app.viewer.utils.CrashReporter;

public class FragmentClickListener implements View.OnClickListener {
    public final ViewerTabFragment fragment;

    public FragmentClickListener(ViewerTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.tabContent != null) {
            try {
                String tag = ViewerTabFragment.TAG;
            } catch (Exception e) {
                CrashReporter.getInstance().sendException(e);
            }
        }
    }
}
