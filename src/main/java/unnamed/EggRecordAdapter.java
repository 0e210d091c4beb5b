/*
 * Binds each smash record row: a nested two-column grid of the record's gifts, a label picked by
 * the egg pond type, and the formatted creation time.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.smashEgg.entity.GiftRecordBean;

import java.util.List;

public class EggRecordAdapter extends BaseQuickAdapter<GiftRecordBean, BaseViewHolder> {

    public EggRecordAdapter(int layoutResId, List<GiftRecordBean> data, Context context) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordBean item) {
        // A new child adapter is built on every bind, so a recycled row always shows the gifts of
        // the record it is bound to now, not those of the record it held before.
        RecyclerView recyclerView = helper.getView(R.id.egg_record_child);
        GiftRecordChildAdapter childAdapter = new GiftRecordChildAdapter(R.layout.egg_record_child_item, item.getGift());
        recyclerView.setAdapter(childAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Only types 1, 10 and 100 set a label. Any other value leaves egg_type untouched, so a
        // recycled row keeps the text from its earlier record.
        switch (item.getEgg_pond_type()) {
            case 1:
                helper.setText(R.id.egg_type, "连砸1次抽中");
                break;
            case 10:
                helper.setText(R.id.egg_type, "连砸10次抽中");
                break;
            case 100:
                helper.setText(R.id.egg_type, "连砸100次抽中");
                break;
        }
        helper.setText(R.id.egg_time, DateFormatUtils.formatDate(item.getCreate_time()));
    }
}
