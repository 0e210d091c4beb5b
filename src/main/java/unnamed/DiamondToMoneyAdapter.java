/*
 * Renders each exchange combo as one row: the getCoin value goes in the money text and the getDot
 * value in the diamond text. The row background marks whether that combo is checked. Rows come
 * from the constructor's list through convert into convertCombo.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.ComboListResponse;

import java.util.List;

public class DiamondToMoneyAdapter extends BaseQuickAdapter<ComboListResponse.Combo, BaseViewHolder> {

    public DiamondToMoneyAdapter(List<ComboListResponse.Combo> data) {
        super(R.layout.layout_item_diamond_to_money, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ComboListResponse.Combo combo) {
        convertCombo(holder, combo);
    }

    protected void convertCombo(BaseViewHolder helper, ComboListResponse.Combo combo) {
        helper.setText(R.id.tv_money_item_diamond_to_money, combo.getCoin())
                .setText(R.id.tv_diamond_item_diamond_to_money, combo.getDot());
        RelativeLayout rlItemBg = helper.getView(R.id.rl_item_bg);
        // Setting a background in both branches keeps a recycled row from showing the previous
        // combo's selection.
        if(combo.isCheck()){
            rlItemBg.setBackgroundResource(R.mipmap.iv_select_exchange);
        }else{
            rlItemBg.setBackgroundResource(R.mipmap.iv_unselect_exchange);
        }
    }
}
