/*
 * Opens the PDF whose path arrives in the intent, renders each page to a PNG in a cache folder
 * made for this opening, and reads the document outline, all in RenderPagesTask off the main
 * thread. When that task succeeds, the image paths feed the page pager and the outline entries
 * feed the contents and bookmarks pager, and the file is recorded as recently opened.
 * contentsBookmarkPagerAdapter stays null until then, so the menu actions other than Up do nothing
 * earlier. Bookmark changes, from the menu or from the ContentBookmarkFragment callbacks, run
 * through BookmarkTask, which writes on a background thread and then refreshes the tabs. onDestroy
 * deletes the rendered images and their folder.
 */
package com.ixrerel.pdfutility.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrerel.pdfutility.OnContentBookmarkClickListener;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.adapter.ContentsBookmarkPagerAdapter;
import com.ixrerel.pdfutility.adapter.ImagePagerAdapter;
import com.ixrerel.pdfutility.database.AppDatabaseClient;
import com.ixrerel.pdfutility.database.dao.BookmarksDao;
import com.ixrerel.pdfutility.database.dao.RecentFavouritedDao;
import com.ixrerel.pdfutility.database.entity.BookmarksEntity;
import com.ixrerel.pdfutility.database.entity.RecentFavouritedEntity;
import com.ixrerel.pdfutility.databinding.ActivityMain2Binding;
import com.ixrerel.pdfutility.model.Content;
import com.ixrerel.pdfutility.utils.Log;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The viewer: shows the pages of the PDF named by EXTRA_FILE_PATH as pictures, its contents and
 * bookmarks, and records the file as recently opened.
 */
public class Main2Activity extends BaseActivity implements OnContentBookmarkClickListener {
    /**
     * Intent extra that holds the absolute path of the PDF; MainActivity fills it when a file is
     * tapped.
     */
    public static final String EXTRA_FILE_PATH = "file_path";

