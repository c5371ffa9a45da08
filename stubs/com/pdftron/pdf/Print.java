// Stand-in for the PDF SDK's print formatter; copies pages with pdfbox-android.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;

import java.io.IOException;

public class Print {

    /** Copies the pages of the set, with their annotations, from the source to the end of the destination. */
    public static void Format(long srcDoc, long pageSet, long dstDoc, long options) throws PDFNetException {
        PDFDoc src = PDFDoc.get(srcDoc);
        PDFDoc dst = PDFDoc.get(dstDoc);
        PageSet set = PageSet.get(pageSet);
        if (src == null || dst == null || set == null) {
            throw new PDFNetException("false", 0L, "Print.java", "Format", "unknown handle");
        }
        try {
            for (int i = set.from; i <= set.to; i++) {
                // the imported page keeps its /Annots
                dst.document.importPage(src.document.getPage(i - 1));
            }
        } catch (IOException | IndexOutOfBoundsException e) {
            throw new PDFNetException(e);
        }
    }
}
