/*
 * Room row of the bookmarks table, one per saved page, read and written through BookmarksDao with
 * plain getters and setters.
 */
package com.ixrerel.pdfutility.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A bookmarked page (1-based) of a PDF file, with the name the user gave it.
 */
@Entity(tableName = "bookmarks")
public class BookmarksEntity {
    /**
     * Left at 0 before insert so Room assigns the next id, which BookmarksDao.insert then returns.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "file_path")
    private String filePath;

    /**
     * First sort key of loadBookmarks, ahead of id.
     */
    @ColumnInfo(name = "page_no")
    private long pageNo;

    @ColumnInfo(name = "title")
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
