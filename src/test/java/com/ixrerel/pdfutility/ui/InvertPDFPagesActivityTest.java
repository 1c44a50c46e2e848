package com.ixrerel.pdfutility.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrerel.pdfutility.R;
import com.ixrerel.pdfutility.TestPdfs;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InvertPDFPagesActivityTest {
    @Before
    public void setUp() {
        ToolRun.setUp();
    }

    @Test
    public void invertsEveryPageOfTheChosenFile() throws Exception {
        File pdf = TestPdfs.pdf(ToolRun.input("three.pdf"), 3);
        InvertPDFPagesActivity screen = ToolRun.open(R.id.btnInvertColours, InvertPDFPagesActivity.class);
        ToolRun.pickPdf(screen, R.id.btnSelectFile, pdf);
        File out = ToolRun.output(pdf, "-new.pdf");
        assertTrue(ToolRun.run(screen, R.id.btnInvertPage).contains(out.getAbsolutePath()));
        try (PDDocument document = PDDocument.load(out)) {
            assertEquals(3, document.getNumberOfPages());
            for (PDPage page : document.getPages()) {
                // A white page-size fill comes first, so the original squares are blended over it.
                String drawn = ToolRun.content(page).replaceAll("(?m)^[qQ]\n", "");
                assertTrue(drawn, drawn.matches("(?s)1 g\n0 0 595\\S* 841\\S* re\nf\n.*B\n.* rg\n100 300 300 300 re\nf\n"));
            }
        }
        ToolRun.checkResultDialog(screen, out);
    }

    @Test
    public void noFileOnePageAndProtectedFileEachGetTheirMessage() throws Exception {
        InvertPDFPagesActivity screen = ToolRun.open(R.id.btnInvertColours, InvertPDFPagesActivity.class);
        assertEquals(screen.getString(R.string.validation_message_deletepdfpage_select_pdf), ToolRun.run(screen, R.id.btnInvertPage));
        ToolRun.pickPdf(screen, R.id.btnSelectFile, TestPdfs.pdf(ToolRun.input("one.pdf"), 1));
        assertEquals(screen.getString(R.string.message_pdf_deletepage_onlyhave_single_page), ToolRun.run(screen, R.id.btnInvertPage));
        ToolRun.pickPdf(screen, R.id.btnSelectFile, TestPdfs.protectedPdf(ToolRun.input("locked.pdf"), 2));
        assertEquals(screen.getString(R.string.message_pdf_password_protected_or_password_incorrect), ToolRun.run(screen, R.id.btnInvertPage));
    }
}
