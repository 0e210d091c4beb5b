/*
 * Shows a detail screen for a special offer built from a list passed in the launching intent.
 * init() reads the list under the key "offerAdapterData" and loads the images of the first three
 * entries into the money, car and head icons. It then sets fixed labels: gold coins, a mount for
 * 30 days and an avatar frame for 30 days. The back view closes the screen.
 */
package com.live.cc.home.views.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.contract.activity.SpecialOfferDetailContract;
import com.live.cc.home.entity.WelFareIndexBean;
import com.live.cc.home.presenter.activity.SpecialOfferDetailPresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.ImageLoader;

public class SpecialOfferDetailActivity extends BaseActivity<SpecialOfferDetailPresenter> implements SpecialOfferDetailContract.View {

  @BindView(R.id.iv_specail_money_icon)
  RoundedImageView iv_specail_money_icon;

  @BindView(R.id.iv_specail_money_content)
  TextView iv_specail_money_content;

  @BindView(R.id.iv_specail_car_icon)
  RoundedImageView iv_specail_car_icon;

  @BindView(R.id.iv_specail_car_content)
  TextView iv_specail_car_content;

  @BindView(R.id.iv_specail_head_icon)
  RoundedImageView iv_specail_head_icon;

  @BindView(R.id.iv_specail_head_content)
  TextView iv_specail_head_content;


  @Override
  public void init() {
    super.init();

    // The extra is cast without a check, so it must be a List of ProductBean. A missing extra
    // yields null, which the next check handles.
    List<WelFareIndexBean.ListBean.ProductBean> offerAdapterDatas = (List<WelFareIndexBean.ListBean.ProductBean>) getIntent().getSerializableExtra("offerAdapterData");
    // All three images are loaded only if there are at least three entries. With two entries, for
    // example, no icon is loaded at all, but the labels below are still set.
    if (offerAdapterDatas != null && offerAdapterDatas.size() >= 3) {

      // A null entry skips just that icon and leaves the others to load.
      if (offerAdapterDatas.get(0) != null) {
        ImageLoader.load(this, iv_specail_money_icon, offerAdapterDatas.get(0).getImage());
      }

      if (offerAdapterDatas.get(1) != null) {
        ImageLoader.load(this, iv_specail_car_icon, offerAdapterDatas.get(1).getImage());
      }

      if (offerAdapterDatas.get(2) != null) {
        ImageLoader.load(this, iv_specail_head_icon, offerAdapterDatas.get(2).getImage());
      }
    }

    // The labels are fixed text and do not depend on the intent data.
    iv_specail_money_content.setText("金币");
    iv_specail_car_content.setText("座驾*30天");
    iv_specail_head_content.setText("头像框*30天");
  }

  @Override
  public int setLayoutRes() {
    return R.layout.activity_special_offer_detail;
  }

  @Override
  public SpecialOfferDetailPresenter initPresenter() {
    return new SpecialOfferDetailPresenter(this);
  }

  /**
   * The click binding for special_back calls this method, which ends the activity.
   */
  @OnClick(R.id.special_back)
  public void SpecialBack() {
    finish();
  }

}
