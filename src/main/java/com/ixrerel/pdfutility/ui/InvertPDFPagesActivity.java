/*
 * Lets the user pick a PDF, changes the colors of every page in a background task, and saves the
 * result either over the source or as a copy with a "-new.pdf" suffix. The chosen path comes from
 * OnSelectFileClick, or from the permission callback, through onActivityResult into
 * strSelectedPDF. OnInvertPageClick then hands that path to InvertPDFPageTask. The task shows the
 * shared progressDialog in onPreExecute, then loads, edits and saves the document in
 * doInBackground, and records the outcome in isProcessSuccess, message and filepath. onPostExecute
 * reads only those three fields, not the returned string, to choose a success or failure dialog.
 * onPause and onDestroy dismiss the same progressDialog if it is still showing.
 */
package com.ixrerel.pdfutility.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.BidiFormatter;
import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.databinding.ActivityInvertPdfpagesBinding;
import com.ixrerel.pdfutility.utils.AnalyticsEvents;
import com.ixrerel.pdfutility.utils.FileUtil;
import com.ixrerel.pdfutility.utils.Log;
import com.ixrerel.pdfutility.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;

import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.graphics.blend.BlendMode;
import com.tom_roush.pdfbox.pdmodel.graphics.state.PDGraphicsState;

public class InvertPDFPagesActivity extends BaseActivity {
    /**
     * Key read from the picker's result Intent in onActivityResult to get the chosen file path.
     */
    public static final String INTENT_EXTRA_SELECTED_PDF = "selected_pdf";
    /**
     * Request code for the file picker; onActivityResult ignores results that come back with any
     * other code.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Path of the chosen PDF as returned by the picker, null until a file is picked. The task
     * reads it directly from its background thread, and the output file name is derived from it.
     */
    private String strSelectedPDF;

