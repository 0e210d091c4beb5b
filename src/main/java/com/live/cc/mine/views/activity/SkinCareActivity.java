/*
 * Beauty preview screen. It takes the shared live-room object from ZGManager, shows the local
 * camera preview in a TextureView, and lets the user pick one of fourteen filters or tune four
 * beauty values with sliders. Every tap or slider move goes straight to the live room, so the
 * running preview changes at once. Two buttons switch between the filter panel and the beauty
 * panel. Leaving returns RESULT_OK, and onDestroy stops the preview and detaches the view from the
 * shared room.
 */
package com.live.cc.mine.views.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.manager.zego.ZGManager;
import com.zego.zegoliveroom.ZegoLiveRoom;

import unnamed.ActivityPresenter;
import unnamed.ViewContract;

/**
 * 美颜界面
 */
public class SkinCareActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener, ViewContract {


    /**
     * Filled by ButterKnife.bind in init. It must not be used before that call.
     */
    @BindView(R.id.preview)
    TextureView tvPreview;
    /**
     * Shared instance from ZGManager, not created here. onDestroy uses it, so init must have run
     * first.
     */
    ZegoLiveRoom liveRoom;
    ImageView filterNone;
    ImageView filterConcise;
    ImageView filterBlack;
    ImageView filterOld;
    ImageView filterGothic;
    ImageView filterHalo;
    ImageView filterBlue;
    ImageView filterDream;
    ImageView filterDarkness;
    ImageView filterSharpe;
    ImageView filterElegant;
    ImageView filterRedMine;
    ImageView filterLime;
    ImageView filterRomantic;
    @BindView(R.id.lin_filter)
    LinearLayout linFilter;
    @BindView(R.id.lin_beauty_set)
    LinearLayout linBeautySet;
    @BindView(R.id.seek_buff)
    SeekBar seekBuff;
    @BindView(R.id.seek_sampling)
    SeekBar seekSampling;
    @BindView(R.id.seek_whiten)
    SeekBar seekWhiten;
    @BindView(R.id.seek_sharpen)
    SeekBar seekSharpen;


    @Override
    public Object initPresenter() {
        return createPresenter();
    }


    @Override
    public int setLayoutRes() {
        return R.layout.activity_skin_care;
    }

    @Override
    public void init() {
        super.init();
        setContentView(R.layout.activity_skin_care);
        liveRoom = ZGManager.getInstance().getZegoLiveRoom();
        // Binding must come after setContentView so the annotated views exist. It must also come
        // before setPreviewView, which reads tvPreview.
        ButterKnife.bind(this);
        // The view and its mode are set before startPreview, so the preview starts inside this
        // screen's TextureView.
        liveRoom.setPreviewView(tvPreview);
        liveRoom.setPreviewViewMode(1);
        liveRoom.startPreview();
        liveRoom.enableBeautifying(13);
        ZGManager.getInstance().getZegoLiveRoom().enableCamera(true);
        ImmersionBar.with(this).init();

        filterNone = (ImageView) findViewById(R.id.img_filter_none);
        filterConcise = (ImageView) findViewById(R.id.img_filter_concise);
        filterBlack = (ImageView) findViewById(R.id.img_filter_black);
        filterOld = (ImageView) findViewById(R.id.img_filter_old);
        filterGothic = (ImageView) findViewById(R.id.img_filter_gothic);
        filterHalo = (ImageView) findViewById(R.id.img_filter_halo);
        filterBlue = (ImageView) findViewById(R.id.img_filter_blue);
        filterDream = (ImageView) findViewById(R.id.img_filter_dream);
        filterDarkness = (ImageView) findViewById(R.id.img_filter_darkness);
        filterSharpe = (ImageView) findViewById(R.id.img_filter_sharpe);
        filterElegant = (ImageView) findViewById(R.id.img_filter_elegant);
        filterRedMine = (ImageView) findViewById(R.id.img_filter_red_mine);
        filterLime = (ImageView) findViewById(R.id.img_filter_lime);
        filterRomantic = (ImageView) findViewById(R.id.img_filter_romantic);


        filterNone.setOnClickListener(this);
        filterConcise.setOnClickListener(this);
        filterBlack.setOnClickListener(this);
        filterOld.setOnClickListener(this);
        filterGothic.setOnClickListener(this);
        filterHalo.setOnClickListener(this);
        filterBlue.setOnClickListener(this);
        filterDream.setOnClickListener(this);
        filterDarkness.setOnClickListener(this);
        filterSharpe.setOnClickListener(this);
        filterElegant.setOnClickListener(this);
        filterRedMine.setOnClickListener(this);
        filterLime.setOnClickListener(this);
        filterRomantic.setOnClickListener(this);

        // These maximums set each value's range. Whiten 0–10 divided by 10 gives 0.0–1.0, and
        // sharpen 0–20 gives 0.0–2.0. Buff and sampling are sent as raw steps from 0 to 16.
        seekWhiten.setMax(10);
        seekSampling.setMax(16);
        seekSharpen.setMax(20);
        seekBuff.setMax(16);

        seekBuff.setOnSeekBarChangeListener(this);
        seekSampling.setOnSeekBarChangeListener(this);
        seekSharpen.setOnSeekBarChangeListener(this);
        seekWhiten.setOnSeekBarChangeListener(this);
    }

