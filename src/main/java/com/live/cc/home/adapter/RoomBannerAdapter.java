package com.live.cc.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.live.cc.net.response.HomeBannerResponse;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityHelper;
import unnamed.ImageLoader;

/**
 * The room's promotion banners (the server's banner list), one rounded image a page. The room
 * reads a page's link and target type on a click.
 */
public class RoomBannerAdapter extends BannerAdapter<HomeBannerResponse, ImageHolder> {

    private final Context context;

    public RoomBannerAdapter(Context context, List<HomeBannerResponse> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(DensityHelper.dpToPx(6F));
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeBannerResponse data, int position, int size) {
        ImageLoader.load(context, holder.imageView, data.getImage());
    }

    /**
     * Replaces the pages with a copy of the list.
     */
    public void updateData(List<HomeBannerResponse> data) {
        mDatas = new ArrayList<>(data);
        notifyDataSetChanged();
    }
}
