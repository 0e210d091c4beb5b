/*
 * A second ZegoLiveRoom plays the other device: it logs into zg-room-1 and publishes its stream.
 * Then ZGManager is initialised, logs into the same room and publishes through ZGPublishHelper.
 * The login callback records the code, the stream count and the first stream ID into found. The
 * other device's proxy callback records stream updates into otherHeard. Short settles between the
 * steps let each one complete before the next, and both devices leave the room at the end.
 */
package com.live.cc.manager.zego;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.live.cc.testing.AppDriver;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSignUtils;

/**
 * The app's live room engine (ZGManager, ZGPublishHelper) in a room with another device: logging
 * in answers with the streams already there, and the app's stream reaches the other member.
 */
@RunWith(RobolectricTestRunner.class)
public class ZGManagerTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void loggingInSeesTheRoomsStreamsAndPublishingReachesTheOtherMember() {
        final List<String> otherHeard = new ArrayList<>();
        ZegoLiveRoom other = new ZegoLiveRoom();
        // the other device's room callback: only the stream updates matter here
        other.setZegoRoomCallback((IZegoRoomCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IZegoRoomCallback.class}, (proxy, method, args) -> {
                    // The proxy returns null for every callback method and records only
                    // onStreamUpdated. It takes the update type, the stream array and the room ID
                    // from that call's arguments.
                    if (method.getName().equals("onStreamUpdated")) {
                        ZegoStreamInfo stream = ((ZegoStreamInfo[]) args[1])[0];
                        otherHeard.add(args[0] + " " + stream.streamID + " by " + stream.userID + " in " + args[2]);
                    }
                    return null;
                }));
        // setUser is called statically before the other device logs in, so its stream is
        // attributed to zg-other.
        ZegoLiveRoom.setUser("zg-other", "Other");
        other.loginRoom("zg-room-1", 1, null);
        other.startPublishing("zg-other-stream", "", 0);
        driver.settle(50);

        final List<String> found = new ArrayList<>();
        ZGManager.getInstance().init(1000001L, AppSignUtils.getSign("0123456789abcdef0123456789abcdef"), "zg-me", "Me", null);
        ZGManager.getInstance().loginRoom("zg-room-1", 2, (code, streams) -> {
            found.add(code + ":" + streams.length + ":" + streams[0].streamID);
        });
        driver.settle(50);
        ZGPublishHelper.sharedInstance().startPublishing("zg-me-stream", "Me", 0);
        driver.settle(50);

        // At login only the other device's stream is in the room, so the callback gets code 0 and
        // one stream.
        assertArrayEquals(new String[]{"0:1:zg-other-stream"}, found.toArray());
        // The other device hears exactly one update, of type 2001, naming the app's stream, its
        // user and the room.
        assertEquals("[2001 zg-me-stream by zg-me in zg-room-1]", otherHeard.toString());
        ZGManager.getInstance().loginOutRoom();
        other.logoutRoom();
    }
}
