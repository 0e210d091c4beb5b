package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screen a room opens in is picked from the room's mode and type as the server sends them. */
@RunWith(RobolectricTestRunner.class)
public class RoomTypeTest {

    @Test
    public void videoRoomsPickSoloOrMultiByMode() {
        assertEquals(RoomType.ROOM_TYPE_SINGLE_PLAYER_LIVE_VIDEO, RoomType.resolveRoomType("solo", "video"));
        assertEquals(RoomType.ROOM_TYPE_MULTI_PLAYER_LIVE_VIDEO, RoomType.resolveRoomType("multi", "video"));
        assertEquals(RoomType.ROOM_TYPE_MULTI_PLAYER_LIVE_VIDEO, RoomType.resolveRoomType(null, "video"));
    }

    @Test
    public void otherTypesAreAudioAndIgnoreMode() {
        assertEquals(RoomType.ROOM_TYPE_MULTI_SPEED_DATING_AUDIO_LIVE, RoomType.resolveRoomType("solo", "audio_cp"));
        assertEquals(RoomType.ROOM_TYPE_MULTI_PLAYER_AUDIO_LIVE, RoomType.resolveRoomType("solo", "audio"));
        assertEquals(RoomType.ROOM_TYPE_MULTI_PLAYER_AUDIO_LIVE, RoomType.resolveRoomType("solo", null));
    }
}
