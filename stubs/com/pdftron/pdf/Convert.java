// Stand-in for the PDF SDK's converter; hands Office files on to LibreOffice (soffice --headless).
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Convert {
    private static File profile;

    public static synchronized void FileToPdf(long docHandle, String path) throws PDFNetException {
        PDFDoc doc = PDFDoc.get(docHandle);
        File source = new File(path);
        File outDir = null;
        boolean interrupted = false;
        try {
            if (doc == null || !source.isFile()) {
                throw new IOException("cannot convert " + path);
            }
            outDir = Files.createTempDirectory("convert").toFile();
            Process process = new ProcessBuilder("soffice", "-env:UserInstallation=" + profile().toPath().toUri(),
                    "--headless", "--convert-to", "pdf", "--outdir", outDir.getAbsolutePath(), source.getAbsolutePath())
                    .redirectErrorStream(true).redirectOutput(new File(outDir, "log.txt")).start();
            // The SDK converts in a native call that an interrupt does not stop: it runs to its end.
            while (true) {
                try {
                    process.waitFor();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            String name = source.getName();
            int dot = name.lastIndexOf('.');
            File result = new File(outDir, (dot > 0 ? name.substring(0, dot) : name) + ".pdf");
            if (!result.isFile()) {
                throw new IOException("conversion failed: " + path);
            }
            // This stub puts the converted file in place of the document's whole content. The
            // SDK's conversion instead appends the converted pages to the end of the given
            // document.
            PDDocument old = doc.document;
            doc.document = PDDocument.load(result);
            old.close();
        } catch (IOException e) {
            throw new PDFNetException(e);
        } finally {
            if (outDir != null) {
                for (File f : outDir.listFiles()) {
                    f.delete();
                }
                outDir.delete();
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static synchronized File profile() throws IOException {
        if (profile == null) {
            profile = Files.createTempDirectory("soffice-profile").toFile();
        }
        return profile;
    }
}
