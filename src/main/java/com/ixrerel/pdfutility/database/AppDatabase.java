/*
 * Room database with two tables, recent_favourited and bookmarks, each reached through its DAO. It
 * is at version 1 with no exported schema, and changing an entity needs a new version and a
 * migration.
 */
package com.ixrerel.pdfutility.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixrerel.pdfutility.database.dao.BookmarksDao;
import com.ixrerel.pdfutility.database.dao.RecentFavouritedDao;
import com.ixrerel.pdfutility.database.entity.BookmarksEntity;
import com.ixrerel.pdfutility.database.entity.RecentFavouritedEntity;

@Database(entities = {RecentFavouritedEntity.class, BookmarksEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract RecentFavouritedDao recentFavouritesDao();

    public abstract BookmarksDao bookmarksDao();
}
