/*
 * Callback contract for bookmark actions: jumping to a page, renaming a bookmark entity, and
 * deleting one by its id and page.
 */
package com.ixrerel.pdfutility;

import com.ixrerel.pdfutility.database.entity.BookmarksEntity;

public interface OnContentBookmarkClickListener {
    void OnPageChange(long pageNo);

    void OnBookmarkRename(BookmarksEntity bookmarksEntity);

    void OnDeleteBookmark(int bookMarkID, long pageNo);
}
