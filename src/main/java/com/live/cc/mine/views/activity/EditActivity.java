/*
 * Shows and edits the current user's profile. An EditPresenter loads data and saves changes, and
 * calls back into the public setters and the on...Saved methods, which fill the text views and
 * cached fields. Taps open pickers, a gender dialog or child screens started for a result, and
 * onActivityResult matches each request code to its reply. For the avatar, the user picks an
 * image, the image is cropped square, and then it is uploaded. On finish the cached name, avatar
 * URL, phone and gender go back to the caller with result code 153.
 */
package com.live.cc.mine.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.manager.user.UserManager;
import com.live.cc.mine.entity.City;
import com.live.cc.mine.entity.Height;
import com.live.cc.mine.entity.Province;
import com.live.cc.mine.entity.Weight;
import com.live.cc.net.response.EditResponse;
import com.live.cc.net.response.FileResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.yalantis.ucrop.UCrop;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import unnamed.EditView;
import unnamed.EditPresenter;
import unnamed.GenderDialog;
import unnamed.OnGenderSelectListener;
import unnamed.ImageLoader;
import unnamed.PictureSelectorHelper;
import unnamed.ToastUtils;
import unnamed.LogUtils;
import unnamed.DateFormatUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zhy.view.flowlayout.TagAdapter;
import unnamed.DensityHelper;

public class EditActivity extends BaseActivity implements EditView {

    @BindView(R.id.iv_avatar_edit)
    ImageView ivAvatar;
    @BindView(R.id.tv_name_edit)
    TextView tvName;
    @BindView(R.id.tv_sex_edit)
    TextView tvSex;
    @BindView(R.id.tv_constellation_edit)
    TextView tvConstellation;
    @BindView(R.id.tv_height_edit)
    TextView tvHeight;
    @BindView(R.id.tv_weight_edit)
    TextView tvWeight;
    @BindView(R.id.tv_birthday_edit)
    TextView tvBirthday;
    @BindView(R.id.tv_city_edit)
    TextView tvCity;
    @BindView(R.id.tv_signature_value_edit)
    TextView tvSignature;
    @BindView(R.id.tfl_label_edit)
    TagFlowLayout labelLayout;
    @BindView(R.id.tv_phone_edit)
    TextView tvPhone;

    @BindView(R.id.voice_anim_img)
    ImageView voice_anim_img;

    @BindView(R.id.rl_signaudio_content)
    RelativeLayout rl_signaudio_content;
    @BindView(R.id.rl_signaudio_length)
    TextView rl_signaudio_length;
    @BindView(R.id.rl_signaudio_txt)
    TextView rl_signaudio_txt;

    @BindView(R.id.have_wear_layout)
    RelativeLayout have_wear_layout;

    @BindView(R.id.iv_avatar_edit_nohear)
    RoundedImageView iv_avatar_edit_nohear;

    @BindView(R.id.iv_avatar_headwear_edit)
    SVGAImageView iv_avatar_headwear_edit;

    /**
     * Profile last passed to showUserInfo.
     */
    private EditResponse userInfo;

    /**
     * Filled by setAreaData; cities runs in parallel with provinces, so cities.get(i) holds the
     * cities of provinces.get(i), which clickCity relies on when it indexes both with the same
     * first position.
     */
    private ArrayList<Province> provinces;
    private ArrayList<ArrayList<City>> cities;
    /**
     * Filled by setWeightHeightData; the height and weight pickers index these with the chosen
     * position, so they must be set before those rows are tapped.
     */
    private ArrayList<Weight> weights;
    private ArrayList<Height> heights;

    /**
     * Backing list of tagAdapter; it is cleared and refilled in place and never reassigned,
     * because the adapter was built on this same list object.
     */
    private List<String> labels = new ArrayList<>();
    private TagAdapter<String> tagAdapter;

    /**
     * Kept from the picker across the crop step, so the crop result can set its output path on the
     * first item before the upload.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Date preselected in the birthday picker; init starts it at 2000-01-01, and it then follows
     * the loaded birth date and each picked date.
     */
    private Calendar birthCalendar;

    /**
     * Both stay null until an avatar upload or a phone binding succeeds; finish returns whatever
     * they hold.
     */
    private String avatarUrl;
    private String phone;

    /**
     * Start as the profile's lists, are passed to the upload screens as their starting lists, and
     * are replaced by the lists those screens send back.
     */
    private List<FileResponse> images;
    private List<FileResponse> videos;
    /**
     * Holds "male" or "female", set only from the Chinese gender labels; any other label leaves it
     * unchanged.
     */
    private String gender;

