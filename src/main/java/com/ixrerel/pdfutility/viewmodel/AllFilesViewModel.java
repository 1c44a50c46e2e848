/*
 * Finds PDF files on device storage and exposes them to observers through LiveData.
 * getAllPDF(resolver, root) creates a new MutableLiveData and starts a background walk of the
 * given directory, or of the external storage root when the path is null or empty. The walk
 * appends into the shared pdfs field, which is reset at the start of each run, and the finished
 * list is set on the LiveData on the main thread. refreshData needs getAllPDF to have run first,
 * since pdfList is null until then. A second loader queries MediaStore for rows of the PDF MIME
 * type, newest first.
 */
package com.ixrerel.pdfutility.viewmodel;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixrerel.pdfutility.model.PDFSelected;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllFilesViewModel extends ViewModel {
    /**
     * Shared accumulator. The recursive scan appends into this list, so each new scan starts a
     * new one.
     */
    List<PDFSelected> pdfs = new ArrayList<>();
    /**
     * Created anew by each getAllPDF call; onPostExecute reads this field when a scan finishes, so
     * the result goes to whichever instance is current then.
     */
    private MutableLiveData<List<PDFSelected>> pdfList;

    private MutableLiveData<List<PDFSelected>> loadPDF(String SDCARD_ROOT) {
        // The walk runs off the main thread, one scan at a time, each into a new list (else a
        // second scan would add every file again); the result is set on the main thread.
        new AsyncTask<Void, Void, List<PDFSelected>>() {
            @Override
            protected List<PDFSelected> doInBackground(Void... voids) {
                pdfs = new ArrayList<>();
                // An empty string, compared ignoring case, is treated like null and falls back to
                // the external storage root.
                if (SDCARD_ROOT != null && !SDCARD_ROOT.equalsIgnoreCase("")) {
                    File SDCardPath = new File(SDCARD_ROOT);
                    // The walk fills and returns the same pdfs list, so this assignment keeps that
                    // object.
                    pdfs = getAllPDF(SDCardPath);

                } else {
                    pdfs = getAllPDF(Environment.getExternalStorageDirectory());
                }
                return pdfs;
            }

            @Override
            protected void onPostExecute(List<PDFSelected> list) {
                // Runs on the main thread, where setValue is allowed.
                pdfList.setValue(list);
            }
        }.execute();
        return pdfList;
    }

    public LiveData<List<PDFSelected>> getAllPDF(ContentResolver resolver, String SDCARD_ROOT) {
        pdfList = new MutableLiveData<>();
        // loadPDF returns this same field, so the instance just created is the one handed back.
        pdfList = loadPDF(SDCARD_ROOT);
        return pdfList;
    }

    public void refreshData(List<PDFSelected> pdfSelectedList)
    {
        // Needs a prior getAllPDF call so pdfList is not null, and must be called on the main
        // thread.
        pdfList.setValue(pdfSelectedList);
    }
    // Walks the directory tree recursively, collecting pdf files into pdfs
    private List<PDFSelected> getAllPDF(File root) {
            // A null root, or a directory whose listFiles returns null, adds nothing.
            if (root != null) {
                File[] files = root.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isDirectory()) {
                            // The return value is not needed: the recursive call adds into the
                            // same pdfs field.
                            getAllPDF(files[i]);
                        } else {
                            // The match is case-sensitive on the two spellings: "a.pdf" and
                            // "b.PDF" match, "c.Pdf" does not.
                            if (files[i].getName().endsWith(".pdf") || files[i].getName().endsWith(".PDF") || files[i].getName().endsWith(".pdf")) {
                                // i is the index within the current directory only, so the first
                                // file of two folders both get 0; lastModified milliseconds become
                                // seconds, e.g. 1500000 gives 1500.
                                pdfs.add(new PDFSelected(i, files[i].getAbsolutePath(), false,files[i].length(), files[i].lastModified()/1000));
                            }
                        }
                    }
                }
            }


        return pdfs;
    }

    private MutableLiveData<List<PDFSelected>> loadPDF(ContentResolver resolver) {

        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");

        Uri uri = MediaStore.Files.getContentUri("external");

        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";

        String sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

        // A null projection returns every column; results are ordered by DATE_MODIFIED, newest
        // first.
        Cursor cursorExternal = resolver.query(uri, null,
                selection, new String[]{mime}, sortOrder);

        List<PDFSelected> allPdfsList = new ArrayList<>();

        if (cursorExternal != null && cursorExternal.getCount() > 0) {
            cursorExternal.moveToFirst();
            //iterate all rows
            while (!cursorExternal.isAfterLast()) {

                String path = cursorExternal.getString(cursorExternal.getColumnIndex(MediaStore.MediaColumns.DATA));

                // Rows with no file path are skipped, but cursor positions still count them.
                if (path != null) {
                    allPdfsList.add(new PDFSelected(cursorExternal.getPosition(), path, false,cursorExternal.getLong(cursorExternal.getColumnIndex(MediaStore.MediaColumns.SIZE)), cursorExternal.getLong(cursorExternal.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))));
                }

                cursorExternal.moveToNext();
            }

        }

        // Sets the value on the calling thread, so this needs the main thread and a non-null
        // pdfList.
        pdfList.setValue(allPdfsList);

        return pdfList;
    }


}
