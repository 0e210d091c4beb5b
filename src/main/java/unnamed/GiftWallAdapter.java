/*
 * Binds each received gift to one list row: its picture from the logo URL, its name, and its count
 * prefixed with "x".
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.response.PersonalResponse;

import java.util.List;

/**
 * The gifts a user has received: picture, name and how many.
 */
public class GiftWallAdapter extends BaseQuickAdapter<PersonalResponse.BelowDetailBean.GiftWall.Gift, BaseViewHolder> {

    public GiftWallAdapter(int layoutResId, List<PersonalResponse.BelowDetailBean.GiftWall.Gift> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonalResponse.BelowDetailBean.GiftWall.Gift gift) {
        // The image is skipped when the adapter's context is an activity that is finishing or
        // destroyed.
        ImageLoader.load(getContext(), (ImageView) holder.getView(R.id.gift_img), gift.getGift_logo());
        holder.setText(R.id.gift_name, gift.getGift_name());
        // The count is shown as it arrives, so 5 becomes "x5".
        holder.setText(R.id.gift_value, "x" + gift.getGift_num());
    }
}
