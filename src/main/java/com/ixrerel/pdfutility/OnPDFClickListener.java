/*
 * Callback contract for PDF list events: opening a file by path, name and id, and more-options
 * taps for either a recent/favourite entity with position and type or a selection. A final
 * callback handles clearing recents.
 */
package com.ixrerel.pdfutility;

import com.ixrerel.pdfutility.database.entity.RecentFavouritedEntity;
import com.ixrerel.pdfutility.model.PDFSelected;

public interface OnPDFClickListener {
    public void onPDFClick(String absFile, String name,long id);
    public void onMoreOptionClick(RecentFavouritedEntity recentFavouritedEntity,int position,int type);
    public void onMoreOptionClick(PDFSelected pdfSelected);
    public void onClearRecentClick();

}
