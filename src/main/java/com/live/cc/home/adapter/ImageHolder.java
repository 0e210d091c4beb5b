/*
 * Holder whose entire item view is the image.
 */
package com.live.cc.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        // The item view itself must be an ImageView, or this cast throws ClassCastException.
        imageView = (ImageView) itemView;
    }
}
