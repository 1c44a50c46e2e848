/*
 * Loads recent or favourite entries from the app database and publishes them through LiveData.
 * getRecentPDF creates a new MutableLiveData and starts GetRecentFavouritesFile with the flag. The
 * task queries the DAO off the main thread, drops entries whose file no longer exists, and stores
 * the survivors in the shared recentFavouritedEntityList field. onPostExecute then sets that field
 * on the LiveData from the main thread. refreshData needs getRecentPDF to have run first.
 */
package com.ixrerel.pdfutility.viewmodel;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixrerel.pdfutility.database.AppDatabaseClient;
import com.ixrerel.pdfutility.database.entity.RecentFavouritedEntity;
import com.ixrerel.pdfutility.utils.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentFilesViewModel extends ViewModel {
    private MutableLiveData<List<RecentFavouritedEntity>> recentFavouritePdfList;
    private List<RecentFavouritedEntity> recentFavouritedEntityList = new ArrayList<>();
    private Context mContext;
    private MutableLiveData<List<RecentFavouritedEntity>> loadRecentPDF(Context context,boolean isRecents) {
        // The flag travels as the task's single varargs argument and is read as recents[0].
        new GetRecentFavouritesFile(context).execute(isRecents);

        return recentFavouritePdfList;
    }

    public LiveData<List<RecentFavouritedEntity>> getRecentPDF(Context context,boolean isRecents) {
        recentFavouritePdfList = new MutableLiveData<>();
        recentFavouritePdfList = loadRecentPDF(context,isRecents);
        return recentFavouritePdfList;
    }


    public void refreshData(List<RecentFavouritedEntity> pdfSelectedList)
    {
        // Must run on the main thread after getRecentPDF, otherwise recentFavouritePdfList is
        // null.
        recentFavouritePdfList.setValue(pdfSelectedList);
    }

    // Loads recent (true) or favourite (false) entries, keeping only files that still exist
    class GetRecentFavouritesFile extends AsyncTask<Boolean, Void, List<RecentFavouritedEntity>> {
        private List<RecentFavouritedEntity> temprecentFavouritedEntityList = new ArrayList<>();

        private Context context;
        /**
         * The context is kept for the database client lookup done in the background.
         */
        public GetRecentFavouritesFile(Context context) {
            this.context=context;
        }

        @Override
        protected List<RecentFavouritedEntity> doInBackground(Boolean... recents) {
            if(recents[0]){
                // True selects loadRecent; false selects loadFavourite.
                temprecentFavouritedEntityList = AppDatabaseClient.getInstance(context).getAppDatabase().recentFavouritesDao().loadRecent(1);
            }else{
                temprecentFavouritedEntityList = AppDatabaseClient.getInstance(context).getAppDatabase().recentFavouritesDao().loadFavourite(1);
            }

            // A new list is built, so a list already handed to observers is not changed from
            // the background thread. A null or empty query result posts it empty.
            recentFavouritedEntityList = new ArrayList<>();
            if(temprecentFavouritedEntityList!=null && temprecentFavouritedEntityList.size()>0){
                Log.e("tempfile size", "size "+temprecentFavouritedEntityList.size());
                for (int i=0 ; i<temprecentFavouritedEntityList.size(); i++)
                {
                    Log.e("tempfile size new ", "size "+temprecentFavouritedEntityList.size());
                    // Existence is checked at load time: three rows with one deleted file yield
                    // two entries.
                    File file = new File(temprecentFavouritedEntityList.get(i).getFilePath());
                    if(file.exists())
                    {
                        recentFavouritedEntityList.add(temprecentFavouritedEntityList.get(i));
                    }
                }
            }

            // The filtered list reaches the main thread through the field, not through this return
            // value.
            return null;
        }

        @Override
        protected void onPostExecute(List<RecentFavouritedEntity> result) {
            super.onPostExecute(result);
            // The result parameter is ignored; the field filled in doInBackground is what gets
            // set.
            recentFavouritePdfList.setValue(recentFavouritedEntityList);
        }
    }
}
