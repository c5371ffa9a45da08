// Stand-in for the PDF SDK's set of loose objects: makes a new dictionary.
package com.pdftron.sdf;

public class ObjSet {
    public Obj a() {
        return new Obj();
    }
}
