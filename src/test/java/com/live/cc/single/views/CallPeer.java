package com.live.cc.single.views;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.cc.manager.user.UserManager;
import com.live.cc.testing.TestServer;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/**
 * The other side of a call, played by the test as that user's phone would: its requests to the
 * server (signed with its own session) and its media engine in the call's room.
 */
final class CallPeer {
    final Store.User user;
    private final ZegoLiveRoom device = new ZegoLiveRoom();
    /** The streams the peer's engine found in the room when it logged in. */
    final List<String> streamsFound = new ArrayList<>();

    CallPeer(Store.User user) {
        this.user = user;
    }

    /** Posts the request as the peer's app would and answers the server's data; fails on a refusal. */
    JsonObject request(String path, String... fields) {
        JsonObject answer = answer(path, fields);
        assertEquals(path + ": " + answer, "200", answer.get("code").getAsString());
        return answer.get("data") != null && answer.get("data").isJsonObject() ? answer.get("data").getAsJsonObject() : null;
    }

    /** The server's whole answer {code, msg, data} to the peer's request. */
    JsonObject answer(String path, String... fields) {
        return JsonParser.parseString(TestServer.call(user, path, fields)).getAsJsonObject();
    }

    /** Calls the user; answers the call's order number. */
    String call(Store.User callee) {
        return request("video_chat/openvideochat", "to_user_id", callee.id).get("order_no").getAsString();
    }

    /**
     * What the peer's call screen does once the call is accepted: prepares it, logs in to the
     * call's media room and publishes its camera under its user id.
     */
    void joinMedia(String orderNo) {
        request("video_chat/prepare", "order_no", orderNo);
        ZegoLiveRoom.setUser(user.id, String.valueOf(user.info.get("user_nickname")));
        device.loginRoom(orderNo, 2, (code, streams) -> {
            for (ZegoStreamInfo stream : streams) {
                streamsFound.add(stream.streamID);
            }
        });
        device.startPublishing(user.id, "", 0);
        // The app's engine is this JVM's own device again.
        ZegoLiveRoom.setUser(UserManager.getInstance().getUserId(), UserManager.getInstance().getNickName());
    }

    void leaveMedia() {
        device.logoutRoom();
    }
}
