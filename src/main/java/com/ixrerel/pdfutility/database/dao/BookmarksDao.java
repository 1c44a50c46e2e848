/*
 * Reads and writes a file's bookmarks. loadBookmarks sorts by page, then by id, so bookmarks on
 * one page keep their insertion order. insert returns the new row's id.
 */
package com.ixrerel.pdfutility.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ixrerel.pdfutility.database.entity.BookmarksEntity;

import java.util.List;

@Dao
public interface BookmarksDao {
    @Query("SELECT * FROM bookmarks WHERE file_path = :filePath ORDER BY page_no, id")
    List<BookmarksEntity> loadBookmarks(String filePath);

    @Insert
    long insert(BookmarksEntity bookmarksEntity);

    @Update
    void update(BookmarksEntity bookmarksEntity);

    /**
     * Deletes nothing when no row has that id.
     */
    @Query("DELETE FROM bookmarks WHERE id = :id")
    void deleteById(int id);
}
