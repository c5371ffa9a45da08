// Stand-in for the PDF SDK's page set: a range of pages known by its handle.
package com.pdftron.pdf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class PageSet {
    private static final Map<Long, PageSet> sets = new HashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    public final long a;
    public final int from;
    public final int to;

    public PageSet(int from, int to) {
        this.from = from;
        this.to = to;
        this.a = nextHandle.getAndIncrement();
        synchronized (sets) {
            sets.put(a, this);
        }
    }

    public static PageSet get(long handle) {
        synchronized (sets) {
            return sets.get(handle);
        }
    }

    /** Releases the set. */
    public void a() {
        synchronized (sets) {
            sets.remove(a);
        }
    }
}
