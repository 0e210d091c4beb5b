package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.DataRequest;
import com.live.cc.im.SendBagGiftMessage;

import java.util.List;

public class BagGiftAdapter extends BaseQuickAdapter<SendBagGiftMessage.DataBean.BagListBean, BaseViewHolder> {

    public BagGiftAdapter(List<SendBagGiftMessage.DataBean.BagListBean> data) {
        super(R.layout.egg_gift_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendBagGiftMessage.DataBean.BagListBean bean) {
        helper.setText(R.id.gift_name, bean.getName() + "x" + bean.getNum());
        // A coin value with a decimal point shows only its integer part, so "8.0" becomes "8". A
        // value without a point is shown as it is.
        if (bean.getCoin().contains(".")) {
            helper.setText(R.id.gift_value, bean.getCoin().split("\\.")[0]);
        } else {
            helper.setText(R.id.gift_value, bean.getCoin());
        }
        ImageView giftImg = helper.getView(R.id.gift_img);
        ImageLoader.load(getContext(), giftImg, bean.getLogo());
    }
}
