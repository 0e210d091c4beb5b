/*
 * Binds invited users into rows of the layout passed to the constructor, which must contain
 * iv_avatar, tv_name and tv_time views.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.mine.entity.InviteUserBean;

/**
 * Invited users: avatar, nickname and when they joined. A row tap reports the user.
 */
public class InviteUserAdapter extends BaseQuickAdapter<InviteUserBean, BaseViewHolder> {

    public interface OnUserClickListener {
        void onUserClick(InviteUserBean bean);
    }

    private OnUserClickListener onUserClickListener;

    public InviteUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteUserBean item) {
        ImageLoader.loadAvatar(getContext(), (ImageView) holder.getView(R.id.iv_avatar), item.getAvatar());
        holder.setText(R.id.tv_name, item.getNickname());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // The click listener is set again on each bind, so a recycled row reports the user it now
        // shows. The listener field is read at tap time, so a listener set after binding still
        // works.
        holder.itemView.setOnClickListener(v -> {
            if (onUserClickListener != null) {
                onUserClickListener.onUserClick(item);
            }
        });
    }
}
