/*
 * Binds each rule string into the text1 view of the platform's single-line list item layout, one
 * row per string in the list given to the constructor.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The invite rules, one line of text each.
 */
public class InviteRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InviteRuleAdapter(List<String> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String rule) {
        holder.setText(android.R.id.text1, rule);
    }
}
