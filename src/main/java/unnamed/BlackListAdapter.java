/*
 * Binds each blocked-user entry to one row, showing the avatar, the nickname and the affinity
 * value. BaseQuickAdapter feeds rows from the constructor's list through convert into
 * convertBlack.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.response.BlackResponse;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackResponse, BaseViewHolder> {

    public BlackListAdapter(List<BlackResponse> data) {
        super(R.layout.layout_item_black_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlackResponse response) {
        convertBlack(holder, response);
    }

    protected void convertBlack(BaseViewHolder helper, BlackResponse blackResponse){
        // A null entry touches no view, so the row keeps whatever it showed before.
        if(null == blackResponse){
            return;
        }
        // The avatar is loaded with no empty check, unlike the bag adapter's logo.
        ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.iv_avatar_black_list_item), blackResponse.getUser_avatar());
        helper.setText(R.id.tv_name_black_list_item, blackResponse.getUser_nickname())
                .setText(R.id.tv_close_black_list_item, blackResponse.getAffinity());
    }
}
