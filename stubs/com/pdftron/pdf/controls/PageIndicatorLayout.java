// Stand-in for the PDF SDK's page indicator: shows "page / pages" of a PDFViewCtrl.
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pdftron.pdf.PDFViewCtrl;

import app.viewer.controls.PageIndicatorLayoutListener;

public class PageIndicatorLayout extends FrameLayout {

    public interface OnPDFViewVisibilityChanged {
        void onPDFViewVisibilityChanged(int prevVisibility, int currVisibility);
    }

    public PDFViewCtrl g;
    public int m;
    public OnPDFViewVisibilityChanged n;
    public final TextView textView;

    public PageIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    public void setPdfViewCtrl(PDFViewCtrl pdfViewCtrl) {
        g = pdfViewCtrl;
        m = pdfViewCtrl.getVisibility();
        pdfViewCtrl.getViewTreeObserver().addOnGlobalLayoutListener(new PageIndicatorLayoutListener(this));
    }

    public void setOnPdfViewVisibilityChangeListener(OnPDFViewVisibilityChanged listener) {
        n = listener;
    }

    public void setCurrentPage(int page) {
        textView.setText(page + " / " + g.getPageCount());
    }
}
