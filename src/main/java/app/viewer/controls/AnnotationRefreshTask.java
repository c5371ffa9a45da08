/*
 * Runs when the annotation load finishes and brings the list screen and the PDF view in line with
 * the filter state. It sets the filter indicator text and clears the loading flag. Then, between
 * pdfViewCtrl.Z() and d0(), it passes each entry of allAnnotations to A0 or m1, according to the
 * hidden set and the filter mode, and calls PDFViewCtrl.Update once. Last, it sets the visibility
 * of the action button, the list and the empty text from the adapter's item count.
 */
package app.viewer.controls;

import android.view.View;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.Annot;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.tools.R;

import java.util.HashSet;

import app.viewer.dialog.filter.AnnotationState;
import common.util.enums.EnumValues;

public class AnnotationRefreshTask implements io.reactivex.functions.Action {
    public final AnnotationListFragment fragment;

    public AnnotationRefreshTask(AnnotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.filterIndicatorView != null) {
            // The hidden text appears only when a filter is active and the adapter is empty; in
            // every other case the normal indicator text is used.
            if (fragment.filterActive && fragment.adapter.getItemCount() == 0) {
                fragment.filterIndicatorView.setText(fragment.getResources().getText(R.string.annotation_filter_hidden));
            } else {
                fragment.filterIndicatorView.setText(fragment.getResources().getText(R.string.annotation_filter_indicator));
            }
        }

        fragment.loading = false;
        fragment.progressView.setVisibility(View.GONE);

        if (fragment.pdfViewCtrl != null) {
            boolean shouldUnlockRead = false;
            try {
                fragment.pdfViewCtrl.Z();
                // The flag is set only after Z() returns, so the finally block calls d0() only for
                // a Z() call that completed; if Z() throws, d0() is skipped.
                shouldUnlockRead = true;

                AnnotationState annotationState = fragment.filterViewModel.filterState.getValue();

                for (AnnotationListFragment.AnnotationInfo annotInfo : fragment.allAnnotations) {
                    HashSet<Annot> hiddenAnnots = fragment.filterViewModel.hiddenAnnotations.getValue();
                    boolean filtered = hiddenAnnots != null && hiddenAnnots.contains(annotInfo.annotation);
                    // A0 is used only when the annotation is in the hidden set, a filter state
                    // exists and its mode does not match 4; with a null filter state every
                    // annotation goes through m1.
                    if (filtered && annotationState != null && !EnumValues.matches(annotationState.mode, 4)) {
                        fragment.pdfViewCtrl.A0(annotInfo.annotation);
                    } else {
                        fragment.pdfViewCtrl.m1(annotInfo.annotation);
                    }
                }
                PDFViewCtrl.Update(fragment.pdfViewCtrl.X2, true);
            } catch (PDFNetException e) {
                // The exception is printed and swallowed, so the button and list visibility
                // updates below still run.
                e.printStackTrace();
            } finally {
                if (shouldUnlockRead) {
                    fragment.pdfViewCtrl.d0();
                }
            }
        }

        if (fragment.actionButton != null) {
            fragment.actionButton.setVisibility(fragment.adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            // actionButtonHidden overrides the count-based choice made on the line before.
            if (fragment.actionButtonHidden) {
                fragment.actionButton.setVisibility(View.GONE);
            }
            fragment.emptyTextView.setText(R.string.controls_annotation_dialog_empty);
            if (fragment.adapter.getItemCount() == 0) {
                fragment.listView.setVisibility(View.GONE);
            } else {
                fragment.listView.setVisibility(View.VISIBLE);
            }
            // The empty text shows only for an empty list without a filter; while a filter is
            // active, the indicator text set above covers that case.
            fragment.emptyTextView.setVisibility(fragment.filterActive || fragment.adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            fragment.progressView.setVisibility(View.GONE);
        }
    }
}
