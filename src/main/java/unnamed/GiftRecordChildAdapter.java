/*
 * Renders one gift inside a record row as a logo plus name and count. The caller supplies the
 * layout, and EggRecordAdapter and WinRecordAdapter both use this adapter for their nested grids.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.smashEgg.entity.GiftRecordBean;

import java.util.List;

public class GiftRecordChildAdapter extends BaseQuickAdapter<GiftRecordBean.GiftBean, BaseViewHolder> {
    public GiftRecordChildAdapter(int layoutResId, List<GiftRecordBean.GiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordBean.GiftBean item) {
        ImageView giftImg = helper.getView(R.id.gift_img);
        ImageLoader.load(getContext(), giftImg, item.getGift_logo());
        // The count follows "x" with no spacing, so a gift named Ring with count 2 shows as
        // Ringx2.
        helper.setText(R.id.gift_name, item.getGift_name() + "x" + item.getGift_num());
    }
}
