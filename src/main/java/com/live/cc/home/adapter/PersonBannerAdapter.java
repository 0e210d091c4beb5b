package com.live.cc.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * The picture banner of a user's page: the avatar, then the user's pictures, each filling the
 * page.
 */
public class PersonBannerAdapter extends BannerAdapter<String, ImageHolder> {

    public PersonBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String url, int position, int size) {
        ImageLoader.load(holder.imageView.getContext(), holder.imageView, url);
    }

    /**
     * Replaces the pictures with a copy of the given list.
     */
    public void updateData(List<String> data) {
        mDatas = new ArrayList<>();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }
}
