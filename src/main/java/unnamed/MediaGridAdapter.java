/*
 * Grid adapter for picked photos, videos and audio, with a trailing add cell while the list is
 * below the limit. The item count, the view type and the binding all depend on mediaList.size():
 * the position equal to that size is the add cell, and every lower position shows a media entry.
 * removeItem changes the list in place and signals the grid, bringing the add cell back when a
 * full list loses an item. addMedia and setMediaList only change the data. Click listeners are
 * attached during binding, so they must be set before cells are bound.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cc.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示已选择的LocalMedia，未达到选择上限时末尾显示添加按钮
 */
public class MediaGridAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PictureSelector";

    private LayoutInflater inflater;
    /**
     * Starts empty and is held by reference. setMediaList replaces it, and addMedia appends to
     * whichever list is current.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Defaults to 9 and is only compared for equality with the list size.
     */
    private int maxSelectNum = 9;
    private AddClickListener addClickListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both kinds of cell use one layout, and bindItem decides how each is shown.
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        bindItem(viewHolder, position);
    }

    public MediaGridAdapter(Context context, AddClickListener addClickListener) {
        inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void addMedia(List<LocalMedia> localMedia) {
        mediaList.addAll(localMedia);
    }

    public List<LocalMedia> getMediaList() {
        return null == mediaList ? new ArrayList<LocalMedia>() : mediaList;
    }

    public void setAddClickListener(AddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    public int getItemCount() {

        Analytics.report("selectMax" + this.maxSelectNum);
        Analytics.report("listSize" + this.mediaList.size());

        // At the limit the add cell disappears. With a limit of 9, 9 items give 9 cells, while 3
        // items give 4 cells with the add cell at position 3.
        if(this.mediaList.size() == this.maxSelectNum){
            return this.mediaList.size();
        }
        else {
            return this.mediaList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add cell and type 2 a media cell.
        if(isAddPosition(position)){
            return 1;
        }
        else {
            return 2;
        }
    }

    public MediaViewHolder createItemHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        return new MediaViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        return position == mediaList.size();
    }

    public void bindItem(MediaViewHolder holder, int position) {
        // The add cell hides the delete icon and sends taps on its thumbnail to the add listener.
        if (getItemViewType(position) == 1) {
            holder.thumbImage.setImageResource(R.drawable.ic_add_image);
            holder.thumbImage.setOnClickListener(view -> onAddClick(view));
            holder.deleteImage.setVisibility(View.INVISIBLE);
        }
        else {
            holder.deleteImage.setVisibility(View.VISIBLE);
            // The delete handler reads the holder's position at tap time, so it still points at
            // the right row after earlier rows are removed.
            holder.deleteImage.setOnClickListener(view -> removeItem(holder,view));

            //判空
            LocalMedia media = mediaList.get(position);
            // A null entry or an empty path returns early, leaving the cell's image and duration
            // as they were last bound. Only the delete icon set above is updated.
            if(null == media || TextUtils.isEmpty(media.getPath())){
                return;
            }
            String url = "";
            int chooseModel = media.getChooseModel();
            // Cut but not compressed uses the cut path, and any compressed item uses the
            // compressed path. Everything else uses the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                url = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                url = media.getCompressPath();
            } else {
                // 原图
                url = media.getPath();
            }

            Log.i(TAG, "原图地址::" + media.getPath());

            if (media.isCut()) {
                Log.i(TAG, "裁剪地址::" + media.getCutPath());
            }
            if (media.isCompressed()) {
                Log.i(TAG, "压缩地址::" + media.getCompressPath());
                Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
            }
            if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
            }
            if (media.isOriginal()) {
                Log.i(TAG, "是否开启原图功能::" + media.isOriginal());
                Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
            }

            long duration = media.getDuration();
            // The duration label shows for video types and in audio mode. Audio mode uses the
            // audio icon; all other modes use the video icon.
            holder.durationView.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
            } else {
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
            }
            holder.durationView.setText(DateUtils.formatDurationTime(duration));
            if (chooseModel == PictureMimeType.ofAudio()) {
                holder.thumbImage.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(com.live.cc.R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(url.startsWith("content://") && !media.isCut() && !media.isCompressed()
                                ? Uri.parse(url) : url)
                        .apply(options)
                        .into(holder.thumbImage);
            }
            // Attached only if a listener exists at bind time, so cells bound earlier ignore a
            // listener set later until they are bound again.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(view -> onItemClick(holder,view));
            }

            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(view -> onItemLongClick(holder,view));
            }
        }
    }

    private void onAddClick(View view) {
        addClickListener.onAddClick();
    }

    private void removeItem(MediaViewHolder holder, View view) {
        int index = holder.getAdapterPosition();
        // getAdapterPosition returns NO_POSITION while the holder is not laid out. The size check
        // guards against a tap on a stale cell after the list shrank.
        if (index != RecyclerView.NO_POSITION && mediaList.size() > index) {
            // The limit stays. A full list shows no add cell, so removing from it brings the add
            // cell back at the end: with 9 of 9 items, removing one leaves 8 items and the add cell.
            boolean wasFull = mediaList.size() == maxSelectNum;
            mediaList.remove(index);
            notifyItemRemoved(index);
            if (wasFull) {
                notifyItemInserted(mediaList.size());
            }
            // Rebinds the cells from the removed index onward so their content matches the shifted
            // list.
            notifyItemRangeChanged(index, mediaList.size());
        }
    }

    private void onItemClick(MediaViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        itemClickListener.onItemClick(position, view);
    }

    private boolean onItemLongClick(MediaViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        itemLongClickListener.onItemLongClick(holder, position, view);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public interface AddClickListener {
        void onAddClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;        //图片
        ImageView deleteImage;       //删除
        TextView durationView;       //视频时长
        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.fiv);
            deleteImage = (ImageView) itemView.findViewById(R.id.iv_del);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }
}
