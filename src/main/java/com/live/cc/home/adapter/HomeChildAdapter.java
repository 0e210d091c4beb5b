/*
 * A multi-type list adapter for the home room list. Items with an empty room id render as a header
 * (banner carousel, search and ranking entries) from a fixed layout, and every other item renders
 * as a room card using the constructor's layout. convert sends every item to yuewanDraw, which
 * picks the header or card path by view type. Each header bind creates a new banner adapter and
 * stores it in a field that the banner click handler reads. Room cards show name, id, gift count,
 * lock icon, up to three avatars, a gradient label and a rounded background colour.
 */
package com.live.cc.home.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.broadcaster.views.activity.RankActivity;
import com.live.cc.broadcaster.views.activity.SearchActivity;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.net.response.HomeBannerResponse;
import com.live.cc.net.response.HomeRoomResponse;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.RotateYTransformer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import unnamed.DensityHelper;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import unnamed.OffsetItemDecoration;
import unnamed.ViewUtils;

public class HomeChildAdapter extends BaseDelegateMultiAdapter<HomeRoomResponse, BaseViewHolder> {
    /**
     * The header type is used for items whose room id is null or empty; every other item is a room
     * card.
     */
    private static final int MESSAGE_TYPE_HEADER = 1;
    private static final int MESSAGE_TYPE_ROOM = 2;
    private static final int MARGIN = 2;
    /**
     * Replaced on every header bind; the banner click handler reads this field at click time, so
     * it uses the newest adapter's data.
     */
    private HomeBannerAdapter bannerAdapter;

    private OnItemGuideListener mListener;
    private OffsetItemDecoration itemDecoration = new OffsetItemDecoration(DensityHelper.dpToPx(-18.0F));
    public HomeChildAdapter(int layoutResId, List<HomeRoomResponse> data) {
        super(data);
        BaseMultiTypeDelegate<HomeRoomResponse> multiTypeDelegate = new BaseMultiTypeDelegate<HomeRoomResponse>() {
            @Override
            public int getItemType(List<? extends HomeRoomResponse> data, int position) {
                // For example, a room id of "" gives type 1 (header) and "1024" gives type 2
                // (room).
                if (TextUtils.isEmpty(data.get(position).getRoom_id())) {
                    LogUtils.debug("HomeChildAdapter MESSAGE_TYPE_HEADER");
                    return MESSAGE_TYPE_HEADER;
                } else {
                    return MESSAGE_TYPE_ROOM;
                }

            }
        };
        // Both types are registered on the delegate: the header always uses header_home_room, and
        // rooms use the caller's layoutResId.
        setMultiTypeDelegate(multiTypeDelegate);
        multiTypeDelegate.addItemType(MESSAGE_TYPE_HEADER, R.layout.header_home_room)
                .addItemType(MESSAGE_TYPE_ROOM, layoutResId);
    }

    //方便扩展，每个皮肤的卡片样式放到各自的函数中处理
    @Override
    protected void convert(BaseViewHolder holder, HomeRoomResponse bean) {
        switch ("yuewan") {
            case "yuewan":
                yuewanDraw(holder, bean);
                break;
        }
    }

    //yuewan 皮肤
    private void yuewanDraw(BaseViewHolder holder, HomeRoomResponse bean) {
        // A view type other than these two leaves the holder unbound.
        if (holder.getItemViewType() == MESSAGE_TYPE_HEADER) {
            showYuewanHeader(holder, bean);
        } else if (holder.getItemViewType() == MESSAGE_TYPE_ROOM) {
            showYuewanRoom(holder, bean);
        }
    }

