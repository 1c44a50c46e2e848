/*
 * Queries the table of recent and favourite files, with each flag passed as 1 or 0. Both lists
 * share one row shape, told apart only by their flags, so one row can appear in both.
 */
package com.ixrerel.pdfutility.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ixrerel.pdfutility.database.entity.RecentFavouritedEntity;

import java.util.List;

@Dao
public interface RecentFavouritedDao {
    // Newest first
    @Query("SELECT * FROM recent_favourited WHERE is_recent = :isRecent ORDER BY time DESC")
    List<RecentFavouritedEntity> loadRecent(int isRecent);

    /**
     * Also newest first, by the same time column the recent list uses.
     */
    @Query("SELECT * FROM recent_favourited WHERE is_favourite = :isFavourite ORDER BY time DESC")
    List<RecentFavouritedEntity> loadFavourite(int isFavourite);

    // Null when the file has no row yet
    @Query("SELECT * FROM recent_favourited WHERE file_path = :filePath LIMIT 1")
    RecentFavouritedEntity loadByPath(String filePath);

    /**
     * Changes only is_favourite; is_recent and time stay as they were.
     */
    @Query("UPDATE recent_favourited SET is_favourite = :isFavourite WHERE id = :id")
    void updateFavourite(int id, int isFavourite);

    // Sets the recent flag of every row; favourites keep theirs
    @Query("UPDATE recent_favourited SET is_recent = :isRecent")
    void updateAllRecent(int isRecent);

    @Insert
    long insert(RecentFavouritedEntity entity);

    /**
     * Matches by id, so the entity must carry the id it was loaded with.
     */
    @Update
    void update(RecentFavouritedEntity entity);
}
