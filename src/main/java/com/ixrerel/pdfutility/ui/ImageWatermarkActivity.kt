/*
 * Stamps an image onto pages of a chosen PDF and saves the result as a new file. The user picks a
 * PDF path through FilePickerActivity and an image Uri through the system document picker, and
 * onActivityResult stores them in strSelectedPDF and strWatermarkImagePath. OnApplyWatermarkClick
 * checks both before starting PDFWatermarkPageTask. The task reads the radio buttons and spinners
 * on the main thread in onPreExecute. In doInBackground it loads the PDF with PDFBox, turns the
 * image into an XObject with the chosen opacity through createFromStream, draws it on every page
 * or on a parsed page list, and saves a copy. onPostExecute dismisses the shared progressDialog
 * and shows either a success dialog with open and share actions or a failure dialog carrying
 * message.
 */
package com.ixrerel.pdfutility.ui

import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import androidx.core.content.FileProvider
import androidx.core.text.BidiFormatter
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixrerel.pdfutility.R
import com.ixrerel.pdfutility.databinding.ActivityImageWaterMarkBinding
import com.ixrerel.pdfutility.utils.AnalyticsEvents
import com.ixrerel.pdfutility.utils.FileUtil
import com.ixrerel.pdfutility.utils.Log
import com.ixrerel.pdfutility.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.Locale
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject

/**
 * Holds the selections between picker results and the background task; the task reads
 * strSelectedPDF and strWatermarkImagePath straight from these fields, so they must stay set while
 * it runs.
 */
class ImageWatermarkActivity : BaseActivity() {

    /**
     * Absolute path of the chosen PDF as returned in the picker's INTENT_EXTRA_SELECTED_PDF extra;
     * null until a PDF is picked.
     */
    private var strSelectedPDF: String? = null
    /**
     * Uri of the watermark image from ACTION_OPEN_DOCUMENT; its MIME subtype later decides which
     * branch of createFromStream decodes it.
     */
    private var strWatermarkImagePath: Uri? = null
    private lateinit var binding: ActivityImageWaterMarkBinding

    /**
     * Request code for FilePickerActivity; onActivityResult tells the two pickers apart by these
     * two values, so they must differ.
     */
    private val REQUEST_CODE = 1
    private val REQUEST_CODE_PICKER = 2000

    /**
     * Key read from FilePickerActivity's result to get the selected PDF path; it has to match the
     * key the picker writes.
     */
    val INTENT_EXTRA_SELECTED_PDF = "selected_pdf"
    /**
     * Extra sent to FilePickerActivity, set to true when it is opened to pick a PDF.
     */
    var INTENT_EXTRA_ISREQUIREDPDF = "isrequiredpdf"

    /**
     * Orders integers from largest to smallest because b is compared with a, e.g. [1, 5, 3] sorts
     * to [5, 3, 1]; used on the page list in doInBackground.
     */
    var comparator: Comparator<Int> = object : Comparator<Int> {
        override fun compare(a: Int, b: Int): Int {
            return b.compareTo(a)
        }
    }

    /**
     * Decodes any format BitmapFactory supports, not only JPEG; both the PNG and the JPEG branch
     * of createFromStream use it.
     */
    private fun readJPEG(stream: InputStream): Bitmap {
        return BitmapFactory.decodeStream(stream)
    }

