/*
 * Shows a carousel of rounded image cards. Each page is a RoundedImageView built in code, and each
 * bind plays a shake animation on it before loading the item's image resource. updateData swaps in
 * a copy of a new list and redraws every page.
 */
package com.live.cc.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.live.cc.home.entity.ImageDataBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityHelper;
import unnamed.ImageLoader;
import unnamed.PulseAnimator;

public class RoomSmashBannerAdapter extends BannerAdapter<ImageDataBean, ImageHolder> {
  private final int padding = DensityHelper.dpToPx(14);
  /**
   * 9 dp converted to pixels and used as the corner radius of every card.
   */
  private final int corner = DensityHelper.dpToPx(9);
  private Context context;

  public RoomSmashBannerAdapter(Context context, List<ImageDataBean> data) {
    super(data);
    this.context = context;
  }

  @Override
  public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    RoundedImageView imageView = new RoundedImageView(parent.getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_START);
    imageView.setCornerRadius(corner);
    ViewGroup.MarginLayoutParams lp =  new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // Only the start edge gets a 10 dp inset; the end margin is set to zero.
    lp.setMarginStart(DensityHelper.dpToPx(context, 10));
    lp.setMarginEnd(DensityHelper.dpToPx(context, 0));
    imageView.setLayoutParams(lp);
    imageView.setScaleType(ImageView.ScaleType.FIT_START);
    return new ImageHolder(imageView);
  }

  @Override
  public void onBindView(ImageHolder holder, ImageDataBean data, int position, int size) {
    // The animation is started on every bind, so a rebound page shakes again before its image is
    // set.
    PulseAnimator.playShakeAnimation(holder.imageView);
    ImageLoader.loadResource(context,holder.imageView, data.imageRes);
  }

  public void updateData(List<ImageDataBean> datas) {
    //这里的Datas就是Adapter中的mDatas
    mDatas = new ArrayList<>(); //先清
    // The caller's items are copied into the fresh list, so later adds or removals on the caller's
    // list do not reach the banner until updateData is called again.
    mDatas.addAll(datas); //再添
    notifyDataSetChanged();
  }
}
