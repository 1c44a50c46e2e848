package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.utils.SessionManager;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;

/** What the tool tests share: a tool opened from the start screen, its pickers answered, its task run. */
abstract class ToolRun {
    /** Storage and all-files access granted; the tasks' background work runs at once, their results wait for the main looper. */
    @Before
    public void grantStorageAndRunTasksAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Environment.isExternalStorageManager() reads the user's first external folder.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        forgetFileProviderRoots();
    }

    /** FileProvider keeps the roots it read first, but each test has a new external storage folder. */
    @After
    public void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static File input(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Download/" + name);
    }

    /** A content URI for the file, as a document picker returns. */
    static Uri contentUri(File file) {
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.ixrerel.pdfutility.lite.fileprovider", file);
    }

    /** The tool that the start screen's button opens. */
    static <T extends Activity> T open(int homeButton, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(homeButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and answers the picker it starts with data; returns what the screen asked for. */
    static Intent pick(Activity activity, int view, Intent data) {
        activity.findViewById(view).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return sent.intent;
    }

    /** Picks the PDF through the file picker the "select file" button opens; the screen shows its path in bold. */
    static void pickPdf(Activity activity, int view, File pdf) {
        String path = pdf.getAbsolutePath();
        Intent sent = pick(activity, view, new Intent().putExtra("selected_pdf", path));
        assertEquals(FilePickerActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(sent.getBooleanExtra("isrequiredpdf", false));
        Spanned shown = (Spanned) ((TextView) activity.findViewById(R.id.tvSelectedFileLocation)).getText();
        assertEquals(activity.getString(R.string.activity_split_selected_file) + " " + path, shown.toString());
        StyleSpan[] bold = shown.getSpans(0, shown.length(), StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(path, shown.subSequence(shown.getSpanStart(bold[0]), shown.getSpanEnd(bold[0])).toString());
    }

    /**
     * Clicks the view and lets the task it starts report; returns the text of the dialog or snackbar shown.
     * A task shows the progress spinner while it works and its result dialog after.
     */
    static String run(Activity activity, int view) {
        ShadowDialog.reset();
        activity.findViewById(view).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        if (dialog != null) {
            assertTrue(spinner instanceof ProgressDialog);
            assertFalse(spinner.isShowing());
            return dialog.getContentView().getText().toString();
        }
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        return snackbar.getText().toString();
    }

    /** The file the tool writes for the input, with the given suffix, in the output folder. */
    static File output(File input, String suffix) {
        String name = input.getName();
        return new File(new SessionManager(RuntimeEnvironment.getApplication()).getStoragePath(),
                name.substring(0, name.lastIndexOf('.')) + suffix);
    }

    /** The success dialog's Open shows the file in the viewer, Share offers it through the FileProvider, Close starts nothing. */
    static void checkResultDialog(Activity activity, File result) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ShadowActivity screen = shadowOf(activity);
        screen.clearNextStartedActivities();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent open = screen.getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(result.getAbsolutePath(), open.getStringExtra(Main2Activity.EXTRA_FILE_PATH));

        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.ixrerel.pdfutility.lite.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + result.getName()));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertNull(screen.getNextStartedActivity());
    }

    /** No file descriptor of this process is left open on the file. */
    static void assertReleased(File file) throws IOException {
        Path path = file.toPath().toRealPath();
        try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path descriptor : descriptors) {
                try {
                    assertNotEquals(path, Files.readSymbolicLink(descriptor));
                } catch (NoSuchFileException closedMeanwhile) {
                }
            }
        }
    }

    /** The page's drawing operators, all its content streams in order. */
    static String content(PDPage page) throws IOException {
        StringBuilder content = new StringBuilder();
        for (Iterator<PDStream> it = page.getContentStreams(); it.hasNext(); ) {
            content.append(new String(IOUtils.toByteArray(it.next().createInputStream())));
        }
        return content.toString();
    }
}
