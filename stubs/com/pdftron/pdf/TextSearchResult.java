// Stand-in for the PDF SDK's text search result: the page of a match and its text.
package com.pdftron.pdf;

public class TextSearchResult {
    public final int page;
    public final String text;

    public TextSearchResult(int page, String text) {
        this.page = page;
        this.text = text;
    }
}
