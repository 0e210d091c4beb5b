/*
 * Shows one mic seat in a video room: a numbered label, the occupant's avatar and name, a mic
 * icon, a connect panel and a temporary face image. setAnchor, setMicrophone and setUser fill the
 * seat from three data types. Given null, each resets it to the empty placeholder with the waiting
 * text. userId tracks the occupant and is null while the seat is empty. The seat number comes from
 * the styleable attribute after the views are inflated. showFace overlays an image that hides
 * itself after three seconds.
 */
package com.live.cc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cc.App;
import com.live.cc.R;
import com.live.cc.net.response.EnterRoomResponse;

import unnamed.ImageLoader;
import unnamed.ViewUtils;
import unnamed.MicrophoneData;

//自定义麦位条布局
public class VideoMicLayout extends LinearLayout implements View.OnClickListener {

    private Context context;
    private View rootView;
    private TextView indexTv;
    private ImageView avatarIv, faceIv;
    private LinearLayout emptyLayout, lianmaiLayout;
    private TextView nameTv;
    private ImageView micIv;
    private String userId;
    private int index;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the view.
     */
    private final Handler faceHandler = new Handler();

    public VideoMicLayout(Context context) {
        this(context, null);
    }

    public VideoMicLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoMicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // readAttributes may call setIndex, which writes to indexTv, so the views must exist
        // first.
        initViews();
        readAttributes(attrs, defStyleAttr);
    }

    //检索属性值，并根据这些属性值进行相应的设置
    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        //获取主题 通过 TypedArray -- 获取主题中定义的属性值
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.video_mic_layout,
                defStyleAttr,
                0);
        //遍历typedArray中的索引
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            //从 R.styleable.video_mic_layout 中获取的属性索引
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    //attr 中存储了属性的索引，而不是属性的值。
                    setIndex(typedArray.getInt(attr,0));
                    break;
            }
        }
        typedArray.recycle();
    }

    private void setIndex(int index) {
        this.index = index;
        // For example, index 3 shows "NO.3".
        indexTv.setText("NO." + index);
    }

    public int getIndex(){
        return index;
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_mic, this);
        indexTv = rootView.findViewById(R.id.tv_index);
        avatarIv = rootView.findViewById(R.id.iv_avatar);
        emptyLayout = rootView.findViewById(R.id.ll_empty);
        rootView.findViewById(R.id.rl_mic).setOnClickListener(this);
        nameTv = rootView.findViewById(R.id.tv_name);
        micIv = rootView.findViewById(R.id.iv_mic);
        lianmaiLayout = rootView.findViewById(R.id.ll_lianmai);
        faceIv = rootView.findViewById(R.id.iv_face);
    }

    public void showLianmaiLayout() {
        ViewUtils.show(lianmaiLayout);
    }

    public void setMicClosed(){
        // The non-null branches of the three fillers never set micIv. The closed icon stays until
        // a null call resets it to the listener icon.
        ViewUtils.hide(lianmaiLayout);
        micIv.setImageResource(R.drawable.icon_mic_close);
    }

    public void setAnchor(EnterRoomResponse.AnchorBean anchorBean) {
        // The empty branch resets the avatar, mic icon, name and userId, but leaves the connect
        // panel as it is.
        if (anchorBean == null) {
            ViewUtils.show(emptyLayout);
            avatarIv.setImageDrawable(null);
            ViewUtils.hide(avatarIv);
            micIv.setImageResource(R.drawable.icon_mic_listener_live);
            userId = null;
            nameTv.setText("虚位以待");
        } else {
            ViewUtils.show(avatarIv);
            ViewUtils.hide(emptyLayout);
            // + "" turns whatever getUser_id returns into a String; for example, 1024 becomes
            // "1024".
            ImageLoader.load(context, avatarIv, anchorBean.getUser_avatar());
            userId = anchorBean.getUser_id() + "";
            nameTv.setText(anchorBean.getUser_nickname());
        }
    }

    //展示 face 图片，3 秒后隐藏
    public void showFace(String url){
        faceIv.setVisibility(View.VISIBLE);
        ImageLoader.load(getContext(),faceIv,url);
        // The Handler binds to the Looper of the thread that built this view, so call this on the
        // main thread. Each call cancels the pending hide and restarts the 3 s timer.
        faceHandler.removeCallbacksAndMessages(null);
        faceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                faceIv.setVisibility(GONE);
            }
        },3000);
    }

    public void setMicrophone(EnterRoomResponse.MicrophoneBean bean) {
        if (bean == null) {
            ViewUtils.show(emptyLayout);
            avatarIv.setImageDrawable(null);
            ViewUtils.hide(avatarIv);
            micIv.setImageResource(R.drawable.icon_mic_listener_live);
            userId = null;
            nameTv.setText("虚位以待");
        } else {
            ViewUtils.show(avatarIv);
            ViewUtils.hide(emptyLayout);
            // The three fillers load the avatar through different ImageLoader calls and contexts,
            // so switching one to match another can change how the avatar loads.
            ImageLoader.loadAvatar(context, avatarIv, bean.getUser_avatar());
            userId = bean.getUser_id() + "";
            nameTv.setText(bean.getUser_nickname());
        }
    }

    public void setUser(MicrophoneData data) {
        if (data == null) {
            ViewUtils.show(emptyLayout);
            avatarIv.setImageDrawable(null);
            ViewUtils.hide(avatarIv);
            micIv.setImageResource(R.drawable.icon_mic_listener_live);
            userId = null;
            nameTv.setText("虚位以待");
        } else {
            ViewUtils.show(avatarIv);
            ViewUtils.hide(emptyLayout);
            ImageLoader.load(App.getContext(), avatarIv, data.getAvatar());
            // Unlike the other two fillers, the id is taken as given, so userId can be null here
            // even while the seat shows an occupant.
            userId = data.getUserId();
            nameTv.setText(data.getNickname());
        }
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void onClick(View v) {

    }



}
