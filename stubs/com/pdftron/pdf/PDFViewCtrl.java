// Stand-in for the PDF SDK's viewer control: a plain view that draws nothing; it holds a PDFDoc and the current page.
package com.pdftron.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pdftron.common.PDFNetException;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.IOException;

public class PDFViewCtrl extends View {

    public interface PageChangeListener {
        void onPageChange(int page);
    }

    public PDFDoc doc;
    public int currentPage;
    public boolean destroyed;
    public PageChangeListener pageChangeListener;
    /** Handle of the view for the static calls (none here). */
    public long X2;

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        PDFBoxResourceLoader.init(context.getApplicationContext());
    }

    /** Whether the control can still take a document (false once destroyed). */
    public boolean I0() {
        return !destroyed;
    }

    public PDFDoc getDoc() {
        return doc;
    }

    public void setDoc(PDFDoc doc) {
        this.doc = doc;
        currentPage = 0;
        setCurrentPage(1);
    }

    public int getPageCount() {
        return doc == null ? 0 : doc.g();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public boolean setCurrentPage(int page) {
        if (page < 1 || page > getPageCount()) {
            return false;
        }
        currentPage = page;
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(page);
        }
        return true;
    }

    /** Read-locks the document. */
    public void Z() throws PDFNetException {
        PDFDoc.LockRead(doc.a);
    }

    /** Releases the read lock. */
    public void d0() {
        try {
            PDFDoc.UnlockRead(doc.a);
        } catch (PDFNetException e) {
            e.printStackTrace();
        }
    }

    /** Hides the annotation (its hidden flag). */
    public void A0(Annot annot) {
        annot.annotation.setHidden(true);
    }

    /** Shows the annotation again. */
    public void m1(Annot annot) {
        annot.annotation.setHidden(false);
    }

    /** Redraws the view: this stand-in draws nothing, so there is nothing to redraw. */
    public static void Update(long view, boolean all) {
    }

    public void destroy() {
        destroyed = true;
        if (doc != null) {
            try {
                doc.document.close();
            } catch (IOException e) {
                // already closed
            }
            doc = null;
        }
    }
}
