/*
 * Binds each bag entry to one row of the layout_item_bag layout. The entry's logo loads into the
 * row's image view, and its gift count goes into the text view. BaseQuickAdapter takes the
 * constructor's list as its data and calls convert for each row it shows.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.response.BagResponse;

import java.util.List;

public class BagListAdapter  extends BaseQuickAdapter<BagResponse, BaseViewHolder> {

    public BagListAdapter(List<BagResponse> giftCats) {
        super(R.layout.layout_item_bag, giftCats);
    }

    @Override
    protected void convert(BaseViewHolder holder, BagResponse response) {
        // convert only delegates, and convertBag is protected, so a subclass can override the
        // binding alone.
        convertBag(holder, response);
    }

    protected void convertBag(BaseViewHolder holder, BagResponse response) {
        // An empty logo skips loading and clears the image a recycled row showed before.
        if (!TextUtils.isEmpty(response.getLogo())) {
            ImageLoader.load(getContext(), (ImageView) holder.getView(R.id.iv_gift_bag_item), response.getLogo());
        } else {
            ImageLoader.clear(getContext(), (ImageView) holder.getView(R.id.iv_gift_bag_item));
        }
        holder.setText(R.id.tv_gift_count_bag_item, response.getGift_num());
    }
}
