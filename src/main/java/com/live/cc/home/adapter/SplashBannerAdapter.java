/*
 * Shows a full-size splash carousel whose pages are drawable resource ids. Each page is an
 * ImageView created in code. updateData replaces the ids with a copy of the new list and redraws.
 */
package com.live.cc.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SplashBannerAdapter extends BannerAdapter<Integer, ImageHolder> {


  public SplashBannerAdapter(List<Integer> data) {
    super(data);
  }

  @Override
  public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    ImageView imageView = new ImageView(parent.getContext());
    imageView.setScaleType(ImageView.ScaleType.FIT_START);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.FIT_START);
    return new ImageHolder(imageView);
  }

  @Override
  public void onBindView(ImageHolder holder, Integer data, int position, int size) {
    // The id is applied as the view background, which stretches to the whole view rather than
    // following the image scale type.
    holder.imageView.setBackgroundResource(data);
  }

  public void updateData(List<Integer> datas) {
    //这里的Datas就是Adapter中的mDatas
    mDatas = new ArrayList<>(); //先清
    mDatas.addAll(datas); //再添
    notifyDataSetChanged();
  }
}
