// Stand-in for the PDF SDK's low-level object: a dictionary of options known by its handle.
package com.pdftron.sdf;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Obj {
    private static final Map<Long, Obj> objs = new HashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    public final long a;
    public final Map<String, Object> values = new HashMap<>();

    public Obj() {
        this.a = nextHandle.getAndIncrement();
        synchronized (objs) {
            objs.put(a, this);
        }
    }

    private static Obj get(long handle) {
        synchronized (objs) {
            return objs.get(handle);
        }
    }

    /**
     * This stub only records the value in a Java map, whereas the SDK writes a PDF number object.
     */
    public static void PutNumber(long obj, String key, double value) {
        get(obj).values.put(key, value);
    }

    public static void PutBool(long obj, String key, boolean value) {
        get(obj).values.put(key, value);
    }
}
