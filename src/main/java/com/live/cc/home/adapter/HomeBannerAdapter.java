/*
 * Supplies banner pages. Each page is a code-built rounded, centre-cropped image view with 10 dp
 * margins at start and end, filled by loading the item's image URL. updateData swaps the backing
 * list for a copy of the given list and redraws all pages.
 */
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

public class HomeBannerAdapter extends BannerAdapter<HomeBannerResponse, ImageHolder> {

    private final  int padding = DensityHelper.dpToPx(14F);
    /**
     * Corner radius of 9 dp, converted to pixels once per adapter and applied to every page.
     */
    private final  int corner = DensityHelper.dpToPx(9F);
    private Context context;
    public HomeBannerAdapter(Context context, List<HomeBannerResponse> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        // No layout is inflated; the holder wraps this single view sized to match its parent.
        RoundedImageView imageView =new RoundedImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(corner);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginStart(DensityHelper.dpToPx(context, 10F));
        params.setMarginEnd(DensityHelper.dpToPx(context, 10F));
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }
    @Override
    public void onBindView(ImageHolder imgContainer, HomeBannerResponse response, int position, int size) {
        ImageLoader.load(context, imgContainer.imageView,response.getImage());
    }

    public void updateData(List<HomeBannerResponse> data) {
        // Copies into a new list, so later changes to the caller's list do not reach the pages;
        // passing null throws from addAll.
        mDatas = new ArrayList<>();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }
}
