// Stand-in for the PDF SDK's low-level document: only its save flags.
package com.pdftron.sdf;

public class SDFDoc {
    public enum a {
        REMOVE_UNUSED
    }
}