    @OnClick(R.id.img_beauty_set)
    void beautySet() {
        linFilter.setVisibility(View.GONE);
        linBeautySet.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_filter)
    void filter() {
        linFilter.setVisibility(View.VISIBLE);
        linBeautySet.setVisibility(View.GONE);
    }

    @OnClick(R.id.back)
    void cancel() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The live room outlives this screen, so the preview is stopped and the TextureView
        // reference released before the activity is torn down.
        liveRoom.stopPreview();
        liveRoom.setPreviewView(null);
        super.onDestroy();
    }


    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this);
    }


    @Override
    public void onClick(View v) {
        // Filter values do not follow layout order. Halo, blue, dream and darkness send 10–13,
        // while sharpe through romantic send 5–9. A new filter needs its own entry in this table.
        switch (v.getId()) {
            case R.id.img_filter_none:
                liveRoom.setFilter(0);
                break;
            case R.id.img_filter_concise:
                liveRoom.setFilter(1);
                break;
            case R.id.img_filter_black:
                liveRoom.setFilter(2);
                break;
            case R.id.img_filter_old:
                liveRoom.setFilter(3);
                break;
            case R.id.img_filter_gothic:
                liveRoom.setFilter(4);
                break;
            case R.id.img_filter_halo:
                liveRoom.setFilter(10);
                break;
            case R.id.img_filter_blue:
                liveRoom.setFilter(11);
                break;
            case R.id.img_filter_dream:
                liveRoom.setFilter(12);
                break;
            case R.id.img_filter_darkness:
                liveRoom.setFilter(13);
                break;
            case R.id.img_filter_sharpe:
                liveRoom.setFilter(5);
                break;
            case R.id.img_filter_elegant:
                liveRoom.setFilter(6);
                break;
            case R.id.img_filter_red_mine:
                liveRoom.setFilter(7);
                break;
            case R.id.img_filter_lime:
                liveRoom.setFilter(8);
                break;
            case R.id.img_filter_romantic:
                liveRoom.setFilter(9);
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes made from code reach the live room the same way as
        // drags.
        switch (seekBar.getId()) {
            //抛光强度
            case R.id.seek_buff:
                liveRoom.setPolishStep(progress);
                break;
            //抛光程度
            case R.id.seek_sampling:
                liveRoom.setPolishFactor(progress);
                break;
            //锐化程度
            case R.id.seek_sharpen:
                // Progress 15 becomes a sharpen factor of 1.5.
                liveRoom.setSharpenFactor(progress / 10f);
                break;
            //美白程度
            case R.id.seek_whiten:
                // Progress 7 becomes a whiten factor of 0.7.
                liveRoom.setWhitenFactor(progress / 10f);
                break;
        }

    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
