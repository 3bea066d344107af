/*
 * Drives a PDF link end to end under Robolectric against a local server whose URL is published
 * through the qcy.server system property. PDFViewActivity is opened on a remote PDF URL and must
 * start DownLoadActivity for a result. The test then builds that download activity from the
 * recorded intent, runs it until it finishes, and feeds its result back into the PDF screen. The
 * checks follow the data: the saved file begins with the PDF header, the PDF screen keeps the same
 * local path, and its viewer reports one page with the indicator reading 1/1.
 */
package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.content.Intent;

import server.LocalServer;

/** A PDF link: PDFViewActivity downloads the file through DownLoadActivity from the stand-in and shows what arrived. */
@RunWith(RobolectricTestRunner.class)
public class PdfDownloadTest {
    private LocalServer server;

    @After
    public void stop() {
        // The property is process-wide, so it is cleared here rather than left for the next test
        // to inherit.
        System.clearProperty("qcy.server");
        server.stop();
    }

    @Test
    public void pdfScreenDownloadsTheFileAndLoadsIt() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PDFViewActivity.class)
                .putExtra(WebActivity.URL, "https://web.stockinfo.example/files/sample.pdf");
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, open).setup().get();
        // Robolectric records the start instead of running it, so the download activity is built
        // by hand from this recorded intent.
        ShadowActivity.IntentForResult download = shadowOf(pdf).getNextStartedActivityForResult();
        assertEquals(DownLoadActivity.class.getName(), download.intent.getComponent().getClassName());

        DownLoadActivity loader = Robolectric.buildActivity(DownLoadActivity.class, download.intent).setup().get();
        // The download runs while the main looper is pumped; the activity calling finish marks its
        // end.
        await(loader::isFinishing);
        assertEquals(DownLoadActivity.RESULT_SUCCESS, shadowOf(loader).getResultCode());
        Intent result = shadowOf(loader).getResultIntent();
        Path file = Path.of(result.getStringExtra(DownLoadActivity.PATH));
        // ISO-8859-1 maps each byte to one char, so the binary body can be tested as text for the
        // "%PDF-" prefix without any decoding failure.
        assertTrue(new String(Files.readAllBytes(file), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF-"));

        // Hands the download's result back as if DownLoadActivity had returned to the PDF screen,
        // using the same request intent.
        shadowOf(pdf).receiveResult(download.intent, DownLoadActivity.RESULT_SUCCESS, result);
        assertEquals(file.toString(), pdf.localPath);
        // the file's one page is shown and counted
        await(() -> pdf.pdfView.getPageCount() == 1 && "1/1".contentEquals(pdf.pageIndexView.getText()));
    }

    /**
     * Polls done for up to 60 s: each round advances the main looper's clock by 100 ms so posted
     * work runs, then sleeps 20 ms so background threads progress; the final assert fails the test
     * on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
