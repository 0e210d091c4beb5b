/*
 * Pairs a drawable resource id with a view type. getTestData builds the fixed list of these
 * entries.
 */
package com.live.cc.home.entity;

import com.live.cc.R;

import java.util.ArrayList;
import java.util.List;

public class ImageDataBean {

    public Integer getImageRes() {
        return imageRes;
    }

    public void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * 图片资源
     */
    public Integer imageRes;

    public int viewType; // view type

    public ImageDataBean(Integer imageRes, int viewType) {
        this.imageRes = imageRes;
        this.viewType = viewType;
    }

    /**
     * The tree image always goes first, with view type 1. When needEgg is true, the egg image
     * follows with view type 2, giving two entries. Otherwise the list holds only the single tree
     * entry.
     */
    public static List<ImageDataBean> getTestData(boolean needEgg) {
        List<ImageDataBean> list = new ArrayList<>();
        Integer image1 = R.mipmap.iv_plant_tree;
        if (needEgg) {
            list.add(new ImageDataBean(image1, 1));
            list.add(new ImageDataBean(R.mipmap.iv_smash_egg, 2));
        } else {
            list.add(new ImageDataBean(image1, 1));
        }
        return list;
    }
}
