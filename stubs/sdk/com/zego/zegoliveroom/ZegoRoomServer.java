// Stand-in for the Zego LiveRoom SDK (com.zego.zegoliveroom), which is not served here.
package com.zego.zegoliveroom;

import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's media server: the rooms of this JVM, each with the engines logged in to it and
 * the streams published in it. Static, so every ZegoLiveRoom instance in the JVM shares it (two
 * instances in one test behave as two devices in the same room). Not part of the vendor's API.
 */
public final class ZegoRoomServer {

    /**
     * Level reported for a published stream whose microphone is on. The stand-in carries no
     * audio, so an open microphone counts as speaking and a muted one as silence (0).
     */
    public static final float SPEAKING_LEVEL = 60f;

    private static final Map<String, Room> ROOMS = new HashMap<>();

    private ZegoRoomServer() {
    }

    private static class Room {
        final List<ZegoLiveRoom> members = new ArrayList<>();
        final LinkedHashMap<String, Published> streams = new LinkedHashMap<>();
    }

    private static class Published {
        final ZegoStreamInfo info;
        final ZegoLiveRoom publisher;

        Published(ZegoStreamInfo info, ZegoLiveRoom publisher) {
            this.info = info;
            this.publisher = publisher;
        }
    }

    /** Adds the engine to the room and returns the streams the other members publish there. */
    static synchronized ZegoStreamInfo[] join(String roomID, ZegoLiveRoom engine) {
        Room room = ROOMS.get(roomID);
        if (room == null) {
            room = new Room();
            ROOMS.put(roomID, room);
        }
        if (!room.members.contains(engine)) {
            room.members.add(engine);
        }
        List<ZegoStreamInfo> list = new ArrayList<>();
        for (Published p : room.streams.values()) {
            if (p.publisher != engine) {
                list.add(copy(p.info));
            }
        }
        return list.toArray(new ZegoStreamInfo[0]);
    }

    /** Removes the engine from the room; an empty room is forgotten. */
    static synchronized void leave(String roomID, ZegoLiveRoom engine) {
        Room room = ROOMS.get(roomID);
        if (room == null) {
            return;
        }
        room.members.remove(engine);
        if (room.members.isEmpty() && room.streams.isEmpty()) {
            ROOMS.remove(roomID);
        }
    }

    /**
     * Adds a stream; returns the other members to tell, or null when the room is unknown or the
     * stream id is already published there.
     */
    static synchronized List<ZegoLiveRoom> publish(String roomID, ZegoLiveRoom engine, ZegoStreamInfo info) {
        Room room = ROOMS.get(roomID);
        if (room == null || room.streams.containsKey(info.streamID)) {
            return null;
        }
        room.streams.put(info.streamID, new Published(copy(info), engine));
        return others(room, engine);
    }

    /** Removes a stream; returns the other members to tell (empty when it was not published). */
    static synchronized List<ZegoLiveRoom> unpublish(String roomID, String streamID) {
        Room room = ROOMS.get(roomID);
        if (room == null) {
            return new ArrayList<>();
        }
        Published p = room.streams.remove(streamID);
        if (p == null) {
            return new ArrayList<>();
        }
        List<ZegoLiveRoom> others = others(room, p.publisher);
        if (room.members.isEmpty() && room.streams.isEmpty()) {
            ROOMS.remove(roomID);
        }
        return others;
    }

    static synchronized ZegoStreamInfo find(String roomID, String streamID) {
        Room room = ROOMS.get(roomID);
        if (room == null || streamID == null) {
            return null;
        }
        Published p = room.streams.get(streamID);
        return p == null ? null : copy(p.info);
    }

    /**
     * Levels of the streams this device is playing and that are still published:
     * {@link #SPEAKING_LEVEL} while the publisher's microphone is on, 0 while it is off. This
     * device is the engines logged in as the user set by ZegoLiveRoom.setUser; engines logged in
     * as other users stand for other devices in the same room.
     */
    public static synchronized ZegoSoundLevelInfo[] playedSoundLevels() {
        Map<String, ZegoSoundLevelInfo> levels = new LinkedHashMap<>();
        for (Room room : ROOMS.values()) {
            for (ZegoLiveRoom member : room.members) {
                if (!member.isLocal()) {
                    continue;
                }
                for (String streamID : member.playingStreamIDs()) {
                    Published p = room.streams.get(streamID);
                    if (p != null && !levels.containsKey(streamID)) {
                        levels.put(streamID, new ZegoSoundLevelInfo(streamID, p.publisher.isMicEnabled() ? SPEAKING_LEVEL : 0f));
                    }
                }
            }
        }
        return levels.values().toArray(new ZegoSoundLevelInfo[0]);
    }

    /** The level of each stream this device is publishing (its captured sound). */
    public static synchronized ZegoSoundLevelInfo[] capturedSoundLevels() {
        List<ZegoSoundLevelInfo> levels = new ArrayList<>();
        for (Room room : ROOMS.values()) {
            for (Published p : room.streams.values()) {
                if (p.publisher.isLocal()) {
                    levels.add(new ZegoSoundLevelInfo(p.info.streamID, p.publisher.isMicEnabled() ? SPEAKING_LEVEL : 0f));
                }
            }
        }
        return levels.toArray(new ZegoSoundLevelInfo[0]);
    }

    private static List<ZegoLiveRoom> others(Room room, ZegoLiveRoom engine) {
        List<ZegoLiveRoom> list = new ArrayList<>();
        for (ZegoLiveRoom member : room.members) {
            if (member != engine) {
                list.add(member);
            }
        }
        return list;
    }

    static ZegoStreamInfo copy(ZegoStreamInfo info) {
        ZegoStreamInfo c = new ZegoStreamInfo();
        c.streamID = info.streamID;
        c.userID = info.userID;
        c.userName = info.userName;
        c.extraInfo = info.extraInfo;
        return c;
    }
}
