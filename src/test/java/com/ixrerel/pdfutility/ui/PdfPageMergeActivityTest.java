/*
 * Tests the two-pages-per-sheet tool: the input's pages become form XObjects, drawn two to a sheet
 * of a "-new.pdf" written beside the input. The portrait test checks the sheet count, the
 * landscape A4 size and the forms drawn on each sheet. The letter test reads each form's matrix
 * and bounding box to find the area it fills, and checks that the two forms land in different
 * halves of the sheet. A last test covers the messages for a missing file and a one-page file.
 */
package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.TestPdfs;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;
import com.tom_roush.pdfbox.util.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PdfPageMergeActivityTest extends ToolRun {
    @Test
    public void putsTwoPortraitPagesOnEachLandscapeSheet() throws Exception {
        File pdf = TestPdfs.pdf(input("three.pdf"), 3);
        PdfPageMergeActivity screen = open(R.id.btnTwoPagesPerSheet, PdfPageMergeActivity.class);
        pickPdf(screen, R.id.btnSelectFile, pdf);
        File out = output(pdf, "-new.pdf");
        assertTrue(run(screen, R.id.btn2SidePagePDF).contains(out.getAbsolutePath()));
        try (PDDocument document = PDDocument.load(out)) {
            assertEquals(2, document.getNumberOfPages());
            // Three pages give two forms on the first sheet and the one left over on the second.
            int[] forms = {2, 1};
            for (int i = 0; i < 2; i++) {
                PDPage sheet = document.getPage(i);
                // Width equals the A4 height of 841.89 and height equals the A4 width of 595.28,
                // so the sheet is landscape.
                assertEquals(PDRectangle.A4.getHeight(), sheet.getMediaBox().getWidth(), 0.01);
                assertEquals(PDRectangle.A4.getWidth(), sheet.getMediaBox().getHeight(), 0.01);
                int drawn = 0;
                for (COSName name : sheet.getResources().getXObjectNames()) {
                    // Every XObject on a sheet must be a form that its content stream actually
                    // draws with Do.
                    assertTrue(sheet.getResources().getXObject(name) instanceof PDFormXObject);
                    assertTrue(content(sheet).contains("/" + name.getName() + " Do"));
                    drawn++;
                }
                assertEquals(forms[i], drawn);
            }
        }
        assertReleased(pdf);
        checkResultDialog(screen, out);
    }

    @Test
    public void letterLandscapePagesStayEachInItsOwnHalfOfTheSheet() throws Exception {
        // Two landscape letter pages of 792 by 612 points.
        File letter = TestPdfs.pdf(input("letter.pdf"), new PDRectangle(792, 612), new PDRectangle(792, 612));
        PdfPageMergeActivity screen = open(R.id.btnTwoPagesPerSheet, PdfPageMergeActivity.class);
        pickPdf(screen, R.id.btnSelectFile, letter);
        run(screen, R.id.btn2SidePagePDF);
        // Half of 841.89, about 420.9, is where the sheet is split into upper and lower parts.
        float half = PDRectangle.A4.getHeight() / 2;
        try (PDDocument document = PDDocument.load(output(letter, "-new.pdf"))) {
            float[] top = placed(document.getPage(0), "X"), bottom = placed(document.getPage(0), "Y");
            // Indices 1 and 3 are bottom and top; the X form must fit the upper half and the Y
            // form the lower, within 0.5 point.
            assertTrue(top[1] > half - 0.5 && top[3] < 2 * half + 0.5);
            assertTrue(bottom[1] > -0.5 && bottom[3] < half + 0.5);
        }
    }

    /** Where the sheet's form of that name prefix is drawn: left, bottom, right, top. */
    private static float[] placed(PDPage sheet, String prefix) throws IOException {
        for (COSName name : sheet.getResources().getXObjectNames()) {
            if (name.getName().startsWith(prefix)) {
                PDFormXObject form = (PDFormXObject) sheet.getResources().getXObject(name);
                Matrix m = form.getMatrix();
                PDRectangle box = form.getBBox();
                // Corners are the box's corners scaled and translated by the form's matrix, with
                // any rotation or shear left out; a y scale of 0.5, translate 421 and box bottom 0
                // give a bottom of 421.
                return new float[]{m.getTranslateX() + m.getScaleX() * box.getLowerLeftX(), m.getTranslateY() + m.getScaleY() * box.getLowerLeftY(),
                        m.getTranslateX() + m.getScaleX() * box.getUpperRightX(), m.getTranslateY() + m.getScaleY() * box.getUpperRightY()};
            }
        }
        // Fails when the sheet has no form whose name starts with the prefix.
        throw new AssertionError(prefix);
    }

    @Test
    public void noFileAndOnePageFileGetTheirMessage() throws Exception {
        PdfPageMergeActivity screen = open(R.id.btnTwoPagesPerSheet, PdfPageMergeActivity.class);
        // Tapping before a file is picked gives the select-PDF message.
        assertEquals(screen.getString(R.string.validation_message_pagemerge_select_pdf), run(screen, R.id.btn2SidePagePDF));
        pickPdf(screen, R.id.btnSelectFile, TestPdfs.pdf(input("one.pdf"), 1));
        // A one-page file has nothing to pair, so it gets the single-page message.
        assertEquals(screen.getString(R.string.message_pdf_contains_singlepage), run(screen, R.id.btn2SidePagePDF));
    }
}
