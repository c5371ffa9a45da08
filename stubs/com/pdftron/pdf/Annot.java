// Stand-in for the PDF SDK's annotation; hands on to pdfbox-android's PDAnnotation.
package com.pdftron.pdf;

import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class Annot {
    public final PDAnnotation annotation;
    public final int page;

    public Annot(PDAnnotation annotation, int page) {
        this.annotation = annotation;
        this.page = page;
    }

    public String getType() {
        return annotation.getSubtype();
    }

    public String getContents() {
        return annotation.getContents();
    }

    // the same annotation of the document, whichever Annot wraps it
    @Override
    public boolean equals(Object o) {
        return o instanceof Annot && ((Annot) o).annotation.getCOSObject() == annotation.getCOSObject();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(annotation.getCOSObject());
    }
}
