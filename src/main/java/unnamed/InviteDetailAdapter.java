package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.net.response.InviteDetailResponse;

import java.util.List;

/**
 * Invite reward records: the invited user on the first line, the diamonds earned and the time on
 * the second.
 */
public class InviteDetailAdapter extends BaseQuickAdapter<InviteDetailResponse, BaseViewHolder> {

    public InviteDetailAdapter(List<InviteDetailResponse> data) {
        super(android.R.layout.simple_list_item_2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteDetailResponse item) {
        holder.setText(android.R.id.text1, item.getUser_nickname());
        holder.setText(android.R.id.text2, "+" + item.getDot() + "钻石  " + item.getCreate_time());
    }
}
