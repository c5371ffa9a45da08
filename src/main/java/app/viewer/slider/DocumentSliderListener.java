/*
 * Forwards seek bar changes to a DocumentSlider. On each progress change it calls slider.c,
 * mirrors user drags through setProgress, copies the page from g into j, and may push j to h.
 * Start and stop of a drag call m.b and m.a, and the stop call hands over the j from the last
 * progress change.
 */
package app.viewer.slider;

import android.widget.SeekBar;

import com.pdftron.pdf.widget.seekbar.DocumentSlider;

/** The class listens the seek bar state changed. */
public class DocumentSliderListener implements SeekBar.OnSeekBarChangeListener {

    public final DocumentSlider slider;

    public DocumentSliderListener(DocumentSlider slider) {
        this.slider = slider;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every change, programmatic or user, before any page state is updated.
        slider.c(seekBar, progress);

        if (fromUser) {
            // Programmatic changes skip this, so setProgress is only re-applied for user drags.
            slider.setProgress(progress);
        }

        if (slider.g != null) {
            // When g is null, j keeps its previous value and that value is what later steps use.
            slider.j = slider.g.getCurrentPage();
        }

        if (slider.h != null && slider.f.h) {
            if (slider.l) {
                // j reaches h only when h exists and both f.h and l are true.
                slider.h.setCurrentPage(slider.j);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (slider.m != null) {
            slider.m.b();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (slider.m != null) {
            // Passes the j recorded by the last progress change, so a drag with no movement hands
            // over the earlier value.
            slider.m.a(slider.j);
        }
    }
}
