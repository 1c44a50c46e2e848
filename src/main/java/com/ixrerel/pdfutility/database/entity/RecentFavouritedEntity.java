/*
 * Room row of recent_favourited, used for both the recent and the favourite list. is_recent and
 * is_favourite mark membership, and time orders both lists newest first in RecentFavouritedDao.
 */
package com.ixrerel.pdfutility.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A file opened recently and/or marked as favourite. The flags are 1 (set) or 0.
 */
@Entity(tableName = "recent_favourited")
public class RecentFavouritedEntity {
    /**
     * Left at 0 before insert so Room generates the id; updateFavourite and update find the row by
     * it.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Key of the loadByPath lookup. Nothing here keeps it unique, and LIMIT 1 returns one row when
     * several match.
     */
    @ColumnInfo(name = "file_path")
    private String filePath;

    @ColumnInfo(name = "file_name")
    private String fileName;

    /**
     * Set for all rows at once by updateAllRecent. is_favourite is untouched, so favourites stay
     * listed.
     */
    @ColumnInfo(name = "is_recent")
    private int isRecent;

    @ColumnInfo(name = "is_favourite")
    private int isFavourite;

    // Last opened (or marked), in milliseconds
    @ColumnInfo(name = "time")
    private long time;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public int getIsRecent() { return isRecent; }

    public void setIsRecent(int isRecent) { this.isRecent = isRecent; }

    public int getIsFavourite() { return isFavourite; }

    public void setIsFavourite(int isFavourite) { this.isFavourite = isFavourite; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }
}