    /**
     * Read from the starting intent in init; when non-empty, the avatar is shown in the layered
     * layout under an animated headwear.
     */
    private String wear;//headwearUrl

    @Override
    public boolean isMarginStatusBar() {
        return true;
    }

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_edit;
    }

    /**
     * Builds the label adapter before any data arrives, so showUserInfo and onActivityResult only
     * refill labels and notify it. The padding of 10dp across and 2dp down is converted to pixels
     * once, here, not on each getView call.
     */
    @Override
    public void init() {
        super.init();
        LayoutInflater mInflater = LayoutInflater.from(EditActivity.this);
        final int ph = DensityHelper.dpToPx(10.0F);
        final int pv = DensityHelper.dpToPx(2.0F);
        tagAdapter = new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                // Inflated with attachToRoot false because the flow layout adds the returned view
                // itself.
                TextView labelTv = (TextView) mInflater.inflate(R.layout.layout_tag_flow_item, labelLayout, false);
                labelTv.setTextColor(Color.WHITE);
                labelTv.setTextSize(13);
                labelTv.setPadding(ph, pv, ph, pv);
                labelTv.setBackgroundResource(R.drawable.bg_personal_label);
                labelTv.setText(item);
                return labelTv;
            }
        };
        labelLayout.setAdapter(tagAdapter);

        wear = getIntent().getStringExtra("wear");

        birthCalendar = DateFormatUtils.getCalendar(2000, 0, 1);
    }

    /**
     * initPresenter hands this presenter to the base class; the click handlers below reach it
     * through the inherited presenter field, cast to EditPresenter.
     */
    public EditPresenter createPresenter() {
        return new EditPresenter(this);
    }

    /**
     * 设置地区数据
     */
    public void setAreaData(ArrayList<Province> options1Items,
                            ArrayList<ArrayList<City>> options2Items) {
        provinces = options1Items;
        cities = options2Items;
    }

    /**
     * 设置身高体重数据
     */
    public void setWeightHeightData(ArrayList<Weight> weightItems,
                                    ArrayList<Height> heightItems) {
        weights = weightItems;
        heights = heightItems;
    }

    /**
     * 显示用户信息
     */
    public void showUserInfo(EditResponse response) {
        userInfo = response;

        // With a headwear URL, the avatar goes into the layered layout and the headwear animation
        // is loaded over it. Otherwise the plain rounded view shows the avatar and the layered
        // layout is hidden.
        if (!TextUtils.isEmpty(wear)) {
            iv_avatar_edit_nohear.setVisibility(View.GONE);
            have_wear_layout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, ivAvatar, response.getUser_avatar());
            loadHeadwear(wear, iv_avatar_headwear_edit);
        } else {
            iv_avatar_edit_nohear.setVisibility(View.VISIBLE);
            have_wear_layout.setVisibility(View.GONE);
            ImageLoader.load(this, iv_avatar_edit_nohear, response.getUser_avatar());
        }


        tvName.setText(response.getUser_nickname());

        tvSex.setText(response.getUser_gender());

        tvConstellation.setText(response.getUser_constellation());

        tvCity.setText(response.getUser_city());

        tvSignature.setText(response.getUser_intro());

        // A missing birth date falls back to 2000-01-01, and a month-day value gets the year 2000,
        // e.g. "06-15" becomes "2000-06-15", so the yyyy-MM-dd parse below can match.
        String birth = response.getUser_birth();
        if (TextUtils.isEmpty(birth)) {
            birth = "2000-01-01";
        } else if (birth.length() == 5) {//06-15
            birth = "2000-" + birth;
        }

        // If the parse fails, the trace is printed and birthCalendar keeps its earlier date, while
        // the raw text is still shown.
        try {
            birthCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birth));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvBirthday.setText(birth);

        if ("男".equals(response.getUser_gender())) {
            gender = "male";
        } else if ("女".equals(response.getUser_gender())) {
            gender = "female";
        }

        tvPhone.setText(response.getUser_phone());

        // Labels arrive as one pipe-separated string; the pipe is escaped because split takes a
        // regex, so "a|b" yields ["a", "b"]. An empty string keeps the labels already shown.
        String anchorLabel = response.getAnchor_label();
        if (!TextUtils.isEmpty(anchorLabel)) {
            labels.clear();
            String[] labelArr = anchorLabel.split("\\|");
            labels.addAll(Arrays.asList(labelArr));
            tagAdapter.notifyDataChanged();
        }

        images = response.getImages();
        videos = response.getVideo();


        // Units are appended to the raw values, e.g. a height of 170 shows as "170cm".
        tvHeight.setText(response.getUser_height() + "cm");
        tvWeight.setText(response.getUser_weight() + "kg");
    }

    /**
     * 头像上传成功
     */
    public void onAvatarUploaded(String url) {
        // Repeats the headwear check from showUserInfo with the new URL, then stores the URL
        // through UserManager.
        avatarUrl = url;
        ToastUtils.show("头像上传成功");

        if (!TextUtils.isEmpty(wear)) {
            iv_avatar_edit_nohear.setVisibility(View.GONE);
            have_wear_layout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, ivAvatar, avatarUrl);
            loadHeadwear(wear, iv_avatar_headwear_edit);
        } else {
            iv_avatar_edit_nohear.setVisibility(View.VISIBLE);
            have_wear_layout.setVisibility(View.GONE);
            ImageLoader.load(this, iv_avatar_edit_nohear, avatarUrl);
        }

        UserManager.getInstance().setAvatar(avatarUrl);
    }

    /**
     * 保存性别成功
     */
    public void onGenderSaved(String gender) {
        ToastUtils.show("性别保存成功");
        tvSex.setText(gender);
        // Only the two known labels replace the picture in ivAvatar with that gender's default
        // image and set the code that finish returns; any other label only updates the text.
        if ("男".equals(gender)) {
            Glide.with(this).load(R.drawable.default_male).into(ivAvatar);
            this.gender = "male";
        } else if ("女".equals(gender)) {
            Glide.with(this).load(R.drawable.default_female).into(ivAvatar);
            this.gender = "female";
        }
    }

    /**
     * 保存生日成功
     */
    public void onBirthdaySaved(String birthday, String constellation) {
        ToastUtils.show("生日保存成功");

        tvBirthday.setText(birthday);
        tvConstellation.setText(constellation);
    }

    /**
     * 保存城市信息成功
     */
    public void onCitySaved(String province, String city) {
        ToastUtils.show("城市信息保存成功");

        // Province and city are shown joined by one space.
        tvCity.setText(province + " " + city);
    }

    /**
     * 保存身高成功
     */
    public void onHeightSaved(String heightStr) {
        // The string is shown as given; unlike showUserInfo, no unit is appended here.
        tvHeight.setText(heightStr);
    }

    /**
     * 保存体重成功
     */
    public void onWeightSaved(String weightStr) {
        tvWeight.setText(weightStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads from data, so a null intent ends the handling here.
        if (null == data) {
            return;
        }

        if (requestCode == 598 &&
                resultCode == Activity.RESULT_OK) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            String originalPath = selectedMedia.get(0).getPath();
            Uri originalUri = Uri.parse(originalPath);
            Uri sourceUri = TextUtils.isEmpty(originalUri.getScheme()) ? Uri.fromFile(new File(originalPath)) : originalUri;

            // The crop writes to a per-user file, makes a square result of at most 800 by 800
            // pixels, and comes back with UCrop.REQUEST_CROP.
            Uri destinationUri = Uri.parse(getCropPath());
            UCrop.of(sourceUri, destinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(800, 800)
                    .start(this);
        }
        //图片裁剪
        else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file's path is set as the compress path of the first selected item, and
            // the whole selected list goes to the presenter's upload.
            Uri resultUri = UCrop.getOutput(data);
            selectedMedia.get(0).setCompressPath(resultUri.getPath());
            ((EditPresenter) presenter).uploadAvatar(selectedMedia);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A crop error is matched on the result code alone, whatever the request code.
            final Throwable cropError = UCrop.getError(data);
            ToastUtils.show(cropError.getMessage());
        }
        //修改昵称返回值
        else if (requestCode == 256 &&
                resultCode == EditNameActivity.RESULT_NAME) {
            String nickname = data.getStringExtra("0x007");
            tvName.setText(nickname);
        }
        //修改签名返回值
        else if (requestCode == 258 &&
                resultCode == EditSignatureActivity.RESULT_SIGNATURE) {
            String signature = data.getStringExtra("0x008");
            tvSignature.setText(signature);
        }
        //修改个性标签返回值
        else if (requestCode == 273 &&
                resultCode == ChooseLabelActivity.RESULT_LABEL) {
            String labelStr = data.getStringExtra("0x009");
            // An empty reply leaves the current labels untouched.
            if (!TextUtils.isEmpty(labelStr)) {
                labels.clear();
                String[] labelArr = labelStr.split("\\|");
                labels.addAll(Arrays.asList(labelArr));
                tagAdapter.notifyDataChanged();
            }
        }
        //绑定手机号码返回值
        else if (requestCode == 275 &&
                resultCode == BindingPhoneActivity.RESULT_BOUND) {
            String phoneStr = data.getStringExtra("0x010");
            // An empty reply keeps the cached phone and the shown number.
            if (!TextUtils.isEmpty(phoneStr)) {
                phone = phoneStr;
                tvPhone.setText(phoneStr);
            }
        }
        //保存图片返回值
        else if (requestCode == 289 &&
                resultCode == 290) {
            List<FileResponse> imageList = (List<FileResponse>) data.getSerializableExtra("0x017");
            if (null != imageList) {
                images = imageList;
            }
        }
        //保存视频返回值
        else if (requestCode == 291 &&
                resultCode == 292) {
            List<FileResponse> videoList = (List<FileResponse>) data.getSerializableExtra("0x018");
            if (null != videoList) {
                videos = videoList;
            }
        }
    }

    private String getCropPath() {
        // external cache may be unavailable; fall back to internal files dir
        File externalCacheDir = mContext.getExternalCacheDir();
        // e.g. for user id 42 the path is <cache dir>/42_avatar.jpeg, so each crop for the same
        // user overwrites the same file.
        String cachePath = externalCacheDir == null ? null : externalCacheDir.getAbsolutePath();
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = mContext.getFilesDir().getAbsolutePath();
        }
        String path = cachePath + File.separator
                + UserManager.getInstance().getUserId()
                + "_avatar.jpeg";
        LogUtils.debug("crop getImageFilePath file path: " + path);
        return path;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_back_default_title)
    void back() {
        finish();
    }

    @Override
    public void finish() {
        // Every exit through finish, the back button included, returns result 153 with the trimmed
        // name, avatar URL, phone and gender; unset values are sent as null.
        Intent intent = new Intent();
        intent.putExtra("0x005", tvName.getText().toString().trim());
        intent.putExtra("0x006", avatarUrl);
        intent.putExtra("0x028", phone);
        intent.putExtra("0x039", gender);
        setResult(153, intent);
        super.finish();
    }

    /**
     * 点击头像
     */
    @SuppressWarnings("unused")
    @OnClick({R.id.iv_avatar_edit, R.id.iv_avatar_edit_nohear, R.id.iv_avatar_headwear_edit})
    void clickAvatar() {
        // Opens the image picker with request code 598; onActivityResult carries on with the crop
        // and then the upload.
        PictureSelectorHelper.selectPicture(this, PictureMimeType.ofImage(), 1, true, 598);
    }

    /**
     * 点击修改昵称
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.yuyin_shenfen_layout_edit)
    void clickNickName() {
        Intent intent = new Intent(this, EditNameActivity.class);
        // Passes the current trimmed name under "name"; the reply comes back under request code
        // 256.
        intent.putExtra("name", tvName.getText().toString().trim());
        startActivityForResult(intent, 256);
    }

    /**
     * 点击修改性别
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.sex_rl_1)
    void clickSex() {
        // The dialog opens only while the text still reads the not-set label; once a gender is
        // shown, taps do nothing.
        if ("未设置".equals(tvSex.getText())) {
            GenderDialog dialog = new GenderDialog(this, "未设置");
            dialog.setOnGenderSelectListener(new OnGenderSelectListener() {
                @Override
                public void onSelect(String gender, String genderValue) {
                    ((EditPresenter) presenter).saveGender(gender, genderValue);
                }
            });
            dialog.show();
        }
    }

    /**
     * 点击修改身高
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.rl_height_edit)
    void clickHeight() {
        OptionsPickerView heightPicker = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int opt1Pos, int opt2Pos, int opt3Pos, View v) {
                        // Only one column is set, so the first position indexes heights directly;
                        // the same holds for weights below.
                        Height height = heights.get(opt1Pos);
                        ((EditPresenter) presenter).saveHeight(height.getHeight(), height.getValue());
                    }
                }).build();
        heightPicker.setPicker(heights);
        heightPicker.show();
    }

    /**
     * 点击修改体重
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.weight_rl_1)
    void clickWeight() {
        OptionsPickerView weightPicker = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int opt1Pos, int opt2Pos, int opt3Pos, View v) {
                        Weight weight = weights.get(opt1Pos);
                        ((EditPresenter) presenter).saveWeight(weight.getWeight(), weight.getValue());
                    }
                }).build();
        weightPicker.setPicker(weights);
        weightPicker.show();
    }

    /**
     * 点击选择生日
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.rl_birthday_edit)
    void clickBirthday() {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ((EditPresenter) presenter).saveBirthday(date);
                // The picked date also becomes the date preselected the next time the picker
                // opens.
                birthCalendar.setTime(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("出生日期")
                .setRangDate(DateFormatUtils.getCalendar(1940, 0, 1),
                        DateFormatUtils.getCalendar(2021, 0, 1))
                .setDate(birthCalendar)
                .setCancelColor(getResources().getColor(R.color.color_99999, getTheme()))
                .setSubmitColor(getResources().getColor(R.color.color_FF6788, getTheme()))
                .setTextColorCenter(getResources().getColor(R.color.color_333333, getTheme()))
                .build().show();
    }

    /**
     * 点击修改星座
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.rl_constellation_edit)
    void clickConstellation() {
        ToastUtils.show("选择生日会自动生成星座");
    }

    /**
     * 点击修改城市
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.city_rl_1)
    void clickCity() {
        OptionsPickerView cityPicker = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int opt1Pos, int opt2Pos, int opt3Pos, View v) {
                        ((EditPresenter) presenter).saveCity(provinces.get(opt1Pos).getProvinceName(), cities.get(opt1Pos).get(opt2Pos).getCityName());
                    }
                }).build();
        cityPicker.setPicker(provinces, cities);
        cityPicker.show();
    }

    /**
     * 点击修改签名
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.signature_rl_1)
    void clickSignature() {
        startActivityForResult(new Intent(this, EditSignatureActivity.class), 258);
    }

    /**
     * 点击修改个性标签
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.rl_label_edit)
    void clickLabel() {
        startActivityForResult(new Intent(this, ChooseLabelActivity.class), 273);
    }

    /**
     * 点击修改绑定手机号码
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.rl_phone_edit)
    void clickPhone() {
        startActivityForResult(new Intent(this, BindingPhoneActivity.class), 275);
    }

    /**
     * 点击修改上传图片
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.rl_photo_edit)
    void clickPhoto() {
        Intent intent = new Intent(this, UploadPictureActivity.class);
        // The list is cast to Serializable to fit the extra, and it comes back under the same key
        // with result code 290.
        intent.putExtra("0x017", (Serializable) images);
        startActivityForResult(intent, 289);
    }

    /**
     * 点击修改上传视频
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.rl_photo_vj)
    void clickVideo() {
        Intent intent = new Intent(this, UploadVideoActivity.class);
        // Sent and returned under the same key, with result code 292.
        intent.putExtra("0x018", (Serializable) videos);
        startActivityForResult(intent, 291);
    }


    /**
     * Created together with the activity and released in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * 释放MediaPlayer
     */
    public void releaseMediaPlayer() {
        // A player that is playing is stopped, released and nulled, so the second block then
        // skips. Otherwise stop is tried; if it throws IllegalStateException, a fresh player takes
        // its place and is stopped. The player is then released and the field set to null, so a
        // later call skips both blocks.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放MediaPlayer
        releaseMediaPlayer();
    }


    /**
     * Decodes the SVGA animation at the URL and, on completion, shows it in the given view. It
     * loops without end (loops -1) and clears its frame when stopped. An empty URL returns early,
     * a malformed one prints its trace, and a decode error is ignored, which leaves the view as it
     * was.
     */
    public void loadHeadwear(String wear, SVGAImageView iv_avatar_headwear_edit) {
        final SVGAImageView headwearView = iv_avatar_headwear_edit;
        SVGAParser parser = new SVGAParser(this);
        parser.init(this);
        try {
            String urlString = wear;
            if (TextUtils.isEmpty(urlString)) {
                return;
            }

            URL url = new URL(urlString);
            parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SVGADrawable drawable = new SVGADrawable(videoEntity);
                    headwearView.setVisibility(View.VISIBLE);
                    headwearView.setImageDrawable(drawable);
                    headwearView.setLoops(-1);
                    headwearView.setClearsAfterStop(true);
                    headwearView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

}
