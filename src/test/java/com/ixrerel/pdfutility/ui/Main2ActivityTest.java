/*
 * Runs the PDF viewer with native graphics on a fixed 360x640dp xhdpi screen, opening it by an
 * intent that carries a file path. Rendering, database work and picture loading report back
 * asynchronously, so each check waits in await, which advances the main looper and sleeps in turn
 * until a condition holds. A page counts as shown when the centre pixel of the drawn pager frame
 * has that page's colour. Contents and bookmarks are read from the tabbed panel's lists, while
 * bookmarks and recent files are read straight from the app database.
 */
package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.TestPdfs;
import com.ixrerel.pdfutility.database.AppDatabase;
import com.ixrerel.pdfutility.database.AppDatabaseClient;
import com.ixrerel.pdfutility.database.entity.BookmarksEntity;
import com.ixrerel.pdfutility.database.entity.RecentFavouritedEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main2ActivityTest {
    /**
     * Gives each test its own folder for the generated PDFs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same database instance the activity writes to, so tests can check bookmarks and recents
     * directly.
     */
    private final AppDatabase db = AppDatabaseClient.getInstance(context).getAppDatabase();
    private Main2Activity activity;

    private Main2Activity open(File pdf) {
        Intent intent = new Intent(context, Main2Activity.class).putExtra(Main2Activity.EXTRA_FILE_PATH, pdf.getAbsolutePath());
        activity = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
        // Opening ends either with the pager hidden, on a file that cannot be shown, or with its
        // adapter set.
        await(() -> !activity.binding.vpPages.isShown() || activity.binding.vpPages.getAdapter() != null);
        return activity;
    }

    /** Lets the background tasks (rendering, database, picture loading) report back, within a minute on a slow machine. */
    private static void await(BooleanSupplier done) {
        // idleFor moves the paused main looper's clock on so posted and delayed work runs, and the
        // sleep gives real background threads time to finish.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle and assert make a timed-out wait fail the test instead of going on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The colour at the centre of the pages' frame, where each test page has its coloured square. */
    private int shownColour() {
        View pager = (View) activity.binding.vpPages.getParent();
        // The frame must already be laid out; createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888);
        pager.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private void showsPage(int index, int colour) {
        // Both must hold, since the current item changes before the new page's bitmap is drawn.
        await(() -> activity.binding.vpPages.getCurrentItem() == index && shownColour() == colour);
    }

    /** The list of a tab of the contents/bookmarks panel (0 contents, 1 bookmarks), once shown. */
    private RecyclerView list(int tab) {
        // Selecting the tab and idling lets its fragment build its view; requireView throws
        // otherwise.
        activity.binding.tabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) ((FragmentPagerAdapter) activity.binding.vpContentBookmark.getAdapter()).getItem(tab))
                .requireView().findViewById(R.id.rvContentBookmark);
    }

    private List<String> titles(int tab) {
        RecyclerView list = list(tab);
        List<String> titles = new ArrayList<>();
        // Only attached child rows are read, which covers these short lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    private List<BookmarksEntity> bookmarks(File pdf) {
        // Bookmarks are stored per file under its absolute path.
        return db.bookmarksDao().loadBookmarks(pdf.getAbsolutePath());
    }

    @Test
    public void showsPagesContentsAndBookmarksAndRecordsTheFile() throws Exception {
        // Outline entries point at zero-based pages 0 and 2.
        File pdf = TestPdfs.pdfWithOutline(new File(folder.getRoot(), "book.pdf"), 3,
                new String[]{"Start", "Last page"}, new int[]{0, 2});
        open(pdf);

        assertEquals(3, activity.binding.vpPages.getAdapter().getCount());
        // The test pages are red, green rgb(0,153,0) and blue in order, so the colour tells which
        // page is drawn.
        showsPage(0, Color.RED);
        activity.binding.vpPages.setCurrentItem(1);
        showsPage(1, Color.rgb(0, 153, 0));
        activity.binding.vpPages.setCurrentItem(0);
        showsPage(0, Color.RED);

        shadowOf(activity).clickMenuItem(R.id.action_contents);
        assertEquals(View.VISIBLE, activity.binding.llContentBookmark.getVisibility());
        assertEquals(List.of("Start", "Last page"), titles(0));
        // Tapping "Last page" must close the panel and move to index 2.
        list(0).getChildAt(1).performClick();
        assertEquals(View.GONE, activity.binding.llContentBookmark.getVisibility());
        showsPage(2, Color.BLUE);

        activity.binding.vpPages.setCurrentItem(1);
        // Bookmarking at index 1 stores page number 2, one-based, and lists it as "Page 2".
        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        await(() -> bookmarks(pdf).size() == 1);
        assertEquals(2, bookmarks(pdf).get(0).getPageNo());
        shadowOf(activity).clickMenuItem(R.id.action_contents);
        await(() -> titles(1).equals(List.of("Page 2")));

        list(1).getChildAt(0).findViewById(R.id.btnRename).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Chapter two");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> "Chapter two".equals(bookmarks(pdf).get(0).getTitle()));
        await(() -> titles(1).equals(List.of("Chapter two")));
        // Moving to page 0 first makes the bookmark tap prove that it changes the page to index 1.
        activity.binding.vpPages.setCurrentItem(0);
        list(1).getChildAt(0).performClick();
        showsPage(1, Color.rgb(0, 153, 0));

        // The bookmark tap closed the panel, so it is opened again to reach the delete button.
        shadowOf(activity).clickMenuItem(R.id.action_contents);

        list(1).getChildAt(0).findViewById(R.id.btnDelete).performClick();
        await(() -> bookmarks(pdf).isEmpty());
        await(() -> titles(1).isEmpty());

        // The viewed file must be the only recent entry.
        List<RecentFavouritedEntity> recents = db.recentFavouritesDao().loadRecent(1);
        assertEquals(1, recents.size());
        assertEquals(pdf.getAbsolutePath(), recents.get(0).getFilePath());
    }

    @Test
    public void fileThatCannotBeOpenedShowsAMessageInsteadOfPages() throws Exception {
        // A protected file hides the pager and shows the password message instead.
        open(TestPdfs.protectedPdf(new File(folder.getRoot(), "locked.pdf"), 2));
        assertEquals(View.GONE, activity.binding.vpPages.getVisibility());
        assertEquals(context.getString(R.string.message_pdf_password_protected), activity.binding.tvMessage.getText().toString());

        // A missing file gets the general message, and neither failed open is recorded as recent.
        open(new File(folder.getRoot(), "missing.pdf"));
        assertEquals("This file cannot be opened", activity.binding.tvMessage.getText().toString());
        assertTrue(db.recentFavouritesDao().loadRecent(1).isEmpty());
    }
}
