/*
 * Fills a room header (background, name, online and gift counts, collect button) from an
 * EnterRoomResponse passed in the intent under "0x025". When no response is passed, init asks the
 * presenter to enter the room whose id RoomBaseNew holds and returns, and enterRoomSuccess later
 * fills the same views. Both paths store the response and the collection flag in fields.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.contract.activity.BlindDateRoomContract;
import com.live.cc.home.presenter.activity.BlindDateRoomPresenter;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.net.response.EnterRoomResponse;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ImageLoader;

public class BlindDateRoomActivity extends BaseActivity<BlindDateRoomPresenter> implements BlindDateRoomContract.View{

    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_room_online)
    TextView tvRoomOnline;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rl_left_contain)
    RelativeLayout rlLeftContain;
    @BindView(R.id.tv_close)
    ImageView tvClose;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.rl_bkind_date)
    RecyclerView rlBkindDate;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.img_svg)
    SVGAImageView imgSvg;
    private EnterRoomResponse enterRoomResponse;
    private String isCollection;
    @Override
    public BlindDateRoomPresenter initPresenter() {
        return new BlindDateRoomPresenter(this);
    }

    @Override

    public int setLayoutRes() {
        return R.layout.activity_blind_date_room;
    }

    @Override
    public void init() {
        super.init();
        // A missing extra yields null, which switches to loading the room through the presenter
        // instead of filling the views here.
        enterRoomResponse = (EnterRoomResponse) getIntent().getSerializableExtra("0x025");
        if (enterRoomResponse==null) {
            presenter.enterRoom(RoomBaseNew.getInstance().getRoomId());
            return;
        }
        ImageLoader.load(BlindDateRoomActivity.this,bg,enterRoomResponse.getRoom_detail().getRoom_background());
        tvTitle.setText(enterRoomResponse.getRoom_detail().getRoom_name());
        // The two counts are concatenated into fixed text; for example, 12 online and 5 gifts give
        // "房间12人,  礼物5".
        tvRoomOnline.setText("房间"+enterRoomResponse.getRoom_detail().getRoom_online_count()+"人,  礼物"+enterRoomResponse.getRoom_detail().getGift_num());
        isCollection = enterRoomResponse.getRoom_detail().getIs_collection();
        // The collection flag is a numeric string: any value above 0 hides the collect button,
        // while null or 0 shows it. A non-numeric value would make parseInt throw.
        if (isCollection!=null&&Integer.parseInt(isCollection)>0){
            tvCollection.setVisibility(View.GONE);
        }else {
            tvCollection.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void enterRoomSuccess(EnterRoomResponse response) {
        // The room data requested by init when no extra was passed fills the same header.
        if (response == null || response.getRoom_detail() == null) {
            // Leaves the header and enterRoomResponse unchanged when either the response or its
            // room detail is null.
            return;
        }
        // Stored so the field matches what the header shows, just as when the response arrives
        // through the intent.
        enterRoomResponse = response;
        ImageLoader.load(BlindDateRoomActivity.this,bg,response.getRoom_detail().getRoom_background());
        tvTitle.setText(response.getRoom_detail().getRoom_name());
        tvRoomOnline.setText("房间"+response.getRoom_detail().getRoom_online_count()+"人,  礼物"+response.getRoom_detail().getGift_num());
        isCollection = response.getRoom_detail().getIs_collection();
        // Applies the same rule as init: "1" hides the collect button, while "0" or null shows it.
        tvCollection.setVisibility(isCollection!=null&&Integer.parseInt(isCollection)>0 ? View.GONE : View.VISIBLE);
    }
}
