// Stand-in for the PDF SDK's exception type.
package com.pdftron.common;

public class PDFNetException extends Exception {
    public PDFNetException(String condExpr, long line, String file, String function, String message) {
        super(message);
    }

    public PDFNetException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
