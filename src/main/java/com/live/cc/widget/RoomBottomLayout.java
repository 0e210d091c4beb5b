package com.live.cc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.im.RoomRole;

/**
 * The room's bottom bar: chat input, mic, speaker, interaction, messages (with an unread dot),
 * settings (owners and managers) and gifts. Every button reports to the ClickListener; the room
 * page sets the states back through the show/hide/set methods.
 */
public class RoomBottomLayout extends LinearLayout implements View.OnClickListener {

    public interface ClickListener {
        void clickMsgInput();

        void clickMessage();

        void clickMessageDot();

        void clickMic();

        void clickSpeaker();

        void clickGift();

        void clickInteraction();

        void clickSetting();

        /** Blind-date rooms only; the voice room's bar has no such button. */
        void clickJoinBlindDate(String sex);

        /** Blind-date rooms only. */
        void clickLineUpUserRank();
    }

    private TextView inputView;
    private TextView seatUpView;
    private ImageView micView;
    private TextView speakerView;
    private View messageView;
    private TextView messageDotView;
    private TextView settingView;
    private ClickListener clickListener;
    private RoomRole role;
    private boolean muted;

    public RoomBottomLayout(Context context) {
        this(context, null);
    }

    public RoomBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_room_bottom, this);
        inputView = rootView.findViewById(R.id.rbl_input);
        seatUpView = rootView.findViewById(R.id.rbl_seat_up);
        micView = rootView.findViewById(R.id.rbl_mic);
        speakerView = rootView.findViewById(R.id.rbl_speaker);
        messageView = rootView.findViewById(R.id.rbl_message);
        messageDotView = rootView.findViewById(R.id.rbl_message_dot);
        settingView = rootView.findViewById(R.id.rbl_setting);
        inputView.setOnClickListener(this);
        micView.setOnClickListener(this);
        speakerView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        rootView.findViewById(R.id.rbl_interaction).setOnClickListener(this);
        rootView.findViewById(R.id.rbl_gift).setOnClickListener(this);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rbl_input) {
            // A muted user cannot open the input.
            if (!muted) {
                clickListener.clickMsgInput();
            }
        } else if (id == R.id.rbl_mic) {
            clickListener.clickMic();
        } else if (id == R.id.rbl_speaker) {
            clickListener.clickSpeaker();
        } else if (id == R.id.rbl_message) {
            boolean hadDot = messageDotView.getVisibility() == VISIBLE;
            clickListener.clickMessage();
            if (hadDot) {
                clickListener.clickMessageDot();
            }
        } else if (id == R.id.rbl_setting) {
            clickListener.clickSetting();
        } else if (id == R.id.rbl_interaction) {
            clickListener.clickInteraction();
        } else if (id == R.id.rbl_gift) {
            clickListener.clickGift();
        }
    }

    public void setRole(RoomRole role) {
        this.role = role;
    }

    /**
     * Applies the role: owners and managers get the settings button.
     */
    public void refresh() {
        setSettingVisible(role == RoomRole.ROOM_OWNER || role == RoomRole.ROOM_MANAGER);
    }

    public void setSettingVisible(boolean visible) {
        settingView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Chat is forbidden for this user: the input shows so and does not open.
     */
    public void setMuteState() {
        muted = true;
        inputView.setText("Muted");
    }

    public void setTalkState() {
        muted = false;
        inputView.setText("Say something");
    }

    public void showMute() {
        setMuteState();
    }

    public void showTalk() {
        setTalkState();
    }

    public void showMicButton() {
        micView.setVisibility(VISIBLE);
    }

    public void hideMicButton() {
        micView.setVisibility(GONE);
    }

    public void setMicOpen() {
        micView.setImageResource(R.drawable.icon_mic_open);
    }

    public void setMicClose() {
        micView.setImageResource(R.drawable.icon_mic_close);
    }

    /**
     * An audience member already on a seat with the mic on.
     */
    public void setAudienceMicOn() {
        setMicOpen();
    }

    /**
     * The own voice is heard: the mic shows open.
     */
    public void showSpeaking() {
        showMicButton();
        setMicOpen();
    }

    /**
     * The host left the host seat: the mic goes back to closed.
     */
    public void resetHostMic() {
        setMicClose();
    }

    /**
     * The user left the seat: no mic, and the seat hint is back.
     */
    public void resetSeat() {
        setMicClose();
        hideMicButton();
        setSeatUpVisible(true);
    }

    public void setSeatUpVisible(boolean visible) {
        seatUpView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSpeakerOn() {
        speakerView.setText("Speaker on");
    }

    public void setSpeakerOff() {
        speakerView.setText("Speaker off");
    }

    /**
     * Shows the unread count on the message button, or hides the dot.
     */
    public void setMessageDot(boolean visible, int count) {
        if (visible && count > 0) {
            messageDotView.setText(count > 99 ? "99+" : String.valueOf(count));
            messageDotView.setVisibility(VISIBLE);
        } else {
            messageDotView.setVisibility(GONE);
        }
    }
}
