/*
 * Binds gift records into rows showing the user's avatar and nickname, the gift's logo, the record
 * date and the gift count.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.baselibrary.net.response.MessageGiftResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class GiftRecordAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be MessageGiftResponse objects, or this cast throws.
        bindGiftRecord(helper, (MessageGiftResponse) item);
    }

    public GiftRecordAdapter(List<MessageGiftResponse> list){
        super(R.layout.layout_item_gift_record, list);
    }

    protected void bindGiftRecord(BaseViewHolder helper, MessageGiftResponse item) {
        ImageLoader.load(getContext(), (RoundedImageView) helper.getView(R.id.iv_avatar_gift_record), item.getUser_avatar());
        ImageLoader.load(getContext(), (ImageView) helper.getView(R.id.iv_gift_gift_record), item.getGift_logo());
        // Each setter returns the holder, so the calls chain. The count gets an x prefix, so a
        // gift number of 3 reads x3.
        helper.setText(R.id.tv_name_gift_record, item.getUser_nickname())
                .setText(R.id.tv_date_gift_record, DateFormatUtils.formatDate(item.getCreate_time()))
                .setText(R.id.tv_count_gift_record, "x" + item.getGift_number());
    }
}
