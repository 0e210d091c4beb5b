/*
 * Lets the user pick three identity-card photos (front, back and one held in hand) and passes them
 * to the presenter for submission. Each photo tap opens the picture picker with its own request
 * code, and onActivityResult matches that code. It then shows the compressed image, stores the
 * LocalMedia in PreferenceHelper and keeps it in a field. init reads those stored entries back, so
 * earlier choices reappear on a later visit. clickSave hands the three fields, any of which may
 * still be null, to the presenter, and finish always returns result code 278 with resultValue.
 */
package com.live.cc.mine.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.PictureSelectorHelper;
import unnamed.IdCardCertView;
import unnamed.IdCardCertPresenter;
import unnamed.PreferenceHelper;
import unnamed.CacheStore;

public class IdCardCertActivity extends BaseActivity implements IdCardCertView {

    /**
     * Selected media for each slot; null until restored in init or chosen in onActivityResult, and
     * passed unchanged to submit.
     */
    private LocalMedia frontMedia;
    private LocalMedia backMedia;
    private LocalMedia inHandMedia;

    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_front_bg)
    ImageView ivIdCardFrontBg;
    @BindView(R.id.iv_take_photo_front)
    ImageView ivTakePhotoFront;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @BindView(R.id.iv_id_card_back_bg)
    ImageView ivIdCardBackBg;
    @BindView(R.id.iv_take_photo_back)
    ImageView ivTakePhotoBack;
    @BindView(R.id.iv_id_card_in_hand)
    ImageView ivIdCardInHand;
    @BindView(R.id.iv_id_card_in_hand_bg)
    ImageView ivIdCardInHandBg;
    @BindView(R.id.iv_take_photo_in_hand)
    ImageView ivTakePhotoInHand;

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    /**
     * clickSave casts the inherited presenter field to IdCardCertPresenter, so this type and that
     * cast must stay in step.
     */
    public IdCardCertPresenter createPresenter() {
        return new IdCardCertPresenter(this);
    }

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_id_card_cert;
    }

    @Override
    public void init() {
        super.init();
        // These three preference keys must match the ones written in onActivityResult; a slot is
        // restored only when its entry exists and has a non-empty compressed path.
        LocalMedia front = PreferenceHelper.getInstance().getObject("id_card_front_request",LocalMedia.class);
        LocalMedia back = PreferenceHelper.getInstance().getObject("id_card_back",LocalMedia.class);
        LocalMedia inHand = PreferenceHelper.getInstance().getObject("id_card_in_hand",LocalMedia.class);
        if (front != null && !TextUtils.isEmpty(front.getCompressPath())) {
            // The field is filled from a second read of the same key, not from the local front.
            frontMedia=  PreferenceHelper.getInstance().getObject("id_card_front_request",LocalMedia.class);
            ImageLoader.load(this,ivIdCardFront,front.getCompressPath());
            // Setting resource 0 clears the placeholder background and camera icon so only the
            // loaded photo shows; the back and in-hand slots repeat this.
            ivIdCardFrontBg.setImageResource(0);
            ivTakePhotoFront.setImageResource(0);
        }
        if(back!=null && !TextUtils.isEmpty(back.getCompressPath())){
            backMedia=  PreferenceHelper.getInstance().getObject("id_card_back",LocalMedia.class);
            ImageLoader.load(this,ivIdCardBack,back.getCompressPath());
            ivIdCardBackBg.setImageResource(0);
            ivTakePhotoBack.setImageResource(0);
        }
        if(inHand!=null && !TextUtils.isEmpty(inHand.getCompressPath())){
            inHandMedia=  PreferenceHelper.getInstance().getObject("id_card_in_hand",LocalMedia.class);
            ImageLoader.load(this,ivIdCardInHand,inHand.getCompressPath());
            ivIdCardInHandBg.setImageResource(0);
            ivTakePhotoInHand.setImageResource(0);
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.iv_id_card_front)
    void clickFront() {
        // Request code 342 is what onActivityResult matches to the front slot; 343 and 344 below
        // map to back and in-hand.
        PictureSelectorHelper.selectPicture(this, PictureMimeType.ofImage(), 1,true, 342);
    }

    @OnClick(R.id.iv_id_card_back)
    void clickBack() {
        PictureSelectorHelper.selectPicture(this, PictureMimeType.ofImage(), 1,true, 343);
    }

    @OnClick(R.id.iv_id_card_in_hand)
    void clickInHand() {
        PictureSelectorHelper.selectPicture(this, PictureMimeType.ofImage(), 1,true, 344);
    }

    /**
     * Nothing is checked here, so any slot never chosen or restored reaches submit as null.
     */
    @OnClick(R.id.btn_save_id_card_cert)
    void clickSave() {
        ((IdCardCertPresenter) presenter).submit(frontMedia,backMedia,inHandMedia);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty selection or a null first entry returns early, so resultCode is only looked at
        // once a picture is present.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() == 0) {
            return;
        }
        LocalMedia media = selectList.get(0);
        if(media == null){
            return;
        }
        // The compressed path is used for display, while the whole LocalMedia is stored so init
        // can call getCompressPath on a later visit.
        String filePath = media.getCompressPath();
        // Only RESULT_OK with one of the three request codes changes anything; every other
        // combination falls through.
        if (Activity.RESULT_OK == resultCode && requestCode == 342) {//身份证正面照片选择
            ImageLoader.load(this,ivIdCardFront,filePath);
            PreferenceHelper.getInstance().putObject("id_card_front_request",media);
            // Only the front slot is also put into CacheStore, under the same key as its
            // preference entry.
            CacheStore.getInstance().put("id_card_front_request",media);
            ivIdCardFrontBg.setImageResource(0);
            ivTakePhotoFront.setImageResource(0);
            frontMedia = media;
        }else if(Activity.RESULT_OK == resultCode && requestCode == 343){//反面
            ImageLoader.load(this,ivIdCardBack,filePath);
            PreferenceHelper.getInstance().putObject("id_card_back",media);
            ivIdCardBackBg.setImageResource(0);
            ivTakePhotoBack.setImageResource(0);
            backMedia = media;
        }else if(Activity.RESULT_OK == resultCode && requestCode == 344){//手持
            ImageLoader.load(this,ivIdCardInHand,filePath);
            PreferenceHelper.getInstance().putObject("id_card_in_hand",media);
            ivIdCardInHandBg.setImageResource(0);
            ivTakePhotoInHand.setImageResource(0);
            inHandMedia = media;
        }
    }


    /**
     * Returned to the caller by finish; stays null unless finishWithResult set it, so the back
     * button returns a null extra.
     */
    private String resultValue;

    /**
     * Every close path, including the back button, runs through here, so the caller always gets
     * code 278 with the "0x011" extra.
     */
    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra("0x011",resultValue);
        setResult(278,i);
        super.finish();
    }

    /**
     * The id is stored before finish so it is included in the result intent.
     */
    public void finishWithResult(String id) {
        resultValue = id;
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
