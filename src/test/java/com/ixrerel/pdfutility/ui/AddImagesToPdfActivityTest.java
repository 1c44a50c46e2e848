/*
 * Exercises AddImagesToPdfActivity through the helpers it inherits from ToolRun: it opens the
 * screen, picks a PDF and images, presses the create button and then reads the PDF back with
 * PDFBox. The first test checks that each image is appended to the chosen file itself as one A4
 * page, in the order left after dragging the list. The second checks that a landscape image gets a
 * landscape page that holds it entirely. The third checks the two validation messages and that the
 * PDF stays byte for byte the same.
 */
package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.TestPdfs;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AddImagesToPdfActivityTest extends ToolRun {
    @Test
    public void appendsOnePagePerImageToTheChosenPdfInTheDraggedOrder() throws Exception {
        File pdf = TestPdfs.pdf(input("notes.pdf"), 2);
        File png = TestPdfs.image(input("red.png"), "png", 300, 400, Color.RED);
        File jpg = TestPdfs.image(input("blue.jpg"), "jpg", 200, 300, Color.BLUE);
        File small = TestPdfs.image(input("green.png"), "png", 100, 150, Color.GREEN);
        AddImagesToPdfActivity screen = open(R.id.btnAddImages, AddImagesToPdfActivity.class);
        pickPdf(screen, R.id.btnSelectFile, pdf);
        // A single image picked through setData; the later pick of three must replace it, which
        // the final count of 5 pages (2 + 3) confirms.
        pick(screen, R.id.tvAddImages, new Intent().setData(contentUri(small))); // replaced by the next pick
        ClipData images = ClipData.newRawUri("", contentUri(png));
        images.addItem(new ClipData.Item(contentUri(jpg)));
        images.addItem(new ClipData.Item(contentUri(small)));
        Intent picked = new Intent();
        picked.setClipData(images);
        // The returned intent is the one the screen sent to choose images; it must open documents
        // of any image type.
        Intent sent = pick(screen, R.id.tvAddImages, picked);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, sent.getAction());
        assertEquals("image/*", sent.getType());

        RecyclerView list = screen.findViewById(R.id.rvSelectedImages);
        // Moving row 0 (red) below row 1 turns red, blue, green into blue, red, green.
        dragFirstRowDown(list);
        String[] names = {"blue.jpg", "red.png", "green.png"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.tvImageName)).getText().toString());
        }

        String shown = run(screen, R.id.fabCreatePdfFile);
        assertTrue(shown, shown.contains(pdf.getAbsolutePath()));
        // No separate output file is written: the chosen PDF itself grows.
        assertFalse(output(pdf, "-new.pdf").exists());
        assertFalse(new File(pdf.getParentFile(), "notes-new.pdf").exists());
        try (PDDocument document = PDDocument.load(pdf)) {
            assertEquals(5, document.getNumberOfPages());
            int[] widths = {200, 300, 100};
            for (int i = 0; i < 3; i++) {
                // The added pages start after the two original pages, in the dragged order.
                PDPage page = document.getPage(2 + i);
                assertEquals(PDRectangle.A4.getWidth(), page.getMediaBox().getWidth(), 0.01);
                assertEquals(PDRectangle.A4.getHeight(), page.getMediaBox().getHeight(), 0.01);
                PDResources resources = page.getResources();
                // Takes the first image name on the page; each added page is expected to hold one
                // image.
                PDImageXObject image = (PDImageXObject) resources.getXObject(resources.getXObjectNames().iterator().next());
                // The suffix after the dot in each name ("jpg" or "png") must match how PDFBox
                // stored the image, and the widths 200, 300 and 100 show that each image kept its
                // pixel size in the order blue, red, green.
                assertEquals(names[i].substring(names[i].indexOf('.') + 1), image.getSuffix());
                assertEquals(widths[i], image.getWidth());
            }
        }
        checkResultDialog(screen, pdf);
    }

    /** Presses the first row's drag handle and moves it below the second row. */
    private static void dragFirstRowDown(RecyclerView list) {
        View row = list.getChildAt(0);
        View handle = row.findViewById(R.id.tvDragHandle);
        // Centre of the handle in the list's coordinates: the row's left edge, plus the handle's
        // offset in the row, plus half its width.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of 0.4 row heights each, 1.6 rows in all, carry the row past the middle of
        // the second row; the looper is idled after each move so each one is handled.
        for (int step = 1; step <= 4; step++) {
            y += row.getHeight() * 0.4f;
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * step, MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Idling for a second lets the drop settle, so the rows are laid out in their new order
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aWideImageGetsASidewaysPageThatHoldsItWhole() throws Exception {
        File pdf = TestPdfs.pdf(input("notes.pdf"), 1);
        // 1000 by 850 pixels is wider than it is tall, so the page must turn sideways: its width
        // equals the A4 height.
        File wide = TestPdfs.image(input("wide.jpg"), "jpg", 1000, 850, Color.RED);
        AddImagesToPdfActivity screen = open(R.id.btnAddImages, AddImagesToPdfActivity.class);
        pickPdf(screen, R.id.btnSelectFile, pdf);
        pick(screen, R.id.tvAddImages, new Intent().setData(contentUri(wide)));
        run(screen, R.id.fabCreatePdfFile);
        try (PDDocument document = PDDocument.load(pdf)) {
            PDPage page = document.getPage(1);
            assertEquals(PDRectangle.A4.getHeight(), page.getMediaBox().getWidth(), 0.01);
            // The image is drawn by "width 0 0 height x y cm".
            Matcher drawn = Pattern.compile("(\\S+) 0 0 (\\S+) (\\S+) (\\S+) cm").matcher(content(page));
            assertTrue(drawn.find());
            float width = Float.parseFloat(drawn.group(1)), height = Float.parseFloat(drawn.group(2));
            float x = Float.parseFloat(drawn.group(3)), y = Float.parseFloat(drawn.group(4));
            // The drawn image must lie wholly within the page's media box on both axes.
            assertTrue(x >= 0 && x + width <= page.getMediaBox().getWidth());
            assertTrue(y >= 0 && y + height <= page.getMediaBox().getHeight());
        }
    }

    @Test
    public void noPdfAndNoImageGetTheirSnackbar() throws Exception {
        AddImagesToPdfActivity screen = open(R.id.btnAddImages, AddImagesToPdfActivity.class);
        // With nothing picked, the message asks for a PDF first; once the PDF is picked it asks
        // for images, and the PDF's bytes must not change.
        assertEquals(screen.getString(R.string.validation_message_addimagetopdf_select_pdf), run(screen, R.id.fabCreatePdfFile));
        File pdf = TestPdfs.pdf(input("one.pdf"), 1);
        byte[] before = Files.readAllBytes(pdf.toPath());
        pickPdf(screen, R.id.btnSelectFile, pdf);
        assertEquals(screen.getString(R.string.validation_message_imagetopdf_select_image), run(screen, R.id.fabCreatePdfFile));
        assertArrayEquals(before, Files.readAllBytes(pdf.toPath()));
    }
}
