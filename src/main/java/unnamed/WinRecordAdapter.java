/*
 * Binds each win record row: a type label whose text template depends on the record's mode, its
 * formatted creation time, and a four-column grid of its gifts.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.smashEgg.entity.GiftRecordBean;

import java.util.List;

public class WinRecordAdapter extends BaseQuickAdapter<GiftRecordBean, BaseViewHolder> {
    public WinRecordAdapter(List<GiftRecordBean> data) {
        super(R.layout.rv_win_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordBean item) {
        // Mode 0 uses the egg_pond_normal_type template and any other mode uses
        // egg_pond_menghuan_type. Both get egg_pond_type as their format argument.
        if (item.getMode() == 0) {
            helper.setText(R.id.tv_type, getContext().getString(R.string.egg_pond_normal_type
                    , item.getEgg_pond_type()));
        } else {
            helper.setText(R.id.tv_type, getContext().getString(R.string.egg_pond_menghuan_type
                    , item.getEgg_pond_type()));
        }

        helper.setText(R.id.tv_time, DateFormatUtils.formatDate(item.getCreate_time()));

        RecyclerView gift = helper.getView(R.id.rv_gift);
        // A new child adapter on each bind keeps a recycled row from showing an earlier record's
        // gifts.
        GiftRecordChildAdapter recordAdapter = new GiftRecordChildAdapter(R.layout.egg_record_child_item, item.getGift());
        gift.setAdapter(recordAdapter);
        gift.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }
}
