package com.rendatro.qcy.util;

/**
 * Download callbacks of a PDF file: ProgressResponseBody reports progress through
 * PdfDownloadListener, and PDFViewActivity listens.
 */
public final class PdfDownloader {

    public interface PdfDownloadListener {

        /**
         * @param maxSize total length in bytes
         */
        void onDownloadStart(long maxSize);

        /**
         * @param progress total length in bytes
         * @param rate     whole KB received so far
         */
        void onDownloading(long progress, int rate);

        void onDownloadComplete(String filePath);

        void onFail(int errorCode, String errorMsg);
    }
}
