/*
 * Shows each gift from a smash result as a grid item with its name and count, its coin value and
 * its logo, using the same item layout as the bag gift list.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.smashEgg.entity.GiftBean;

import java.util.List;

public class GiftEggAdapter extends BaseQuickAdapter<GiftBean.GiftListBean, BaseViewHolder> {

    public GiftEggAdapter(List<GiftBean.GiftListBean> data) {
        super(R.layout.egg_gift_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean.GiftListBean bean) {
        // Name and count are joined by "x" with no spaces, so a gift named Rose with count 3 reads
        // Rosex3.
        helper.setText(R.id.gift_name, bean.getGift_name() + "x" + bean.getGift_num());
        // A coin value with a decimal point shows only its integer part, so "12.50" becomes "12".
        if (bean.getGift_coin().contains(".")) {
            // Only the part before the first point is kept, so "12.50" shows as "12".
            helper.setText(R.id.gift_value, bean.getGift_coin().split("\\.")[0]);
        } else {
            helper.setText(R.id.gift_value, bean.getGift_coin());
        }
        ImageView giftImg = helper.getView(R.id.gift_img);
        ImageLoader.load(getContext(), giftImg, bean.getGift_logo());
    }
}
