/*
 * Appends user-picked images as new pages to a PDF chosen through FilePickerActivity, using the
 * Android port of PdfBox. The PDF path arrives in onActivityResult. Image URIs come from the
 * system document picker and are kept in selectedImages and, with display names, in a
 * ReorderAdapter whose order the user can change by dragging. On Generate PDF a background
 * AsyncTask reads the images back in adapter order, builds a PDF image object for each, centres it
 * on a portrait or landscape A4 page and saves the document. The shared imageresolution array
 * carries each image's pixel size from image creation into scaling and placement, so those steps
 * must run in that order for each image.
 */
package com.ixrerel.pdfutility.ui

import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider
import androidx.core.text.BidiFormatter
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.ixrerel.pdfutility.R
import com.ixrerel.pdfutility.adapter.ReorderAdapter
import com.ixrerel.pdfutility.adapter.ReorderHelperCallback
import com.ixrerel.pdfutility.adapter.utils.OnStartDragListener
import com.ixrerel.pdfutility.databinding.ActivityAddimagetopdfBinding
import com.ixrerel.pdfutility.model.MultiSelectedImages
import com.ixrerel.pdfutility.utils.AnalyticsEvents
import com.ixrerel.pdfutility.utils.FileUtil
import com.ixrerel.pdfutility.utils.Log
import com.ixrerel.pdfutility.utils.Utils

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Locale

import org.apache.commons.io.FileUtils
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject

/**
 * Add Images(JPEG/PNG) to an existing PDF
 *
 * Uses the PdfBox library to append the selected images (JPEG/PNG) as new pages
 * to a PDF file chosen from device memory.
 */
class AddImagesToPdfActivity : BaseActivity(), OnStartDragListener {

    /**
     * File path returned by FilePickerActivity. Null or empty means no PDF has been picked yet,
     * and OnGeneratePDFClick then refuses to start the task.
     */
    private var strSelectedPDF: String? = null
    private lateinit var binding: ActivityAddimagetopdfBinding
    /**
     * The picker result carries the chosen path under this key. The request sets
     * INTENT_EXTRA_ISREQUIREDPDF to true.
     */
    val INTENT_EXTRA_SELECTED_PDF = "selected_pdf"
    var INTENT_EXTRA_ISREQUIREDPDF = "isrequiredpdf"
    /**
     * The two request codes tell results apart in onActivityResult: REQUEST_CODE for the PDF
     * picker and REQUEST_CODE_PICKER for the system image picker.
     */
    private val REQUEST_CODE = 1
    private val REQUEST_CODE_PICKER = 2000
    /**
     * Picked URIs in pick order. Only its size is read when deciding how many images exist; the
     * task takes the URIs themselves from the adapter, so the user's reordering is what ends up in
     * the PDF.
     */
    private val selectedImages = ArrayList<Uri?>()
    /**
     * The same picks paired with their display names; this list is what the adapter shows.
     */
    private val selectedImagesList = ArrayList<MultiSelectedImages?>()
    lateinit var adapter: ReorderAdapter
    /**
     * Width and height in pixels of the image being processed. Both createFromStream overloads
     * write it, the task loop overwrites it from the image object, and the landscape test and
     * getScaledDimension read it.
     */
    var imageresolution = intArrayOf(0, 0)
    /**
     * Created in onCreate; onStartDrag needs it to start a drag by hand.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null

    /**
     * Opens the document picker to select images.
     */
    private fun OnSelectFileClick() {
        openFile()
    }

    /**
     * BitmapFactory handles PNG as well as JPEG, so both callers use this. Undecodable data makes
     * decodeStream return null, which the non-null return type turns into a NullPointerException;
     * inside the task that lands in the generic catch.
     */
    private fun readJPEG(stream: InputStream): Bitmap {
        return BitmapFactory.decodeStream(stream)
    }


