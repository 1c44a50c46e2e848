/*
 * Pager adapter with two tabs built at construction: a ContentBookmarkFragment in mode 0 that
 * receives the contents list, and one in mode 1 without it. Each time the pager instantiates a
 * page, the adapter records that fragment's tag under its position. getItemPosition then matches a
 * fragment's tag against those records to decide whether the pager keeps it after a data-set
 * change. Position 0 shows the contents title and any other position the bookmark title, both
 * taken from the constructor.
 */
package com.ixrerel.pdfutility.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixrerel.pdfutility.model.Content;
import com.ixrerel.pdfutility.ui.fragment.ContentBookmarkFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContentsBookmarkPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Filled only by instantiateItem, so a fragment not yet instantiated has no entry and gets
     * POSITION_NONE.
     */
    private HashMap<Integer, String> mFragmentTags = new HashMap<Integer, String>();
    private String mBookmarkTitle="Bookmarks";
    private String mContentTitle="Contents";

    public ContentsBookmarkPagerAdapter(FragmentManager fm, String path,String absFile,List<Content> contents,String bTitle,String cTitle) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.fragments.add(ContentBookmarkFragment.newInstance(0,path,absFile,contents));
        this.fragments.add(ContentBookmarkFragment.newInstance(1,path,absFile));
        mBookmarkTitle=bTitle;
        mContentTitle=cTitle;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * Only the fragment whose tag was recorded at position 0 keeps its place (returns 0). The
     * bookmarks fragment and anything unrecognised return POSITION_NONE, so they are rebuilt on
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(@NonNull Object item) {
        if(item instanceof Fragment) {
            Fragment castedItem = (Fragment) item;
            Iterator iterator = mFragmentTags.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry<Integer, String> entry = (Map.Entry) iterator.next();
                // Entries are visited in HashMap order, but each tag should match at most one
                // position, so the order does not change the result.
                if(entry.getValue().equals(castedItem.getTag())&&entry.getKey()==0){
                    System.out.println(entry.getKey());
                    return entry.getKey();
                }else if(entry.getValue().equals(castedItem.getTag())&&entry.getKey()==1){
                    return POSITION_NONE;
                }
            }
        }
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
            return mContentTitle;
        }else {
            return mBookmarkTitle;
        }

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object ret = super.instantiateItem(container, position);
        if(ret instanceof Fragment){
            Fragment fragment = (Fragment) ret;
            String tag = fragment.getTag();
            // A later instantiation at the same position overwrites the earlier tag.
            mFragmentTags.put(position, tag);
        }
        return ret;

    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
