/*
 * Converts the file at filePath to PDF, saves the result in the owner's conversion folder and
 * emits the saved path to the Single's subscriber.
 */
package app.viewer.controls;

import com.pdftron.pdf.Convert;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.sdf.SDFDoc;

import java.io.File;

import app.viewer.utils.ViewUtils;

public class ConvertFileTask implements io.reactivex.SingleOnSubscribe<String> {
    public final ViewerTabFragment owner;
    public final String filePath;

    public ConvertFileTask(ViewerTabFragment owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void subscribe(final io.reactivex.SingleEmitter<String> emitter) throws Exception {
        // For "/docs/notes.v2.docx" the name becomes "notes.v2", which gives "<conversion
        // folder>/notes.v2.pdf" before getUniqueFilePath is applied.
        String fileName = org.apache.commons.io.FilenameUtils.removeExtension(org.apache.commons.io.FilenameUtils.getName(filePath));
        File file = new File(this.owner.getConversionFolder(), fileName + ".pdf");
        String convertedFilepath;
        convertedFilepath = ViewUtils.getUniqueFilePath(file.getAbsolutePath());
        PDFDoc pdfDoc = new PDFDoc();
        try {
            Convert.FileToPdf(pdfDoc.a(), filePath);
            pdfDoc.t(convertedFilepath, SDFDoc.a.REMOVE_UNUSED, null);
        } finally {
            // Closing in finally runs even when conversion or saving throws; the exception then
            // leaves subscribe and reaches the subscriber as an error instead of onSuccess.
            pdfDoc.document.close();
        }
        emitter.onSuccess(convertedFilepath);
    }
}
