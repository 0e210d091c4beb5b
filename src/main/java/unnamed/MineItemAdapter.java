package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.mine.entity.MineItemBean;

/**
 * The mine tab's menu rows (icon and title). A row tap reports the row's title.
 */
public class MineItemAdapter extends BaseQuickAdapter<MineItemBean, BaseViewHolder> {

    /**
     * The same listener type as {@link OnMineItemClickListener}, under the adapter's name.
     */
    public interface OnItemClickListener extends OnMineItemClickListener {
    }

    private OnMineItemClickListener itemClickListener;

    public MineItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setItemClickListener(OnMineItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, MineItemBean item) {
        holder.setImageResource(R.id.iv_img, item.getIcon());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item.getTitle());
            }
        });
    }
}
