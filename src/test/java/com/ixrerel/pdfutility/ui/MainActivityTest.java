/*
 * Tests the start screen: its tabs, its tool buttons, and the All files, Recent and Favourites
 * lists. setUp grants storage permission, makes AsyncTask background work run inline, writes two
 * PDFs in different folders under external storage plus a text file, and starts MainActivity.
 * Helpers find a list by fragment type and read its rows as paths below the storage root. view()
 * taps a file, runs the viewer it starts through a full lifecycle, and brings the start screen
 * back, so that the file is recorded as recent. Results posted by the tasks only arrive when the
 * main looper is idled, so most steps idle afterwards.
 */
package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.TestPdfs;
import com.ixrerel.pdfutility.ui.fragment.AllFilesFragment;
import com.ixrerel.pdfutility.ui.fragment.RecentFavouritesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Where the test files are written; its path is cut from each row's folder text.
     */
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Kept so tests can pause, stop, restart and resume the start screen like real navigation.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Granted before the activity starts so its file walk is not blocked; one test denies it
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Background work of the AsyncTasks runs at once; results wait for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The upper-case ".PDF" and the .txt file check that listing matches the extension
        // regardless of case and leaves other files out.
        TestPdfs.pdf(new File(root, "Download/first.pdf"), 1);
        TestPdfs.pdf(new File(root, "Documents/Second.PDF"), 1);
        new File(root, "Documents/notes.txt").createNewFile();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Delivers the results that the inline background work posted to the main looper.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startScreenShowsFourTabsAndEachToolButtonOpensItsScreen() {
        Intent launcher = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        TabLayout tabs = main.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Tools", "All files", "Recent", "Favourites"), titles);

        // Buttons and screens are paired by index; getNextStartedActivity takes each started
        // intent off the queue, so each pass sees only its own start.
        int[] buttons = {R.id.btnInvertColours, R.id.btnTwoPagesPerSheet, R.id.btnAddImages, R.id.btnImageWatermark, R.id.btnSelectFolder};
        Class<?>[] screens = {InvertPDFPagesActivity.class, PdfPageMergeActivity.class, AddImagesToPdfActivity.class, ImageWatermarkActivity.class, FilePickerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(main.findViewById(buttons[i]).isShown());
            main.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // The output folder button opens the picker in folder mode
        main.findViewById(R.id.btnSelectFolder).performClick();
        // The loop already took the first folder-button start, so this intent is from the second
        // click.
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra(FilePickerActivity.INTENT_EXTRA_ISDIRECTORY_SELECT, false));

        // Open PDF: the cloud picker, then the viewer on the path it returns
        main.findViewById(R.id.btnOpenPdf).performClick();
        // The cloud picker is started for a result, which comes back with the chosen path under
        // "selected_pdf".
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FilePickerWithCloudActivity.class.getName(), picker.intent.getComponent().getClassName());
        String path = new File(root, "Download/first.pdf").getAbsolutePath();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selected_pdf", path));
        idle();
        assertViewerOpened(path);
    }

    @Test
    public void allFilesListsThePdfsOfEveryFolderAndATapOpensTheViewer() {
        // Sorted, as the order of the folder walk is not fixed.
        RecyclerView list = list(AllFilesFragment.class, true);
        assertEquals(Arrays.asList("Documents/Second.PDF", "Download/first.pdf"), sorted(rows(list)));
        String first = new File(root, "Download/first.pdf").getAbsolutePath();
        row(list, "Download/first.pdf").performClick();
        assertViewerOpened(first);
    }

    @Test
    public void allFilesAsksForStorageWithCodeTwoAndListsOnceGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new activity is built under the denied permission; the controller field still refers
        // to the one from setUp.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = list(AllFilesFragment.class, true);
        // Nothing is listed while permission is denied.
        assertEquals(Arrays.asList(), rows(list));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Delivers the grant with request code 2, as the system would.
        main.onRequestPermissionsResult(2, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Right after the grant the adapter is still empty; rows() idles, which lets the posted
        // results fill it.
        assertEquals("the walk is left to the background", 0, list.getAdapter().getItemCount());
        assertEquals(2, rows(list).size());
    }

    @Test
    public void recentListsOpenedFilesNewestFirstAndDropsDeletedOnes() throws Exception {
        view("Download/first.pdf");
        // Keeps the two viewings apart in time so Second.PDF is strictly the newer one.
        Thread.sleep(5);
        view("Documents/Second.PDF");
        RecyclerView recent = list(RecentFavouritesFragment.class, true);
        assertEquals(Arrays.asList("Documents/Second.PDF", "Download/first.pdf"), rows(recent));

        assertTrue(new File(root, "Documents/Second.PDF").delete());
        // A resume must reload the recent list and drop the deleted file.
        resume();
        assertEquals(Arrays.asList("Download/first.pdf"), rows(recent));
    }

    @Test
    public void favouritesAreAddedFromAllFilesAndRecentRemovedAndKeptByClearRecent() {
        view("Documents/Second.PDF");
        RecyclerView all = list(AllFilesFragment.class, true);
        RecyclerView recent = list(RecentFavouritesFragment.class, true);
        RecyclerView favourites = list(RecentFavouritesFragment.class, false);

        // The more button on an All files row and on a Recent row each adds that file to
        // Favourites.
        more(all, "Download/first.pdf");
        more(recent, "Documents/Second.PDF");
        assertEquals(Arrays.asList("Documents/Second.PDF", "Download/first.pdf"), rows(favourites));
        resume();
        // After a reload the order may differ, so only the contents are compared.
        assertEquals(Arrays.asList("Documents/Second.PDF", "Download/first.pdf"), sorted(rows(favourites)));

        // The more button on a Favourites row removes it there.
        more(favourites, "Download/first.pdf");
        assertEquals(Arrays.asList("Documents/Second.PDF"), rows(favourites));

        ((View) recent.getParent()).findViewById(R.id.btnClearRecent).performClick();
        idle();
        // Clear recent empties Recent, stays empty after a reload, and leaves Favourites alone.
        assertEquals(Arrays.asList(), rows(recent));
        resume();
        assertEquals(Arrays.asList(), rows(recent));
        assertEquals(Arrays.asList("Documents/Second.PDF"), rows(favourites));
    }

    /** Taps the file in All files and runs the viewer it starts, which records it as recent. */
    private void view(String file) {
        row(list(AllFilesFragment.class, true), file).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), intent.getComponent().getClassName());
        // The start screen is paused and stopped first, as when the viewer covers it.
        controller.pause().stop();
        Robolectric.buildActivity(Main2Activity.class, intent).setup().pause().stop().destroy();
        idle();
        // Restarting and resuming the start screen makes its lists reload and show the new recent
        // entry.
        controller.restart().resume();
        idle();
    }

    private void resume() {
        // A pause and resume reruns the lists' reload on resume.
        controller.pause().resume();
        idle();
    }

    private void assertViewerOpened(String path) {
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(path, viewer.getStringExtra(Main2Activity.EXTRA_FILE_PATH));
    }

    private void more(RecyclerView list, String file) {
        row(list, file).findViewById(R.id.ivMore).performClick();
        idle();
    }

    private RecyclerView list(Class<? extends Fragment> type, boolean recentOrAll) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Recent and Favourites share a fragment type, so isRecent picks the one asked for;
            // the flag is ignored for All files.
            if (type.isInstance(fragment) && (type == AllFilesFragment.class || ((RecentFavouritesFragment) fragment).isRecent() == recentOrAll)) {
                return fragment.getView().findViewById(type == AllFilesFragment.class ? R.id.rvAllFiles : R.id.rvFiles);
            }
        }
        // Fails when no fragment of that kind exists.
        throw new AssertionError(type.getSimpleName());
    }

    /** The rows shown, as paths under the storage root. */
    private List<String> rows(RecyclerView list) {
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String folder = ((TextView) row.findViewById(R.id.tvFileDetails)).getText().toString();
            // The details text is the folder's absolute path; cutting root plus its separator
            // leaves the relative folder, so with root "/sdcard" and "/sdcard/Download" the row is
            // "Download/first.pdf".
            rows.add(folder.substring(root.getAbsolutePath().length() + 1) + "/" + ((TextView) row.findViewById(R.id.tvFileName)).getText());
        }
        return rows;
    }

    private View row(RecyclerView list, String file) {
        List<String> rows = rows(list);
        assertTrue(file + " in " + rows, rows.contains(file));
        // Rows are built in child order, so a row's index is also its child index.
        return list.getChildAt(rows.indexOf(file));
    }

    private static List<String> sorted(List<String> rows) {
        // Sorts the given list in place by natural order, so "Documents/..." comes before
        // "Download/...".
        rows.sort(null);
        return rows;
    }
}