    ActivityMain2Binding binding;
    private String filePath;
    private File pagesDir;
    private ContentsBookmarkPagerAdapter contentsBookmarkPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main2);
        // May be null. The title is then empty and the render task fails inside its catch, because
        // new File(null) throws NullPointerException, so the screen shows the cannot-open message.
        filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        binding.toolbarview.toolBar.setTitle(filePath == null ? "" : new File(filePath).getName());
        setSupportActionBar(binding.toolbarview.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A folder of its own per opening, so the image loader never shows another file's pages
        pagesDir = new File(getCacheDir(), "pages/" + System.currentTimeMillis());
        // pagesDir must be set before this line because the task writes into it.
        new RenderPagesTask().execute(filePath);
    }

    /**
     * Renders every page to a PNG file and reads the outline. A file that cannot be opened leaves
     * a message instead of pages.
     */
    private class RenderPagesTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Filled on the background thread and read in onPostExecute only when the task returns
         * true.
         */
        private final ArrayList<String> pageImages = new ArrayList<>();
        private final List<Content> contents = new ArrayList<>();
        /**
         * Set only on the failure paths and shown in place of the pages.
         */
        private String message;

        @Override
        protected void onPreExecute() {
            // Uses BaseActivity's shared progressDialog field, which dismissProgressDialog clears
            // again.
            progressDialog = new ProgressDialog(Main2Activity.this, R.style.ProgressDialogTheme);
            progressDialog.setMessage(getResources().getString(R.string.message_processing));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            // PDFBox on Android needs its resources initialised before PDDocument.load.
            PDFBoxResourceLoader.init(getApplicationContext());
            // try-with-resources keeps the document open for both the rendering and the outline
            // walk, and closes it on success or failure.
            try (PDDocument document = PDDocument.load(new File(paths[0]))) {
                pagesDir.mkdirs();
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    // A scale of 2 renders at twice the 72-per-inch PDF size: a 612 by 792 point
                    // Letter page becomes a 1224 by 1584 bitmap.
                    Bitmap bitmap = renderer.renderImage(i, 2f);
                    // Names count from 1 to match page numbers, e.g. the first page is page_1.png.
                    File image = new File(pagesDir, "page_" + (i + 1) + ".png");
                    try (FileOutputStream out = new FileOutputStream(image)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // Frees each bitmap's pixels right after writing it, so only one page bitmap
                    // is in memory at a time.
                    bitmap.recycle();
                    pageImages.add(image.getAbsolutePath());
                }
                // The outline is null when the PDF has none; addContents then adds nothing.
                addContents(document, document.getDocumentCatalog().getDocumentOutline());
                // Reached only after every page has rendered, so a file that fails to open is
                // never recorded as recent.
                recordRecent(paths[0]);
                return true;
            } catch (InvalidPasswordException e) {
                message = getResources().getString(R.string.message_pdf_password_protected);
            } catch (Exception | OutOfMemoryError e) {
                Log.e("Main2Activity", "Cannot open " + paths[0] + ": " + e);
                message = getResources().getString(R.string.viewer_cannot_open);
            }
            return false;
        }

        // Outline entries in reading order, nested ones after their parent; pages count from 1
        private void addContents(PDDocument document, PDOutlineNode node) throws IOException {
            if (node == null) {
                return;
            }
            // Depth-first: a chapter with sections 1.1 and 1.2, followed by chapter 2, is listed
            // as 1, 1.1, 1.2, 2.
            for (PDOutlineItem item : node.children()) {
                PDPage page = item.findDestinationPage(document);
                // The page number is 1-based. It is 0 when the entry has no destination page, and
                // also when indexOf does not find the page (-1 + 1).
                contents.add(new Content(item.getTitle(), page == null ? 0 : document.getPages().indexOf(page) + 1));
                addContents(document, item);
            }
        }

        private void recordRecent(String path) {
            RecentFavouritedDao dao = AppDatabaseClient.getInstance(getApplicationContext()).getAppDatabase().recentFavouritesDao();
            // An existing row is reused, so a path keeps one row along with its favourite flag.
            RecentFavouritedEntity recent = dao.loadByPath(path);
            if (recent == null) {
                recent = new RecentFavouritedEntity();
                recent.setFilePath(path);
                recent.setFileName(new File(path).getName());
            }
            recent.setIsRecent(1);
            recent.setTime(System.currentTimeMillis());
            // A row loaded from the database carries its id; a new entity is inserted while its id
            // is 0.
            if (recent.getId() == 0) {
                dao.insert(recent);
            } else {
                dao.update(recent);
            }
        }

        @Override
        protected void onPostExecute(Boolean opened) {
            // Dismissed before the finishing check, so the dialog is closed even when the screen
            // is going away.
            dismissProgressDialog();
            // The activity may have closed while the pages rendered; its views are then left
            // alone.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (!opened) {
                binding.vpPages.setVisibility(View.GONE);
                binding.tvMessage.setText(message);
                binding.tvMessage.setVisibility(View.VISIBLE);
                return;
            }
            binding.vpPages.setAdapter(new ImagePagerAdapter(Main2Activity.this, pageImages));
            // Creating this adapter is what enables the contents and bookmark menu actions.
            contentsBookmarkPagerAdapter = new ContentsBookmarkPagerAdapter(getSupportFragmentManager(), filePath,
                    new File(filePath).getName(), contents,
                    getResources().getString(R.string.viewer_bookmarks), getResources().getString(R.string.viewer_contents));
            binding.vpContentBookmark.setAdapter(contentsBookmarkPagerAdapter);
            binding.tabLayout.setupWithViewPager(binding.vpContentBookmark);
        }
    }

    /**
     * Runs one bookmark change off the main thread, then rebuilds the bookmarks tab.
     */
    private class BookmarkTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on a background thread; doneMessage may be null, and then no toast is shown.
         */
        private final Runnable change;
        private final String doneMessage;

        BookmarkTask(Runnable change, String doneMessage) {
            this.change = change;
            this.doneMessage = doneMessage;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            change.run();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Null when the pages never loaded.
            if (contentsBookmarkPagerAdapter != null) {
                contentsBookmarkPagerAdapter.notifyDataSetChanged();
            }
            if (doneMessage != null) {
                Toast.makeText(Main2Activity.this, doneMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looked up on each call; the BookmarkTask runnables call it on the background thread.
     */
    private BookmarksDao bookmarksDao() {
        return AppDatabaseClient.getInstance(this).getAppDatabase().bookmarksDao();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (contentsBookmarkPagerAdapter == null) {
            // Nothing to show or bookmark until the pages are ready
            return true;
        } else if (id == R.id.action_contents) {
            // Toggles the contents and bookmarks panel.
            boolean shown = binding.llContentBookmark.getVisibility() == View.VISIBLE;
            binding.llContentBookmark.setVisibility(shown ? View.GONE : View.VISIBLE);
            return true;
        } else if (id == R.id.action_bookmark) {
            final BookmarksEntity bookmark = new BookmarksEntity();
            bookmark.setFilePath(filePath);
            // The pager index is 0-based and bookmarks store 1-based pages, so item 2 is saved as
            // page 3.
            bookmark.setPageNo(binding.vpPages.getCurrentItem() + 1);
            bookmark.setTitle(getResources().getString(R.string.viewer_page_no, bookmark.getPageNo()));
            new BookmarkTask(() -> bookmarksDao().insert(bookmark),
                    getResources().getString(R.string.viewer_bookmark_added, bookmark.getPageNo())).execute();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void OnPageChange(long pageNo) {
        // Turns the 1-based page back into a pager index, e.g. page 3 becomes item 2, then closes
        // the panel.
        binding.vpPages.setCurrentItem((int) pageNo - 1);
        binding.llContentBookmark.setVisibility(View.GONE);
    }

    @Override
    public void OnBookmarkRename(final BookmarksEntity bookmarksEntity) {
        new MaterialDialog.Builder(this)
                .title(R.string.viewer_rename_title)
                .input(null, bookmarksEntity.getTitle(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // The entity is changed in place before the background update writes it by
                        // its id.
                        bookmarksEntity.setTitle(input.toString());
                        new BookmarkTask(() -> bookmarksDao().update(bookmarksEntity), null).execute();
                    }
                })
                .positiveText(R.string.viewer_rename)
                .negativeText(R.string.dialog_button_close)
                .show();
    }

    @Override
    public void OnDeleteBookmark(final int bookMarkID, long pageNo) {
        new BookmarkTask(() -> bookmarksDao().deleteById(bookMarkID), null).execute();
    }

    private void dismissProgressDialog() {
        // The null check covers both callers, onPostExecute and onDestroy, since the field is
        // cleared after dismissal.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        // pagesDir holds only flat PNG files, so deleting one level empties it before the folder
        // itself is deleted. listFiles returns null if the folder was never created.
        File[] images = pagesDir.listFiles();
        if (images != null) {
            for (File image : images) {
                image.delete();
            }
        }
        pagesDir.delete();
        super.onDestroy();
    }
}
