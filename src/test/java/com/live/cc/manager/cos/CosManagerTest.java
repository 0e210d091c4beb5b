/*
 * Exercises CosManager's upload against the test server using LocalMedia built from temporary
 * files. Each UploadCallback call is recorded as a string in reported, in call order. The upload
 * helper starts the upload and then settles the driver, so every callback has arrived before the
 * assertions read reported. A success entry is stored as "success:" followed by the URL string,
 * which is "|"-joined when several files go up. fetch then reads a reported URL through a plain
 * URL stream so its bytes can be compared.
 */
package com.live.cc.manager.cos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store;

/**
 * Picked files go up to object storage through CosManager, one after another, and their URLs come
 * back joined by "|"; each URL serves the file's bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class CosManagerTest {
    private final AppDriver driver = new AppDriver();
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> reported = new ArrayList<>();

    @Test
    public void uploadedFileIsServedAtTheReportedUrlUnderTheUsersKey() throws IOException {
        Store.User user = TestServer.signIn("13900060011", "Uploader");
        byte[] photo = "a picked photo".getBytes(StandardCharsets.UTF_8);

        upload(picked(photo));

        // A successful single upload gives exactly start, success and completed, at indexes 0 to
        // 2.
        assertEquals("start", reported.get(0));
        String url = reported.get(1).substring("success:".length());
        assertEquals("completed", reported.get(2));
        // the key is /yyyy/MM/dd/HH/android/<user number>/<upload time in ms>
        Matcher key = Pattern.compile("/cos/(\\d{4}/\\d\\d/\\d\\d/\\d\\d)/android/" + user.number + "/(\\d+)$").matcher(url);
        // Group 1 captures the year/month/day/hour path, and group 2 captures the millisecond
        // upload time that ends the URL.
        assertTrue(url, key.find());
        // The hour path must be the upload time formatted in the default time zone. For example,
        // under UTC a time of 0 ms would have to appear as 1970/01/01/00.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd/HH").format(Long.parseLong(key.group(2))), key.group(1));
        assertArrayEquals(photo, fetch(url));
    }

    @Test
    public void severalFilesAreReportedAsOneListInPickOrder() throws IOException {
        TestServer.signIn("13900060012", "Uploader 2");
        byte[] first = "first".getBytes(StandardCharsets.UTF_8);
        byte[] second = "second".getBytes(StandardCharsets.UTF_8);

        upload(picked(first), picked(second));

        // The "|" is escaped because split takes a regular expression, and an unescaped "|" would
        // split between every character.
        String[] urls = reported.get(1).substring("success:".length()).split("\\|");
        // Two files produce a single success call that carries both URLs, with the first picked
        // file first.
        assertEquals(2, urls.length);
        assertArrayEquals(first, fetch(urls[0]));
        assertArrayEquals(second, fetch(urls[1]));
    }

    @Test
    public void aFileThatCannotBeReadFailsTheBatch() throws IOException {
        TestServer.signIn("13900060013", "Uploader 3");
        LocalMedia gone = new LocalMedia();
        // The path points into a fresh, empty directory where the file is never created, so
        // reading it fails.
        gone.setPath(new File(Files.createTempDirectory("picked").toFile(), "deleted.jpg").getPath());

        upload(picked("kept".getBytes(StandardCharsets.UTF_8)), gone);

        // One unreadable file turns the whole batch into an error with no success entry, even
        // though the first file could be read. Completed is still reported after the error.
        assertEquals(Arrays.asList("start", "error", "completed"), reported);
    }

    private void upload(LocalMedia... media) {
        CosManager.getInstance().upload(new ArrayList<>(Arrays.asList(media)), new UploadCallback() {
            @Override
            public void start() {
                reported.add("start");
            }

            @Override
            public void uploadSuccess(String url) {
                reported.add("success:" + url);
            }

            @Override
            public void error() {
                reported.add("error");
            }

            @Override
            public void completed() {
                reported.add("completed");
            }
        });
        // The 500 ms settle lets the uploads and their callbacks finish before the caller reads
        // reported.
        driver.settle(500);
    }

    /** A file as the picture picker hands it over: a LocalMedia with the file's path. */
    private static LocalMedia picked(byte[] bytes) throws IOException {
        File file = File.createTempFile("picked", ".jpg");
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        return media;
    }

    private static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop stops when read returns -1 at the end of the stream; the > 0 test also
            // stops on a zero-length read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
