/*
 * Hosts the four start tabs and serves as OnPDFClickListener for the list fragments. A tapped file
 * starts Main2Activity with its path. Favourite and recent changes are written through
 * RecentFavouritedDao on the calling thread, then mirrored in the matching
 * RecentFavouritesFragment found among the fragment manager's live fragments. When storage
 * permission is granted, the All files list is reloaded.
 */
package com.ixrerel.pdfutility.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrerel.pdfutility.OnPDFClickListener;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.database.AppDatabaseClient;
import com.ixrerel.pdfutility.database.dao.RecentFavouritedDao;
import com.ixrerel.pdfutility.database.entity.RecentFavouritedEntity;
import com.ixrerel.pdfutility.databinding.ActivityMainBinding;
import com.ixrerel.pdfutility.model.PDFSelected;
import com.ixrerel.pdfutility.ui.fragment.AllFilesFragment;
import com.ixrerel.pdfutility.ui.fragment.HomeFragment;
import com.ixrerel.pdfutility.ui.fragment.RecentFavouritesFragment;
import com.ixrerel.pdfutility.utils.Utils;

import java.io.File;

/**
 * Start screen: tabs over the tools, all PDFs on the device, recent files and favourites.
 */
public class MainActivity extends BaseActivity implements OnPDFClickListener {
    ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.toolbarview.toolBar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(binding.toolbarview.toolBar);
        // The order of titles must match the positions that getItem returns.
        final int[] titles = {R.string.tab_tools, R.string.tab_all_files, R.string.tab_recent, R.string.tab_favourites};
        // A limit of 3 keeps all four pages alive, so getListFragment can find the recent and
        // favourites lists even when their tab is not showing.
        binding.viewpager.setOffscreenPageLimit(titles.length - 1);
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new HomeFragment();
                } else if (position == 1) {
                    return new AllFilesFragment();
                }
                // Position 2 builds the recent list (true) and position 3 the favourites list
                // (false).
                return RecentFavouritesFragment.newInstance(position == 2);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getResources().getString(titles[position]);
            }
        });
        binding.tabs.setupWithViewPager(binding.viewpager);
    }

    @Override
    public void onPDFClick(String absFile, String name, long id) {
        Intent intent = new Intent(this, Main2Activity.class);
        // Only the path goes to the viewer; it reads the name from the path itself.
        intent.putExtra(Main2Activity.EXTRA_FILE_PATH, absFile);
        startActivity(intent);
    }

    // Adds a recent file to the favourites, or removes one from them
    @Override
    public void onMoreOptionClick(RecentFavouritedEntity recentFavouritedEntity, int position, int type) {
        // The favourites list is updated on screen as well, since it shows what the database now
        // holds.
        RecentFavouritesFragment favourites = getListFragment(false);
        if (type == RecentFavouritesFragment.TYPE_RECENT) {
            // An item from the recent list becomes a favourite; an item from the favourites list
            // is unmarked and its row at position is removed. Its recent flag stays as it was.
            dao().updateFavourite(recentFavouritedEntity.getId(), 1);
            // Also set in memory, so the entity added to the favourites list carries the new flag.
            recentFavouritedEntity.setIsFavourite(1);
            if (favourites != null) {
                favourites.addFile(recentFavouritedEntity);
            }
        } else {
            dao().updateFavourite(recentFavouritedEntity.getId(), 0);
            if (favourites != null) {
                favourites.removeFile(position);
            }
        }
    }

    // Adds a file of the All files list to the favourites
    @Override
    public void onMoreOptionClick(PDFSelected pdfSelected) {
        String path = pdfSelected.getPath();
        // Reuses the path's row when one exists, so a file never gets a second row.
        RecentFavouritedEntity entity = dao().loadByPath(path);
        if (entity == null) {
            entity = new RecentFavouritedEntity();
            entity.setFilePath(path);
            entity.setFileName(new File(path).getName());
            entity.setTime(System.currentTimeMillis());
            entity.setIsFavourite(1);
            // insert returns the new row id; storing it lets later updateFavourite calls by id
            // find the row.
            entity.setId((int) dao().insert(entity));
        } else {
            dao().updateFavourite(entity.getId(), 1);
        }
        RecentFavouritesFragment favourites = getListFragment(false);
        if (favourites != null) {
            favourites.addFile(entity);
        }
    }

    // Clears the recent flag of every file; favourites stay
    @Override
    public void onClearRecentClick() {
        // Only the flag is cleared; rows stay, so favourites keep their rows.
        dao().updateAllRecent(0);
        RecentFavouritesFragment recents = getListFragment(true);
        if (recents != null) {
            recents.clearFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted, so its length is checked before
        // reading the first result.
        if (requestCode == Utils.REQUEST_CODE_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The All files tab is found among the live fragments and reloads once access is
            // granted.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AllFilesFragment) {
                    ((AllFilesFragment) fragment).loadFiles();
                }
            }
        }
    }

    private RecentFavouritedDao dao() {
        return AppDatabaseClient.getInstance(this).getAppDatabase().recentFavouritesDao();
    }

    /**
     * Matches on the isRecent flag given to newInstance; returns null if that tab's fragment does
     * not exist yet.
     */
    private RecentFavouritesFragment getListFragment(boolean isRecent) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecentFavouritesFragment && ((RecentFavouritesFragment) fragment).isRecent() == isRecent) {
                return (RecentFavouritesFragment) fragment;
            }
        }
        return null;
    }
}
