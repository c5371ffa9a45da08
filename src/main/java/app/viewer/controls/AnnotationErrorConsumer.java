/*
 * Handles a failed annotation load by hiding the fragment's progress view and action button,
 * showing the empty-list text and a short generic error toast, then reporting the error, wrapped
 * in a RuntimeException, to the crash reporter.
 */
package app.viewer.controls;

import android.view.View;
import android.widget.Toast;

import com.pdftron.pdf.tools.R;

import app.viewer.utils.CrashReporter;
import app.viewer.utils.ToastHelper;

public class AnnotationErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final AnnotationListFragment fragment;

    public AnnotationErrorConsumer(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable error) {
        fragment.progressView.setVisibility(View.GONE);
        fragment.actionButton.setVisibility(View.GONE);
        fragment.emptyTextView.setText(R.string.controls_annotation_dialog_empty);
        ToastHelper.show(fragment.getActivity(), R.string.error_generic_message, Toast.LENGTH_SHORT);
        // report error
        CrashReporter.getInstance().sendException(new RuntimeException(error));
    }
}
