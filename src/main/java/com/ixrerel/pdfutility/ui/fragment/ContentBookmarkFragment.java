/*
 * Fills one RecyclerView from a single items list. Contents come ready with the fragment and are
 * shown at once. Bookmarks are queried by file path in LoadBookmarksTask and shown when the query
 * returns. Both paths go through showItems, which also toggles the empty-state text. RowHolder
 * binds either a Content or a BookmarksEntity and sends page jumps, renames and deletes to the
 * listener set in onAttach.
 */
package com.ixrerel.pdfutility.ui.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.pdfutility.OnContentBookmarkClickListener;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.database.AppDatabaseClient;
import com.ixrerel.pdfutility.database.entity.BookmarksEntity;
import com.ixrerel.pdfutility.model.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the viewer's panel: type 0 lists the document's contents, type 1 the bookmarks of
 * the file kept in the database. Taps are passed to the activity's OnContentBookmarkClickListener.
 */
public class ContentBookmarkFragment extends Fragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_PATH = "path";

    private int type;
    private String path;
    /**
     * Set only by the four-argument newInstance and not stored in the arguments, so it starts
     * empty for a fragment built any other way.
     */
    private List<Content> contents = new ArrayList<>();
    /**
     * Holds Content objects for the contents tab or BookmarksEntity objects for the bookmarks tab,
     * never both in one fragment.
     */
    private final List<Object> items = new ArrayList<>();
    private OnContentBookmarkClickListener listener;
    private RecyclerView.Adapter<RowHolder> adapter;
    private TextView tvEmpty;

    public static ContentBookmarkFragment newInstance(int type, String path, String absFile, List<Content> contents) {
        ContentBookmarkFragment fragment = newInstance(type, path, absFile);
        fragment.contents = contents;
        return fragment;
    }

    public static ContentBookmarkFragment newInstance(int type, String path, String absFile) {
        ContentBookmarkFragment fragment = new ContentBookmarkFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement OnContentBookmarkClickListener, or this cast throws
        // ClassCastException.
        listener = (OnContentBookmarkClickListener) context;
        // Read in onAttach, so type and path are ready before onCreateView uses them.
        type = requireArguments().getInt(ARG_TYPE);
        path = requireArguments().getString(ARG_PATH);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_bookmark, container, false);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        tvEmpty.setText(type == 0 ? R.string.viewer_no_contents : R.string.viewer_no_bookmarks);
        RecyclerView rvContentBookmark = view.findViewById(R.id.rvContentBookmark);
        rvContentBookmark.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @NonNull
            @Override
            public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_bookmark, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int position) {
                holder.bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        rvContentBookmark.setAdapter(adapter);
        // Contents are already in memory; bookmarks need a database read, so they arrive later
        // through the task.
        if (type == 0) {
            showItems(new ArrayList<Object>(contents));
        } else {
            new LoadBookmarksTask().execute(path);
        }
        return view;
    }

    /**
     * Clears and refills the same list the adapter reads, so the adapter never needs replacing.
     */
    private void showItems(List<Object> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    class RowHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvPage;
        private final View btnRename;
        private final View btnDelete;

        RowHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPage = itemView.findViewById(R.id.tvPage);
            btnRename = itemView.findViewById(R.id.btnRename);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }

        void bind(Object item) {
            final long pageNo;
            // Content rows hide the rename and delete buttons. Bookmark rows never set them back
            // to visible, which is fine because one fragment shows only one kind of row.
            if (item instanceof Content) {
                Content content = (Content) item;
                pageNo = content.getPageNumber();
                tvTitle.setText(content.getTitle());
                btnRename.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            } else {
                final BookmarksEntity bookmark = (BookmarksEntity) item;
                pageNo = bookmark.getPageNo();
                tvTitle.setText(bookmark.getTitle());
                btnRename.setOnClickListener(v -> listener.OnBookmarkRename(bookmark));
                btnDelete.setOnClickListener(v -> listener.OnDeleteBookmark(bookmark.getId(), bookmark.getPageNo()));
            }
            // Shows the stored page; a contents entry without a destination shows page 0.
            tvPage.setText(getString(R.string.viewer_page_no, pageNo));
            // Tapping a row reports its 1-based page; Main2Activity turns it into a pager index.
            itemView.setOnClickListener(v -> listener.OnPageChange(pageNo));
        }
    }

    // Reads the file's bookmarks off the main thread
    class LoadBookmarksTask extends AsyncTask<String, Void, List<BookmarksEntity>> {
        /**
         * Taken when the task is built on the main thread, while the fragment is still attached,
         * since requireContext throws otherwise.
         */
        private final Context context = requireContext().getApplicationContext();

        @Override
        protected List<BookmarksEntity> doInBackground(String... paths) {
            return AppDatabaseClient.getInstance(context).getAppDatabase().bookmarksDao().loadBookmarks(paths[0]);
        }

        @Override
        protected void onPostExecute(List<BookmarksEntity> bookmarks) {
            // The fragment may have been detached before the query finished; showItems would then
            // touch views that are gone.
            if (isAdded()) {
                showItems(new ArrayList<Object>(bookmarks));
            }
        }
    }
}
