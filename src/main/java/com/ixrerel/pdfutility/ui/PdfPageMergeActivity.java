/*
 * Turns a chosen PDF into a two-up PDF on A4 sheets, placing each pair of source pages in the two
 * halves of one sheet and saving the result in the app's storage folder under the original name
 * with a "-new.pdf" suffix. The user first picks a file: OnSelectFileClick checks storage access
 * and launches FilePickerActivity, and onActivityResult stores the returned path in
 * strSelectedPDF. OnGenerateClick then starts PDFPageMergeTask, whose doInBackground loads the
 * source, turns pages into forms through importAsXObject, draws each one scaled into its half of a
 * sheet, and saves. The task reports its outcome through its message and isProcessSuccess fields,
 * which onPostExecute reads to show either a success dialog with open and share actions or a
 * failure dialog. The shared progressDialog is created in onPreExecute and dismissed by
 * onPostExecute, onPause or onDestroy, whichever runs first.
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
import com.ixrerel.pdfutility.databinding.ActivityPdfPagemergeBinding;
import com.ixrerel.pdfutility.utils.AnalyticsEvents;
import com.ixrerel.pdfutility.utils.FileUtil;
import com.ixrerel.pdfutility.utils.Log;
import com.ixrerel.pdfutility.utils.Utils;
import com.tom_roush.harmony.awt.geom.AffineTransform;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PdfPageMergeActivity extends BaseActivity {
    /**
     * Key under which the picker's result intent carries the chosen file's path; onActivityResult
     * reads it into strSelectedPDF.
     */
    public static final String INTENT_EXTRA_SELECTED_PDF = "selected_pdf";
    /**
     * Request code used by each picker launch in this activity, so onActivityResult can tell the
     * picker's result apart from other results.
     */
    private static final int REQUEST_CODE = 1;
    public static String INTENT_EXTRA_ISREQUIREDPDF = "isrequiredpdf";
    private static final Set<String> PAGE_TO_FORM_FILTER = new HashSet<>(Arrays.asList(new String[]{
            COSName.GROUP.getName(), COSName.LAST_MODIFIED.getName(), COSName.METADATA.getName()
    }));
    ActivityPdfPagemergeBinding binding;
    /**
     * Absolute path of the chosen PDF. It is null until onActivityResult sets it, is checked by
     * OnGenerateClick, and is read again by the task in doInBackground.
     */
    private String strSelectedPDF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_pagemerge);
        binding.setHandler(this);
        binding.toolbarview.toolBar.setTitle(getResources().getString(R.string.activity_twoside_pages_to_pdf));
        setSupportActionBar(binding.toolbarview.toolBar);
        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showBannerAd();
    }

    /**
     * Called from lifecycle callbacks. Setting the field to null lets onPostExecute's own null
     * check skip a dialog that is already gone.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void OnGenerateClick(View view) {
        // Both null (nothing picked yet) and an empty path are rejected before any task starts.
        if (strSelectedPDF == null || strSelectedPDF.equalsIgnoreCase("")) {
            Snackbar.make(binding.btn2SidePagePDF, getResources().getString(R.string.validation_message_pagemerge_select_pdf), Snackbar.LENGTH_LONG).show();
            Log.i("2 Side Page PDF file", "Select file");
        } else {
            // A new task object is made on each click, because an AsyncTask instance can run only
            // once. The path argument is passed, but doInBackground reads the strSelectedPDF field
            // instead.
            new PDFPageMergeTask().execute(strSelectedPDF);
        }


    }

    public void OnSelectFileClick(View view) {
        if (Utils.isStoragePermissionGranted(PdfPageMergeActivity.this)) {
            // On Android 11 and later the picker opens only when all-files access is granted as
            // well as the storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(PdfPageMergeActivity.this, FilePickerActivity.class);
                    intent.putExtra(INTENT_EXTRA_ISREQUIREDPDF, true);
                    startActivityForResult(intent, REQUEST_CODE);
                } else { //request for the permission
                    // Opens the system screen for this package's all-files access. The picker is
                    // not launched from here, so the user taps again after granting access.
                    Uri uri = Uri.parse("package:" + getApplicationContext().getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(PdfPageMergeActivity.this, FilePickerActivity.class);
                intent.putExtra(INTENT_EXTRA_ISREQUIREDPDF, true);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

    }

    /**
     * Copies a page's content stream into a new form XObject owned by doc, so that a whole page
     * can be drawn as one scalable object on another page. The form reuses the source page's
     * resources, so names used in the copied content still resolve. The crop box becomes its
     * bounding box, which clips anything drawn outside it. Returns null when the page has no
     * content stream.
     */
    public PDFormXObject importAsXObject(PDDocument doc, PDPage page) throws IOException {
        InputStream contents = page.getContents();
        if (contents != null) {
            PDFormXObject obj = new PDFormXObject(doc);
            OutputStream os = obj.getStream().createOutputStream();
            try {
                IOUtils.copy(contents, os);
            } finally {
                IOUtils.closeQuietly(contents);
                IOUtils.closeQuietly(os);
            }
            obj.setResources(page.getResources());
            obj.setBBox(page.getCropBox());
            return obj;
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes. A null data intent would
        // leave no path to read.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            strSelectedPDF = data.getStringExtra(INTENT_EXTRA_SELECTED_PDF);
            // The full path follows the label, and is also passed as the second argument so that
            // part of the text can be marked separately.
            String strCompleeText = getResources().getString(R.string.activity_split_selected_file) + " " + strSelectedPDF;
            binding.tvSelectedFileLocation.setText(makeSectionOfTextBold(strCompleeText, strSelectedPDF));

        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen. The call still falls through to the superclass
            // handler.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause stops the progress dialog from outliving the visible window. The
        // task keeps running, and onPostExecute copes with the missing dialog.
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        // trimCache is wrapped so that a failure there cannot stop super.onDestroy from running.
        try {
            trimCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }
    //private class to perform pagemerge task

    private class PDFPageMergeTask extends AsyncTask<String, Void, String> {

        int NoOfFiles = -1;
        /**
         * Set true only after the merged file is saved. onPostExecute chooses the success or
         * failure dialog from this flag, not from doInBackground's return value.
         */
        boolean isProcessSuccess = false;
        /**
         * Text shown in the result dialog. Each outcome in doInBackground sets it, and on success
         * it holds the saved path.
         */
        String message;
        /**
         * Absolute path of the saved file, read by the open and share buttons.
         */
        String filepath;
        /**
         * True writes a new file into the storage folder; false overwrites the selected PDF in
         * place.
         */
        private boolean isSaveNewFile = true;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner cannot be cancelled by the user, so it stays until onPostExecute or a
            // lifecycle callback removes it.
            progressDialog = new ProgressDialog(PdfPageMergeActivity.this, R.style.ProgressDialogTheme);
            progressDialog.setMessage(getResources().getString(R.string.message_processing));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();


        }

        @Override
        protected String doInBackground(String... params) {
            // Collects analytics fields. The process type is set first so that each exception
            // event sent below carries it.
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE, AnalyticsEvents.ATTRIBUTE_PDF_PAGEMERGE);
            PDDocument document = null, outDocument = null;
            try {


                String strSelectedFilePath = strSelectedPDF;
                File selectedPDFFile = new File(strSelectedFilePath);
                // Loading without a password throws InvalidPasswordException for files that need
                // one; that exception is caught below.
                document = PDDocument.load(selectedPDFFile);
                // A file that loads but still reports encryption is rejected with the password
                // message before any output is created.
                if (document.isEncrypted()) {
                    Log.e("Password protected", " password protected");
                    message = getResources().getString(R.string.message_pdf_password_protected);
                    return getResources().getString(R.string.message_pdf_password_protected);
                } else {
                    int mPageCount = document.getNumberOfPages();
                    // A one-page file has nothing to pair with, so it goes to the else branch and
                    // ends with the single-page message.
                    if (mPageCount != 1) {
//                        Getting file path
                        String strFullFilePath;
                        String strFinalFilePath;
                        File finalOutputSplit;
                        File file;
                        if (isSaveNewFile) {
                            strFullFilePath = session.getStoragePath();
                            File filespath = new File(strFullFilePath);
                            if (filespath.exists()) {
                                // The new name keeps the selected file's base name and replaces
                                // its extension with "-new.pdf". For example, storage folder
                                // /store and selection /docs/report.pdf give
                                // /store/report-new.pdf.
                                int indexOfLastSlash = strSelectedFilePath.lastIndexOf("/");
                                String strSelectedfileName = strSelectedFilePath.substring(indexOfLastSlash + 1);
                                strFinalFilePath = strFullFilePath + "/" + strSelectedfileName;
                                // lastIndexOf searches the whole joined path. A file name without
                                // a dot is cut at a dot in the folder part, or, with no dot
                                // anywhere, yields -1. In that case substring throws, and the
                                // generic Exception handler turns this into the failure message.
                                int lastPoint = strFinalFilePath.lastIndexOf(".");
                                strFinalFilePath = strFinalFilePath.substring(0, lastPoint);
                                strFinalFilePath = strFinalFilePath + "-new.pdf";
                            } else {
                                // When the saved storage folder no longer exists, a folder named
                                // by folder_name under the external storage root is created if
                                // needed. Its path is saved to the session whether or not the
                                // folder was already there.
                                finalOutputSplit = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.folder_name));
                                if (!finalOutputSplit.exists()) {
                                    finalOutputSplit.mkdirs();
                                    session.saveStoragePath(finalOutputSplit.getAbsolutePath());
                                } else {
                                    session.saveStoragePath(finalOutputSplit.getAbsolutePath());
                                }

//                        Get file path
                                strFullFilePath = session.getStoragePath();
                                int indexOfLastSlash = strSelectedFilePath.lastIndexOf("/");
                                String strSelectedfileName = strSelectedFilePath.substring(indexOfLastSlash + 1);
                                strFinalFilePath = strFullFilePath + "/" + strSelectedfileName;
                                int lastPoint = strFinalFilePath.lastIndexOf(".");
                                strFinalFilePath = strFinalFilePath.substring(0, lastPoint);
                                strFinalFilePath = strFinalFilePath + "-new.pdf";
                            }
                            file = new File(strFinalFilePath);
                        } else {
                            // overwrite the selected file
                            file = new File(strSelectedFilePath);
                        }

                        FileUtil.getDocumentFile(file, false, false);
                        outDocument = new PDDocument();
                        PDRectangle portraitMedia = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
                        COSDictionary portraitDict = new COSDictionary();
                        portraitDict.setItem(COSName.TYPE, COSName.PAGE);
                        portraitDict.setItem(COSName.MEDIA_BOX, portraitMedia);
                        portraitDict.setItem(COSName.CROP_BOX, portraitMedia);
                        portraitDict.setItem(COSName.ART_BOX, portraitMedia);


                        PDPage firstPage = document.getPage(0);
                        Log.e("PDF page angle", "Angle -> " + firstPage.getRotation() + " page width " + firstPage.getMediaBox().getWidth() + " height " + firstPage.getMediaBox().getHeight());
                        Log.e("PDF page angle", "Angle -> " + firstPage.getRotation() + " A4 width " + PDRectangle.A4.getWidth() + " height " + PDRectangle.A4.getHeight());
                        Log.e("PDF page angle", "Angle -> " + firstPage.getRotation() + " A3 width " + PDRectangle.A3.getWidth() + " height " + PDRectangle.A3.getHeight());
                        Log.e("PDF page angle", "Angle -> " + firstPage.getRotation() + " A2 width " + PDRectangle.A2.getWidth() + " height " + PDRectangle.A2.getHeight());
                        Log.e("PDF page angle", "Angle -> " + firstPage.getRotation() + " A1 width " + PDRectangle.A1.getWidth() + " height " + PDRectangle.A1.getHeight());
                        Log.e("PDF page angle", "Angle -> " + firstPage.getRotation() + " A0 width " + PDRectangle.A0.getWidth() + " height " + PDRectangle.A0.getHeight());

                        int rotation = 0;

                        // Only the first page's rotation is read. It is kept as 90, 180 or 270
                        // and is later set on every output sheet. Any other value gives 0.
                        if (firstPage.getRotation() == 90 || firstPage.getRotation() == 270) {
                            rotation = firstPage.getRotation();
                        } else if (firstPage.getRotation() == 180) {
                            rotation = 180;
                        } else {
                            rotation = 0;
                        }


                        float documentHeight = PDRectangle.A4.getHeight();
                        float documentWidth = PDRectangle.A4.getWidth();

                        float pageHeight = firstPage.getMediaBox().getHeight();
                        float pageWidth = firstPage.getMediaBox().getWidth();

                        boolean isLandscape = false;
                        if (firstPage.getMediaBox().getWidth() > firstPage.getMediaBox().getHeight()) {
                            documentHeight = PDRectangle.A4.getWidth();
                            documentWidth = PDRectangle.A4.getHeight();
                            isLandscape = true;
                        }



                        // every output page holds two source pages
                        for (int pageNum = 0; pageNum < mPageCount; pageNum++) {
                            // Only even indices start a sheet; each odd page is drawn as the
                            // second half of the sheet begun by the page before it. For example,
                            // five pages give the sheets (0,1), (2,3) and (4), and the last sheet
                            // has one empty half.
                            if (pageNum % 2 == 0) {
                                PDPage page = document.getPage(pageNum);
                                isLandscape = false;
                                // Orientation is decided per sheet from its first page alone, and
                                // a width equal to the height counts as portrait. The second page
                                // goes into the same layout whatever its own shape.
                                if (page.getMediaBox().getWidth() > page.getMediaBox().getHeight()) {
                                    isLandscape = true;
                                }
                                PDRectangle portraitPageSize;

                                if (isLandscape) {
                                    // Wide sources go onto an upright A4 sheet of 595.28 by 841.89
                                    // points. The sheet is split into an upper and a lower slot,
                                    // each 595.28 wide and 420.945 high.
                                    portraitPageSize = new PDRectangle(PDRectangle.A4.getWidth(), PDRectangle.A4.getHeight());
                                    documentHeight = PDRectangle.A4.getHeight() / 2;
                                    documentWidth = PDRectangle.A4.getWidth();
                                    pageWidth = page.getMediaBox().getWidth();
                                    pageHeight = page.getMediaBox().getHeight();

                                    float widthScale = documentWidth / pageWidth;
                                    float heightScale = documentHeight / pageHeight;
                                    // Taking the smaller ratio fits the whole page into the slot
                                    // with its aspect ratio kept. For an 842 by 595 source,
                                    // 595.28/842 ≈ 0.707 and 420.945/595 ≈ 0.7075, so 0.707 wins
                                    // and the width just fills the slot.
                                    float scale = Math.min(widthScale, heightScale);


                                    // Centred in the upper half of the sheet, in the source page's
                                    // unscaled units (see the transform below).
                                    float centeredY = (documentHeight + (documentHeight - pageHeight * scale) / 2) * (1 / scale);

                                    // This is the horizontal centring margin in unscaled units.
                                    // For the 842-wide example it is near zero, because the scaled
                                    // width almost equals the slot width.
                                    float offsetX = ((documentWidth - (pageWidth * scale)) / 2) * (1 / scale);
                                    float offsetY = centeredY;


                                    Log.e("page ", "page " + pageNum);
                                    Log.e("documentWidth", "documentWidth " + documentWidth + " documentHeight " + documentHeight);
                                    Log.e("pageWidth", "pageWidth " + pageWidth + " pageHeight " + pageHeight);
                                    Log.e("widthScale", "widthScale " + widthScale + " heightScale " + heightScale);
                                    Log.e("scale", "scale " + scale);
                                    Log.e("offsetX", "offsetX " + offsetX + " offsetY " + offsetY);


                                    // Each sheet gets its own empty resources and is added to
                                    // outDocument before a content stream is opened on it.
                                    PDPage newPdPage = new PDPage(new PDRectangle(portraitPageSize.getWidth(), portraitPageSize.getHeight()));
                                    newPdPage.setResources(new PDResources());
                                    outDocument.addPage(newPdPage);

                                    // The form belongs to outDocument, so it is written out with
                                    // the sheet when outDocument is saved.
                                    PDFormXObject topPageObject = importAsXObject(outDocument, page);

                                    newPdPage.getResources().add(topPageObject, "X");
                                    // One content stream draws both halves of this sheet and is
                                    // closed after the second draw.
                                    PDPageContentStream contentStream1 = new PDPageContentStream(outDocument, newPdPage);

                                    AffineTransform transformTop = new AffineTransform();
                                    transformTop.scale(scale, scale);
                                    // Because translate comes after scale, the offsets are in the
                                    // source page's unscaled units, and the page moves by offset
                                    // times scale on the sheet. For an 842 by 595 source at scale
                                    // 0.707, centeredY is about 595.4, which lifts the page to the
                                    // 420.94 midline of the A4 sheet.
                                    transformTop.translate(offsetX, offsetY);
                                    // The form's matrix carries the scale and the offset, so
                                    // drawForm needs no extra transform on the content stream.
                                    topPageObject.setMatrix(transformTop);

                                    contentStream1.drawForm(topPageObject);

                                    PDPage nextPage;
                                    // Handles the last sheet when the page count is odd: that
                                    // sheet gets only its upper page.
                                    if (pageNum + 1 < mPageCount) {
                                        nextPage = document.getPage(pageNum + 1);
                                        PDFormXObject bottomPageObject = importAsXObject(outDocument, nextPage);
                                        newPdPage.getResources().add(bottomPageObject, "Y");

                                        float pageHeight1 = nextPage.getMediaBox().getHeight();
                                        float pageWidth1 = nextPage.getMediaBox().getWidth();
                                        float widthScale1 = documentWidth / pageWidth1;
                                        float heightScale1 = documentHeight / pageHeight1;
                                        // The second page is fitted with its own scale, so pages
                                        // of different sizes each fill their slot.
                                        float scale1 = Math.min(widthScale1, heightScale1);

                                        float offsetY1;
                                        float offsetX1;


                                        // Centred in the lower half of the sheet, below the top page,
                                        // in unscaled units as above.
                                        offsetX1 = ((documentWidth - (pageWidth1 * scale1)) / 2) * (1 / scale1);
                                        // PDF y values grow upward from the bottom edge. Leaving
                                        // documentHeight out of this offset is what keeps the page
                                        // in the lower slot; the top page's offset adds it.
                                        offsetY1 = ((documentHeight - (pageHeight1 * scale1)) / 2) * (1 / scale1);


                                        Log.e("page ", "page " + (pageNum + 1));
                                        Log.e("documentWidth", "documentWidth " + documentWidth + " documentHeight " + documentHeight);
                                        Log.e("pageWidth", "pageWidth " + pageWidth1 + " pageHeight " + pageHeight1);
                                        Log.e("widthScale", "widthScale " + widthScale1 + " heightScale " + heightScale1);
                                        Log.e("scale", "scale " + scale1);
                                        Log.e("offsetX", "offsetX " + offsetX1 + " offsetY " + offsetY1);


                                        AffineTransform transformBottom = new AffineTransform();
                                        transformBottom.scale(scale1, scale1);
                                        transformBottom.translate(offsetX1, offsetY1);
                                        bottomPageObject.setMatrix(transformBottom);

                                        contentStream1.drawForm(bottomPageObject);
                                    }

                                    // Closing writes out the drawing operators; the stream has to
                                    // be closed before the document is saved.
                                    contentStream1.close();

                                    // Each sheet gets the first page's rotation, whatever its own
                                    // source pages are.
                                    newPdPage.setRotation(rotation);
                                } else {
                                    // Tall and square sources go onto a sideways A4 sheet of
                                    // 841.89 by 595.28 points. The sheet is split into a left and
                                    // a right slot, each 420.945 wide and 595.28 high.
                                    portraitPageSize = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
                                    documentHeight = PDRectangle.A4.getWidth();
                                    documentWidth = PDRectangle.A4.getHeight() / 2;
                                    pageWidth = page.getMediaBox().getWidth();
                                    pageHeight = page.getMediaBox().getHeight();

                                    float widthScale = documentWidth / pageWidth;
                                    float heightScale = documentHeight / pageHeight;
                                    float scale = Math.min(widthScale, heightScale);

                                    // For a 595 by 842 source the scale is min(420.945/595 ≈
                                    // 0.7075, 595.28/842 ≈ 0.707) = 0.707. The horizontal margin
                                    // is then only about 0.14 points, or about 0.2 after dividing
                                    // by the scale.
                                    float offsetX = ((documentWidth - (pageWidth * scale)) / 2) * (1 / scale);
                                    // Dividing by scale turns each centring margin from output
                                    // points into the unscaled units that translate expects, since
                                    // the transform scales first. For a 595 by 842 source at scale
                                    // 0.707, (595.28 - 595.29) / 2 is about zero, so the page sits
                                    // flush vertically.
                                    float offsetY = ((documentHeight - (pageHeight * scale)) / 2) * (1 / scale);

                                    Log.e("page ", "page " + pageNum);
                                    Log.e("documentWidth", "documentWidth " + documentWidth + " documentHeight " + documentHeight);
                                    Log.e("pageWidth", "pageWidth " + pageWidth + " pageHeight " + pageHeight);
                                    Log.e("widthScale", "widthScale " + widthScale + " heightScale " + heightScale);
                                    Log.e("scale", "scale " + scale);
                                    Log.e("offsetX", "offsetX " + offsetX + " offsetY " + offsetY);


                                    PDPage newPdPage = new PDPage(new PDRectangle(portraitPageSize.getWidth(), portraitPageSize.getHeight()));
                                    newPdPage.setResources(new PDResources());
                                    outDocument.addPage(newPdPage);

                                    PDFormXObject topPageObject = importAsXObject(outDocument, page);

                                    newPdPage.getResources().add(topPageObject, "X");
                                    PDPageContentStream contentStream1 = new PDPageContentStream(outDocument, newPdPage);

                                    AffineTransform transformTop = new AffineTransform();
                                    transformTop.scale(scale, scale);
                                    transformTop.translate(offsetX, offsetY);
                                    topPageObject.setMatrix(transformTop);

                                    contentStream1.drawForm(topPageObject);

                                    PDPage nextPage;
                                    if (pageNum + 1 < mPageCount) {
                                        nextPage = document.getPage(pageNum + 1);
                                        PDFormXObject bottomPageObject = importAsXObject(outDocument, nextPage);
                                        newPdPage.getResources().add(bottomPageObject, "Y");

                                        float pageHeight1 = nextPage.getMediaBox().getHeight();
                                        float pageWidth1 = nextPage.getMediaBox().getWidth();
                                        float widthScale1 = documentWidth / pageWidth1;
                                        float heightScale1 = documentHeight / pageHeight1;
                                        float scale1 = Math.min(widthScale1, heightScale1);

                                        float offsetY1;
                                        float offsetX1;


                                        // Adding documentWidth moves the second page into the
                                        // right slot. With the same 595 by 842 page, the margin of
                                        // 0.14 plus 420.945 gives 421.085, which is about 595.6
                                        // unscaled and lands 421.1 points from the left edge.
                                        offsetX1 = (((documentWidth - (pageWidth1 * scale1)) / 2) + documentWidth) * (1 / scale1);
                                        offsetY1 = ((documentHeight - (pageHeight1 * scale1)) / 2) * (1 / scale1);


                                        Log.e("page ", "page " + (pageNum + 1));
                                        Log.e("documentWidth", "documentWidth " + documentWidth + " documentHeight " + documentHeight);
                                        Log.e("pageWidth", "pageWidth " + pageWidth1 + " pageHeight " + pageHeight1);
                                        Log.e("widthScale", "widthScale " + widthScale1 + " heightScale " + heightScale1);
                                        Log.e("scale", "scale " + scale1);
                                        Log.e("offsetX", "offsetX " + offsetX1 + " offsetY " + offsetY1);


                                        AffineTransform transformBottom = new AffineTransform();
                                        transformBottom.scale(scale1, scale1);
                                        transformBottom.translate(offsetX1, offsetY1);
                                        bottomPageObject.setMatrix(transformBottom);

                                        contentStream1.drawForm(bottomPageObject);
                                    }

                                    contentStream1.close();

                                    newPdPage.setRotation(rotation);
                                }



                            }

                        }

                        // The file is saved while the source document is still open, because the
                        // imported forms use the source pages' resources; both documents are
                        // closed only in the finally block.
                        outDocument.save(file);
                        // The path is Unicode-wrapped so that it keeps its character order when
                        // the dialog text is laid out right to left.
                        message = String.format(getResources()
                                .getString(R.string.dialog_content), BidiFormatter.getInstance().
                                unicodeWrap(file.getAbsolutePath()));
                        // filepath and isProcessSuccess are set only after save returns, so a
                        // failed save never leads to the success dialog.
                        filepath = file.getAbsolutePath();
                        isProcessSuccess = true;
                        return getResources().getString(R.string.message_pdf_splitted_successfully);

                    } else {
                        // Ends the task without creating an output file.
                        Log.e("Document pages", " PDF only have single page.");
                        message = getResources().getString(R.string.message_pdf_contains_singlepage);
                        return getResources().getString(R.string.message_pdf_contains_singlepage);
                    }

                }
            } catch (OutOfMemoryError throwable) {
                throwable.printStackTrace();
                message = getResources().getString(R.string.message_pdf_size_is_too_large);
                bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, "" + throwable.getMessage());
                bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, "" + android.util.Log.getStackTraceString(throwable));
                trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                crashlytics.recordException(throwable);
            } catch (Error e) {
                e.printStackTrace();
                message = getResources().getString(R.string.message_something_went_wrong);
                bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, "" + e.getMessage());
                bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, "" + android.util.Log.getStackTraceString(e));
                trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                crashlytics.recordException(e);
            } catch (InvalidPasswordException e) {
                e.printStackTrace();
                message = getResources().getString(R.string.message_pdf_password_protected_or_password_incorrect);
                bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, "" + e.getMessage());
                bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, "" + android.util.Log.getStackTraceString(e));
                trackEvents(AnalyticsEvents.EXCEPTION, bundle);
                crashlytics.recordException(e);
            } catch (IOException e) {
                e.printStackTrace();
                // The raw exception text, with a leading space, becomes the dialog message.
                message = " " + e.getMessage();
                bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, "" + e.getMessage());
                bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, "" + android.util.Log.getStackTraceString(e));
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
                // Both documents are released on every path; the outcome is reported through
                // message and isProcessSuccess
                IOUtils.closeQuietly(document);
                IOUtils.closeQuietly(outDocument);
                // A return in finally replaces any earlier return value, so this string is
                // returned on every path; onPostExecute does not use its result argument.
                return getResources().getString(R.string.message_pdf_splitted_successfully);
            }


        }

        @Override
        protected void onPostExecute(String result) {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached. The error is recorded, and the result dialog is still shown afterwards.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException ia) {
                crashlytics.recordException(ia);
            } catch (Exception e) {
                crashlytics.recordException(e);
            } finally {
                // Cleared in finally so that no stale reference to the dialog remains, whatever
                // dismiss did.
                progressDialog = null;
            }

            Bundle bundlePostExecue = new Bundle();
            bundlePostExecue.putString(AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE, AnalyticsEvents.ATTRIBUTE_PDF_PAGEMERGE);
            // The dialog is chosen from isProcessSuccess, not from the result string.
            if (isProcessSuccess) {
                trackEvents(AnalyticsEvents.PDF_UTILITY_PROCESS_SUCCESS, bundlePostExecue);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(PdfPageMergeActivity.this)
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
                                    // The intent for Main2Activity carries the saved path under
                                    // EXTRA_FILE_PATH and is passed to showInterstitial rather
                                    // than started here.
                                    Intent intent = new Intent(PdfPageMergeActivity.this, Main2Activity.class);
                                    intent.putExtra(Main2Activity.EXTRA_FILE_PATH, filepath);
                                    showInterstitial(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    message = " " + e.getMessage();
                                    Bundle bundlePostExExecException = new Bundle();
                                    bundlePostExExecException.putString(AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE, AnalyticsEvents.ATTRIBUTE_PDF_PAGEMERGE);
                                    bundlePostExExecException.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, "" + e.getMessage());
                                    bundlePostExExecException.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT, "" + android.util.Log.getStackTraceString(e));
                                    trackEvents(AnalyticsEvents.EXCEPTION, bundlePostExExecException);
                                    crashlytics.recordException(e);
                                }
                            }
                        })
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("application/pdf");
                                share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.sharing_file));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    File fileWithinMyDir = new File(filepath);
                                    android.util.Log.e("Package Name", "Name: " + getPackageName());
                                    Uri pdfURI = FileProvider.getUriForFile(PdfPageMergeActivity.this, getPackageName() + ".fileprovider", fileWithinMyDir);
                                    share.putExtra(Intent.EXTRA_STREAM, pdfURI);
                                } else {
                                    // Older versions accept a plain file URI.
                                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath));
                                    share.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                }
                                // A chooser lets the user pick the app that receives the file.
                                showInterstitial(Intent.createChooser(share, getResources().getString(R.string.share_file)));
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                showInterstitial(null);
                            }
                        });

                showProcessSuccessFailureDialog("PDFPageMergeActivity", builder);

            } else {
                trackEvents(AnalyticsEvents.PDF_UTILITY_PROCESS_FAILURE, bundlePostExecue);
                // The failure dialog shows whichever message the failing path in doInBackground
                // set.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(PdfPageMergeActivity.this)
                        .title(R.string.dialog_title_failure)
                        .content(message)
                        .negativeText(R.string.dialog_button_close);

                showProcessSuccessFailureDialog("PDFPageMergeActivity", builder);
            }


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // storage permission request
            case Utils.REQUEST_CODE_STORAGE_PERMISSION:
                // When permission is granted, the picker opens at once with the same extra and
                // request code that OnSelectFileClick uses.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(PdfPageMergeActivity.this, FilePickerActivity.class);
                    intent.putExtra(INTENT_EXTRA_ISREQUIREDPDF, true);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {

                    Log.e("Permission denied", "Denied");

                    // After a denial, a false rationale answer means the system will not ask
                    // again. This dialog therefore leads the user to the app's settings page
                    // instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(PdfPageMergeActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        new MaterialDialog.Builder(PdfPageMergeActivity.this)
                                .title(R.string.permission_dialog_title)
                                .content(getResources().getString(R.string.error_msg_storagepermission))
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
                                }).show();

                    } else if (permissions != null && permissions.length > 0 &&
                            (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                                    || (permissions.length > 1 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[1])))) {
                        // user has denied permission but hasn't checked the "Don't ask again" option.

                        new MaterialDialog.Builder(PdfPageMergeActivity.this)
                                .title(R.string.permission_dialog_title)
                                .cancelable(false)
                                .canceledOnTouchOutside(false)
                                .content(getResources().getString(R.string.error_msg_storagepermission))
                                .positiveText(R.string.dialog_button_ok)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        // Repeats the storage permission check from the dialog's
                                        // OK button.
                                        Utils.isStoragePermissionGranted(mContext);
                                    }
                                }).show();

                    }
                    // Both denial outcomes are counted as a single PERMISSION_DENIED event.
                    trackEvents(AnalyticsEvents.PERMISSION_DENIED, new Bundle());
                }
                return;
        }
    }
}
