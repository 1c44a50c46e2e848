/*
 * Writes the input files for the tests, using the Android port of PDFBox for PDFs and java.awt
 * with ImageIO for pictures. Every PDF is made by build, which adds A4 pages and fills one square
 * on each; the colour cycles through four colours, so page i can be told apart by colour i mod 4.
 * Callers then change page sizes, add an outline or encrypt the document before saving it. Each
 * method creates the parent folders first and returns the file it was given.
 */
package com.ixrerel.pdfutility;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Makes the input files of the tests: PDFs with coloured shapes, and pictures. */
public final class TestPdfs {
    /**
     * RGB fractions from 0 to 1: red, green, blue and yellow, taken in turn per page.
     */
    private static final float[][] COLOURS = {{1, 0, 0}, {0, 0.6f, 0}, {0, 0, 1}, {1, 0.8f, 0}};

    private TestPdfs() {
    }

    /** An A4 portrait PDF of the given pages, each a differently coloured square. */
    public static File pdf(File file, int pages) throws IOException {
        return write(file, pages, null);
    }

    /** A PDF of pages of the given sizes, each with its coloured square. */
    public static File pdf(File file, PDRectangle... sizes) throws IOException {
        // Creates missing parent folders so callers can name a file inside a new folder; the
        // result is ignored because the folder may already exist.
        file.getParentFile().mkdirs();
        try (PDDocument document = build(sizes.length)) {
            for (int i = 0; i < sizes.length; i++) {
                // The media box is replaced after drawing, so the square keeps its place in points
                // from the lower-left corner; a page narrower than 400 points cuts it off.
                document.getPage(i).setMediaBox(sizes[i]);
            }
            document.save(file);
        }
        return file;
    }

    /** A PDF whose user password is "secret". */
    public static File protectedPdf(File file, int pages) throws IOException {
        return write(file, pages, "secret");
    }

    /** A PDF whose outline has one entry per title, entry i pointing at page pageIndexes[i]. */
    public static File pdfWithOutline(File file, int pages, String[] titles, int[] pageIndexes) throws IOException {
        file.getParentFile().mkdirs();
        try (PDDocument document = build(pages)) {
            PDDocumentOutline outline = new PDDocumentOutline();
            document.getDocumentCatalog().setDocumentOutline(outline);
            // titles and pageIndexes are read in step, so pageIndexes needs at least as many
            // entries as titles, and each index must name an existing page.
            for (int i = 0; i < titles.length; i++) {
                // A fit destination shows the whole target page when the entry is followed.
                PDPageFitDestination destination = new PDPageFitDestination();
                destination.setPage(document.getPage(pageIndexes[i]));
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle(titles[i]);
                item.setDestination(destination);
                // addLast keeps the outline entries in the order of the titles.
                outline.addLast(item);
            }
            document.save(file);
        }
        return file;
    }

    /** A picture of one colour, format "png" or "jpg". */
    public static File image(File file, String format, int width, int height, Color colour) throws IOException {
        file.getParentFile().mkdirs();
        // An RGB image without alpha, filled edge to edge with the single colour.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, width, height);
        // Releases the graphics context before the image is written.
        g.dispose();
        ImageIO.write(image, format, file);
        return file;
    }

    /**
     * With a null password the file is saved unencrypted; otherwise "owner" is the owner password,
     * the given text is the user password, and the permissions are AccessPermission's defaults.
     */
    private static File write(File file, int pages, String password) throws IOException {
        file.getParentFile().mkdirs();
        try (PDDocument document = build(pages)) {
            if (password != null) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", password, new AccessPermission());
                // protect has to come before save, because the encryption is applied when the
                // document is written.
                document.protect(policy);
            }
            document.save(file);
        }
        return file;
    }

    /**
     * The caller owns the returned document and must close it, as each caller here does with
     * try-with-resources.
     */
    private static PDDocument build(int pages) throws IOException {
        PDDocument document = new PDDocument();
        for (int i = 0; i < pages; i++) {
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            // Each page's content stream is closed before the next page is added, which completes
            // that page's drawing.
            try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                // For example, the fifth page (i = 4) takes COLOURS[0] and is red again.
                float[] c = COLOURS[i % COLOURS.length];
                stream.setNonStrokingColor(c[0], c[1], c[2]);
                // A 300 by 300 point square with its lower-left corner at (100, 300).
                stream.addRect(100, 300, 300, 300);
                stream.fill();
            }
        }
        return document;
    }
}
