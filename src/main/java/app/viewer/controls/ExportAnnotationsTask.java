/*
 * Builds a new PDFDoc from the fragment's current document by calling Print.Format over a page set
 * from 1 to doc.g(), with print options that carry PRINT_CONTENT and the fragment's RTL flag.
 */
package app.viewer.controls;

import android.util.Log;

import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PageSet;
import com.pdftron.pdf.Print;
import com.pdftron.sdf.Obj;
import com.pdftron.sdf.ObjSet;

import java.util.concurrent.Callable;

public class ExportAnnotationsTask implements Callable<PDFDoc> {
	public final AnnotationListFragment fragment;
	public ExportAnnotationsTask(AnnotationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public PDFDoc call() throws PDFNetException {
		PDFDoc doc = this.fragment.pdfViewCtrl.getDoc();
		boolean isRtl = this.fragment.isRtl;
		Log.d("Print", "start exportAnnotations");
		PageSet pageSet = null;
		PDFDoc exportedDoc = null;
		boolean locked = false;
		boolean readLocked = false;
		try {
			pageSet = new PageSet(1, doc.g());
			Obj printOptions = new ObjSet().a();
			Obj.PutNumber(printOptions.a, "PRINT_CONTENT", 3.0);
			Obj.PutBool(printOptions.a, "IS_RTL", isRtl);
			exportedDoc = new PDFDoc();
			// Each lock flag is set only after its lock call returns, so the finally block
			// releases only the locks that were taken.
			PDFDoc.Lock(exportedDoc.a);
			locked = true;
			PDFDoc.LockRead(doc.a);
			readLocked = true;
			Print.Format(doc.a, pageSet.a, exportedDoc.a, printOptions.a);
			return exportedDoc;
		} catch (PDFNetException e) {
			// Any library failure is rethrown as a new PDFNetException that carries the original
			// message; the original exception object itself is not attached.
			throw new PDFNetException("false", 0L, "Print.java", "exportAnnotations", e.getMessage());
		} finally {
			// release the locks and the page set whether or not formatting succeeded
			if (readLocked) {
				// Unlock failures are swallowed, so one failed release does not skip the later
				// ones or replace the return value or the thrown exception.
				try {
					PDFDoc.UnlockRead(doc.a);
				} catch (PDFNetException e) {
				}
			}
			if (exportedDoc != null && locked) {
				try {
					PDFDoc.Unlock(exportedDoc.a);
				} catch (PDFNetException e2) {
				}
			}
			if (pageSet != null) {
				try {
					pageSet.a();
				} catch (Exception e) {
				}
			}
		}
	}

}
