/*
 * Downloads a Dropbox file named by intent extras and then opens the local copy, closing itself
 * once the copy is handed off. getIntent builds the launch intent, and onCreate copies its extras
 * into fields and titles the toolbar. loadData, called by the base class from onResume once the
 * client exists, starts a DownloadFileTask and shows the progress panel. The task's callback hides
 * the panel and passes the file to viewFileInExternalApp. That method picks Main2Activity for PDFs
 * or an ACTION_VIEW intent for other types, then calls finish.
 */
package com.ixrerel.pdfutility.cloud.dropbox;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.dropbox.core.v2.files.FileMetadata;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.databinding.ActivityDownloadFileBinding;
import com.ixrerel.pdfutility.ui.Main2Activity;

import java.io.File;

public class DownloadFileActivity extends DropboxActivity {

    public static final String EXTRA_FILENAME = "file_name";
    public static final String EXTRA_FILEPATH = "file_path";
    public static final String EXTRA_FILEREV = "file_rev";
    private static final String TAG = DownloadFileActivity.class.getCanonicalName();
    /**
     * Set only in onCreate from the launch extras; all three stay null when the activity was
     * started without extras.
     */
    private String mFileName, mFilePath, mFileRev;
    private FileMetadata mSelectedFile;
    ActivityDownloadFileBinding binding;
    private PowerManager.WakeLock wl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_download_file);
        binding.setHandler(this);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "pdfutility:pdfreader");
        binding.toolbarview.toolBar.setBackgroundColor(getResources().getColor(R.color.dropbox_primary));
        setSupportActionBar(binding.toolbarview.toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFileName = bundle.getString(EXTRA_FILENAME);
            mFilePath = bundle.getString(EXTRA_FILEPATH);
            mFileRev = bundle.getString(EXTRA_FILEREV);
            binding.toolbarview.toolBar.setTitle(mFileName);
        } else {
            Toast.makeText(this, "Error in file downloading", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void loadData() {
        // Same extras check as onCreate, so the download never starts with the null fields left by
        // a bare launch. Because onResume can run more than once, a failed download that leaves
        // the activity open is attempted again on the next resume.
        if (getIntent().getExtras() != null) downloadFile(mFileName, mFilePath, mFileRev);
    }

    /**
     * Runs from loadData, which DropboxActivity.onResume calls right after DropboxClientFactory.init,
     * so getClient() is ready. The metadata passed to execute is null here, so the task
     * downloads by the name, path and revision given to its constructor.
     */
    private void downloadFile(final String filename, final String filePath, final String fileRev) {
        binding.rlDownloadingPDFInfo.setVisibility(View.VISIBLE);
        new DownloadFileTask(DownloadFileActivity.this, filename, filePath, fileRev, DropboxClientFactory.getClient(), new DownloadFileTask.Callback() {
            @Override
            public void onDownloadComplete(File result) {
                // Both callbacks hide the panel, so it never stays visible after the task ends. A
                // null result opens nothing, and the activity stays open.
                binding.rlDownloadingPDFInfo.setVisibility(View.GONE);
                if (result != null) {
                    viewFileInExternalApp(result);
                }

            }

            @Override
            public void onError(Exception e) {
                binding.rlDownloadingPDFInfo.setVisibility(View.GONE);
                Log.e(TAG, "Failed to download file.", e);
                Toast.makeText(DownloadFileActivity.this,
                        "An error has occurred",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }).execute(mSelectedFile);
    }

    /**
     * Builds the intent under the same keys that onCreate reads back, so callers should launch
     * through this method rather than setting extras by hand.
     */
    public static Intent getIntent(Context context, String fileName, String filePath, String fileRev) {
        Intent intent = new Intent(context, DownloadFileActivity.class);
        intent.putExtra(EXTRA_FILENAME, fileName);
        intent.putExtra(EXTRA_FILEPATH, filePath);
        intent.putExtra(EXTRA_FILEREV, fileRev);
        return intent;
    }

    private void viewFileInExternalApp(File localFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // We'll need to modify this intent with some extras, so let's put it
        // in a variable

        MimeTypeMap map = MimeTypeMap.getSingleton();
        // The extension is taken after the last dot, so "report.final.pdf" gives "pdf". A name
        // with no dot gives lastIndexOf -1, plus one is 0, and the whole name becomes the
        // extension.
        String fileExtension = localFile.getName().substring(localFile.getName().lastIndexOf(".") + 1);

        // Null for an unknown extension; the type is used only in the non-PDF branches.
        String type = map.getMimeTypeFromExtension(fileExtension);

        if (fileExtension.equalsIgnoreCase("pdf")) {
            // PDFs are opened in the app's own viewer
            intent = new Intent(DownloadFileActivity.this, Main2Activity.class);
            intent.putExtra(Main2Activity.EXTRA_FILE_PATH, localFile.getAbsolutePath());
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the receiving app read the content URI; setFlags replaces any flags already on
            // the intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Log.e("Package Name", "Name: " + getApplicationContext().getPackageName());
            Uri contentUri =
                    FileProvider.getUriForFile(
                            getApplicationContext(),
                            getApplicationContext().getPackageName() + ".fileprovider",
                            localFile);
            intent.setDataAndType(contentUri, type);
        } else {

            // Below Android N a raw file URI can still be passed to another app, so no provider or
            // grant is used.
            intent.setDataAndType(Uri.fromFile(localFile), type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to open this file", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not an app was found, so the activity closes after every attempt to open
        // the file.
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts the same as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
