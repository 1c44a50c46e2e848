/*
 * Tests FilePickerActivity and FilePickerWithCloudActivity over Robolectric's external storage
 * folder. Each test builds a picker with an intent that chooses its mode: one PDF, several PDFs,
 * or a folder. It then taps names in the list of the first fragment and checks the result intent
 * or the storage path saved in SessionManager. Listings hold only folders and PDFs, so note.txt
 * never appears. The later tests cover the SD card's document-tree grant, rotation and recreation.
 */
package com.ixrerel.pdfutility.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.TestPdfs;
import com.ixrerel.pdfutility.model.PDFSelected;
import com.ixrerel.pdfutility.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two file pickers over a storage root holding a/, b/, x.pdf, a/y.pdf and a/note.txt. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerActivityTest {
    /**
     * Robolectric's external storage directory, where setUp builds the folder tree.
     */
    private File root;

    @Before
    public void setUp() throws Exception {
        root = Environment.getExternalStorageDirectory();
        // Only b is created directly; folder a comes from the PDF written into it below.
        new File(root, "b").mkdirs();
        TestPdfs.pdf(new File(root, "x.pdf"), 1);
        TestPdfs.pdf(new File(root, "a/y.pdf"), 1);
        try (FileWriter writer = new FileWriter(new File(root, "a/note.txt"))) {
            writer.write("note");
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling after setup runs the work the picker posts while it fills its first listing.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list of the first (for the cloud picker: SdCard) folder fragment. */
    private static ListView list(Activity activity) {
        // The first fragment of the manager; in the cloud picker this is the SdCard tab.
        return ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0)
                .requireView().findViewById(R.id.listView);
    }

    private static List<String> names(Activity activity) {
        ListView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are File objects, so each row is named by its file name.
            names.add(((File) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static void tap(Activity activity, String name) {
        ListView list = list(activity);
        // Builds the row view for the named position and clicks it, then idles so a folder change
        // or a returned result can finish.
        int position = names(activity).indexOf(name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String path(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvStoragePath)).getText().toString();
    }

    private static Intent pickOne() {
        // One-PDF mode is asked for through InvertPDFPagesActivity's extra key.
        return new Intent().putExtra(InvertPDFPagesActivity.INTENT_EXTRA_ISREQUIREDPDF, true);
    }

    @Test
    public void singlePickBrowsesFoldersAndReturnsTappedPdf() {
        FilePickerActivity activity = start(FilePickerActivity.class, pickOne());
        // At the root the picker shows a, b and x.pdf; in single mode the done button stays hidden
        // because a tap returns the file at once.
        assertEquals(Arrays.asList("a", "b", "x.pdf"), names(activity));
        assertEquals(root.getAbsolutePath(), path(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());

        tap(activity, "a");
        // Inside a only y.pdf is listed, because note.txt is left out.
        assertEquals(Arrays.asList("y.pdf"), names(activity));
        assertTrue(path(activity).endsWith("/a"));

        // The back arrow goes up one folder; back pressed at the root then closes the picker.
        activity.findViewById(R.id.ivFolderBack).performClick();
        assertEquals(Arrays.asList("a", "b", "x.pdf"), names(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = start(FilePickerActivity.class, pickOne());
        tap(activity, "a");
        tap(activity, "y.pdf");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A fresh picker returns the tapped PDF's absolute path under the "selected_pdf" extra
        // with RESULT_OK.
        assertEquals(new File(root, "a/y.pdf").getAbsolutePath(),
                shadowOf(activity).getResultIntent().getStringExtra("selected_pdf"));
    }

    @Test
    public void multiSelectTogglesFromPassedListAndNeedsOne() {
        File x = new File(root, "x.pdf");
        ArrayList<PDFSelected> passed = new ArrayList<>();
        // A PDFSelected marked as selected, passed in so x.pdf starts out ticked.
        passed.add(new PDFSelected(0, x.getAbsolutePath(), true, x.length(), 0));
        FilePickerActivity activity = start(FilePickerActivity.class, new Intent()
                .putExtra(MergePdfActivity.INTENT_EXTRA_ISREQUIRED_MULTISELECT, true)
                .putParcelableArrayListExtra("selected_pdf", passed));
        View done = activity.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, done.getVisibility());

        tap(activity, "x.pdf"); // starts selected, so this clears it
        done.performClick();
        // With nothing selected, done only shows a toast and the picker stays open.
        assertEquals("Please select file", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The selection survives a change of folder, and the result lists the paths in the order
        // they were ticked: x.pdf, then a/y.pdf.
        tap(activity, "x.pdf");
        tap(activity, "a");
        tap(activity, "y.pdf");
        done.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<String> paths = new ArrayList<>();
        for (PDFSelected pdf : shadowOf(activity).getResultIntent().<PDFSelected>getParcelableArrayListExtra("selected_pdf")) {
            paths.add(pdf.getPath());
        }
        assertEquals(Arrays.asList(x.getAbsolutePath(), new File(root, "a/y.pdf").getAbsolutePath()), paths);
    }

    @Test
    public void folderSelectSavesShownFolderOrShowsError() {
        Intent intent = new Intent().putExtra(FilePickerActivity.INTENT_EXTRA_ISDIRECTORY_SELECT, true);
        FilePickerActivity activity = start(FilePickerActivity.class, intent);
        // Folder mode lists only folders, so x.pdf is hidden.
        assertEquals(Arrays.asList("a", "b"), names(activity));
        tap(activity, "a");
        // Done saves the folder on screen as the storage path after a write probe named DummyFile,
        // which the assertion below shows is removed again.
        activity.findViewById(R.id.fab).performClick();
        assertTrue(activity.isFinishing());
        SessionManager session = new SessionManager(activity);
        assertEquals(new File(root, "a").getAbsolutePath(), session.getStoragePath());
        assertFalse("the write probe is removed again", new File(root, "a/DummyFile").exists());

        activity = start(FilePickerActivity.class, intent);
        tap(activity, "b");
        new File(root, "b").delete(); // the shown folder can no longer be written
        activity.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((MaterialDialog) dialog).getContentView().getText().toString().startsWith("Cannot write to the folder"));
        assertFalse(activity.isFinishing());
        // After the failed attempt the path saved earlier, a, is still in place.
        assertEquals(new File(root, "a").getAbsolutePath(), session.getStoragePath());
    }

    @Test
    public void folderOnTheSdCardAsksForStorageAccessAndKeepsTheGrantedTree() {
        // card is the folder the SD-card volume registered below points at.
        File card = new File(root, "card");
        // Java cannot write there, as on a real SD card: a folder takes the name of the write probe.
        assertTrue(new File(card, "DummyFile").mkdirs());
        // A mounted, removable, non-primary volume at card, which the picker treats as an SD card.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("sd", card, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(false).setIsRemovable(true).build());
        FilePickerActivity activity = start(FilePickerActivity.class,
                new Intent().putExtra(FilePickerActivity.INTENT_EXTRA_ISDIRECTORY_SELECT, true));
        tap(activity, "card");
        activity.findViewById(R.id.fab).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Instead of saving, the picker asks for access, naming the folder's absolute path in the
        // dialog.
        assertEquals(activity.getString(R.string.needsaccess), dialog.getTitleView().getText().toString());
        assertTrue(((TextView) dialog.getCustomView().findViewById(R.id.description)).getText().toString()
                .contains(card.getAbsolutePath()));
        assertFalse(activity.isFinishing());

        // Accepting the dialog starts a document-tree request; the result fed back below supplies
        // the granted tree.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // On the grant the picker saves both the folder path and the tree URI, and keeps a
        // persisted write permission for that tree.
        assertTrue(activity.isFinishing());
        SessionManager session = new SessionManager(activity);
        assertEquals(card.getAbsolutePath(), session.getStoragePath());
        assertEquals(tree.toString(), session.getSdcardUri());
        UriPermission kept = activity.getContentResolver().getPersistedUriPermissions().get(0);
        assertEquals(tree, kept.getUri());
        assertTrue(kept.isWritePermission());
    }

    @Test
    public void cloudPickerHasTabsAndTheThreeModes() {
        FilePickerWithCloudActivity activity = start(FilePickerWithCloudActivity.class, pickOne());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Two tabs, SdCard and Cloud; each of the three modes below works on the SdCard tab's
        // list.
        assertEquals(2, tabs.getTabCount());
        assertEquals("SdCard", tabs.getTabAt(0).getText().toString());
        assertEquals("Cloud", tabs.getTabAt(1).getText().toString());
        tap(activity, "x.pdf");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String x = new File(root, "x.pdf").getAbsolutePath();
        assertEquals(x, shadowOf(activity).getResultIntent().getStringExtra("selected_pdf"));

        activity = start(FilePickerWithCloudActivity.class,
                new Intent().putExtra(MergePdfActivity.INTENT_EXTRA_ISREQUIRED_MULTISELECT, true));
        tap(activity, "x.pdf");
        activity.findViewById(R.id.fab).performClick();
        assertTrue(activity.isFinishing());
        // In multi-select mode the result is a list of PDFSelected, whose first path is x.pdf.
        assertEquals(x, shadowOf(activity).getResultIntent().<PDFSelected>getParcelableArrayListExtra("selected_pdf").get(0).getPath());

        activity = start(FilePickerWithCloudActivity.class,
                new Intent().putExtra(FilePickerWithCloudActivity.INTENT_EXTRA_ISDIRECTORY_SELECT, true));
        // In folder mode only folders are listed here too, and done saves the folder on screen.
        assertEquals(Arrays.asList("a", "b"), names(activity));
        tap(activity, "a");
        activity.findViewById(R.id.fab).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(new File(root, "a").getAbsolutePath(), new SessionManager(activity).getStoragePath());
    }

    @Test
    public void pickersKeepTheShownFolderWhenThePhoneTurns() {
        // The same steps run on both pickers: open a in portrait, turn to landscape, and expect
        // the screen to still show a and still return its PDF.
        for (Class<? extends FragmentActivity> type : Arrays.asList(FilePickerActivity.class, FilePickerWithCloudActivity.class)) {
            RuntimeEnvironment.setQualifiers("+port");
            ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(type, pickOne()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            tap(controller.get(), "a");
            RuntimeEnvironment.setQualifiers("+land");
            // configurationChange rebuilds the screen for the new qualifiers, so what is checked
            // after it comes from the rebuilt screen.
            controller.configurationChange();
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            assertEquals(Arrays.asList("y.pdf"), names(activity));
            assertTrue(path(activity).endsWith("/a"));
            tap(activity, "y.pdf");
            assertTrue(activity.isFinishing());
            assertEquals(new File(root, "a/y.pdf").getAbsolutePath(),
                    shadowOf(activity).getResultIntent().getStringExtra("selected_pdf"));
        }
    }

    @Test
    public void pickersGoOnAfterBeingRecreated() {
        ActivityController<FilePickerActivity> picker = Robolectric.buildActivity(FilePickerActivity.class, pickOne()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        tap(picker.get(), "a");
        picker.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the manager must hold one fragment, not a second list stacked on the
        // first, and it still shows folder a.
        assertEquals(1, picker.get().getSupportFragmentManager().getFragments().size());
        assertEquals(Arrays.asList("y.pdf"), names(picker.get()));
        // Back after recreation goes up to the root rather than closing the picker.
        picker.get().onBackPressed();
        assertEquals(Arrays.asList("a", "b", "x.pdf"), names(picker.get()));
        assertFalse(picker.get().isFinishing());

        ActivityController<FilePickerWithCloudActivity> cloud = Robolectric.buildActivity(FilePickerWithCloudActivity.class, pickOne()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        cloud.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The cloud picker was recreated while at its root, so back closes it.
        cloud.get().onBackPressed();
        assertTrue(cloud.get().isFinishing());
    }
}
