package com.live.cc.home.views.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.view.View;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.home.entity.SongBean;
import com.live.cc.home.music.controller.helper.SaveMusicHelper;
import com.live.cc.home.music.controller.helper.ZegoPlayerHelper;
import com.live.cc.home.music.controller.service.ServicePlayMusic;
import com.live.cc.testing.AppDriver;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

import unnamed.FileDownloadManager;
import unnamed.PreferenceHelper;

/**
 * Background music as the host plays it in their room: songs downloaded from the server's
 * library are added to the play list; a song tapped plays on the room's media player and "next"
 * plays the next one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MusicActvityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void closeApp() {
        driver.closeAll();
    }

    @Test
    public void songsDownloadedFromTheLibraryAreAddedPlayAndNextPlaysTheNext() {
        HostInRoom.enter(driver, "13713150001", "Host Mo", "Music Room 1315");
        // The play list is kept by a singleton: a new app process starts with the stored one.
        SaveMusicHelper.getInstance().setList(new ArrayList<SongBean>());
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The system creates the player service the music screen binds to, and hands it its binder.
        ServicePlayMusic service = Robolectric.buildService(ServicePlayMusic.class).create().get();
        shadowOf(driver.app).setComponentNameAndServiceForBindService(new ComponentName(driver.app, ServicePlayMusic.class), service.onBind(null));
        driver.tap(R.id.tv_music);
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof MusicActvity);

        driver.tap(R.id.iv_add_songs);
        driver.settle(500);
        driver.tapText("Library");
        driver.settle(1000);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof ServerMusicListActivity);
        download("Evening Breeze - The Quiet Band");
        download("City Lights - Nora Vale");
        driver.back();
        driver.settle(500);

        add("Evening Breeze");
        add("City Lights");
        driver.back();
        driver.settle(500);

        // The songs last seconds: no time passes between the taps, or the first would end and
        // the next play on their own.
        driver.tapText("Evening Breeze");
        assertEquals("Evening Breeze", text(R.id.tv_song));
        assertEquals("the 3 s song plays", 3000, ZegoPlayerHelper.getInstans().getDuration());
        assertEquals(1, PreferenceHelper.getInstance().getInt("play_status", 0));
        driver.tap(R.id.iv_next);
        assertEquals("City Lights", text(R.id.tv_song));
        assertEquals("the 4 s song plays", 4000, ZegoPlayerHelper.getInstans().getDuration());

        // Closed, the screen lets go of the player service and of the player's events.
        Activity music = driver.current();
        driver.back();
        assertFalse(EventBus.getDefault().isRegistered(music));
        assertEquals(1, shadowOf(driver.app).getUnboundServiceConnections().size());
    }

    @Test
    public void aSongSentWithoutItsLengthStillDownloads() throws Exception {
        byte[] song = "RIFF and a few seconds of sound".getBytes("UTF-8");
        // A server that streams the file without a Content-Length (chunked).
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/song.wav", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(song);
            exchange.close();
        });
        host.start();
        try {
            String url = "http://127.0.0.1:" + host.getAddress().getPort() + "/song.wav";
            File target = new File(driver.app.getFilesDir(), "music/song.wav");
            FileDownloadManager.getInstance().startDownload(url, target.getPath());
            for (int i = 0; i < 20 && FileDownloadManager.getInstance().getStatus(url) != 3; i++) {
                driver.settle(200);
            }
            assertEquals("finished", 3, FileDownloadManager.getInstance().getStatus(url));
            assertArrayEquals(song, Files.readAllBytes(target.toPath()));
        } finally {
            host.stop(0);
        }
    }

    /** Taps the row's download button and waits for the download to finish. */
    private void download(String row) {
        driver.tap(AppDriver.rowOf(driver.withText(row)).findViewById(R.id.btn_download_item));
        for (int i = 0; i < 20 && !"已下载".contentEquals(button(row).getText()); i++) {
            driver.settle(200);
        }
        assertEquals("已下载", button(row).getText().toString());
    }

    private TextView button(String row) {
        return AppDriver.rowOf(driver.withText(row)).findViewById(R.id.btn_download_item);
    }

    /** Taps the song's add icon in the downloaded songs. */
    private void add(String song) {
        View row = AppDriver.rowOf(driver.withText(song));
        driver.tap(row.findViewById(R.id.iv_add_item));
    }

    private String text(int id) {
        return ((TextView) driver.current().findViewById(id)).getText().toString();
    }
}