    private void showYuewanHeader(BaseViewHolder holder, HomeRoomResponse bean) {
        LogUtils.debug("HomeChildAdapter showYuewanHeader");
        //banner
        Banner<HomeBannerResponse, HomeBannerAdapter> homeBanner = holder.getView(R.id.head_banner_home_main);
        // Starts empty and is filled only by updateData below, so a header with no banners shows
        // an empty carousel.
        bannerAdapter = new HomeBannerAdapter(getContext(), new ArrayList<>());
        homeBanner.setAdapter(bannerAdapter);
        homeBanner.setPageTransformer(new RotateYTransformer());
        homeBanner.setIndicatorGravity(com.youth.banner.config.IndicatorConfig.Direction.CENTER);
        homeBanner.setIndicator(new CircleIndicator(getContext()));
        homeBanner.setIndicatorNormalColor(Color.parseColor("#d885c9"));
        homeBanner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
        homeBanner.start();

        homeBanner.setOnBannerListener(new OnBannerListener() { // banner 点击事件
            @Override
            public void OnBannerClick(Object data, int position) {
                // The position is an index into the current banner adapter's data. An empty href
                // does nothing; otherwise WebviewActivity opens from the top activity with the
                // URL, the title and a type of "1".
                String href = bannerAdapter.getData(position).getHref();
                String title = bannerAdapter.getData(position).getTitle();
                if (!href.isEmpty()) {
                    Intent intent = new Intent(ActivityStack.getTopActivity(),
                            WebviewActivity.class);
                    intent.putExtra("BANNER_URL", href);
                    intent.putExtra("BANNER_TITLE", title);
                    intent.putExtra("BANNER_TYPE", "1");
                    ActivityStack.getTopActivity().startActivity(intent);
                }
            }
        });

        // A null or empty banner list leaves the new adapter empty and only logs.
        if (bean.bannerResponses != null && bean.bannerResponses.size() > 0) {
            bannerAdapter.updateData(bean.bannerResponses);
        } else {
            LogUtils.debug("HomeChildAdapter bean.bannerResponses == null");
        }

        // 搜索
        holder.getView(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.startActivity(SearchActivity.class);
            }
        });
        // 排行榜
        holder.getView(R.id.iv_head_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.startActivity(RankActivity.class);
            }
        });
    }

    private void showYuewanRoom(BaseViewHolder holder, HomeRoomResponse bean) {
        holder.setText(R.id.name_textV, bean.getRoom_name());
        // The id is shown with a Chinese "Room ID:" prefix, e.g. "房间ID：1024".
        holder.setText(R.id.room_id_textV, "房间ID：" + bean.getRoom_id());
        holder.setText(R.id.room_hot_textV, bean.getGift_num());

        // Compares the string form, so 0 and "0" both show the lock icon and any other value hides
        // it.
        if("0".equals(String.valueOf(bean.getRoom_auth_flg()))){
            holder.setVisible(R.id.home_room_lock_imageV, true);
        }else{
            holder.setVisible(R.id.home_room_lock_imageV, false);
        }

        showAvatars(bean, (ImageView) holder.getView(R.id.room_avatar_1), (ImageView) holder.getView(R.id.room_avatar_2), (ImageView) holder.getView(R.id.room_avatar_3));
        // Color.parseColor throws IllegalArgumentException for malformed colours. The catch keeps
        // the fields set above, and any styling applied before the failing parse.
        try {
            TextView textV = holder.getView(R.id.room_label_textV);

            /**
             * 直播间标签渐变背景色
             * */
            List<String> listStr = bean.getRoom_label_colors();
            if (listStr != null && listStr.size() > 0) {
                // There are always two gradient stops; the grey defaults are overwritten by the
                // loop below.
                int[] colors = new int[]{
                        Color.parseColor("#999999"),
                        Color.parseColor("#999999"),
                };
                List<String> strColor = new ArrayList<>();
                for (int i = 0; i < listStr.size(); i++) {
                    // Server colours come without '#', so "ff8800" becomes "#ff8800".
                    strColor.add("#" + listStr.get(i).trim());
                }
                for (int i = 0; i < colors.length; i++) {
                    // Math.min clamps the index, so a single colour fills both stops, e.g.
                    // ["ff0000"] gives a solid red gradient. Colours after the second are ignored.
                    colors[i] = Color.parseColor(strColor.get(Math.min(i, strColor.size() - 1)));
                }
                // Without label text the label keeps its previous background and text, even when
                // colours are present.
                if (!TextUtils.isEmpty(bean.getRoom_label_text())) {
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    int pad = DensityHelper.dpToPx(4);
                    drawable.setCornerRadius(pad);
                    holder.getView(R.id.room_label_layout).setBackground(drawable);
                    textV.setText(bean.getRoom_label_text());
                    textV.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }

            if (!TextUtils.isEmpty(bean.getRoom_bg_color())) {
                String color = bean.getRoom_bg_color();
                // Adds '#' only when it is missing, so "33aaff" and "#33aaff" both parse.
                if (bean.getRoom_bg_color().charAt(0) != '#') {
                    color = '#' + bean.getRoom_bg_color();
                }

                int cornerRadius = DensityHelper.dpToPx(16);
                // Eight values give an x and a y radius for each of the four corners, all 16 dp
                // here.
                float[] outerR = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
                ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                shapeDrawable.getPaint().setColor(Color.parseColor(color));
                shapeDrawable.getPaint().setAntiAlias(true);
                shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
                holder.getView(R.id.bg_layout).setBackground(shapeDrawable);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a host avatar, the array holds up to two anchors, then the host. E.g. anchors
     * ["a","b","c"] plus host "h" gives ["a","b","h"], one anchor gives ["a","h"] and none
     * gives ["h"]. Without a host avatar, the anchor array is used as is.
     */
    private void showAvatars(HomeRoomResponse bean, ImageView avatar_1, ImageView avatar_2, ImageView avatar_3) {
        String[] avatars = null;
        if(!TextUtils.isEmpty(bean.getRoom_host_user_avatar())) {
            // Length is min(anchor count, 2) plus one slot for the host, e.g. 5 anchors give 3
            // slots and none gives 1.
            avatars = new String[Math.min(bean.getAnchor() == null ? 0 : bean.getAnchor().length, 2) + 1];
            // A length above 1 means the anchor array is non-null with at least one entry, so
            // these reads cannot hit a null array.
            if(avatars.length > 1){
                if(bean.getAnchor().length == 1){
                    avatars[0] = bean.getAnchor()[0];
                    avatars[1] = bean.getRoom_host_user_avatar();
                }else if(bean.getAnchor().length >= 2){
                    avatars[0] = bean.getAnchor()[0];
                    avatars[1] = bean.getAnchor()[1];
                    avatars[2] = bean.getRoom_host_user_avatar();
                }
            }else{
                avatars[0] = bean.getRoom_host_user_avatar();
            }

        }else{
            // May be null or longer than three; the checks below cover both cases.
            avatars =  bean.getAnchor();
        }

        // Only the first three entries are shown, and a null or empty array hides all three views.
        if (avatars != null && avatars.length > 0) {
            if (avatars.length == 1) {
                ViewUtils.show(avatar_1);
                ViewUtils.hide(avatar_2, avatar_3);
                ImageLoader.load(getContext(), avatar_1, avatars[0]);
            } else if (avatars.length == 2) {
                ViewUtils.show(avatar_1, avatar_2);
                ViewUtils.hide(avatar_3);
                ImageLoader.load(getContext(), avatar_1, avatars[0]);
                ImageLoader.load(getContext(), avatar_2, avatars[1]);
            } else if (avatars.length >= 3) {
                ViewUtils.show(avatar_1, avatar_2, avatar_3);
                ImageLoader.load(getContext(), avatar_1, avatars[0]);
                ImageLoader.load(getContext(), avatar_2, avatars[1]);
                ImageLoader.load(getContext(), avatar_3, avatars[2]);
            }
        } else {
            ViewUtils.hide(avatar_1, avatar_2, avatar_3);
        }
    }

    /**
     * Styles tv_label with a left-to-right gradient, 12 dp padding at the sides and a white label
     * text.
     */
    private void setRoomLableText(BaseViewHolder holder, HomeRoomResponse bean) {
        TextView textV = holder.getView(R.id.tv_label);
        /**
         * 直播间标签渐变背景色
         * */
        List<String> listStr = bean.getRoom_label_colors();
        if (listStr != null && listStr.size() > 0) {
            int[] colors = new int[]{
                    Color.parseColor("#999999"),
                    Color.parseColor("#999999"),
            };
            List<String> strColor = new ArrayList<>();
            for (int i = 0; i < listStr.size(); i++) {
                strColor.add("#" + listStr.get(i).trim());
            }
            for (int i = 0; i < colors.length; i++) {
                // Reads the first two entries unclamped, so this path needs at least two colours
                // in the list.
                colors[i] = Color.parseColor(strColor.get(i));
            }
            if (!TextUtils.isEmpty(bean.getRoom_label_text())) {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                int pad = DensityHelper.dpToPx(12);
                // The pairs run top-left, top-right, bottom-right, bottom-left. Only the two left
                // corners get a 12 dp radius in both directions; the right corners stay square.
                drawable.setCornerRadii(new float[]{pad, pad, pad, 0, 0, 0, pad, pad});
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                textV.setBackground(drawable);
                textV.setText(bean.getRoom_label_text());
                textV.setTextColor(Color.parseColor("#FFFFFF"));
                int padding = DensityHelper.dpToPx(12);
                textV.setPadding(padding, DensityHelper.dpToPx(2), padding, DensityHelper.dpToPx(3));
            }
        }

    }


    /**
     * Stores the listener in mListener.
     */
    public void setOnItemGuideListener(OnItemGuideListener listener) {
        mListener = listener;
    }

    /**
     * Callback taking a view, a type code and the room name.
     */
    public interface OnItemGuideListener {
        void setHomeGuide(View view, int type, String room_name);
    }

}
