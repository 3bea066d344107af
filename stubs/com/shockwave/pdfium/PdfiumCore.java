/*
 * Stand-in for Pdfium's engine (com.shockwave.pdfium.PdfiumCore of pdfium-android), whose native
 * libraries can't load on the JVM. It hands the work on to Apache PDFBox: the page count, each
 * page's size and its drawing come from the PDF file itself. Only the members that the PDF viewer
 * (com.github.barteksc.pdfviewer, used by PDFViewActivity) calls; a page has no links here.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PdfiumCore {
    private final int dpi;
    private final Map<PdfDocument, PDDocument> documents = new WeakHashMap<>();

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] bytes = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        PdfDocument document = new PdfDocument();
        document.parcelFileDescriptor = fd;
        try {
            documents.put(document, Loader.loadPDF(bytes, password == null ? "" : password));
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return documents.get(doc).getNumberOfPages();
    }

    /** The page's size in pixels at the screen's density, as Pdfium gives it. */
    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = documents.get(doc).getPage(index).getCropBox();
        return new Size(Math.round(box.getWidth() * dpi / 72f), Math.round(box.getHeight() * dpi / 72f));
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** Draws the page, scaled to sizeX x sizeY and moved by startX/startY, into the bitmap on white. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int sizeX, int sizeY, boolean renderAnnot) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setBackground(Color.WHITE);
        g.clearRect(0, 0, w, h);
        g.translate(startX, startY);
        PDDocument pd = documents.get(doc);
        PDRectangle box = pd.getPage(pageIndex).getCropBox();
        try {
            new PDFRenderer(pd).renderPageToGraphics(pageIndex, g, sizeX / box.getWidth(), sizeY / box.getHeight());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            g.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    public void closeDocument(PdfDocument doc) {
        try {
            PDDocument pd = documents.remove(doc);
            if (pd != null) {
                pd.close();
            }
            doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }
}
