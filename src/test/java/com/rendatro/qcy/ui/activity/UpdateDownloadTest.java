package com.rendatro.qcy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.rendatro.qcy.helper.UpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import server.LocalServer;

/**
 * The update check (qcyzt://checkUpgrade) against a data set whose init offers a newer version:
 * the package is downloaded from the stand-in and the install is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    private LocalServer server;
    private Path data;

    @After
    public void stop() throws Exception {
        System.clearProperty("qcy.server");
        System.clearProperty("qcy.server.data");
        server.stop();
        try (Stream<Path> files = Files.walk(data)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /**
     * Starts the stand-in on a copy of its data in which an update is offered.
     */
    private void startServerOfferingAnUpdate() throws Exception {
        data = Files.createTempDirectory("data");
        try (Stream<Path> files = Files.walk(Path.of("stubs/server/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(Path.of("stubs/server/data").relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(f, to);
                }
            }
        }
        Path compliance = data.resolve("compliance.json");
        Files.writeString(compliance, Files.readString(compliance).replace("\"offered\": false", "\"offered\": true"));
        System.setProperty("qcy.server.data", data.toString());
        server = LocalServer.start(0);
        System.setProperty("qcy.server", server.url());
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndItsInstallAskedFor() throws Exception {
        startServerOfferingAnUpdate();

        CheckUpdateActivity check = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        await(() -> check.updateHelper.versionCode == 2);
        File apk = new File(check.updateHelper.buildApkPath("1.1", 2));
        await(() -> shadowOf(check).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, install.getAction());
        assertEquals(Files.size(data.resolve("files/qcy-1.1.apk")), apk.length());
    }

    /**
     * A partial package from an interrupted download is on disk and the stand-in answers the
     * resumed request with the whole file (200): the file holds the package once, not appended.
     */
    @Test
    public void aWholeAnswerReplacesAPartialDownload() throws Exception {
        startServerOfferingAnUpdate();
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "dkwg_1.1_2.apk");
        Files.write(apk.toPath(), new byte[100]);

        CheckUpdateActivity check = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        await(() -> shadowOf(check).peekNextStartedActivityForResult() != null);
        assertEquals(check.updateHelper.buildApkPath("1.1", 2), apk.getAbsolutePath());
        assertEquals(Files.size(data.resolve("files/qcy-1.1.apk")), apk.length());
    }

    /**
     * The user allows installs from this source in the settings screen and comes back with the
     * back key, which reports a canceled result: the downloaded package is handed to the installer.
     */
    @Test
    public void aCanceledSettingsResultWithInstallsAllowedOpensTheInstaller() throws Exception {
        startServerOfferingAnUpdate();

        CheckUpdateActivity check = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
        await(() -> shadowOf(check).peekNextStartedActivityForResult() != null);
        shadowOf(check).getNextStartedActivityForResult();
        // The shadow keeps this flag across tests, so it is put back afterwards.
        shadowOf(check.getPackageManager()).setCanRequestPackageInstalls(true);
        try {
            check.onActivityResult(UpdateManager.INSTALL_REQUEST_CODE, Activity.RESULT_CANCELED, null);
            Intent install = shadowOf(check).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install == null ? null : install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            shadowOf(check.getPackageManager()).setCanRequestPackageInstalls(false);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
