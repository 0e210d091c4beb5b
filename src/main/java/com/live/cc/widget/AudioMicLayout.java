/*
 * A seat widget for a voice room: it inflates one mic-seat layout and shows either an empty seat
 * (seat-number label and default avatar) or an occupant's avatar, "index.nickname" name, gift
 * count, mic icon and looping SVGA headwear and voice-wave animations. setAnchor fills the seat
 * and resetMic clears it, and both share the anchor, userId, muted and index fields. startWave and
 * stopRipple switch the mic between open and closed. toggleBlock asks the server to lock or unlock
 * this seat index, and only its success callback changes the local state through setBlock. Face
 * animations, one countdown timer and position getters for overlays are also provided.
 */
package com.live.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.ApiFactory;
import com.live.cc.net.response.EnterRoomResponse;
import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.DensityHelper;
import unnamed.ImageLoader;
import unnamed.ViewUtils;
import unnamed.NumberFormatter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class AudioMicLayout extends LinearLayout {

    private Context context;
    private View rootView;
    private ImageView avatarView;
    private ImageView micView;
    private TextView nameView;
    private SVGAImageView waveView;
    private SVGAImageView faceView;//表情
    private String userId;
    /**
     * Lock flag read by isBlocked and isLocked; it changes only through setBlock.
     */
    private boolean blocked;
    /**
     * Starts true; only showMicOpen, reached through startWave, sets it to false.
     */
    private boolean muted = true;
    private TextView giftNumView;
    private RelativeLayout heartRadiusBg;
    /**
     * Seat number from the XML attribute; it is used in the name text, picks the seat-8 visuals
     * and is sent to the server by toggleBlock.
     */
    private int index;
    private TextView countdownView;
    private CountDownTimer countDownTimer;
    private boolean countingDown = false;
    private EnterRoomResponse.AnchorBean anchor;
    private SVGAImageView headwearView;
    private FrameLayout contentView;
    /**
     * Incremented by each showFaceTemporarily call, so a delayed hide can tell whether a newer
     * face has been shown since it was posted.
     */
    private int faceShowSeq;

    public AudioMicLayout(Context context) {
        this(context, null);
    }

    public AudioMicLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioMicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // initViews runs before initAttrs, so index is still 0 while the layout is built; nothing
        // there reads it.
        initViews();
        initAttrs(attrs, defStyle);
    }

    private void initAttrs(AttributeSet attrs, int defStyle) {
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.video_mic_layout, defStyle, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // Only the styleable's first attribute (index 0) is read, as the seat number; any
            // other attribute is ignored.
            if (attr == 0) {
                setIndex(typedArray.getInt(attr, 0));
            }
        }
        // The TypedArray goes back to the pool here and must not be read afterwards.
        typedArray.recycle();
    }

    private void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 显示表情，3秒后隐藏
     */
    public void showFaceTemporarily(String avatar) {
        faceView.setVisibility(View.VISIBLE);
        ImageLoader.load(getContext(), faceView, avatar);
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one. Each call posts its own hide; a hide pending from an earlier call is
        // skipped once a newer face has been shown.
        final int seq = ++faceShowSeq;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: face A shown at 0 s takes seq 1, face B at 1 s takes seq 2; A's hide at
                // 3 s sees 2, not 1, and does nothing; B's hide at 4 s hides the view.
                if (seq == faceShowSeq) {
                    faceView.setVisibility(View.GONE);
                }
            }
        }, 3 * 1000);
    }

    public void showFace(String giftUrl) {
        faceView.setVisibility(View.VISIBLE);
        // Unlike showFaceTemporarily there is no timed hide; the one-shot SVGA clears its drawing
        // when it ends, but the view stays VISIBLE.
        playSvgaOnce(giftUrl, faceView);
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_audio_mic, this);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        waveView = rootView.findViewById(R.id.iv_wave);
        nameView = rootView.findViewById(R.id.tv_name);
        micView = rootView.findViewById(R.id.iv_mic);
        heartRadiusBg = rootView.findViewById(R.id.rl_heart_radius_bg);
        giftNumView = rootView.findViewById(R.id.tv_gift_num);
        faceView = rootView.findViewById(R.id.iv_face);//表情
        countdownView = rootView.findViewById(R.id.tv_countdown);//计时器
        headwearView = rootView.findViewById(R.id.iv_headwear);//头像框
        contentView = rootView.findViewById(R.id.fl_content);
        initLayout();
    }

    private void initLayout() {
        // The switch always takes its single case, so these layout changes run for every seat.
        switch ("yuewan") {
            case "yuewan":
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) micView.getLayoutParams();
                // -1 equals RelativeLayout.TRUE, which anchors the mic icon to the bottom of its
                // parent.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                ViewGroup heartRadiusLable = rootView.findViewById(R.id.rl_heart_lable_contain_bg);
                heartRadiusLable.setBackgroundResource(R.mipmap.iv_heart_bg);
                // Drops the label container's children and keeps only the new background.
                heartRadiusLable.removeAllViews();
                params = (RelativeLayout.LayoutParams) heartRadiusLable.getLayoutParams();
                // Margins are given in dp and converted to pixels: 4 left, 2 top, 0 right, 2
                // bottom. The params are changed in place before the first layout pass.
                params.setMargins(DensityHelper.dpToPx(4f), DensityHelper.dpToPx(2f), 0, DensityHelper.dpToPx(2f));

                break;
        }
    }


    /**
     * @param anchor 麦上用户，为空时重置麦位
     */
    public void setAnchor(EnterRoomResponse.AnchorBean anchor) {
        // A null anchor restores the empty-seat look, and resetMic clears the field.
        if (anchor == null) {
            resetMic();
        } else {
            this.anchor = anchor;
            ViewUtils.prepare(avatarView);
            ImageLoader.loadAvatar(context, avatarView, anchor.getUser_avatar());

            // With no headwear SVGA the frame is cleared, so a previous occupant's frame does not
            // stay on the seat.
            if (anchor.getHeadwearBean() != null && anchor.getHeadwearBean().getSvga() != null) {//头像框 显示出来
                ViewUtils.prepare(headwearView);
                playSvgaLoop(anchor.getHeadwearBean().getSvga(), headwearView);
            } else {
                clearHeadwear();
            }


            userId = String.valueOf(anchor.getUser_id());
            // Example: seat 3 with nickname "guest" shows "3.guest".
            nameView.setText(index + "." + anchor.getUser_nickname());
            micView.setVisibility(VISIBLE);
            // A newly seated user is always shown muted until startWave opens the mic.
            micView.setImageResource(R.drawable.icon_mic_close);
            muted = true;
            // The raw count is shown here, while setGiftNum passes the value through
            // NumberFormatter.
            giftNumView.setText(String.valueOf(anchor.getGift_num()));//礼物金币 或者 图片 张数


            // When the wave view is already visible the method returns here and leaves the running
            // animations as they are.
            if (anchor.getWave() != null && anchor.getWave().getSvga() != null) {//svg 声浪
                if (waveView.getVisibility() == VISIBLE) {//如果正在显示则return 防止多重调用重复 闪屏
                    return;
                }
                ViewUtils.prepare(waveView);
                if (headwearView != null && anchor.getHeadwearBean() != null
                        && !TextUtils.isEmpty(anchor.getHeadwearBean().getSvga())) {
                    playSvgaLoop(anchor.getHeadwearBean().getSvga(), headwearView);
                }
            }
        }
    }


    /**
     * 设置礼物
     */
    public void setGiftNum(String giftNum) {
        if (!TextUtils.isEmpty(giftNum)) {
            // A null or empty string leaves the text unchanged; a non-numeric one makes
            // Integer.parseInt throw NumberFormatException.
            giftNumView.setText(NumberFormatter.format(Integer.parseInt(giftNum)));
        }
    }

    /**
     * 设置是否显示热度圈
     */
    public void setHeartRadiusVisible(boolean visible) {
        if (visible) {
            heartRadiusBg.setVisibility(View.VISIBLE);
        } else {
            heartRadiusBg.setVisibility(View.GONE);
        }

    }

    /**
     * Null for an empty seat, because resetMic clears the field.
     */
    public EnterRoomResponse.AnchorBean getCurrentAnchor() {
        return this.anchor;
    }

    /**
     * 打开麦
     */
    private void showMicOpen() {
        muted = false;
        micView.setVisibility(View.VISIBLE);
        micView.setImageResource(R.drawable.icon_mic_open);
    }

    /**
     * 关闭麦
     */
    private void showMicClosed() {
        muted = true;
        micView.setVisibility(View.VISIBLE);
        micView.setImageResource(R.drawable.icon_mic_close);
    }

    public void hideMic() {
        muted = true;
        micView.setVisibility(View.GONE);
    }

    /**
     * 播放波浪动画
     */
    public void startWave() {
        showMicOpen();
        ViewUtils.prepare(waveView);
        // An empty seat, or an occupant without a wave SVGA, falls back to the bundled default
        // wave.
        if (anchor != null && anchor.getWave() != null && anchor.getWave().getSvga() != null) {
            playSvgaLoop(anchor.getWave().getSvga(), waveView);
        } else {
            loadDefaultWave(waveView);//加载默认动画
        }
    }

    /**
     * 加载默认的声浪动画
     */
    public void loadDefaultWave(SVGAImageView svgaImageView) {
        SVGAParser parser = new SVGAParser(getContext());
        parser.init(getContext());
        /**
         * 加载 assets 静态资源
         */
        parser.decodeFromAssets("default_wave.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);

                svgaImageView.setVisibility(VISIBLE);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.setLoops(-1);//设置循环次数
                svgaImageView.setClearsAfterStop(true);//动画结束是否清屏
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * 停止波浪动画
     */
    public void stopRipple(boolean closeMic) {
        Log.d("stopRipple()", waveView + "=");
        // The view is hidden first, then its animation is stopped and released in the block below.
        if (waveView != null)
            waveView.setVisibility(View.GONE);

        if (waveView != null) {//这里不能判断是否在播放动画 因为是循环直到不显示才停止播放
            waveView.clearAnimation();
            waveView.stopAnimation();
            waveView.setAnimation(null);
            waveView.setVisibility(View.GONE);
            ViewUtils.release(waveView);
        }

        // Both branches leave muted true: true hides the mic icon, false shows the closed icon.
        if (closeMic) {//判读是抱守上麦 还是 普通上麦  下麦  普通下麦 显示关闭， 抱守置顶不显示
            hideMic();
        } else {
            showMicClosed();
        }
    }


    public String getUserId() {
        return userId;
    }

    public FrameLayout getFrameContain() {
        return contentView;
    }

    /**
     * The seat is always reset first, so locking drops the current occupant and unlocking leaves a
     * plain empty seat.
     */
    public void setBlock(boolean blocked) {
        this.blocked = blocked;
        resetMic();
        if (blocked) {
            // Seat 8 uses its own lock image; every other seat shares the generic one.
            if (index == 8) {//老板麦才显示 老板麦标志
                ImageLoader.loadResource(App.getContext(), avatarView, R.drawable.ic_mic_boss_block);
            } else
                ImageLoader.loadResource(App.getContext(), avatarView, R.drawable.ic_mic_block);
            micView.setVisibility(View.GONE);
            micView.setImageResource(R.drawable.icon_mic_listener_live);
        }
    }

    private void resetMic() {
        // Example: seat 3 shows "3号麦" with the default avatar; seat 8 shows its own label and the
        // sofa image.
        if (index == 8) {//老板麦才显示 老板麦标志
            nameView.setText("老板麦");
            ImageLoader.loadResource(context, avatarView, R.mipmap.icon_sofa_boss);
        } else {
            nameView.setText(index + "号麦");
            ImageLoader.loadResource(context, avatarView, R.drawable.ic_mic_default);

        }

        micView.setVisibility(GONE);
        micView.setImageResource(R.drawable.ic_mic);
        muted = true;
        // Clearing these makes getUserId and getCurrentAnchor return null for an empty seat.
        userId = null;
        anchor = null;
        giftNumView.setText("0");
        ViewUtils.release(waveView);
        ViewUtils.release(headwearView);
    }

    /**
     * 是否被锁
     *
     * @return 锁麦状态
     */
    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Same as isBlocked: a locked seat cannot be taken.
     */
    public boolean isLocked() {
        return blocked;
    }

    /**
     * True unless the seat's mic is shown open (startWave); an empty seat counts as muted.
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * Locks an open seat or unlocks a locked one through the server (toggleBlock).
     */
    public void block() {
        toggleBlock();
    }

    public void toggleBlock() {
        if (blocked) {
            // "del" unlocks and "add" locks this seat index in the current room; the seat only
            // changes state in success(), so a failed request leaves it as it was.
            ApiFactory.getInstance().blockMic(RoomBaseNew.getInstance().getRoomId(), index, "del", new BaseObserver() {
                @Override
                public void success() {
                    setBlock(false);

                }
            });
        } else {
            ApiFactory.getInstance().blockMic(RoomBaseNew.getInstance().getRoomId(), index, "add", new BaseObserver() {
                @Override
                public void success() {
                    setBlock(true);

                }
            });

        }
    }

    /**
     * 是否在倒计时
     */
    public boolean isCountingDown() {
        return countingDown;
    }

    /**
     * 重置当前礼物个数
     */
    public void resetGiftNum() {
        giftNumView.setText("0");
    }

    /**
     * 开始麦倒计时
     *
     * @param seconds 倒计时秒数
     */
    public void startCountdown(int seconds) {
        // Cancelling the old timer keeps two timers from writing to the same text view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countingDown = true;
        countdownView.setVisibility(View.VISIBLE);
        //倒计时
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time: 59400 ms shows "59s". A final tick
                // under 1000 ms gives 0 and keeps the previous text until onFinish hides the view.
                millisUntilFinished /= 1000;
                if (millisUntilFinished == 0) {
                    return;
                }
                countdownView.setText(millisUntilFinished + "s");
            }

            @Override
            public void onFinish() {
                // Clears the flag so that isCountingDown reports false once the time runs out.
                countingDown = false;
                countdownView.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        countingDown = false;
        // Also works when no countdown was ever started, because the timer stays null until then.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countdownView.setVisibility(View.GONE);
    }

    /**
     * 播放SVGA动画
     * 播放次数为1
     */
    public void playSvgaOnce(String urlFile, SVGAImageView view) {
        SVGAParser parser = new SVGAParser(getContext());
        parser.init(getContext());
        URL url;
        try {
            // An empty URL returns before any parsing; a malformed one is caught below and nothing
            // is shown.
            if (TextUtils.isEmpty(urlFile)) {
                return;
            }
            url = new URL(urlFile);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);

                    view.setVisibility(View.VISIBLE);
                    view.setImageDrawable(drawable);
                    // One loop plays the file once; clearing after stop blanks the view when it
                    // ends.
                    view.setLoops(1);
                    view.setClearsAfterStop(true); //动画结束是否清屏
                    view.startAnimation();
                }


                @Override
                public void onError() {

                }

            });
        } catch (MalformedURLException e) {
            e.printStackTrace();

        }

    }

    /**
     * 播放SVGA动画
     * 循环播放
     */
    public void playSvgaLoop(String urlFile, SVGAImageView view) {
        SVGAParser parser = new SVGAParser(getContext());
        parser.init(getContext());
        URL url;
        try {

            // There is no empty check here, so an empty or malformed string ends in the
            // MalformedURLException catch and nothing plays.
            url = new URL(urlFile);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);

                    view.setVisibility(View.VISIBLE);
                    view.setImageDrawable(drawable);
                    // -1 repeats the animation until stopAnimation is called, as stopRipple and
                    // clearHeadwear do.
                    view.setLoops(-1);
                    view.setClearsAfterStop(true); //动画结束是否清屏
                    view.startAnimation();
                }


                @Override
                public void onError() {

                }

            });
        } catch (MalformedURLException e) {
            e.printStackTrace();

        }

    }

    public float getViewBottom() {
        // Adds the avatar's bottom edge in its parent to its height: bottom 120 and height 60 give
        // 180.
        return avatarView.getBottom() + avatarView.getHeight();
    }

    public float getViewHeight() {
        return avatarView.getHeight();
    }


    /**
     * 麦位置
     */
    public int[] getViewLocation() {
        int[] location = new int[2];
        // Fills [x, y] with the avatar's top-left corner in window coordinates.
        avatarView.getLocationInWindow(location);
        return location;
    }

    /**
     * 麦上方框 不显示 隐藏
     */

    public void clearHeadwear() {
        //header  svga
        if (headwearView != null) {
            // Follows the same stop, hide and release sequence that stopRipple uses for the wave
            // view.
            headwearView.clearAnimation();
            headwearView.stopAnimation();
            headwearView.setAnimation(null);
            headwearView.setVisibility(View.GONE);
            ViewUtils.release(headwearView);
        }
    }

    /**
     * 该麦上禁用
     */
    public void showBlockedMic() {
        // Changes only the visuals: the seat is not reset, the blocked flag is untouched and seat
        // 8 gets the generic image.
        ImageLoader.loadResource(App.getContext(), avatarView, R.drawable.ic_mic_block);
        micView.setVisibility(View.GONE);
        micView.setImageResource(R.drawable.icon_mic_listener_live);
    }
}