    /**
     * Extra set to true on both picker launches, the one in OnSelectFileClick and the one in the
     * permission-granted branch.
     */
    public static String INTENT_EXTRA_ISREQUIREDPDF = "isrequiredpdf";
    /**
     * Data binding for the layout; setHandler in onCreate passes this activity into the layout's
     * handler variable.
     */
    ActivityInvertPdfpagesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates the layout and returns the binding, so every later use of
        // binding depends on this running first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invert_pdfpages);
        // Gives the layout this activity as its handler, which is how click expressions in the
        // layout can reach public methods such as OnInvertPageClick and OnSelectFileClick.
        binding.setHandler(this);
        // The error slot of the input layout is used to show a fixed hint string under the field.
        binding.textInputLayoutInvertAt.setError(getResources().getString(R.string.delete_page_hint));
        binding.toolbarview.toolBar.setTitle(getResources().getString(R.string.activity_delete_pages));
        // Setup Action Bar
        setSupportActionBar(binding.toolbarview.toolBar);
        // getSupportActionBar is known to be non-null here only because setSupportActionBar was
        // just called with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showBannerAd();
    }

    /**
     * The null check covers the case where no task ever ran, and isShowing avoids dismissing a
     * dialog that is already gone. Setting the field to null afterwards makes onPostExecute skip
     * its own dismiss.
     */
    private void dismissProgressDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void OnInvertPageClick(View view)
    {
        String strDeletePageNumber = binding.etInvertAt.getText().toString();
        // Only the selected path is checked here; a null or empty path falls through to the last
        // branch, which asks the user to pick a file. A new task object is created on each click
        // because an AsyncTask instance can execute only once.
        if (strSelectedPDF != null && !strSelectedPDF.equalsIgnoreCase("")) {
                new InvertPDFPageTask().execute(strSelectedPDF);
        } else if (strSelectedPDF!=null && !strSelectedPDF.equalsIgnoreCase(""))
        {
            Snackbar.make(binding.btnInvertPage, getResources().getString(R.string.validation_message_deletepdfpage_add_number), Snackbar.LENGTH_LONG).show();
            Log.i("Delete page","Add delete at page");
        }
        else {
            Snackbar.make(binding.btnInvertPage, getResources().getString(R.string.validation_message_deletepdfpage_select_pdf), Snackbar.LENGTH_LONG).show();
            Log.i("Delete Page","Select file");
        }

    }
    /**
     * Orders integers from largest to smallest by comparing the second argument to the first. For
     * example, compare(3, 5) returns a positive value, so 5 sorts ahead of 3.
     */
    Comparator<Integer> comparator = new Comparator<Integer>() {

        @Override
        public int compare(Integer num1, Integer num2) {
            return num2.compareTo(num1);
        }
    };
    /**
     * Non-static inner class, so it reads strSelectedPDF, binding, session and the activity's
     * resources directly, and it holds the activity until it finishes.
     */
    private class InvertPDFPageTask extends AsyncTask<String, Void, String> {
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * writes visible on the main thread. It stays false for encrypted, empty or failed
         * documents, which then get the failure dialog.
         */
        boolean isProcessSuccess = false;
        /**
         * Text for the result dialog. On success it holds the saved path; otherwise it holds a
         * resource message or the exception text with a leading space.
         */
        String message;
        /**
         * Absolute path of the saved file, set only on success and used by the Open and Share
         * buttons.
         */
        String filepath;
        private boolean isSaveNewFile = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The checkbox is read here on the main thread before the work starts, so
            // doInBackground uses this snapshot and never touches the view.
            isSaveNewFile = binding.cbSaveNewFile.isChecked();
            // Assigned to the activity's shared field so that onPause, onDestroy and onPostExecute
            // can all dismiss the same dialog.
            progressDialog = new ProgressDialog(InvertPDFPagesActivity.this,R.style.ProgressDialogTheme);
            progressDialog.setMessage(getResources().getString(R.string.message_processing));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back and outside touches cannot cancel the dialog. It stays up until onPostExecute
            // or onPause dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                PDDocument document = null;

                // Analytics bundle shared by every catch block below; each one adds the exception
                // type and stack trace before sending the event.
                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE, AnalyticsEvents.ATTRIBUTE_DELETE_PAGES);



                    try {


                            // Open the selected PDF
                            document = PDDocument.load(new File(strSelectedPDF));

                            // A document that loads but reports encryption stops here with the
                            // password message. isProcessSuccess stays false, so the failure
                            // dialog appears, and the finally block still closes the document.
                            if (document.isEncrypted()) {
                                Log.e("Password protected"," password protected");
                                message = getResources().getString(R.string.message_pdf_password_protected);
                                return getResources().getString(R.string.message_pdf_deleted_pages_successfully);
                            }

                            // Zero pages selects the else branch below.
                            int numOfPages = document.getNumberOfPages();


                            /*** Invert pages started ***/


                        int pageCount = 0;
                        // Every page of a document with pages is changed. A document with none
                        // stops here with the single-page message and gets the failure dialog.
                        if(numOfPages > 0) {
                            pageCount = document.getNumberOfPages();
                            PDPageTree pages = document.getPages();
                            // Walks the pages in document order, and each page is changed in place
                            // inside the loaded document.
                            Iterator<PDPage> iter = pages.iterator();
                            while (iter.hasNext()) {
                                PDPage page = iter.next();
                                PDGraphicsState graphicsState = new PDGraphicsState(page.getArtBox());
                                graphicsState.setBlendMode(BlendMode.DIFFERENCE);
                                // Sets the blend mode entry (BM) of each named extended graphics
                                // state in the page resources to Difference. Content painted with
                                // those states is then blended by difference against what lies
                                // beneath it. A page whose resources name no such states gets no
                                // blend change, only the rectangles below.
                                Iterator<COSName> it = page.getResources().getExtGStateNames().iterator();
                                while (it.hasNext()) {
                                    COSName cosName = it.next();
                                    page.getResources().getExtGState(cosName).getCOSObject().setItem(COSName.BM, COSName.DIFFERENCE);

                                }
                                // PREPEND places the new operators before the existing content, so
                                // the rectangle is drawn first and the original page paints over
                                // it. The two boolean arguments turn compression off and request a
                                // reset graphics context.
                                PDPageContentStream contentStream = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.PREPEND, false, true);

                                // A single component of 1.0 sets the fill to white in DeviceGray.
                                contentStream.setNonStrokingColor(1.0);  //the color for your rectangle
                                // Covers the media box's width and height from the origin. For a
                                // 612 by 792 point page, this is a 612 by 792 rectangle with its
                                // corner at 0,0.
                                contentStream.addRect(0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight()); //the coords and size of your rectangle
                                // fillAndStroke also outlines the rectangle with whatever stroking
                                // color is in effect at that point.
                                contentStream.fillAndStroke();
                                contentStream.close();

                                // This second prepended stream is inserted ahead of the first, so
                                // this fill-only white rectangle is painted before the
                                // filled-and-stroked one, and both lie under the original content.
                                PDPageContentStream contentStream2 = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.PREPEND, false, true);
                                contentStream2.setNonStrokingColor(1.0);  //the color for your rectangle
                                contentStream2.addRect(0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight()); //the coords and size of your rectangle
                                contentStream2.fill();
                                contentStream2.close();
                            }
                        }
                        else {
                            //====notify for Single Page PDF====
                            message = getResources().getString(R.string.message_pdf_deletepage_onlyhave_single_page);
                            return getResources().getString(R.string.message_pdf_deleted_pages_successfully);
                        }


                            /*** Invert pages ended ***/
                            File outputFile;
                            // Copy mode builds an output path in the session storage folder;
                            // otherwise the source file is overwritten in place.
                            if (isSaveNewFile) {

                                String storagePath=session.getStoragePath();
                                File dirPath=new File(storagePath);
                                // Example: a selected path /storage/emulated/0/Docs/report.pdf
                                // with storage path /storage/emulated/0/PDFUtility becomes
                                // /storage/emulated/0/PDFUtility/report.pdf and then
                                // /storage/emulated/0/PDFUtility/report-new.pdf. If the built path
                                // contains no dot, substring(0, -1) throws
                                // StringIndexOutOfBoundsException, and the generic Exception
                                // handler turns that into the failure dialog.
                                if(dirPath.exists()){
                                    String baseFileName = strSelectedPDF;
                                    baseFileName = storagePath + "/" + baseFileName.substring(baseFileName.lastIndexOf("/") + 1);
                                    baseFileName = baseFileName.substring(0, baseFileName.lastIndexOf(".")) + "-new.pdf";
                                    outputFile = new File(baseFileName);

                                }
                                else {
                                    // When the stored folder does not exist, this falls back to a
                                    // folder named by R.string.folder_name under external storage.
                                    // It creates that folder if needed and saves it as the session
                                    // path, so later runs can take the first branch once the
                                    // folder exists.
                                    File dir = new File(Environment.getExternalStorageDirectory(),getResources().getString(R.string.folder_name));
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                        session.saveStoragePath(dir.getAbsolutePath());
                                    } else
                                        session.saveStoragePath(dir.getAbsolutePath());
                                    String baseFileName = strSelectedPDF;
                                    baseFileName = session.getStoragePath() + "/" + baseFileName.substring(baseFileName.lastIndexOf("/") + 1);
                                    baseFileName=baseFileName.substring(0, baseFileName.lastIndexOf(".")) + "-new.pdf";
                                    outputFile = new File(baseFileName);

                                }

                                FileUtil.getDocumentFile(outputFile, false, false);

                            } else {
                                outputFile = new File(strSelectedPDF);
                            }


                            document.save(outputFile);
                            document.close();
                            // BidiFormatter wraps the path so it displays intact inside the dialog
                            // text in right-to-left locales; filepath keeps the plain form for the
                            // buttons.
                            message = String.format(getResources().getString(R.string.dialog_content), BidiFormatter.getInstance().unicodeWrap(outputFile.getAbsolutePath()));
                            filepath = outputFile.getAbsolutePath();
                            isProcessSuccess = true;
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();

                        message = getResources().getString(R.string.message_pdf_size_is_too_large);
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, e.getMessage() + "");
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, android.util.Log.getStackTraceString(e) + "");
                        trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                        crashlytics.recordException(e);

                    } catch (Error e) {
                        e.printStackTrace();
                        message = getResources().getString(R.string.message_something_went_wrong);
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, e.getMessage() + "");
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, android.util.Log.getStackTraceString(e) + "");
                        trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                        crashlytics.recordException(e);
                    } catch (InvalidPasswordException e) {
                        e.printStackTrace();
                        message = getResources().getString(R.string.message_pdf_password_protected_or_password_incorrect);
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, e.getMessage() + "");
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, android.util.Log.getStackTraceString(e) + "");
                        trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                        crashlytics.recordException(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The exception text gets a leading space, and a null message shows as "
                        // null".
                        message = " " + e.getMessage();
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, e.getMessage() + "");
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, android.util.Log.getStackTraceString(e) + "");
                        trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                        crashlytics.recordException(e);
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = " " + e.getMessage();
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, "MSG : " + e.getMessage());
                        bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, "Stacktrace : " + android.util.Log.getStackTraceString(e));
                        trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                        crashlytics.recordException(e);
                    } finally {
                        // Released on every path, also when the file is turned away.
                        IOUtils.closeQuietly(document);
                    }

                // The same resource string is returned on every path, including the early returns
                // above.
                return getResources().getString(R.string.message_pdf_deleted_pages_successfully);
            } catch (Throwable e) {
                // Ignored; the result dialog relies on isProcessSuccess and message
            }
            return getResources().getString(R.string.message_pdf_deleted_pages_successfully);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // progressDialog may already be null if onPause dismissed it. Dismissing after the
                // window is gone can throw, and such exceptions are only recorded.
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // Do Nothing.
                crashlytics.recordException(e);
            } catch (Exception e) {
                // Do Nothing
                crashlytics.recordException(e);
            } finally {
                // Cleared in finally so that a later task or lifecycle call never sees a stale
                // dialog.
                progressDialog = null;
            }
            final Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE, AnalyticsEvents.ATTRIBUTE_DELETE_PAGES);
            if (isProcessSuccess) {
                trackEvents(AnalyticsEvents.PDF_UTILITY_PROCESS_SUCCESS, bundle);
                // The success dialog has Open, Share and Close buttons. Each one dismisses the
                // dialog and then goes through showInterstitial; Close passes null.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(InvertPDFPagesActivity.this)
                        .title(R.string.dialog_title_success)
                        .content(message)
                        .negativeText(R.string.dialog_button_close)
                        .neutralText(R.string.dialog_button_share)
                        .positiveText(R.string.dialog_button_open)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                try {
                                    // Opens the saved file in Main2Activity by path. The intent is
                                    // handed to showInterstitial rather than started directly.
                                    Intent viewIntent = new Intent(InvertPDFPagesActivity.this, Main2Activity.class);
                                    viewIntent.putExtra(Main2Activity.EXTRA_FILE_PATH, filepath);
                                    showInterstitial(viewIntent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A failure here only updates message and sends analytics. The
                                    // dialog is already dismissed, so the user sees nothing
                                    // further.
                                    message = " " + e.getMessage();
                                    Bundle bundle = new Bundle();
                                    bundle.putString(AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE, AnalyticsEvents.ATTRIBUTE_DELETE_PAGES);
                                    bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, e.getMessage() + "");
                                    bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, android.util.Log.getStackTraceString(e) + "");
                                    trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                                }
                            }
                        })
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("application/pdf");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.sharing_file));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // Share the file through the FileProvider
                                    sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    final File newFile = new File(filepath);
                                    android.util.Log.e("Package Name", "Name: " + getPackageName());
                                    final Uri contentUri = FileProvider
                                            .getUriForFile(InvertPDFPagesActivity.this,
                                                    getPackageName() + ".fileprovider", newFile);
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                                } else {
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath));
                                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                }
                                showInterstitial(Intent.createChooser(sendIntent, getResources().getString(R.string.share_file)));

                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                showInterstitial(null);
                            }
                        });
                showProcessSuccessFailureDialog("InvertPDFPagesActivity", builder);
            } else {
                // The failure dialog shows whatever message the background step set and has only a
                // Close button.
                trackEvents(AnalyticsEvents.PDF_UTILITY_PROCESS_FAILURE, bundle);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(InvertPDFPagesActivity.this)
                        .title(R.string.dialog_title_failure)
                        .content(message)
                        .negativeText(R.string.dialog_button_close);
                showProcessSuccessFailureDialog("InvertPDFPagesActivity", builder);
            }


        }
    }
    /**
     * The picker opens here only if storage permission is already granted. Otherwise,
     * onRequestPermissionsResult opens it for Utils.REQUEST_CODE_STORAGE_PERMISSION once the
     * permission is granted.
     */
    public void OnSelectFileClick(View v) {
        if (Utils.isStoragePermissionGranted(this)) {
            Intent in = new Intent(this, FilePickerActivity.class);
            in.putExtra(INTENT_EXTRA_ISREQUIREDPDF, true);
            // REQUEST_CODE ties this launch to the check in onActivityResult.
            startActivityForResult(in, REQUEST_CODE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A result without this extra sets strSelectedPDF to null, which sends the
                    // next invert click to the select-file message.
                    strSelectedPDF = data.getStringExtra(INTENT_EXTRA_SELECTED_PDF);
                    binding.tvSelectedFileLocation.setText(makeSectionOfTextBold(getResources().getString(R.string.activity_split_selected_file) + " " + strSelectedPDF, strSelectedPDF));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Utils.REQUEST_CODE_STORAGE_PERMISSION: {

                // An empty grantResults array means the request was interrupted, and it is handled
                // as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same picker launch as OnSelectFileClick, so a grant given after the button
                    // press continues straight into file selection.
                    Intent in = new Intent(this, FilePickerActivity.class);
                    in.putExtra(INTENT_EXTRA_ISREQUIREDPDF, true);
                    startActivityForResult(in, REQUEST_CODE);

                } else {
                    Log.e("Permission denied", "Denied");
                    final String message = getResources().getString(R.string.error_msg_storagepermission);

                    // After a denial, a false rationale result means the user chose not to be
                    // asked again, or policy forbids asking. The only way left is the app's
                    // settings page, which the OK button opens.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.permission_dialog_title)
                                .content(message)
                                .positiveText(R.string.dialog_button_ok)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else {

                        // Asks again only when WRITE_EXTERNAL_STORAGE is the first or second
                        // requested permission. For any other permission list no dialog appears,
                        // but the denial is still tracked below.
                        if (permissions != null && permissions.length > 0
                                && ((Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) || ((permissions.length > 1) && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[1])))) {
                            // The dialog can be closed only with OK, which calls
                            // Utils.isStoragePermissionGranted again, the same check
                            // OnSelectFileClick uses.
                            new MaterialDialog.Builder(this)
                                    .title(R.string.permission_dialog_title)
                                    .canceledOnTouchOutside(false)
                                    .cancelable(false)
                                    .content(message)
                                    .positiveText(R.string.dialog_button_ok)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            Utils.isStoragePermissionGranted(mContext);
                                        }
                                    })
                                    .show();

                        }
                    }
                    // Sent for every denial, whichever dialog was shown.
                    trackEvents(AnalyticsEvents.PERMISSION_DENIED, new Bundle());
                }

            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up arrow closes this screen, and the event is still passed to super, whose result is
        // returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the window. A task still running then
        // finds the field null in onPostExecute and skips its own dismiss.
        dismissProgressDialog();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy. trimCache failures are printed and
        // swallowed so they cannot stop destruction.
        dismissProgressDialog();
        try {
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
