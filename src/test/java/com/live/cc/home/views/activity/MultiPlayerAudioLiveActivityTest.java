/*
 * Runs each voice-room scenario from a fresh launch on a fixed-size screen against the test
 * server. Helpers create users and rooms there, sign one user in, launch the app and join through
 * RoomBaseNew. The test then taps views found on the room fragment or on the member card popup.
 * Other users act by calling room endpoints as themselves. Assertions read the app's views and
 * toasts and also the server's room record: seats, online set, mutes, admins and collectors. Mic
 * state comes from the sound levels that ZegoRoomServer captures, and endpoint call counts prove
 * when a request was not sent.
 */
package com.live.cc.home.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.cc.R;
import com.live.cc.home.views.fragment.MultiPlayerAudioLiveNewFragment;
import com.live.cc.home.views.ui.UserCardPupop;
import com.live.cc.main.views.activity.MainActivity;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.testing.AppDriver;
import com.live.cc.testing.TestServer;
import com.live.cc.widget.AudioMicLayout;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoliveroom.ZegoRoomServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.RoomApi;
import stubserver.Store;

/**
 * The voice room as a signed-in user meets it: entering from the party tab, a seat and the mic,
 * the chat and its history, the member card (follow, and the owner's mute, admin and kick),
 * invites, seat locks, collecting, the online page, minimising, switching rooms, exiting and a
 * locked room. The rooms are the API server stand-in's; another user's doings in a room go through
 * the server as that user's app would send them, and reach this app through IM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MultiPlayerAudioLiveActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    /** A new app process is in no room: the room state is static, so an earlier test's is dropped. */
    @Test
    public void openingARoomFromThePartyTabShowsItsNameSeatsAndHost() {
        Store.User host = user("13900091000", "Host Hana");
        RoomApi.Room room = room("Party Night", host);
        // The liveliest room leads the party tab.
        TestServer.call(host, "live_room/enter_room", "room_id", room.id);
        // A second user enters too, so with the host there are two users online before this app
        // starts.
        TestServer.call(user("13900091002", "Guest"), "live_room/enter_room", "room_id", room.id);
        // start signs in and launches only now, so the party list is loaded while the room is
        // already occupied.
        Store.User me = start("13900091001", "Alice");

        driver.tapText("Party");
        driver.settle(1000);
        // Tapping the room's name joins it; the last assertion checks the server's online set, not
        // only the screen.
        driver.tapText("Party Night");
        driver.settle(2000);

        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Party Night"));
        assertTrue(texts.toString(), texts.contains("Host Hana"));
        // Only a sample of the seat captions is checked, not every seat.
        for (String seat : new String[]{"1号麦", "4号麦", "7号麦", "老板麦"}) {
            assertTrue(seat + " in " + texts, texts.contains(seat));
        }
        assertTrue(room.online.contains(me.id));
    }

    @Test
    public void takingASeatAndTurningTheMicOnShowsTheUserSpeakingOnThatSeat() {
        RoomApi.Room room = room("Mic Check", user("13900092000", "Host Bo"));
        Store.User me = enter("13900092001", "Carl", room);

        // The server's seats map is keyed by seat number, so the layout ml3 matches the entry read
        // back with get(3).
        AudioMicLayout seat = (AudioMicLayout) inRoom(R.id.ml3);
        driver.tap(seat);
        driver.settle(1000);
        assertEquals(me.id, room.seats.get(3));
        assertEquals(me.id, seat.getUserId());
        assertTrue(AppDriver.visibleTexts(seat).toString(), AppDriver.visibleTexts(seat).contains("3.Carl"));
        // Taking a seat alone leaves it muted; only the mic button below starts publishing.
        assertTrue("muted until the mic is on", seat.isMuted());

        driver.tap(inRoom(R.id.rbl_mic));
        driver.settle(1500);
        // speaking looks for this user's id as a stream id whose captured level is above zero.
        assertTrue("publishing with sound", speaking(me.id));
        assertFalse(seat.isMuted());
        // The wave icon on the seat is visible once the seat is unmuted.
        assertEquals(View.VISIBLE, seat.findViewById(R.id.iv_wave).getVisibility());
    }

    @Test
    public void aChatMessageIsListedAndIsInTheHistoryWhenTheRoomIsOpenedAgain() {
        RoomApi.Room room = room("Chatter", user("13900093000", "Host Di"));
        enter("13900093001", "Eve", room);
        // The send_msg count before sending lets the next assertion show that the blank message
        // made no call.
        int sent = TestServer.calls("live_room/send_msg");

        // Spaces alone count as empty content, so the screen answers with a toast instead of
        // sending.
        say("   ");
        assertEquals("请添加内容后再发送", ShadowToast.getTextOfLatestToast());
        say("Hello room");
        assertEquals("only the message with text is sent", sent + 1, TestServer.calls("live_room/send_msg"));
        assertTrue(chat().toString(), chat().contains("Hello room"));

        // After leaving and joining the same room again, the chat list must still show the line.
        exitByMenu();
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);
        assertTrue(chat().toString(), chat().contains("Hello room"));
    }

    @Test
    public void followingTheHostFromTheCardShowsFollowed() {
        Store.User host = user("13900094000", "Host Fay");
        RoomApi.Room room = room("Fan Club", host);
        Store.User me = enter("13900094001", "Gus", room);

        // Tapping the host area opens the host's member card, which must show the host's nickname.
        driver.tap(inRoom(R.id.rl_host));
        driver.settle(1000);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("Host Fay"));
        driver.tap(onCard(R.id.iv_follow));
        driver.settle(1000);

        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The follow is checked on the server as well as through the toast.
        assertTrue(RoomApi.rooms(TestServer.get()).follows(me.id, host.id));
    }

    @Test
    public void minimisingShowsTheMiniRoomOnTheMainScreenAndTappingItReturns() {
        RoomApi.Room room = room("Mini Me", user("13900095000", "Host Ida"));
        Store.User me = enter("13900095001", "Jon", room);
        // The room activity is kept so that the last check can prove the same instance comes back.
        Activity roomScreen = driver.current();

        driver.tap(R.id.img_menu);
        driver.tapInPopup("Minimize");
        // After Minimize the driver hands back the activity now in front, which must be the main
        // screen.
        Activity main = driver.leaveMovedToBack();
        driver.settle(500);
        assertTrue(main instanceof MainActivity);
        View mini = main.findViewById(R.id.fra_pop);
        assertTrue("the mini room floats over the main screen", mini != null && mini.isShown());
        assertEquals("Mini Me", ((TextView) main.findViewById(R.id.pop_name_tv)).getText().toString());
        // Minimising keeps the user in the room's online set on the server.
        assertTrue("still in the room", room.online.contains(me.id));

        driver.tap(mini);
        driver.settle(1000);
        assertTrue(driver.current() == roomScreen);
        // Going back into the room hides the floating mini room again.
        assertFalse(mini.isShown());
    }

    @Test
    public void exitingLeavesTheRoom() {
        RoomApi.Room room = room("Exit Door", user("13900096000", "Host Kim"));
        Store.User me = enter("13900096001", "Lou", room);
        // The online list is the raw JSON answer, so membership is checked by looking for the
        // user_id field text.
        assertTrue(onlineList(room).contains("\"user_id\":" + me.id));
        Activity roomScreen = driver.current();

        exitByMenu();

        // Exiting finishes the room screen, removes the user from the server's online list and
        // leaves RoomBaseNew with a null room id.
        assertTrue(roomScreen.isFinishing());
        assertFalse(onlineList(room).contains("\"user_id\":" + me.id));
        assertEquals(null, RoomBaseNew.getInstance().getRoomId());
    }

    @Test
    public void aLockedRoomRefusesAWrongPasswordAndOpensWithTheRightOne() {
        RoomApi.Room room = room("Secret", user("13900097000", "Host Max"));
        // Setting authKey on the server room means a password is asked of anyone who joins.
        room.authKey = "1234";
        start("13900097001", "Ned");

        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(1000);
        // A wrong password leaves the app on the main screen with the password popup still
        // showing.
        password("9999");
        assertTrue("still outside", driver.current() instanceof MainActivity);
        assertTrue(shadowOf(driver.app).getLatestPopupWindow().isShowing());

        // The right password is typed into the same popup, and the room screen opens.
        password("1234");
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        assertTrue(driver.visibleTexts().contains("Secret"));
    }

    @Test
    public void collectingAndUncollectingTheRoom() {
        RoomApi.Room room = room("Keepsake", user("13900098000", "Host Oz"));
        Store.User me = enter("13900098001", "Pia", room);

        // The collect button hides once the room is collected, and it shows again after Uncollect
        // from the menu.
        driver.tap(R.id.tv_collection);
        driver.settle(1000);
        assertEquals("收藏房间成功", ShadowToast.getTextOfLatestToast());
        assertTrue(room.collectors.contains(me.id));
        assertFalse(driver.current().findViewById(R.id.tv_collection).isShown());

        driver.tap(R.id.img_menu);
        driver.tapInPopup("Uncollect");
        driver.settle(1000);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(room.collectors.contains(me.id));
        assertTrue(driver.current().findViewById(R.id.tv_collection).isShown());
    }

    @Test
    public void othersSeatChangesAndASeatLockReachTheRoom() {
        Store.User host = user("13900099000", "Host Quin");
        RoomApi.Room room = room("Busy Seats", host);
        Store.User guest = user("13900099002", "Rex");
        // Rex enters before this app joins, so his later seat calls reach an app that is already
        // in the room.
        TestServer.call(guest, "live_room/enter_room", "room_id", room.id);
        enter("13900099001", "Sue", room);

        // Seat numbers are sent as strings. Seat 4 maps to the layout ml4, which shows number, dot
        // and nickname while taken, and the empty caption once freed.
        TestServer.call(guest, "live_room/up_seat", "room_id", room.id, "seat_num", "4");
        driver.settle(500);
        assertTrue(AppDriver.visibleTexts(inRoom(R.id.ml4)).contains("4.Rex"));
        TestServer.call(guest, "live_room/down_seat", "room_id", room.id, "seat_num", "4");
        driver.settle(500);
        assertTrue(AppDriver.visibleTexts(inRoom(R.id.ml4)).contains("4号麦"));
        // Leaving the room frees the seat too.
        TestServer.call(guest, "live_room/up_seat", "room_id", room.id, "seat_num", "4");
        TestServer.call(guest, "live_room/leave_room", "room_id", room.id);
        driver.settle(500);
        assertTrue(AppDriver.visibleTexts(inRoom(R.id.ml4)).contains("4号麦"));

        // The owner locks seat 6, given by its number, with action add.
        TestServer.call(host, "live_room/lock_seat", "room_id", room.id, "seat", "6", "action", "add");
        driver.settle(500);
        AudioMicLayout locked = (AudioMicLayout) inRoom(R.id.ml6);
        assertTrue(locked.isLocked());
        // The up_seat count taken before the tap shows that the locked seat makes no request.
        int upSeats = TestServer.calls("live_room/up_seat");
        driver.tap(locked);
        driver.settle(500);
        assertEquals("a locked seat is not asked for", upSeats, TestServer.calls("live_room/up_seat"));
    }

    @Test
    public void theHostsInviteOntoASeatIsTakenFromTheInviteDialog() {
        Store.User host = user("13900100000", "Host Tia");
        RoomApi.Room room = room("Invites", host);
        Store.User me = enter("13900100001", "Uma", room);

        // The host's invite reaches this app as a dialog; confirming it puts the user on seat 5.
        TestServer.call(host, "live_room/invite_up_seat", "room_id", room.id, "user_id", me.id, "seat_num", "5");
        driver.settle(500);
        driver.tapInDialog("确定");
        driver.settle(1000);

        assertEquals(me.id, room.seats.get(5));
        assertTrue(AppDriver.visibleTexts(inRoom(R.id.ml5)).contains("5.Uma"));
    }

    @Test
    public void theOwnerMutesMakesAdminAndKicksAMemberFromTheCard() {
        Store.User member = user("13900101002", "Wes");
        // Wes is already on seat 2 when the owner opens the room, so the card opened from ml2 is
        // his.
        RoomApi.Room room = seatedInOwnersRoom(member, "13900101001", "Vic", "My Place");

        card(R.id.ml2, "Wes");
        // The mute is recorded in two places: the server's muted set and a line in the chat.
        driver.tap(onCard(R.id.tv_forbidden_words));
        driver.settle(500);
        assertTrue(room.muted.contains(member.id));
        assertTrue(chat().toString(), chat().contains("Wes 已被禁言"));

        card(R.id.ml2, "Wes");
        driver.tap(onCard(R.id.tv_admin));
        driver.settle(500);
        assertTrue(room.admins.contains(member.id));
        // After the admin change, the card is closed with its close button before it is opened
        // again for the kick.
        driver.tap(onCard(R.id.iv_close));

        card(R.id.ml2, "Wes");
        driver.tap(onCard(R.id.tv_kick_out_room));
        driver.settle(500);
        assertFalse(room.online.contains(member.id));
        // Kicking frees seat 2 on the server, and the seat returns to its empty caption.
        assertEquals(null, room.seats.get(2));
        assertTrue(AppDriver.visibleTexts(inRoom(R.id.ml2)).contains("2号麦"));
    }

    @Test
    public void theOwnersCountDownRunsOnTheSeatAndTheCardClearsTheMembersHearts() {
        seatedInOwnersRoom(user("13900101502", "Ted"), "13900101501", "Uma", "Timer Room");

        card(R.id.ml2, "Ted");
        driver.tap(onCard(R.id.tv_count_down));
        driver.settle(500);
        // The 30-second option is picked from the popup. After 2.5 s the seat's text must be one
        // or two digits followed by s: 27s or 9s passes, while 30s would not, because the optional
        // first digit may only be 1 or 2.
        driver.tapInPopup("30秒");
        driver.settle(2500);
        TextView countdown = inRoom(R.id.ml2).findViewById(R.id.tv_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("[1-2]?[0-9]s"));

        card(R.id.ml2, "Ted");
        driver.tap(onCard(R.id.tv_clear_sweet));
        driver.settle(500);
        assertEquals("清除心动值成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMutedMemberCannotChatAndAKickedOneIsPutOut() {
        Store.User host = user("13900102000", "Host Xia");
        RoomApi.Room room = room("House Rules", host);
        Store.User me = enter("13900102001", "Yan", room);

        // The host mutes this user through the banned-message endpoint with type add, and the mute
        // reaches the app before it tries to chat.
        TestServer.call(host, "live_room/operate_room_banned_msg", "room_id", room.id, "user_id", me.id, "type", "add");
        driver.settle(500);
        say("Let me talk");
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
        // The refused line never appears in the chat list.
        assertFalse(chat().contains("Let me talk"));

        Activity roomScreen = driver.current();
        // A kick from the host closes the room screen with a toast, and the server drops the user
        // from the online set.
        TestServer.call(host, "live_room/kick", "room_id", room.id, "user_id", me.id);
        driver.settle(500);
        assertEquals("你已被踢出房间!", ShadowToast.getTextOfLatestToast());
        assertTrue(roomScreen.isFinishing());
        assertFalse(room.online.contains(me.id));
    }

    @Test
    public void theOnlinePageListsTheRoomsUsersAndOpensTheirCard() {
        RoomApi.Room room = room("Crowd", user("13900103000", "Host Zed"));
        TestServer.call(user("13900103002", "Abe"), "live_room/enter_room", "room_id", room.id);
        enter("13900103001", "Bea", room);

        ((androidx.viewpager.widget.ViewPager) driver.current().findViewById(R.id.viewpager)).setCurrentItem(2);
        // With the room pager switched to page 2, the online page, both online users' names must
        // be listed.
        driver.settle(1000);
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.contains("Abe") && texts.contains("Bea"));

        driver.tapText("Abe");
        driver.settle(1000);
        // Tapping a name on the online page opens that user's member card.
        assertTrue("Abe's card", AppDriver.visibleTexts(onCard(R.id.tv_nick_name)).contains("Abe"));
    }

    @Test
    public void leavingTheSeatFromOnesOwnCardFreesIt() {
        RoomApi.Room room = room("Musical Chairs", user("13900104000", "Host Cy"));
        Store.User me = enter("13900104001", "Dot", room);
        driver.tap(inRoom(R.id.ml1));
        driver.settle(1000);
        assertEquals(me.id, room.seats.get(1));

        card(R.id.ml1, "Dot");
        // Leaving the seat from one's own card needs a confirmation in a dialog.
        driver.tap(onCard(R.id.tv_seat_down));
        driver.tapInDialog("确定");
        driver.settle(1000);

        assertEquals(null, room.seats.get(1));
        assertTrue(AppDriver.visibleTexts(inRoom(R.id.ml1)).contains("1号麦"));
    }

    @Test
    public void theHostInvitesAnOnlineMemberOntoAnEmptySeat() {
        // The owner signs in here so the room can be created for them; enter below signs in again
        // with the same phone, so the app opens the room as its owner.
        Store.User owner = TestServer.signIn("13900105001", "Eli");
        RoomApi.Room room = room("Open Mic", owner);
        Store.User member = user("13900105002", "Flo");
        TestServer.call(member, "live_room/enter_room", "room_id", room.id);
        enter("13900105001", "Eli", room);
        int invites = TestServer.calls("live_room/invite_up_seat");

        // Tapping an empty seat as the owner offers an invite in a dialog, which opens
        // InviteSeatUpActivity with the online members.
        driver.tap(inRoom(R.id.ml3));
        driver.tapInDialog("邀请上麦");
        driver.settle(1000);
        assertTrue(driver.current() instanceof InviteSeatUpActivity);
        driver.tapText("Flo");
        driver.tapInDialog("确定");
        driver.settle(1000);

        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current().isFinishing());
        // Exactly one invite call is added, and the invite screen is finishing after the toast.
        assertEquals(invites + 1, TestServer.calls("live_room/invite_up_seat"));
    }

    @Test
    public void choosingAnotherRoomWhileInOneAsksThenLeavesItForTheNewOne() {
        RoomApi.Room old = room("Old Haunt", user("13900106000", "Host Gil"));
        Store.User host = user("13900106002", "Host Hal");
        RoomApi.Room next = room("New Spot", host);
        TestServer.call(host, "live_room/enter_room", "room_id", next.id);
        TestServer.call(user("13900106003", "Ivy"), "live_room/enter_room", "room_id", next.id);
        Store.User me = enter("13900106001", "Jay", old);
        // Minimising first lets the main screen's party tab be used while the user is still in the
        // old room.
        driver.tap(R.id.img_menu);
        driver.tapInPopup("Minimize");
        driver.leaveMovedToBack();

        driver.tapText("Party");
        driver.settle(1000);
        driver.tapText("New Spot");
        // Choosing another room while in one asks for confirmation in a dialog.
        driver.tapInDialog("确定");
        driver.settle(2000);

        // The old room's online set loses the user and the new room's set gains them.
        assertFalse(old.online.contains(me.id));
        assertTrue(next.online.contains(me.id));
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        assertTrue(driver.visibleTexts().contains("New Spot"));
    }

    @Test
    public void theOwnerSpeaksFromTheHostSeatLeavesItAndTakesItAgain() {
        Store.User owner = TestServer.signIn("13900107001", "Kai");
        RoomApi.Room room = room("Kai's Stage", owner);
        enter("13900107001", "Kai", room);
        assertEquals("Kai", ((TextView) inRoom(R.id.multiAudioHostName)).getText().toString());

        driver.tap(inRoom(R.id.rbl_mic));
        driver.settle(1500);
        assertTrue("publishing with sound", speaking(owner.id));

        driver.tap(inRoom(R.id.rl_host));
        driver.settle(1000);
        driver.tap(onCard(R.id.tv_seat_down));
        driver.tapInDialog("确定");
        driver.settle(1000);
        // Leaving the host seat sets the server's hostSeatUserId to an empty string, not null, and
        // the host name shows the empty-host caption.
        assertEquals("", room.hostSeatUserId);
        assertEquals("暂无主持", ((TextView) inRoom(R.id.multiAudioHostName)).getText().toString());
        assertFalse("publishing stopped", speaking(owner.id));

        // Tapping the empty host area as the owner takes the host seat back, and the owner's name
        // shows again.
        driver.tap(inRoom(R.id.rl_host));
        driver.settle(1000);
        assertEquals(owner.id, room.hostSeatUserId);
        assertEquals("Kai", ((TextView) inRoom(R.id.multiAudioHostName)).getText().toString());
    }

    // ---- helpers ----

    private static Store.User user(String phone, String nickname) {
        // The user is created in the server store without signing in; the nickname set here is
        // what the room shows for them.
        Store.User user = TestServer.get().store.createUser(phone);
        user.info.put("user_nickname", nickname);
        user.info.put("is_new_user", 0);
        return user;
    }

    private static RoomApi.Room room(String name, Store.User owner) {
        return RoomApi.rooms(TestServer.get()).create(owner, name);
    }

    /** Signed in, from the start of the app to the main screen (the app may record audio). */
    private Store.User start(String phone, String nickname) {
        // signIn returns the user this app will act as; launchSignedIn then starts the app and
        // runs it to the main screen.
        Store.User me = TestServer.signIn(phone, nickname);
        driver.launchSignedIn();
        return me;
    }

    private Store.User enter(String phone, String nickname, RoomApi.Room room) {
        Store.User me = start(phone, nickname);
        // The room is joined through RoomBaseNew, not the party list, and the room activity must
        // be current 2 s later.
        RoomBaseNew.getInstance().joinRoom(room.id);
        driver.settle(2000);
        assertTrue(driver.current() instanceof MultiPlayerAudioLiveActivity);
        return me;
    }

    /** The member on seat 2 of the owner's room "name", and the owner signed in there. */
    private RoomApi.Room seatedInOwnersRoom(Store.User member, String ownerPhone, String owner, String name) {
        RoomApi.Room room = room(name, TestServer.signIn(ownerPhone, owner));
        // The member enters and takes seat 2 on the server before the owner's app opens the room,
        // so the seat is already filled when the screen loads.
        TestServer.call(member, "live_room/enter_room", "room_id", room.id);
        TestServer.call(member, "live_room/up_seat", "room_id", room.id, "seat_num", "2");
        enter(ownerPhone, owner, room);
        return room;
    }

    /** A view of the room page (the chat page has views with the same ids). */
    private View inRoom(int id) {
        // Only the view of the first MultiPlayerAudioLiveNewFragment found is searched, so views
        // of the same id on other pages are never returned.
        for (Fragment fragment : ((MultiPlayerAudioLiveActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MultiPlayerAudioLiveNewFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no room page");
    }

    /** Opens the member card of the user on the seat. */
    private void card(int seat, String nickname) {
        driver.tap(inRoom(seat));
        driver.settle(1000);
        assertTrue(nickname + "'s card", AppDriver.visibleTexts(onCard(R.id.tv_nick_name)).contains(nickname));
    }

    /** A view of the member card shown. */
    private View onCard(int id) {
        // The root's children are walked from the last one added, so the newest member card wins
        // when more than one is attached.
        android.view.ViewGroup decor = (android.view.ViewGroup) driver.root();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof UserCardPupop) {
                return decor.getChildAt(i).findViewById(id);
            }
        }
        throw new AssertionError("no member card");
    }

    /** The lines of the room page's chat list. */
    private List<String> chat() {
        return AppDriver.visibleTexts(inRoom(R.id.chat_list));
    }

    private void say(String text) {
        driver.tap(inRoom(R.id.rbl_input));
        ((EditText) inRoom(R.id.et_input)).setText(text);
        // The input bar is opened, the text is set directly on the EditText, and the send view is
        // tapped; the 1 s settle lets the request and its result land.
        driver.tap(inRoom(R.id.tv_msg_send));
        driver.settle(1000);
    }

    private void exitByMenu() {
        driver.tap(R.id.img_menu);
        driver.tapInPopup("Exit");
        driver.settle(1000);
        // If the room screen is already finishing after Exit, the driver goes back once more.
        if (driver.current().isFinishing()) {
            driver.back();
        }
    }

    private void password(String password) {
        // The password box is the latest popup window on the shadow application, and its first
        // EditText takes the text.
        View box = shadowOf(driver.app).getLatestPopupWindow().getContentView();
        findEdit(box).setText(password);
        driver.tapInPopup("确定");
        driver.settle(1500);
    }

    /**
     * Depth-first search that returns the first EditText under view, or null when there is none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True while the user's stream is published with sound (the Zego stand-in's capture level). */
    private static boolean speaking(String userId) {
        for (ZegoSoundLevelInfo level : ZegoRoomServer.capturedSoundLevels()) {
            // A stream counts as speaking only with a level above zero, so a published stream at
            // level 0 reads as silent.
            if (level.streamID.equals(userId) && level.soundLevel > 0) {
                return true;
            }
        }
        return false;
    }

    /** The room's online list as the server answers it, asked by the room's owner. */
    private static String onlineList(RoomApi.Room room) {
        // The owner is looked up by ownerId and asks for page 1 only; the answer comes back as raw
        // text.
        return TestServer.call(TestServer.get().store.userById(room.ownerId), "live_room/on_line_user", "room_id", room.id, "page", "1");
    }
}
