/*
 * Shows voice sign options as #title# tags with one row highlighted. mPosition holds the selected
 * row, and defaultDraw picks the selected or plain background by comparing it with each row's
 * position. clickPosition moves the selection and rebinds every row.
 */
package com.live.cc.home.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.entity.VoiceSignGetOptionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VoiceSignPublishApater extends BaseQuickAdapter<VoiceSignGetOptionBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is highlighted before any click.
     */
    private int mPosition = 0;
    private OnItemChangeItemColor mOnItemChangeItemColor;
    private static final int MARGIN = 2;

    public VoiceSignPublishApater(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceSignGetOptionBean item) {
        defaultDraw(helper, item);
    }

    private void defaultDraw(BaseViewHolder helper, VoiceSignGetOptionBean item) {
        // A title of music is shown as #music#.
        helper.setText(R.id.find_voice_item_content, "#" + item.getTitle() + "#");

        int position = helper.getPosition();
        if (mPosition == position) {
            helper.getView(R.id.find_voice_item_layout).setBackground(getContext().getResources().getDrawable(R.drawable.find_voice_item_selector_bg));
        } else {
            helper.getView(R.id.find_voice_item_layout).setBackground(getContext().getResources().getDrawable(R.drawable.find_voice_item_bg));
        }

    }

    public void clickPosition(int position) {
        mPosition = position;
        // The full rebind is what clears the old row's highlight; passing -1 leaves no row
        // highlighted.
        notifyDataSetChanged();
    }

    public void setOnItemChangeItemColor(OnItemChangeItemColor onItemChangeItemColor) {
        mOnItemChangeItemColor = onItemChangeItemColor;
    }

    public interface OnItemChangeItemColor {
        void onChangeItemColor(VoiceSignGetOptionBean item);
    }
}