    /**
     * Starts the task only when a PDF path and an image Uri are both set and either all pages is
     * checked or the page field is non-empty; otherwise one Snackbar names the first missing
     * input, checking the PDF first, then the page field, then the image.
     */
    fun OnApplyWatermarkClick() {
        val strPageNumber = binding.etWatermarkAt.getText().toString()
        if ((binding.rbAllPages.isChecked() || strPageNumber != "") && strSelectedPDF != null && strSelectedPDF != "" && strWatermarkImagePath != null && !strWatermarkImagePath!!.equals("")) {
            // Arguments are the page text, the image Uri string and the PDF path; doInBackground
            // reads only args[0] and takes the PDF and the image from the activity fields.
            PDFWatermarkPageTask().execute(
                strPageNumber,
                strWatermarkImagePath.toString(),
                strSelectedPDF
            )
        } else if (strSelectedPDF != null && strSelectedPDF != "") {
            // Reached only with a PDF selected, so the missing piece is either the page list or
            // the image.
            if (!binding.rbAllPages.isChecked() && strPageNumber == "") {
                Snackbar.make(
                    binding.fabApplyWatermark,
                    resources.getString(R.string.validation_message_textwatermark_add_number),
                    Snackbar.LENGTH_LONG
                ).show()
                Log.i("Watermark Page", "Add watermark at page")
            } else if (strWatermarkImagePath != null && !strWatermarkImagePath!!.equals("")) {
                //check whether file is selected or not
            } else {
                // Reached when the page condition passed but the image Uri is still null.
                Snackbar.make(
                    binding.fabApplyWatermark,
                    resources.getString(R.string.validation_message_addbackgroundcolortopdf_select_image),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        } else {
            Snackbar.make(
                binding.fabApplyWatermark,
                resources.getString(R.string.validation_message_textwatermark_select_pdf),
                Snackbar.LENGTH_LONG
            ).show()
            Log.i("Watermark Page", "Select file")
        }
    }

    /**
     * The page text field is shown only for specific pages; with all pages checked it is hidden
     * and OnApplyWatermarkClick ignores its content.
     */
    fun OnPageSelectionCheckedListener(radioGroup: RadioGroup?, id: Int) {
        when (id) {
            R.id.rbAllPages -> binding.textInputLayoutWatermarkAt.setVisibility(View.GONE)
            R.id.rbSpecificPages -> binding.textInputLayoutWatermarkAt.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Does nothing when Utils.isStoragePermissionGranted returns false. On Android 10 and below,
     * or on 11 and above with all-files access, it opens FilePickerActivity; on 11 and above
     * without that access it opens the system settings page instead, and the user has to tap again
     * after granting.
     */
    fun OnSelectFileClick() {
        val isStorageReadPermissionGranted = Utils.isStoragePermissionGranted(this)
        if (isStorageReadPermissionGranted) {

            // True for API 29 and below, or API 30 and above once the app is an external storage
            // manager; together with the else-if this covers every API level.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        Environment.isExternalStorageManager()) ||
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
            ) {
                val intent = Intent(this@ImageWatermarkActivity, FilePickerActivity::class.java)
                intent.putExtra(INTENT_EXTRA_ISREQUIREDPDF, true)
                startActivityForResult(intent, REQUEST_CODE)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                // The package: Uri opens the all-files-access page for this app rather than the
                // general list.
                val uri: Uri = Uri.parse("package:" + applicationContext.packageName)
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        uri
                    )
                )
            }

        }
    }

    fun OnSelectImageClick() {
        openFile()
    }

    /**
     * Custom size shows the size spinner's layout and fit-to-page hides it; onPreExecute parses
     * that spinner only when fit-to-page is unchecked.
     */
    fun OnWatermarkSizeSelectionCheckedListener(radioGroup: RadioGroup?, id: Int) {
        when (id) {
            R.id.rbWatermarkCustomSize -> binding.llWatermarkSize.setVisibility(View.VISIBLE)
            R.id.rbWatermarkSizeFitScreen -> binding.llWatermarkSize.setVisibility(View.GONE)
        }
    }

    /**
     * Builds a PDFBox image from the picked Uri with opacity 0 to 255 baked into the pixel alpha.
     * imageExtension is a MIME subtype from getImageExtension, and only png, jpg and jpeg are
     * handled. Any other value leaves ximage null, so the final !! throws and the generic
     * Exception catch in doInBackground reports it.
     */
    @Throws(IOException::class)
    fun createFromStream(
        document: PDDocument?,
        uri: Uri?,
        imageExtension: String,
        opacity: Int
    ): PDImageXObject {
        var ximage: PDImageXObject? = null
        if (imageExtension.equals("png", ignoreCase = true)) {

            val bmp: Bitmap
            // use closes the stream once the bitmap is decoded, even if decoding throws.
            val inputStream: InputStream = contentResolver.openInputStream(uri!!)!!
            bmp = inputStream.use { readJPEG(it) }
            var optWmImage: Bitmap? = null
            // At 255 the decoded PNG is embedded as is; below that it is redrawn through a Paint
            // whose alpha scales every pixel, e.g. opacity 127 gives about half transparency.
            if (opacity < 255) {
                optWmImage =
                    Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(optWmImage)
                val paint = Paint()
                paint.alpha = opacity
                canvas.drawBitmap(bmp, 0f, 0f, paint)
            }
            // LosslessFactory keeps the alpha channel, so the opacity applied above reaches the
            // PDF as transparency.
            ximage = LosslessFactory.createFromImage(document, optWmImage ?: bmp)
            // Both bitmaps are recycled only after createFromImage has read their pixels;
            // recycling them earlier would hand PDFBox a dead bitmap.
            bmp.recycle()
            optWmImage?.recycle()
        } else if (imageExtension.equals("jpg", ignoreCase = true) ||
            imageExtension.equals("jpeg", ignoreCase = true)
        ) {
            // JPEG data has no alpha, so it is always redrawn into an ARGB_8888 bitmap, even at
            // opacity 255.
            val bmpjpg: Bitmap
            val isjpg: InputStream = contentResolver.openInputStream(uri!!)!!
            bmpjpg = isjpg.use { readJPEG(it) }
            val optWmImageJPG =
                Bitmap.createBitmap(bmpjpg.width, bmpjpg.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(optWmImageJPG)
            val paint = Paint()
            paint.alpha = opacity
            canvas.drawBitmap(bmpjpg, 0f, 0f, paint)
            // Writes the alpha-applied bitmap as PNG-compressed data to temppng.jpg at the
            // external storage root, overwriting any earlier copy, after FileUtil.getDocumentFile
            // is called on that file; the embedded image below is built from the in-memory bitmap.
            val extStorage = Environment.getExternalStorageDirectory()
            val fileIn = File(extStorage, "temppng.jpg")

            FileUtil.getDocumentFile(fileIn, false, false)
            val fOutjpg = FileOutputStream(fileIn)
            fOutjpg.use { optWmImageJPG.compress(Bitmap.CompressFormat.PNG, 100, it) }

            ximage = LosslessFactory.createFromImage(document, optWmImageJPG)
            bmpjpg.recycle()
            optWmImageJPG.recycle()
        }
        return ximage!!
    }

    /**
     * Returns the MIME subtype, e.g. "image/png" gives "png" and "image/jpeg" gives "jpeg".
     * Content Uris ask the ContentResolver, other schemes go by the file extension in the Uri
     * string. Returns null when no type is known, and uri must not be null.
     */
    fun getImageExtension(context: Context, uri: Uri?): String? {

        var extension: String?

        if (ContentResolver.SCHEME_CONTENT == uri!!.scheme) {
            //If scheme is a content
            extension = context.contentResolver.getType(uri)
        } else {
            //If scheme is a File
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            val mime = MimeTypeMap.getSingleton()

            extension = mime.getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }

        // substringAfter returns the whole string when there is no slash, so a bare type passes
        // through unchanged.
        extension = extension?.substringAfter("/")
        Log.e("mimetype", extension)
        return extension
    }

    /**
     * Handles both pickers: REQUEST_CODE brings back a PDF path string and REQUEST_CODE_PICKER an
     * image Uri. Cancelled results or null data leave the earlier selection in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The label shows the selected-file text followed by the path, with the path in bold.
            strSelectedPDF = data.getStringExtra(INTENT_EXTRA_SELECTED_PDF)
            binding.tvSelectedFileLocation.setText(
                makeSectionOfTextBold(
                    resources.getString(R.string.activity_split_selected_file) + " " + strSelectedPDF,
                    strSelectedPDF
                )
            )

        } else if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_OK && data != null)
        {
            val img = data.getData()
            if (img != null) {
                // Hides the browse prompt and previews the picked image with Glide,
                // center-cropped, showing the placeholder while loading or on error.
                strWatermarkImagePath = img

                binding.tvBrowseImage.setVisibility(View.GONE)
                val requestBuilder: RequestBuilder<Drawable?> = Glide.with(this).load(strWatermarkImagePath)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .centerCrop()
                requestBuilder.into(binding.ivWatermarkImage)

            }

        }
    }

    /**
     * Sets up view binding, the toolbar with an up arrow, three spinners from array resources, and
     * the click and radio listeners that route to the On* handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImageWaterMarkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The page hint is set as the layout's error text from the start, so it shows below the
        // field whenever rbSpecificPages reveals it.
        binding.textInputLayoutWatermarkAt.error = resources.getString(R.string.watermark_page_hint)
        binding.toolbarview.toolBar.title =
            resources.getString(R.string.activity_imagewatermark)
        setSupportActionBar(binding.toolbarview.toolBar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val typeAdapter =
            ArrayAdapter.createFromResource(this, R.array.watermark_type, android.R.layout.simple_spinner_item)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Position 0 of this spinner selects APPEND in onPreExecute; any other position selects
        // PREPEND.
        binding.spWatermarkType.setAdapter(typeAdapter)

        val opacityAdapter =
            ArrayAdapter.createFromResource(this, R.array.watermark_opacity, android.R.layout.simple_spinner_item)
        opacityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spWatermarkOpacity.setAdapter(opacityAdapter)
        // Position 9 is full opacity: (9 + 1) * 0.1 * 255 = 255 in onPreExecute, so by default the
        // PNG path skips the alpha redraw.
        binding.spWatermarkOpacity.setSelection(9)

        val sizeAdapter =
            ArrayAdapter.createFromResource(this, R.array.watermark_size, android.R.layout.simple_spinner_item)
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spWatermarkImageSize.setAdapter(sizeAdapter)
        // Items must be "WIDTHxHEIGHT" strings such as "200x100" for the parse in onPreExecute
        // when custom size is chosen.
        binding.spWatermarkImageSize.setSelection(0)

        binding.spWatermarkOpacity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Previews opacity on the image view with the task's formula minus the 255 factor,
                // e.g. position 4 gives alpha 0.5.
                binding.ivWatermarkImage.setAlpha(((binding.spWatermarkOpacity.getSelectedItemPosition() + 1) * 0.1).toFloat())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.flSelectWatermarkImage.setOnClickListener { view: View ->
            OnSelectImageClick()
        } //End of flSelectWatermarkImage.setOnClickListener

        binding.fabApplyWatermark.setOnClickListener { view: View ->
            OnApplyWatermarkClick()
        } //End of fabApplyWatermark.setOnClickListener

        binding.btnSelectFile.setOnClickListener { view: View ->
            OnSelectFileClick()
        } //End of btnSelectFile.setOnClickListener

        //Page selection type radio group listener
        binding.rgPageseletionType.setOnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
            OnPageSelectionCheckedListener(
                radioGroup,
                i
            )
        }//End of rgPageseletionType.setOnCheckedChangeListener

        //Watermark size selection type radio group listener
        binding.rgWatermarkSizeSelection.setOnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
            OnWatermarkSizeSelectionCheckedListener(
                radioGroup,
                i
            )
        }//End of rgWatermarkSizeSelection.setOnCheckedChangeListener

        // Called last, after the content view and toolbar are set.
        showBannerAd()
    }//End of onCreate

    /**
     * Cache trimming failures are printed and swallowed so they cannot break destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            trimCache(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The up arrow closes the screen, and the call still falls through to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }//End of onOptionsItemSelected

    /**
     * Dismisses and drops the spinner dialog if it is showing, so none stays attached to a paused
     * activity; onPostExecute checks for null before dismissing.
     */
    override fun onPause() {
        super.onPause()
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
        }
    }//End of onPause

    override fun onStop() {
        super.onStop()
    }//End of onStop

    /**
     * Runs the watermark job off the main thread. Its fields are filled from the views in
     * onPreExecute because doInBackground must not touch views, and isProcessSuccess, message and
     * filepath carry the outcome to onPostExecute. Each instance can run once, since AsyncTask
     * allows a single execute.
     */
    inner class PDFWatermarkPageTask : AsyncTask<String?, Void?, String>() {

        /**
         * APPEND draws the image over the existing page content; PREPEND draws it underneath.
         */
        private var WatermarkPlacement: PDPageContentStream.AppendMode? = null
        /**
         * Width and height in PDF units for custom size; stays {0, 0} when fit-to-page is chosen
         * and is not read then.
         */
        private var watermarkdimen = IntArray(2)
        private var isAllPagesChecked = false
        private var isWatermarkImageSizeFittoScreen = true
        /**
         * Set true only after the document is saved; onPostExecute picks the success or failure
         * dialog from it.
         */
        var isProcessSuccess = false
        /**
         * Text for the result dialog: the output path on success, otherwise a reason.
         */
        var message: String? = null
        /**
         * Alpha on a 0 to 255 scale, where 255 is opaque.
         */
        private var opacity = 255.0

        var filepath: String? = null

        //Async Task Start : onPreExecute
        override fun onPreExecute() {
            super.onPreExecute()
            // Snapshot taken here because the task must not read views from the background thread.
            isAllPagesChecked = binding.rbAllPages.isChecked()
            isWatermarkImageSizeFittoScreen = binding.rbWatermarkSizeFitScreen.isChecked()

            progressDialog = ProgressDialog(mContext, R.style.ProgressDialogTheme)
            progressDialog?.setMessage(resources.getString(R.string.message_processing))
            progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog?.setCancelable(false)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()

            // Spinner position 0 gives APPEND; any other position gives PREPEND.
            WatermarkPlacement =
                if (binding.spWatermarkType.getSelectedItemPosition() == 0
                ) PDPageContentStream.AppendMode.APPEND else PDPageContentStream.AppendMode.PREPEND
            Log.e(
                "opa",
                "spWatermarkOpacity.getSelectedItemPosition() " + binding.spWatermarkOpacity.getSelectedItemPosition()
                    .toString() + " with plus 1 " + (binding.spWatermarkOpacity.getSelectedItemPosition() + 1).toString() + " 0.1*255 25.5 opacity " + (binding.spWatermarkOpacity.getSelectedItemPosition() + 1) * 0.1 * 255
            )
            // Maps spinner positions 0 to 9 to tenths of 255, e.g. position 0 gives 25.5 and
            // position 4 gives 127.5; createFromStream gets it through toInt, so 127.5 becomes
            // 127.
            opacity = (binding.spWatermarkOpacity.getSelectedItemPosition() + 1) * 0.1 * 255
            Log.e("opacity", " opa " + opacity)

            if (!isWatermarkImageSizeFittoScreen) {
                // "200x100" splits into ["200", "100"], giving watermarkdimen {200, 100}.
                val imgdimen =
                    binding.spWatermarkImageSize.getSelectedItem().toString().split("x").toTypedArray()
                watermarkdimen[0] = imgdimen[0].toInt()
                watermarkdimen[1] = imgdimen[1].toInt()
            }

        } // end of onPreExecute

        //Async Task Start : doInBackground
        override fun doInBackground(vararg args: String?): String {

            // Every catch below reuses this bundle to report the exception type and stack trace
            // along with the process type.
            val bundle = Bundle()
            bundle.putString(
                AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE,
                AnalyticsEvents.ATTRIBUTE_IMAGE_WATERMARK
            )
            var document: PDDocument? = null
            try {
                // load throws InvalidPasswordException when a password is needed to open the file;
                // documents that open but are still encrypted are turned away by the isEncrypted
                // check with the password-protected message.
                document = PDDocument.load(File(strSelectedPDF))
                if (!document.isEncrypted) {
                    // Output goes to the storage folder, named after the selected PDF with a "-watermarked" suffix
                    val storagePath: String = session.getStoragePath()
                    val outputPath: String
                    // For example, storage "/out" and "/docs/a.pdf" build "/out/a.pdf", and
                    // cutting at the last dot gives "/out/a-watermarked.pdf".
                    if (File(storagePath).exists()) {
                        val outputName = storagePath + "/" + strSelectedPDF!!.substring(strSelectedPDF!!.lastIndexOf("/") + 1)
                        outputPath = outputName.substring(0, outputName.lastIndexOf(".")) + "-watermarked.pdf"
                    } else {
                        // When the saved storage path no longer exists, falls back to folder_name
                        // under external storage, creates it if missing, and saves that path in
                        // session either way before building the name.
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
                        val newStoragePath: String = session.getStoragePath()
                        val outputName = newStoragePath + "/" + strSelectedPDF!!.substring(strSelectedPDF!!.lastIndexOf("/") + 1)
                        outputPath = outputName.substring(0, outputName.lastIndexOf(".")) + "-watermarked.pdf"
                    }

                    val file = File(outputPath)
                    // FileUtil.getDocumentFile is called on the output file before anything is
                    // written to it.
                    FileUtil.getDocumentFile(file, false, false)
                    Log.e("Opacity", " " + opacity)
                    // The extension comes from the image Uri's MIME type; a null result makes the
                    // !! below throw, and the generic Exception catch turns that into the failure
                    // message.
                    val ext = getImageExtension(mContext, strWatermarkImagePath)
                    val ximage: PDImageXObject =
                        createFromStream(document, strWatermarkImagePath, ext!!, opacity.toInt())
                    /*for watermark */
                    if (!isAllPagesChecked) {
                        // Splits comma-separated entries, each a page or an inclusive range, e.g.
                        // "1,3-5" gives [1, 3, 4, 5]; trailing empty parts are dropped, so "2,"
                        // counts the same as "2".
                        val pagenumbers = args[0]!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val pagelist = ArrayList<Int>()
                        val length = pagenumbers.size
                        if (length > 0) {
                            for (p in pagenumbers.indices) {
                                val pagenumberrange =
                                    pagenumbers[p].split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                // A reversed range such as "5-3" adds nothing, and a non-number at
                                // either end is printed and skipped.
                                if (pagenumberrange.size == 2) {
                                    var startpage: Int
                                    var endpage: Int
                                    try {
                                        startpage = pagenumberrange[0].toInt()
                                        endpage = pagenumberrange[1].toInt()
                                        if (startpage <= endpage) {
                                            for (i in startpage..endpage) {
                                                pagelist.add(i)
                                            }
                                        }
                                    } catch (e: NumberFormatException) {
                                        e.printStackTrace()
                                    }
                                } else if (pagenumberrange.size == 1) {
                                    try {
                                        pagelist.add(pagenumbers[p].toInt())
                                    } catch (e: NumberFormatException) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    // Zero parts or three or more, e.g. the empty entry in "1,,3"
                                    // or "1-2-3", stop the task with the invalid-range message.
                                    // The returned text is ignored because isProcessSuccess is
                                    // still false, and finally still closes the document.
                                    message =
                                        resources.getString(R.string.message_invalid_page_range)
                                    return resources.getString(R.string.message_pdf_imagewatermark_applied_successfully)
                                }
                            }
                        }

                        /* Sort pages in descending order */
                        Collections.sort(pagelist, comparator)
                        // The list has just been sorted descending; a page listed twice is drawn
                        // twice, and numbers above the page count are skipped without notice.
                        if (isWatermarkImageSizeFittoScreen) {
                            for (i in pagelist.indices) {
                                if (pagelist[i] <= document.numberOfPages) {
                                    // Pages are 1-based in the input and 0-based in getPage, hence
                                    // the minus one.
                                    val page = document.getPage(pagelist[i] - 1)
                                    // The last two arguments turn compression off and reset the
                                    // graphics state, so transforms left by the existing content
                                    // do not move or scale the image.
                                    val contentStream = PDPageContentStream(
                                        document,
                                        page,
                                        WatermarkPlacement,
                                        false,
                                        true
                                    )
                                    // For pages rotated 90 or 270 degrees, width and height are
                                    // swapped when the image is stretched from the origin.
                                    if (page.rotation == 0 || page.rotation == 180) {
                                        contentStream.drawImage(
                                            ximage,
                                            0f,
                                            0f,
                                            page.mediaBox.width,
                                            page.mediaBox.height
                                        )
                                    } else {
                                        contentStream.drawImage(
                                            ximage,
                                            0f,
                                            0f,
                                            page.mediaBox.height,
                                            page.mediaBox.width
                                        )
                                    }
                                    // Each page's stream is closed before the next is opened;
                                    // every stream must be closed before the document is saved.
                                    contentStream.close()
                                }
                            }
                        } else {
                            for (i in pagelist.indices) {
                                if (pagelist[i] <= document.numberOfPages) {
                                    val page = document.getPage(pagelist[i] - 1)
                                    val contentStream = PDPageContentStream(
                                        document,
                                        page,
                                        WatermarkPlacement,
                                        false,
                                        true
                                    )
                                    if (page.rotation == 0 || page.rotation == 180) {
                                        // Centres the image by its own size, e.g. a 612 × 792 page
                                        // with watermarkdimen {200, 100} gives x = 306 − 100 = 206
                                        // and y = 396 − 50 = 346; odd sizes lose half a unit
                                        // because watermarkdimen[0] / 2 is integer division.
                                        contentStream.drawImage(
                                            ximage,
                                            page.mediaBox.width / 2 - watermarkdimen[0] / 2,
                                            page.mediaBox.height / 2 - watermarkdimen[1] / 2,
                                            watermarkdimen[0].toFloat(),
                                            watermarkdimen[1].toFloat()
                                        )
                                    } else {
                                        // With 90 or 270 rotation the centre is computed from
                                        // swapped page dimensions, while the image keeps its
                                        // chosen width and height.
                                        contentStream.drawImage(
                                            ximage,
                                            page.mediaBox.height / 2 - watermarkdimen[0] / 2,
                                            page.mediaBox.width / 2 - watermarkdimen[1] / 2,
                                            watermarkdimen[0].toFloat(),
                                            watermarkdimen[1].toFloat()
                                        )
                                    }
                                    contentStream.close()
                                }
                            }
                        }
                    } else {
                        //for all Pages
                        if (isWatermarkImageSizeFittoScreen) {
                            // Same stretched drawing as the page-list branch, applied to every
                            // page in document order.
                            for (page in document.pages) {
                                val contentStream = PDPageContentStream(
                                    document,
                                    page,
                                    WatermarkPlacement,
                                    false,
                                    true
                                )
                                if (page.rotation == 0 || page.rotation == 180) {
                                    contentStream.drawImage(
                                        ximage,
                                        0f,
                                        0f,
                                        page.mediaBox.width,
                                        page.mediaBox.height
                                    )
                                } else {
                                    contentStream.drawImage(
                                        ximage,
                                        0f,
                                        0f,
                                        page.mediaBox.height,
                                        page.mediaBox.width
                                    )
                                }
                                contentStream.close()
                            }
                        } else {
                            // Custom size on every page, centred as in the page-list branch.
                            for (page in document.pages) {
                                val contentStream = PDPageContentStream(
                                    document,
                                    page,
                                    WatermarkPlacement,
                                    false,
                                    true
                                )
                                if (page.rotation == 0 || page.rotation == 180) {
                                    contentStream.drawImage(
                                        ximage,
                                        page.mediaBox.width / 2 - watermarkdimen[0] / 2,
                                        page.mediaBox.height / 2 - watermarkdimen[1] / 2,
                                        watermarkdimen[0].toFloat(),
                                        watermarkdimen[1].toFloat()
                                    )
                                } else {
                                    contentStream.drawImage(
                                        ximage,
                                        page.mediaBox.height / 2 - watermarkdimen[0] / 2,
                                        page.mediaBox.width / 2 - watermarkdimen[1] / 2,
                                        watermarkdimen[0].toFloat(),
                                        watermarkdimen[1].toFloat()
                                    )
                                }
                                contentStream.close()
                            }
                        }
                    }
                    // Saving writes the new file; on success both this close and the one in
                    // finally run.
                    document.save(file)
                    document.close()
                    // The path is wrapped with BidiFormatter so it reads in the right order inside
                    // right-to-left dialog text.
                    message = String.format(
                        resources.getString(R.string.dialog_content),
                        BidiFormatter.getInstance().unicodeWrap(file.absolutePath)
                    )
                    filepath = file.absolutePath
                    isProcessSuccess = true
                } else {
                    // Encrypted documents are left unchanged; only the message is set, and
                    // isProcessSuccess stays false.
                    Log.e("Password protected", " password protected")
                    message =
                        resources.getString(R.string.message_pdf_password_protected)
                }
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is a subclass of Error, so it has to be caught first to get the
                // "too large" message.
                e.printStackTrace()
                message =
                    resources.getString(R.string.message_pdf_size_is_too_large)
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE,
                    "" + e.message
                )
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                    android.util.Log.getStackTraceString(e)
                )
                trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                crashlytics!!.recordException(e)
            } catch (e: Error) {
                e.printStackTrace()
                message =
                    resources.getString(R.string.message_something_went_wrong)
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE,
                    "" + e.message
                )
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                    android.util.Log.getStackTraceString(e)
                )
                trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                crashlytics!!.recordException(e)
            } catch (e: InvalidPasswordException) {
                // InvalidPasswordException extends IOException, so this catch has to come before
                // the IOException one to keep its own message.
                e.printStackTrace()
                message =
                    resources.getString(R.string.message_pdf_password_protected_or_password_incorrect)
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE,
                    "" + e.message
                )
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                    android.util.Log.getStackTraceString(e)
                )
                trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                crashlytics!!.recordException(e)
            } catch (e: IOException) {
                // Other IO failures show the exception's own message with a leading space.
                e.printStackTrace()
                message = " " + e.message
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE,
                    "" + e.message
                )
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                    android.util.Log.getStackTraceString(e)
                )
                trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                crashlytics!!.recordException(e)
            } catch (e: Exception) {
                // Anything else lands here, including the NullPointerException thrown by the !!
                // checks above.
                e.printStackTrace()
                message = " " + e.message
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE,
                    "MSG : " + e.message
                )
                bundle.putString(
                    AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                    "Stacktrace : " + android.util.Log.getStackTraceString(e)
                )
                trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                crashlytics!!.recordException(e)
            } finally {
                // The document is released on every path, also when it is turned away.
                document?.close()
            }
            // onPostExecute never reads this text; the outcome travels in isProcessSuccess and
            // message.
            return resources.getString(R.string.message_pdf_imagewatermark_applied_successfully)
        }

        /**
         * Runs on the main thread after doInBackground: dismisses the spinner, tracks success or
         * failure, and shows the matching dialog.
         */
        override fun onPostExecute(result: String) {
            try {
                // Dismiss can fail if the activity window is gone, so errors are recorded instead
                // of thrown, and finally clears the field either way.
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }

            } catch (e: IllegalArgumentException) {
                crashlytics!!.recordException(e)
            } catch (e: Exception) {
                crashlytics!!.recordException(e)
            } finally {
                progressDialog = null
            }

            val bundle = Bundle()
            bundle.putString(
                AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE,
                AnalyticsEvents.ATTRIBUTE_IMAGE_WATERMARK
            )
            if (isProcessSuccess) {
                trackEvents(AnalyticsEvents.PDF_UTILITY_PROCESS_SUCCESS, bundle)

                // Open passes the output path to Main2Activity through showInterstitial, Share
                // sends it to a chooser, and Close calls showInterstitial with null.
                val builder = MaterialDialog.Builder(mContext!!)
                    .title(R.string.dialog_title_success)
                    .content(message!!)
                    .negativeText(R.string.dialog_button_close)
                    .neutralText(R.string.dialog_button_share)
                    .positiveText(R.string.dialog_button_open)
                    .onPositive { dialog, _ ->
                        dialog.dismiss()
                        try {
                            val intent = Intent(mContext, Main2Activity::class.java)
                            intent.putExtra(Main2Activity.EXTRA_FILE_PATH, filepath)

                            showInterstitial(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            message = " " + e.message
                            val bundle = Bundle()
                            bundle.putString(
                                AnalyticsEvents.PDF_UTILITY_PROCESS_TYPE,
                                AnalyticsEvents.ATTRIBUTE_IMAGE_WATERMARK
                            )
                            bundle.putString(
                                AnalyticsEvents.ATTRIBUTE_EXCEPTION_TYPE,
                                "" + e.message
                            )
                            bundle.putString(
                                AnalyticsEvents.ATTRIBUTE_EXCEPTION_CONTENT,
                                android.util.Log.getStackTraceString(e)
                            )
                            trackEvents(AnalyticsEvents.EXCEPTION, bundle)
                            crashlytics!!.recordException(e)
                        }
                    }
                    .onNeutral { dialog, _ ->
                        dialog.dismiss()
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = "application/pdf"
                        sendIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            resources.getString(R.string.sharing_file)
                        )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
                            val fileWithinMyDir = File(filepath)
                            android.util.Log.e("Package Name", "Name: $packageName")
                            sendIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                    mContext!!,
                                    "$packageName.fileprovider",
                                    fileWithinMyDir
                                )
                            )
                        } else {
                            // Older versions can still pass the plain file Uri.
                            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$filepath"))
                            sendIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        }

                        showInterstitial(
                            Intent.createChooser(
                                sendIntent,
                                resources.getString(R.string.share_file)
                            )
                        )
                    }
                    .onNegative { dialog, _ ->
                        dialog.dismiss()
                        showInterstitial(null)
                    }
                // Both outcomes go through showProcessSuccessFailureDialog with this screen's
                // name.
                showProcessSuccessFailureDialog("ImageWatermarkActivity", builder)
            } else {
                trackEvents(AnalyticsEvents.PDF_UTILITY_PROCESS_FAILURE, bundle)

                // The failure dialog shows message, which each failing path in doInBackground
                // sets.
                val builder = MaterialDialog.Builder(mContext!!)
                    .title(R.string.dialog_title_failure)
                    .content(message!!)
                    .negativeText(R.string.dialog_button_close)
                showProcessSuccessFailureDialog("ImageWatermarkActivity", builder)
            }
        } //end of onPostExecute
    }//end of PDFWatermarkPageTask

    /**
     * Lets the user pick any openable image through the system document picker; the Uri comes back
     * in onActivityResult under REQUEST_CODE_PICKER.
     */
    fun openFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)

        // Filter to only show results that can be "opened", such as
        // a file (as opposed to a list of contacts or timezones)

        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // Filter to show all  supported image types.

        intent.setType("image/*")

        startActivityForResult(intent, REQUEST_CODE_PICKER)
    }
}//end of ImageWatermarkActivity
