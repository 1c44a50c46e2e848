/*
 * Hosts one DirectoryFragment that browses storage and either hands chosen PDF paths back to the
 * caller or saves a chosen output folder through SessionManager. Intent extras pick the mode
 * (folder choice, multi-select or single select), and the same extras bundle becomes the
 * fragment's arguments. The fragment reports through a delegate: it keeps the toolbar path text
 * current, passes selections and toggles the done button. That button reads the toolbar path as
 * the folder to check and save. For external SD card folders that fail the write check, a dialog
 * leads into the storage access framework, and its result finishes the flow in onActivityResult.
 */
package com.ixrerel.pdfutility.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.text.BidiFormatter;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.databinding.ActivityFilepickerBinding;
import com.ixrerel.pdfutility.model.PDFSelected;
import com.ixrerel.pdfutility.ui.fragment.DirectoryFragment;
import com.ixrerel.pdfutility.utils.FileUtil;
import com.ixrerel.pdfutility.utils.Log;
import com.ixrerel.pdfutility.utils.SessionManager;
import com.ixrerel.pdfutility.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;

public class FilePickerActivity extends BaseActivity {

    ActivityFilepickerBinding binding;
    /**
     * Extras key read in onCreate; when true, the done button saves the toolbar path as output
     * folder instead of returning files.
     */
    public static String INTENT_EXTRA_ISDIRECTORY_SELECT = "is_directory_select";
    SessionManager session;
    private DirectoryFragment mDirectoryFragment;
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;
    private boolean isMultiSelect = false;
    private boolean isDirectorySelect = false;
    /**
     * Latest single-select list from the fragment; only its first entry is ever returned.
     */
    private ArrayList<String> selectedFiles = new ArrayList<>();
    /**
     * Seeded from the caller's "selected_pdf" extra, so earlier picks are returned even without a
     * new selection; it is null when that extra is absent, which the button handler checks.
     */
    private ArrayList<PDFSelected> multiSelectedFiles = new ArrayList<>();
    /**
     * Matches the tree picker launch in triggerStorageAccessFramework to its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_STORAGEACCESSFRAMEWORK = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a granted folder tree (RESULT_OK with data) is handled here; cancelling the picker
        // leaves this screen open. The path saved is the toolbar text, and the returned tree URI
        // is stored separately as the SD card URI, its access kept across restarts.
        if (requestCode == REQUEST_CODE_STORAGEACCESSFRAMEWORK && resultCode == RESULT_OK && intent != null) {
            Log.e("uri",intent.getData().toString());
            getContentResolver().takePersistableUriPermission(intent.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The toolbar text still names the folder that was checked, since it only changes
            // through the fragment's delegate and this screen stayed underneath the picker.
            session.saveStoragePath(binding.toolbarview.tvStoragePath.getText().toString());
            session.saveSdcardUri(intent.getData().toString());
            Toast.makeText(this, binding.toolbarview.tvStoragePath.getText().toString() + " output folder selected successfully.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Returns true only when the caller may save the folder at once; false covers both a refused
     * folder and a dialog that was shown, so the caller must not save on false. SD card folders
     * are judged by SystemUtil and FileUtil checks, and any other folder by probing a child file
     * named "DummyFile" for writability.
     */
    private boolean checkFolder(@NonNull File folder) {

        if (SystemUtil.isAndroid5() && FileUtil.isOnExtSdCard(folder)) {
            // A missing path or a plain file on the SD card fails quietly, with no dialog.
            if (!folder.exists() || !folder.isDirectory()) {
                return false;
            }
            // On Android 5 and above, trigger storage access framework

            if (!FileUtil.isWritableNormalOrSaf(folder)) {
                MaterialDialog.Builder material = new MaterialDialog.Builder(this);
                material.title(R.string.needsaccess);
                LayoutInflater layoutInflater = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Custom view for the access dialog: its description carries the folder's absolute
                // path between two string resources, and its image shows
                // R.drawable.sd_operate_step.
                View view = layoutInflater.inflate(R.layout.lexadrawer, null);
                material.customView(view, true);
                TextView tvDesc = view.findViewById(R.id.description);
                tvDesc.setText(getResources().getString(R.string.needsaccesssummary) + folder.getAbsolutePath() + getResources().getString(R.string.needsaccesssummary1));
                ImageView img = view.findViewById(R.id.icon);
                img.setImageResource(R.drawable.sd_operate_step);
                material.positiveText(R.string.open);
                material.negativeText(R.string.cancel);
                material.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        triggerStorageAccessFramework();
                    }
                });
                material.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                });
                MaterialDialog materialDialog = material.build();
                materialDialog.show();
                // False even if the user later taps Open; in that case saving happens in
                // onActivityResult after the tree is granted.
                return false;
            } else {
                return true;
            }
        } else if (SystemUtil.isKitkat() && FileUtil.isOnExtSdCard(folder)) {
            // Assume that Kitkat workaround works
            return true;
        } else if (FileUtil.isWritable(new File(folder, "DummyFile"))) {
            return true;
        } else {
            // BidiFormatter wraps the path so it keeps its own direction inside a right-to-left
            // message.
            String message =
                    String.format(
                            getResources().getString(R.string.message_dialog_cannot_write_to_folder),
                            BidiFormatter.getInstance().unicodeWrap(folder.getAbsolutePath()));
            new MaterialDialog.Builder(this)
                    .title(R.string.error)
                    .content(message)
                    .negativeText(R.string.dialog_button_close)
                    .onNegative(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Closing the error also runs this activity's onBackPressed,
                                    // which first gives the fragment a chance to handle it.
                                    onBackPressed();
                                    dialog.dismiss();
                                }
                            })
                    .build()
                    .show();
            return false;
        }
    }

    /**
     * ACTION_OPEN_DOCUMENT_TREE exists only from Lollipop; the only caller sits in the branch
     * gated by SystemUtil.isAndroid5().
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void triggerStorageAccessFramework() {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(i, REQUEST_CODE_STORAGEACCESSFRAMEWORK);
    }

    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed_ decides; when it returns false the press is consumed and
        // the activity stays.
        if (mDirectoryFragment.onBackPressed_()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filepicker);
        session = new SessionManager(getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The multi-select key belongs to MergePdfActivity, so callers build these extras with
            // that constant.
            isMultiSelect = bundle.getBoolean(MergePdfActivity.INTENT_EXTRA_ISREQUIRED_MULTISELECT, false);
            multiSelectedFiles = bundle.getParcelableArrayList("selected_pdf");
            isDirectorySelect = bundle.getBoolean(FilePickerActivity.INTENT_EXTRA_ISDIRECTORY_SELECT, false);
        }
        binding.toolbarview.toolbar.setTitle("Directory");
        setSupportActionBar(binding.toolbarview.toolbar);
        if (isDirectorySelect) {
            binding.toolbarview.toolbarTitle.setText(getResources().getString(R.string.select_output_folder));
        } else {
            binding.toolbarview.toolbarTitle.setText(getResources().getString(R.string.activity_split_select_file));
        }

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDirectorySelect) {
                    Log.e("tvToolbarTitle", "tvToolbarTitle " + binding.toolbarview.tvStoragePath.getText().toString());
                    // The path is whatever updateToolBarName last put in the toolbar, i.e. the
                    // folder the fragment is showing.
                    boolean access = checkFolder(new File(binding.toolbarview.tvStoragePath.getText().toString()));
                    if (access) {
                        session.saveStoragePath(binding.toolbarview.tvStoragePath.getText().toString());
                        Toast.makeText(FilePickerActivity.this, binding.toolbarview.tvStoragePath.getText().toString() + " output folder selected successfully.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    // Even outside multi-select mode this button needs a non-empty
                    // multiSelectedFiles to return.
                    if (multiSelectedFiles != null && multiSelectedFiles.size() > 0) {
                        Intent intent = new Intent();
                        // Outside multi-select mode the result is RESULT_OK with no extras; single
                        // picks are returned from didSelectFiles instead.
                        if (isMultiSelect) {

                            intent.putExtra("selected_pdf", multiSelectedFiles);
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(FilePickerActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // A recreated screen gets its retained fragment back in the container; only a new one is
        // added.
        Fragment restored = fragmentManager.findFragmentById(R.id.fragment_container);
        // With setRetainInstance below, the old fragment survives a configuration change and is
        // found here instead of being replaced.
        mDirectoryFragment = restored != null ? (DirectoryFragment) restored : new DirectoryFragment();
        mDirectoryFragment.setArguments(bundle);
        mDirectoryFragment.setRetainInstance(true);
        // The delegate is set on every onCreate so callbacks reach this activity's binding and not
        // a destroyed one's.
        mDirectoryFragment.setDelegate(new DirectoryFragment.DocumentSelectActivityDelegate() {
            @Override
            public void updateToolBarName(String name) {
                binding.toolbarview.tvStoragePath.setText(name);
            }

            @Override
            public void didSelectFiles(DirectoryFragment fragment, ArrayList<String> files) {
                selectedFiles = files;
                // In single-select mode the first path is returned as a String under
                // "selected_pdf" and the screen closes at once; in multi-select mode the list is
                // only stored.
                if (selectedFiles != null && selectedFiles.size() > 0 && !isMultiSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("selected_pdf", selectedFiles.get(0).toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void didMultiSelectFiles(DirectoryFragment fragment, ArrayList<PDFSelected> files) {
                multiSelectedFiles = files;
            }


            @Override
            public void startDocumentSelectActivity() {

            }

            @Override
            public void showDoneButton(Boolean isToShow) {
                if (isToShow) {
                    binding.fab.setVisibility(View.VISIBLE);
                } else {
                    binding.fab.setVisibility(View.GONE);
                }
            }
        });
        // Adding only when nothing was restored keeps one fragment in the container; the commit
        // below then runs with an empty transaction.
        if (restored == null) fragmentTransaction.add(R.id.fragment_container, mDirectoryFragment, mDirectoryFragment.toString() + "");
        fragmentTransaction.commit();

        binding.toolbarview.ivFolderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.toolbarview.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The fragment gets its cleanup call before the activity's own teardown.
        mDirectoryFragment.onFragmentDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Toolbar home closes the screen without a result; the item is still passed to super
        // afterwards.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
