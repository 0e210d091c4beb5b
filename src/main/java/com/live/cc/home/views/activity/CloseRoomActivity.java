/*
 * Shows an end-of-live summary from a CloseRoomResponse passed under intent key "0x001": the
 * user's avatar and nickname, duration, online count, new fans and gift coins. If the response has
 * no user, it posts EventMessage 1111 through EventBusUtils and finishes without filling any view.
 * The backHome button opens MainActivity and then finishes this screen.
 */
package com.live.cc.home.views.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.contract.activity.CloseRoomContract;
import com.live.cc.home.entity.CloseRoomResponse;
import com.live.cc.home.presenter.activity.CloseRoomPresenter;
import com.live.cc.main.views.activity.MainActivity;

import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader;

/**
 关闭直播界面
 */
public class CloseRoomActivity extends BaseActivity<CloseRoomPresenter> implements CloseRoomContract.View {

    @BindView(R.id.live_portrait)
    ImageView imgLivePortrait;

    @BindView(R.id.txt_people_name)
    TextView tvPeopleName;

    @BindView(R.id.live_duration)
    TextView tvLiveDuration;

    @BindView(R.id.watchNum)
    TextView tvWatchNum;

    @BindView(R.id.add_fans)
    TextView tvAddFans;

    @BindView(R.id.reward_coin)
    TextView tvRewradCoin;

    @BindView(R.id.ll0_share)
    LinearLayout linCircleShare;

    @BindView(R.id.ll1_share)
    LinearLayout linFriendShare;

    @BindView(R.id.ll2_share)
    LinearLayout linQQShare;



    @Override
    public int setLayoutRes() {
        return R.layout.activity_close_room;
    }

    @Override
    public void init() {
        super.init();
        CloseRoomResponse response = (CloseRoomResponse)getIntent().getSerializableExtra("0x001");
        // A null user skips the whole summary: the event is posted and the activity finishes, so
        // none of the views below are filled.
        if(response.getUser() == null){
            EventBusUtils.post(new EventMessage(1111));
            this.finish();
        }else{
            ImageLoader.load(imgLivePortrait,response.getUser().getUser_avatar());
            tvPeopleName.setText(response.getUser().getUser_nickname());
            tvLiveDuration.setText("本场时长："+response.getLive().getTime());
            // Each number is joined to "" so setText receives text; passing an int directly would
            // be treated as a string resource id.
            tvWatchNum.setText(""+response.getLive().getRoom_online_count());
            tvAddFans.setText(""+response.getLive().getNew_fans());
            tvRewradCoin.setText(""+response.getLive().getGift_coin());
        }


        linCircleShare.setOnClickListener(v->{});
    }

    /**
     * Called through the binding's debounced listener; finishing after the launch removes this
     * screen so going back from MainActivity does not return here.
     */
    @OnClick(R.id.backHome)
    void backHome(){
        launchActivity(MainActivity.class);
        finish();

    }

    @Override
    public CloseRoomPresenter initPresenter() {
        return new CloseRoomPresenter(this);
    }

    @Override
    public void setPresenter(CloseRoomPresenter presenter) {

    }
}
