/*
 * Shows each label entry as a single text view whose background marks selection. The checked
 * drawable is used when isChecked is true, and the unchosen drawable otherwise. The adapter only
 * reads the checked flag and never changes it.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.mine.entity.ChooseLabelEntity;

import java.util.List;

public class ChooseLabelAdapter extends BaseQuickAdapter<ChooseLabelEntity, BaseViewHolder> {

    public ChooseLabelAdapter(List<ChooseLabelEntity> data) {
        super(R.layout.layout_item_personal_choose_label, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseLabelEntity entity) {
        convertLabel(holder, entity);
    }

    protected void convertLabel(BaseViewHolder helper, ChooseLabelEntity item) {
        helper.setText(R.id.tv_label_choose_label, item.getLabelValue());
        // Both branches set a background, so a recycled row never keeps the previous entry's
        // selection look.
        if(item.isChecked()){
            helper.setBackgroundResource(R.id.tv_label_choose_label, R.drawable.bg_personal_label);
        }else{
            helper.setBackgroundResource(R.id.tv_label_choose_label, R.drawable.bg_personal_no_choose_label);
        }
    }
}
