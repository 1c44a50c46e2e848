/*
 * Pager adapter that shows one page per image file path in the given list. Each page inflates a
 * layout and loads the file with Glide while a progress bar is visible. Pages are added to and
 * removed from the container directly. Because getItemPosition returns POSITION_NONE, every page
 * is rebuilt on notifyDataSetChanged, which removeItem triggers after the caller has changed the
 * shared list. No state is saved or restored.
 */
package com.ixrerel.pdfutility.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixrerel.pdfutility.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes are what getCount and
     * instantiateItem see.
     */
    private ArrayList<String> mImageList;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.mImageList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The inflated page view itself is the key returned by instantiateItem, so a page matches
        // only its own view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewLayout = inflater.inflate(R.layout.item_pager_image, container, false);
        final ProgressBar pbLoading = viewLayout.findViewById(R.id.pbLoading);
        ImageView imageView = viewLayout.findViewById(R.id.ivConvertedImage);
        pbLoading.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(Uri.parse("file://" + mImageList.get(position)))
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pbLoading.setVisibility(View.GONE);
                        // Returning false leaves Glide to finish its normal handling of the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pbLoading.setVisibility(View.GONE);
                        return false;
                    }

                })
                .into(imageView);
        // The view added here is the same object destroyItem later removes.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    // Refreshes the pages after the image list has changed
    public void removeItem(int position) {
        // The list is the caller's own instance, so it must be changed before this call. The
        // refresh also runs when the list is now empty, and exceptions from it are swallowed.
        if(mImageList != null) {
            try {
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
