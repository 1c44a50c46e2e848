/*
 * Checks the invert-colours screen: a PDF picked from storage is inverted into a "-new.pdf" beside
 * it, which is reloaded with PDFBox so that each page's operators can be matched. A second test
 * reuses one screen for the missing-file message, a one-page success and a password-protected
 * failure, each new pick replacing the last.
 */
package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.TestPdfs;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InvertPDFPagesActivityTest extends ToolRun {
    @Test
    public void invertsEveryPageOfTheChosenFile() throws Exception {
        File pdf = TestPdfs.pdf(input("three.pdf"), 3);
        InvertPDFPagesActivity screen = open(R.id.btnInvertColours, InvertPDFPagesActivity.class);
        pickPdf(screen, R.id.btnSelectFile, pdf);
        File out = output(pdf, "-new.pdf");
        // The run's report names the output file by absolute path.
        assertTrue(run(screen, R.id.btnInvertPage).contains(out.getAbsolutePath()));
        try (PDDocument document = PDDocument.load(out)) {
            assertEquals(3, document.getNumberOfPages());
            for (PDPage page : document.getPages()) {
                // A white page-size fill comes first, so the original squares are blended over it.
                String drawn = content(page).replaceAll("(?m)^[qQ]\n", "");
                // The square's rg colour and rectangle must still close each stream, after a
                // fill-and-stroke, so the page content is kept rather than replaced.
                assertTrue(drawn, drawn.matches("(?s)1 g\n0 0 595\\S* 841\\S* re\nf\n.*B\n.* rg\n100 300 300 300 re\nf\n"));
            }
        }
        checkResultDialog(screen, out);
    }

    @Test
    public void noFileAndProtectedFileGetTheirMessageAndOnePageIsInverted() throws Exception {
        InvertPDFPagesActivity screen = open(R.id.btnInvertColours, InvertPDFPagesActivity.class);
        // Tapping invert before any file is picked gives the select-PDF message.
        assertEquals(screen.getString(R.string.validation_message_deletepdfpage_select_pdf), run(screen, R.id.btnInvertPage));
        File one = TestPdfs.pdf(input("one.pdf"), 1);
        pickPdf(screen, R.id.btnSelectFile, one);
        assertTrue(run(screen, R.id.btnInvertPage).contains(output(one, "-new.pdf").getAbsolutePath()));
        // A two-page protected file must fail with the password message, not write output.
        pickPdf(screen, R.id.btnSelectFile, TestPdfs.protectedPdf(input("locked.pdf"), 2));
        assertEquals(screen.getString(R.string.message_pdf_password_protected_or_password_incorrect), run(screen, R.id.btnInvertPage));
    }
}
