package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.single.entity.PhoneRecordBean;

import java.util.List;

/**
 * One call record row: the other party, the call's duration and time, a video button that calls
 * the other party again and a delete button.
 */
public class PhoneRecordAdapter extends BaseQuickAdapter<PhoneRecordBean, BaseViewHolder> {
    private OnRecordActionListener onRecordActionListener;

    public PhoneRecordAdapter(List<PhoneRecordBean> data) {
        super(R.layout.item_phone_record, data);
    }

    public void setOnRecordActionListener(OnRecordActionListener onRecordActionListener) {
        this.onRecordActionListener = onRecordActionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneRecordBean item) {
        ImageLoader.loadAvatar(getContext(), (ImageView) helper.getView(R.id.iv_avatar_phone_record), item.getUser_avatar());
        helper.setText(R.id.tv_name_phone_record, item.getUser_nickname());
        // Duration 0 means the call never connected.
        helper.setText(R.id.tv_duration_phone_record, item.getDuration() == 0
                ? "Not connected" : "Duration " + DateFormatUtils.formatDuration(item.getDuration()));
        helper.setText(R.id.tv_time_phone_record, item.getCreate_time() == 0 ? "" : DateFormatUtils.formatTime(item.getCreate_time()));

        // The listeners are set on every bind, so they act on this row's record.
        helper.getView(R.id.tv_video_phone_record).setOnClickListener(v -> {
            if (onRecordActionListener != null) {
                onRecordActionListener.onVideoClick(item.getUser_id());
            }
        });
        helper.getView(R.id.tv_delete_phone_record).setOnClickListener(v -> {
            if (onRecordActionListener != null) {
                onRecordActionListener.onDeleteClick(getItemPosition(item));
            }
        });
    }

    public interface OnRecordActionListener {
        /**
         * position is the record's place in the list; getItem(position) is the record.
         */
        void onDeleteClick(int position);

        void onVideoClick(String userId);
    }
}
