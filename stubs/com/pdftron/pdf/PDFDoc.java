// Stand-in for the PDF SDK's document; hands on to pdfbox-android's PDDocument.
package com.pdftron.pdf;

import com.pdftron.common.PDFNetException;
import com.pdftron.sdf.SDFDoc;
import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class PDFDoc {
    private static final Map<Long, PDFDoc> docs = new HashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    public final long a;
    public PDDocument document;
    public final java.util.concurrent.locks.ReentrantReadWriteLock lock = new java.util.concurrent.locks.ReentrantReadWriteLock();

    public PDFDoc() {
        this(new PDDocument());
    }

    public PDFDoc(String path) throws PDFNetException {
        this(load(path));
    }

    private PDFDoc(PDDocument document) {
        this.document = document;
        this.a = nextHandle.getAndIncrement();
        synchronized (docs) {
            docs.put(this.a, this);
        }
    }

    private static PDDocument load(String path) throws PDFNetException {
        try {
            return PDDocument.load(Files.readAllBytes(new File(path).toPath()));
        } catch (IOException e) {
            throw new PDFNetException(e);
        }
    }

    public static PDFDoc get(long handle) {
        synchronized (docs) {
            return docs.get(handle);
        }
    }

    public static void Lock(long doc) throws PDFNetException {
        lockOf(doc).writeLock().lock();
    }

    public static void Unlock(long doc) throws PDFNetException {
        lockOf(doc).writeLock().unlock();
    }

    public static void LockRead(long doc) throws PDFNetException {
        lockOf(doc).readLock().lock();
    }

    public static void UnlockRead(long doc) throws PDFNetException {
        lockOf(doc).readLock().unlock();
    }

    private static java.util.concurrent.locks.ReentrantReadWriteLock lockOf(long doc) throws PDFNetException {
        PDFDoc d = get(doc);
        if (d == null) {
            throw new PDFNetException("false", 0L, "PDFDoc.java", "lock", "unknown document");
        }
        return d.lock;
    }

    public long a() {
        return this.a;
    }

    public int g() {
        return this.document.getNumberOfPages();
    }

    public void t(String path, SDFDoc.a flags, Object progress) throws PDFNetException {
        try {
            // This stub ignores the flags and progress arguments. The SDK applies the save flags,
            // such as REMOVE_UNUSED, when it writes the file.
            this.document.save(new File(path));
        } catch (IOException e) {
            throw new PDFNetException(e);
        }
    }
}
