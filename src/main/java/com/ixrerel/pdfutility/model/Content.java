package com.ixrerel.pdfutility.model;

/**
 * An entry of a document's contents (outline): its title and page number.
 */
public class Content {
    private final String title;
    private final long pageNumber;

    public Content(String title, long pageNumber) {
        this.title = title;
        this.pageNumber = pageNumber;
    }

    public String getTitle() {
        return title;
    }

    public long getPageNumber() {
        return pageNumber;
    }
}
