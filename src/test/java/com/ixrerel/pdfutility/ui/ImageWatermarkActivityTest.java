/*
 * Drives the image-watermark screen under Robolectric and checks the PDF it writes. setUp makes a
 * three-page PDF and a 120x80 red PNG, opens the screen from its tool button, and picks first the
 * PDF and then the image. Each test then sets pages, placement or size, taps apply, and reloads
 * the "-watermarked.pdf" output. It compares each page's operators, with the q/Q lines removed,
 * against regular expressions that fix whether the image is drawn before or after the page's
 * square, and with what matrix.
 */
package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.TestPdfs;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.Color;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageWatermarkActivityTest extends ToolRun {
    /** What each test page draws: its coloured square. */
    private static final String SQUARE = " rg\n100 300 300 300 re\nf\n";
    /**
     * The three-page input shared by setUp and every test; three pages let one page stay unstamped
     * between two stamped ones.
     */
    private File pdf;
    private ImageWatermarkActivity screen;

    @Before
    public void setUp() throws Exception {
        pdf = TestPdfs.pdf(input("three.pdf"), 3);
        File png = TestPdfs.image(input("stamp.png"), "png", 120, 80, Color.RED);
        screen = open(R.id.btnImageWatermark, ImageWatermarkActivity.class);
        pickPdf(screen, R.id.btnSelectFile, pdf);
        // The image is returned through the intent's data URI, and the intent the screen sent must
        // ask for a document to open.
        Intent sent = pick(screen, R.id.flSelectWatermarkImage, new Intent().setData(contentUri(png)));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, sent.getAction());
    }

    /**
     * Returns what the run reports: either a validation message, compared whole, or text that
     * contains the output path.
     */
    private String apply() {
        return run(screen, R.id.fabApplyWatermark);
    }

    /**
     * Switches to specific-pages mode and fills the page field; an empty string leaves the field
     * blank to reach the missing-number message.
     */
    private void pages(String numbers) {
        screen.findViewById(R.id.rbSpecificPages).performClick();
        ((EditText) screen.findViewById(R.id.etWatermarkAt)).setText(numbers);
    }

    /** Each page's operators without the save/restore lines the library adds. */
    private String[] drawn(File out) throws Exception {
        try (PDDocument document = PDDocument.load(out)) {
            String[] drawn = new String[document.getNumberOfPages()];
            for (int i = 0; i < drawn.length; i++) {
                PDPage page = document.getPage(i);
                // Lines holding only q or Q are dropped so the patterns need not match the nesting
                // the library wraps around appended content.
                drawn[i] = content(page).replaceAll("(?m)^[qQ]\n", "");
            }
            return drawn;
        }
    }

    @Test
    public void stampsPagesOneAndThreeOverTheContentFittedToThePage() throws Exception {
        pages("1,3");
        File out = output(pdf, "-watermarked.pdf");
        String shown = apply();
        assertTrue(shown, shown.contains(out.getAbsolutePath()));
        String[] drawn = drawn(out);
        assertEquals(3, drawn.length);
        // The square comes first and the image's Do last, so the image is on top; the cm scales it
        // to the 595.28 by 841.89 page at origin 0 0.
        String over = "(?s).*" + SQUARE + "595\\S* 0 0 841\\S* 0 0 cm\n/\\w+ Do\n";
        assertTrue(drawn[0], drawn[0].matches(over));
        // Page 2 was not listed in "1,3", so it must have no XObject drawn.
        assertFalse(drawn[1], drawn[1].contains(" Do"));
        assertTrue(drawn[2], drawn[2].matches(over));
        checkResultDialog(screen, out);
    }

    @Test
    public void stampsAllPagesUnderTheContentAtTheChosenSize() throws Exception {
        ((Spinner) screen.findViewById(R.id.spWatermarkType)).setSelection(1);
        // Spinner index 1 picks the type tested here as under the content; custom size enables the
        // size spinner.
        screen.findViewById(R.id.rbWatermarkCustomSize).performClick();
        Spinner size = screen.findViewById(R.id.spWatermarkImageSize);
        size.setSelection(1);
        assertEquals("200x100", size.getSelectedItem().toString());
        apply();
        // No page mode is set, so every page is stamped; the pattern puts the image's Do before
        // the three colour operands and rg of the square.
        for (String page : drawn(output(pdf, "-watermarked.pdf"))) {
            // Centred: x = 595.28 / 2 - 100, y = 841.89 / 2 - 50.
            assertTrue(page, page.matches("(?s)200 0 0 100 197\\.6\\S* 370\\.9\\S* cm\n/\\w+ Do\n\\S+ \\S+ \\S+" + SQUARE));
        }
    }

    @Test
    public void noPdfNoImageAndNoPageNumberGetTheirSnackbar() throws Exception {
        // A fresh screen has nothing picked, so the checks follow its validation order: PDF first,
        // then image, then page numbers.
        ImageWatermarkActivity fresh = open(R.id.btnImageWatermark, ImageWatermarkActivity.class);
        assertEquals(fresh.getString(R.string.validation_message_textwatermark_select_pdf), run(fresh, R.id.fabApplyWatermark));
        pickPdf(fresh, R.id.btnSelectFile, pdf);
        assertEquals(fresh.getString(R.string.validation_message_addbackgroundcolortopdf_select_image), run(fresh, R.id.fabApplyWatermark));
        pages("");
        // This check goes back to the setUp screen, which already has both files, so only the
        // blank page field is left to fail.
        assertEquals(screen.getString(R.string.validation_message_textwatermark_add_number), apply());
    }

    @Test
    public void aPieceWithTwoDashesIsAnInvalidRange() {
        // "1-2-3" splits into three parts at its dashes and must be rejected as a whole.
        pages("1-2-3");
        assertEquals(screen.getString(R.string.message_invalid_page_range), apply());
    }
}