    /**
     * Click listener-- gives triggers when user selects "Generate PDF".
     *
     * Calls "PDFAddImagesTask()" task.
     */
    fun OnGeneratePDFClick() {
        // Generation needs both a non-empty PDF path and at least one image. Otherwise a snackbar
        // names what is missing, and the missing PDF is reported first. For example, with no PDF
        // chosen and three images picked, the user still sees the select-PDF message.
        if (strSelectedPDF != null && strSelectedPDF != "" && selectedImages.size > 0) {
            PDFAddImagesTask().execute()
        } else
            if (strSelectedPDF != null && strSelectedPDF != "") {
                val snackbar: Snackbar =
                    Snackbar.make(binding.rvSelectedImages, resources.getString(R.string.validation_message_imagetopdf_select_image), Snackbar.LENGTH_LONG)
                snackbar.show()

            } else {
                val snackbar: Snackbar =
                    Snackbar.make(binding.rvSelectedImages, resources.getString(R.string.validation_message_addimagetopdf_select_pdf), Snackbar.LENGTH_LONG)
                snackbar.show()
            }
    }


    fun OnSelectPDFFileClick() {
        // The in-app picker opens only when storage permission is granted and, on Android 11 (R)
        // and later, all-files access is held as well; on Q and below the second check is skipped.
        // On R and later without that access, the user is sent to this package's all-files-access
        // settings screen instead. Without storage permission this method does nothing.
        val isStoragePermissionGranted: Boolean =
            Utils.isStoragePermissionGranted(this)
        if (isStoragePermissionGranted) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)) {
                val intent = Intent(this, FilePickerActivity::class.java)
                intent.putExtra(INTENT_EXTRA_ISREQUIREDPDF, true)
                startActivityForResult(intent, REQUEST_CODE)
            } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager())) {
                val uri = Uri.parse("package:" + applicationContext.packageName)
                startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri))
            }
        }
    }

    /**
     * Reads the whole file into memory and decodes it once only to learn its pixel size. It then
     * wraps the raw bytes as a DCT (JPEG) encoded image at 8 bits per component in DeviceRGB, so
     * the bytes are embedded without re-encoding.
     */
    @Throws(IOException::class)
    fun createFromStream(document: PDDocument?, file: File?): PDImageXObject? {
        val bytes = FileUtils.readFileToByteArray(file)
        val bais = ByteArrayInputStream(bytes)
        val bitmap: Bitmap = readJPEG(bais)
        // Decoding consumed the stream. Reset returns to the default mark at position 0, so the
        // image object receives every byte.
        bais.reset()
        imageresolution[0] = bitmap.width
        imageresolution[1] = bitmap.height
        val pdImageX = PDImageXObject(
            document,
            bais,
            COSName.DCT_DECODE,
            bitmap.width,
            bitmap.height,
            8,
            PDDeviceRGB.INSTANCE
        )
        if (bitmap.hasAlpha()) {
            Log.e("hasAplha", "hasAlpha " + bitmap.hasAlpha())
        }
        // Only the size was needed, so the pixel memory is released straight away.
        bitmap.recycle()
        return pdImageX
    }


    /**
     * Content URIs ask the ContentResolver for their MIME type; any other scheme derives it from
     * the URL's file extension. Only the subtype is returned, for example "image/png" gives "png"
     * and "image/jpeg" gives "jpeg". An unknown type returns null, and a null uri throws at the
     * !!.
     */
    fun getImageExtension(context: Context, uri: Uri?): String? {
        var mimeType: String? = null
        if (ContentResolver.SCHEME_CONTENT == uri!!.scheme) {
            val cr: ContentResolver = context.getContentResolver()
            mimeType = cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(
                    Locale.getDefault()
                )

            )
        }
        if (mimeType != null) {
            mimeType = mimeType.substringAfter("/")
        }
        Log.e("mimetype", mimeType)
        return mimeType
    }


    /**
     * Returns the image dimension with respect to the page size.
     */
    fun getScaledDimension(imgSize: IntArray, boundary: IntArray): IntArray {
        // Trace with boundary {600, 800}. A 500x1200 image stays portrait with bounds 582 by 600.
        // Its width fits, and its height 1200 > 600 gives 600 and width 600*500/1200 = 250, so the
        // result is 250x600. A 1000x600 image is landscape with bounds 782 by 582: width becomes
        // 782 and height 782*600/1000 = 469, which fits, so the result is 782x469. Integer
        // division truncates.
        var newdimen = intArrayOf(0, 0)
        var newwidth = boundary[0] - 18
        var newheight = boundary[0]
        val original_width = imgSize[0]
        val original_height = imgSize[1]
        // An image counts as landscape only when its width exceeds its height by more than 100
        // pixels, so 1000x950 stays portrait. The task uses the same test to choose page
        // orientation and placement, so all three places must agree.
        if (original_width - original_height > 100) {
            // The page is turned sideways, so its height is the short side.
            newwidth = boundary[1] - 18
            newheight = boundary[0] - 18
        }
        val bound_width = newwidth
        val bound_height = newheight
        var new_width = original_width
        var new_height = original_height

        // first check if we need to scale width
        if (original_width > bound_width) {
            //scale width to fit
            new_width = bound_width
            //scale height to maintain aspect ratio
            new_height = new_width * original_height / original_width
        }

        // then check if we need to scale even with the new height
        if (new_height > bound_height) {
            //scale height to fit instead
            new_height = bound_height
            //scale width to maintain aspect ratio
            new_width = new_height * original_width / original_height
        }
        newdimen[0] = new_width
        newdimen[1] = new_height
        return newdimen
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A PDF result stores the path and shows it with the path section bolded.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            strSelectedPDF = data.getStringExtra(INTENT_EXTRA_SELECTED_PDF)
            binding.tvSelectedFileLocation.text =
                makeSectionOfTextBold(
                    resources.getString(R.string.activity_split_selected_file) + " " + strSelectedPDF,
                    strSelectedPDF
                )
        } else if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_OK && data != null) {
            // A new image pick replaces the previous selection rather than adding to it.
            selectedImages.clear()
            selectedImagesList.clear()
            // Multiple picks arrive in clipData; a single pick arrives only in data.data.
            if (data.clipData != null) {
                val count: Int = data.clipData!!.itemCount
                for (i in 0 until count) {
                    val imageUri: Uri = data.clipData!!.getItemAt(i).getUri()
                    Log.i(
                        "Path:",
                        data.clipData!!.getItemAt(i).toString() + " " + imageUri
                    )
                    // The DocumentFile is used only to read the display name, which may be null.
                    val doc: DocumentFile = DocumentFile.fromSingleUri(this, imageUri)!!
                    val filename: String? = doc.name
                    Log.i(
                        "FileName:",
                        data.clipData!!.getItemAt(i).toString() + " " + filename
                    )
                    selectedImages.add(imageUri)
                    selectedImagesList.add(MultiSelectedImages(imageUri, filename))
                }
            } else {
                val imageUri: Uri = data.data!!
                Log.i("Path:", " " + imageUri)
                selectedImages.add(imageUri)
                val doc: DocumentFile = DocumentFile.fromSingleUri(this, imageUri)!!
                val filename: String? = doc.name
                Log.i("FileName:", imageUri.toString() + " " + filename)
                selectedImagesList.add(MultiSelectedImages(imageUri, filename))
            }
            // The adapter is created in onCreate. The new list is pushed to it and the whole list
            // is redrawn.
            if (this::adapter.isInitialized) {
                adapter.setSelectedData(selectedImagesList)
            }
            adapter.setSelectedData(selectedImagesList)
            adapter.notifyDataSetChanged()
            // The add-images hint shows only while nothing is selected.
            if (selectedImages.size <= 0) {
                binding.tvAddImages.visibility = View.VISIBLE
            } else {
                binding.tvAddImages.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddimagetopdfBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        binding.toolbarview.toolBar.setTitle(resources.getString(R.string.activity_add_images_to_pdf))
        setSupportActionBar(binding.toolbarview.toolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.rvSelectedImages.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.tvAddImages.setOnClickListener {
            OnSelectFileClick()
        }
        binding.fabCreatePdfFile.setOnClickListener { OnGeneratePDFClick() }
        binding.btnSelectFile.setOnClickListener {
            OnSelectPDFFileClick()
        }
        // The activity is both context and drag listener. The callback run after a reorder only
        // logs.
        adapter = ReorderAdapter(this, this) {
            Log.v(
                "skjdvbksbv",
                "reorder completed"
            )
        }
        binding.rvSelectedImages.setAdapter(adapter)
        // Drag gestures go through a ReorderHelperCallback built on the adapter. onStartDrag lets
        // the adapter start a drag on this same helper.
        val mCallback = ReorderHelperCallback(adapter)
        mItemTouchHelper = ItemTouchHelper(mCallback)
        mItemTouchHelper!!.attachToRecyclerView(binding.rvSelectedImages)
        showBannerAd()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the activity; the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Restores the hint's visibility when the screen returns, for example from a picker.
        if (selectedImages.size != 0) {
            binding.tvAddImages.visibility = View.GONE
        } else {
            binding.tvAddImages.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        super.onStart()
    }
    /**
     * Called by the adapter through OnStartDragListener. Calls before the helper exists, or with
     * no view holder, are ignored.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder != null && mItemTouchHelper != null) {
            mItemTouchHelper!!.startDrag(viewHolder)
        }
    }

    /**
     * Opens the system document picker to select one or more images.
     */
    fun openFile() {
        // The result comes back under REQUEST_CODE_PICKER. EXTRA_ALLOW_MULTIPLE is why
        // onActivityResult must handle clipData.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, REQUEST_CODE_PICKER)
    }

    /**
     * Creates the pdf image object for a PNG (lossless) or JPEG image uri.
     */
    @Throws(IOException::class)
    fun createFromStream(document: PDDocument?, uri: Uri?, imageExtension: String): PDImageXObject {
        // PNG is decoded to a bitmap and encoded losslessly. JPEG bytes go straight through
        // JPEGFactory without decoding. Any other subtype, such as "webp", leaves pdImageX null,
        // so the !! on return throws and the task fails with that exception's message. Only the
        // PNG path writes imageresolution; the task loop sets it for every image afterwards.
        val pdImageX: PDImageXObject?
        if (imageExtension.equals("png", ignoreCase = true)) {
            val stream: InputStream = contentResolver.openInputStream(uri!!)!!
            // use closes the stream even when decoding throws.
            val bitmap: Bitmap = stream.use { readJPEG(it) }
            imageresolution[0] = bitmap.width
            imageresolution[1] = bitmap.height
            pdImageX = LosslessFactory.createFromImage(document, bitmap)
            // The lossless image is already built, so the bitmap's pixels can be freed.
            bitmap.recycle()
        } else if (!imageExtension.equals("jpg", ignoreCase = true) && !imageExtension.equals("jpeg", ignoreCase = true)) {
            pdImageX = null
        } else {
            pdImageX = contentResolver.openInputStream(uri!!).use { JPEGFactory.createFromStream(document, it) }
            Log.e("new image height width", "img width " + pdImageX.width + " img height " + pdImageX.height)
        }
        return pdImageX!!
    }


    /**
     * AsyncTask to add the selected images to the chosen pdf file
     */
    inner class PDFAddImagesTask : AsyncTask<String, Void, String>() {
        /**
         * filepath is the saved file's path for Open and Share. message fills whichever dialog is
         * shown. isProcessSuccess selects the success or the failure dialog in onPostExecute.
         */
        var filepath: String? = null
        var message: String? = null
        var isProcessSuccess = false

        /**
         * @see android.os.AsyncTask.onPreExecute
         */
        override fun onPreExecute() {
            super.onPreExecute()
            // progressDialog and mContext come from the base activity. The dialog can't be
            // cancelled, so the user can't act on the screen while the PDF is being written.
            progressDialog = ProgressDialog(mContext, R.style.ProgressDialogTheme)
            progressDialog.setMessage(resources.getString(R.string.message_processing))
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.setCancelable(false)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.show()
        }

        /**
         * False saves over the chosen PDF. True writes a "-new.pdf" copy into the storage folder.
         */
        private var isSaveNewFile = false

        /**
         * @see android.os.AsyncTask.doInBackground
         */
        override fun doInBackground(vararg args: String): String {
            // One analytics bundle is built up front so that either catch can add exception
            // details to it.
            val bundle = Bundle()
            bundle.putString(AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE, AnalyticsEvents.ATTRIBUTE_ADD_IMAGES_TO_PDF)
            var doc: PDDocument? = null
            try {
                try {
                    // The whole source PDF is loaded. Encrypted files are refused with the
                    // password-protected message and isProcessSuccess stays false.
                    doc = PDDocument.load(File(strSelectedPDF))
                    if (!doc.isEncrypted()) {
                        // A throwaway document with one default PDPage exists only to read that
                        // page's art box size. That size is the boundary passed to
                        // getScaledDimension, so images are scaled against the default page size,
                        // not A4.
                        var document: PDDocument? = PDDocument(MemoryUsageSetting.setupTempFileOnly())
                        var page: PDPage? = PDPage()
                        document!!.addPage(page)
                        var imgsize = intArrayOf(
                            document.getPage(0).artBox.width.toInt(),
                            document.getPage(0).artBox.height.toInt()
                        )
                        document.removePage(page)
                        document.close()
                        // If the saved storage path no longer exists, the app folder under
                        // external storage is created when needed and its path saved to the
                        // session, so later path lookups have a folder to use.
                        if (!File(session.getStoragePath()).exists()) {
                            val folder = File(
                                Environment.getExternalStorageDirectory(),
                                resources.getString(R.string.folder_name)
                            )
                            if (!folder.exists()) {
                                folder.mkdirs()
                                session.saveStoragePath(folder.absolutePath)
                            } else {
                                session.saveStoragePath(folder.absolutePath)
                            }
                            Log.e(
                                "storagePathForGeneratedPdf",
                                "storagePathForGeneratedPdf " + session.getStoragePath()
                            )
                        }


                        /* Gets the dimension of the A4 page size. */
                        val a4Dim: PDRectangle = PDRectangle.A4
                        // A4 in PDF points, about 595 by 842.
                        val bound_height = a4Dim.height
                        val bound_width = a4Dim.width
                        // The count comes from selectedImages and the URIs from the adapter, so
                        // both must hold the same picks.
                        for (i in 0 until selectedImages.size) {

                            // Each image gets its own A4 page: portrait by default, swapped to
                            // landscape below when the image is wide.
                            page = PDPage(
                                PDRectangle(bound_width, bound_height)

                            )

                            /* Creates the pdf image and draws it on the page */
                            val ximage: PDImageXObject = createFromStream(
                                doc,
                                adapter.getImagePath(i),
                                getImageExtension(mContext, adapter.getImagePath(i))!!
                            )
                            // Reading the size from the image object also covers JPEGs, whose path
                            // never wrote imageresolution.
                            imageresolution[0] = ximage.width
                            imageresolution[1] = ximage.height

                            if (imageresolution[0] - imageresolution[1] > 100) {
                                page =
                                    PDPage(PDRectangle(a4Dim.height, a4Dim.width))

                            }
                            // The page must belong to the document before a content stream is
                            // opened on it.
                            doc.addPage(page)
                            val contents = PDPageContentStream(doc, page)
                            val actualDimension: IntArray = getScaledDimension(imageresolution, imgsize)
                            val x: Float
                            val y: Float
                            // Each coordinate reduces to (page side - scaled side) / 2, which
                            // centres the image. For a 500x400 result on portrait A4: x = 595.28 -
                            // (297.64 + 250) ≈ 47.6 and y = 841.89 - (420.94 + 200) ≈ 220.9. On a
                            // landscape page the A4 height is the width axis, so the two formulas
                            // swap sides. A scaled side larger than the page falls back to 0.1.
                            if (imageresolution[0] - imageresolution[1] > 100) {
                                if (a4Dim.width >= actualDimension[1]) {
                                    y = a4Dim.width - (a4Dim.width / 2 + actualDimension[1] / 2)
                                } else {
                                    y = 0.1f
                                }
                                if (a4Dim.height >= actualDimension[0]) {
                                    x = a4Dim.height - (a4Dim.height / 2 + actualDimension[0] / 2)
                                } else {
                                    x = 0.1f
                                }
                            } else {
                                if (a4Dim.height >= actualDimension[1]) {
                                    y = a4Dim.height - (a4Dim.height / 2 + actualDimension[1] / 2)
                                } else {
                                    y = 0.1f
                                }
                                if (a4Dim.width >= actualDimension[0]) {
                                    x = a4Dim.width - (a4Dim.width / 2 + actualDimension[0] / 2)
                                } else {
                                    x = 0.1f
                                }
                            }
                            contents.drawImage(
                                ximage,
                                x,
                                y,
                                actualDimension[0].toFloat(),
                                actualDimension[1].toFloat()
                            )
                            // The stream must be closed so the drawing operators are written
                            // before the document is saved.
                            contents.close()
                        }

                        val finalFile: File
                        // Example: storage path "/s/F" and selected "/a/b/report.pdf" give
                        // "/s/F/report-new.pdf". A name without a dot makes lastIndexOf return -1,
                        // so substring throws and the generic catch reports it.
                        if (isSaveNewFile) {
                            val outFilePath: String
                            val f: File = File(session.getStoragePath()!!)
                            if (f.exists()) {
                                val tempLocation: String = session.getStoragePath()!! + "/" + strSelectedPDF!!
                                    .substring(strSelectedPDF!!.lastIndexOf("/") + 1)
                                outFilePath = tempLocation.substring(0, tempLocation.lastIndexOf(".")) + "-new.pdf"
                            } else {
                                val folder = File(Environment.getExternalStorageDirectory(), resources.getString(R.string.folder_name))
                                if (!folder.exists()) {
                                    folder.mkdirs()
                                    session.saveStoragePath(folder.absolutePath)
                                } else {
                                    session.saveStoragePath(folder.absolutePath)
                                }
                                val tempLocation: String =
                                    session.getStoragePath() + "/" + strSelectedPDF!!.substring(strSelectedPDF!!.lastIndexOf("/") + 1)
                                outFilePath = tempLocation.substring(0, tempLocation.lastIndexOf(".")) + "-new.pdf"
                            }
                            finalFile = File(outFilePath)
                        } else {
                            finalFile = File(strSelectedPDF)
                        }
                        FileUtil.getDocumentFile(finalFile, false, false)
                        // When isSaveNewFile is false this overwrites the PDF that was loaded.
                        doc.save(finalFile)
                        doc.close()
                        // The path is Bidi-wrapped so it reads correctly inside right-to-left
                        // text.
                        message =
                            String.format(resources.getString(R.string.dialog_content), BidiFormatter.getInstance().unicodeWrap(finalFile.absolutePath))
                        filepath = finalFile.absolutePath
                        isProcessSuccess = true
                    } else {
                        Log.e("Password protected", " password protected")
                        message = resources.getString(R.string.message_pdf_password_protected)
                    }
                } catch (e: IOException) {
                    // A null exception message becomes the text "null", because a nullable String
                    // plus "" concatenates it.
                    message = e.message + ""
                    e.printStackTrace()
                    bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, e.message + "")
                    bundle.putString(
                        AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                        android.util.Log.getStackTraceString(e) + ""
                    )
                    trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                    crashlytics.recordException(e)
                } catch (e: Exception) {
                    e.printStackTrace()
                    message = e.message + ""
                    bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, e.message + "")
                    bundle.putString(
                        AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                        android.util.Log.getStackTraceString(e) + ""
                    )
                    trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                    crashlytics.recordException(e)
                } finally {
                    // Closes the source document on every path, including after an exception.
                    doc?.close()
                }
            } catch (e: Throwable) {
                // An error such as running out of memory is reported as a failure
                message = resources.getString(R.string.message_something_went_wrong)
            }
            // onPostExecute decides the outcome from isProcessSuccess and message, not from this
            // returned string.
            return resources.getString(R.string.message_pdf_generated_successfully)
        }


        /**
         * @see android.os.AsyncTask.onPostExecute
         */
        override fun onPostExecute(result: String) {
            // Dismissing after the activity's window has gone can throw. That is recorded instead
            // of crashing, and the dialog reference is cleared either way.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss()
                }
            } catch (ex: IllegalArgumentException) {
                crashlytics.recordException(ex)
            } catch (e: Exception) {
                crashlytics.recordException(e)
            } finally {
                progressDialog = null
            }
            val bundle = Bundle()
            bundle.putString(AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE, AnalyticsEvents.ATTRIBUTE_ADD_IMAGES_TO_PDF)
            if (isProcessSuccess) {
                trackEvents(AnalyticsEvents.PDF_UTILITY_PROCESS_SUCCESS, bundle)
                // Open shows Main2Activity with the saved path, Share sends the file, and Close
                // passes null. Each of them goes through showInterstitial.
                val dialog = MaterialDialog.Builder(mContext)
                    .title(R.string.dialog_title_success)
                    .content(message!!)
                    .negativeText(R.string.dialog_button_close)
                    .neutralText(R.string.dialog_button_share)
                    .positiveText(R.string.dialog_button_open)
                    .onPositive { dialog, which ->
                        dialog.dismiss()
                        try {
                            val intent: Intent = Intent(mContext, Main2Activity::class.java)
                            intent.putExtra(Main2Activity.EXTRA_FILE_PATH, filepath)
                            showInterstitial(intent)
                        } catch (e: Exception) {
                            message = " " + e.message
                            val bundle: Bundle = Bundle()
                            bundle.putString(
                                AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE,
                                AnalyticsEvents.ATTRIBUTE_ADD_IMAGES_TO_PDF
                            )
                            bundle.putString(AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE, e.message + "")
                            bundle.putString(
                                AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                                android.util.Log.getStackTraceString(e) + ""
                            )
                            trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                            crashlytics.recordException(e)
                        }
                    }
                    .onNeutral { dialog, which ->
                        dialog.dismiss()
                        val fileIntent: Intent = Intent(Intent.ACTION_SEND)
                        fileIntent.setType("application/pdf")
                        fileIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            resources.getString(R.string.sharing_file)
                        )
                        var uri: Uri? = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY)
                            val file = File(filepath)
                            android.util.Log.e("Package Name", "Name: $packageName")
                            uri = FileProvider.getUriForFile(
                                mContext,
                                packageName + ".fileprovider",
                                file
                            )
                            fileIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        } else {
                            fileIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$filepath"))
                            fileIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        }
                        showInterstitial(
                            Intent.createChooser(
                                fileIntent,
                                resources.getString(R.string.share_file)
                            )
                        )
                    }
                    .onNegative { dialog, which ->
                        dialog.dismiss()
                        showInterstitial(null)
                    }
                showProcessSuccessFailureDialog("ImagesToPdfActivity", dialog)

            } else {
                trackEvents(AnalyticsEvents.PDF_UTILITY_PROCESS_FAILURE, bundle)
                // The failure dialog shows the exception message or the password-protected text
                // set in doInBackground.
                val dialog = MaterialDialog.Builder(mContext)
                    .title(R.string.dialog_title_failure)
                    .content(message!!)
                    .negativeText(R.string.dialog_button_close)
                showProcessSuccessFailureDialog("ImagesToPdfActivity", dialog)
            }
        }
    }
}
