/*
 * On each global layout pass, compares the current visibility of pageIndicatorLayout.g with the
 * value stored in m, and on a change calls n.onPDFViewVisibilityChanged with the old and new
 * values.
 */
package app.viewer.controls;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.pdftron.pdf.controls.PageIndicatorLayout;

/**
 * Listens to visibility changes of the PDF view using the global layout listener.
 */
public class PageIndicatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PageIndicatorLayout pageIndicatorLayout;

    public PageIndicatorLayoutListener(PageIndicatorLayout pageIndicatorLayout) {
        this.pageIndicatorLayout = pageIndicatorLayout;
    }

    @Override
    public void onGlobalLayout() {
        // handle PDF view visibility changes
        if (pageIndicatorLayout.g == null) {
            return;
        }

        // Example: m holds VISIBLE (0) and g turns GONE (8), so n gets (0, 8) and m becomes 8; m
        // is updated only when n is set, so a change seen with no n is reported once n exists.
        if (pageIndicatorLayout.g.getVisibility() != pageIndicatorLayout.m) {
            if (pageIndicatorLayout.n != null) {
                pageIndicatorLayout.n.onPDFViewVisibilityChanged(pageIndicatorLayout.m,
                        pageIndicatorLayout.g.getVisibility());
                pageIndicatorLayout.m = pageIndicatorLayout.g.getVisibility();
            }
        }
    }
}
