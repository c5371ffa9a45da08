// Stand-in for the PDF SDK's page slider: a seek bar over the pages of a PDFViewCtrl, with a thumb chip.
package com.pdftron.pdf.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.controls.PageIndicatorLayout;

import app.viewer.slider.DocumentSeekBarChip;
import app.viewer.slider.DocumentSliderListener;

public class DocumentSlider extends FrameLayout {

    public interface OnDocumentSliderTrackingListener {
        void b();

        void a(int page);
    }

    public static class Options {
        /** The page indicator follows the slider. */
        public boolean h = true;
    }

    public final SeekBar seekBar;
    public final DocumentSeekBarChip chip;
    public final Options f = new Options();
    public PDFViewCtrl g;
    public PageIndicatorLayout h;
    public int j;
    public boolean l = true;
    public OnDocumentSliderTrackingListener m;

    public DocumentSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        chip = new DocumentSeekBarChip(context);
        addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        seekBar.setOnSeekBarChangeListener(new DocumentSliderListener(this));
    }

    public void setPdfViewCtrl(PDFViewCtrl pdfViewCtrl, PageIndicatorLayout indicator) {
        g = pdfViewCtrl;
        h = indicator;
        seekBar.setMax(Math.max(0, pdfViewCtrl.getPageCount() - 1));
        seekBar.setProgress(pdfViewCtrl.getCurrentPage() - 1);
    }

    /** Moves the thumb chip over the seek bar's thumb. */
    public void c(SeekBar seekBar, int progress) {
        int max = seekBar.getMax();
        int track = seekBar.getWidth() - chip.getWidth();
        chip.setTranslationX(max > 0 ? (float) track * progress / max : 0);
    }

    /** Moves the viewer to the page of this progress. */
    public void setProgress(int progress) {
        if (g != null) {
            g.setCurrentPage(progress + 1);
        }
    }
}
