/*
 * Binds contact entries into rows showing avatar, nickname, an online-state label, the affinity
 * text and a relation badge for friend, followed or fan. Each bind rewrites these views from the
 * item, which matters because row views are reused for other items as the list scrolls.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.net.response.ContactResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every list item must be a ContactResponse, or this cast throws.
        bindContact(helper, (ContactResponse) item);
    }

    public ContactAdapter(List<ContactResponse> data) {
        super(R.layout.layout_item_contact_message, data);
    }

    protected void bindContact(BaseViewHolder helper, ContactResponse item) {
        ImageLoader.load(getContext(), (RoundedImageView) helper.getView(R.id.iv_avatar_contact_message), item.getUser_avatar());
        helper.setText(R.id.tv_name_contact_message, item.getUser_nickname());

        TextView tv_status = helper.getView(R.id.tv_status_contact_message);
        // Four states map to fixed labels. Any other value writes nothing, so the label keeps
        // whatever text the reused row last had.
        switch (item.getUser_status()) {
            case USER_STATUS_ON_LINE:
                tv_status.setText("在线");
                break;
            case USER_STATUS_OFF_LINE:
                tv_status.setText("离线");
                break;
            case USER_STATUS_DO_NOT_DISTURB:
                tv_status.setText("勿扰");
                break;
            case USER_STATUS_IN_ROOM:
                tv_status.setText("房间中");
                break;
            default:
                break;
        }

        helper.setText(R.id.tv_close_contact_message, item.getAffinity());

        //好友、关注、粉丝
        switch (item.getStatus()) {
            // Each relation case sets the badge visible again, because a reused row may have had
            // it removed by the default branch.
            case CONTACT_FRIEND_TYPE:
                helper.setVisible(R.id.iv_friend_status_contact_message, true);
                helper.setImageResource(R.id.iv_friend_status_contact_message, R.drawable.status_friend_contact);
                break;
            case CONTACT_ATTENTION_TYPE:
                helper.setVisible(R.id.iv_friend_status_contact_message, true);
                helper.setImageResource(R.id.iv_friend_status_contact_message, R.drawable.status_attention_contact);
                break;
            case CONTACT_FANS_TYPE:
                helper.setVisible(R.id.iv_friend_status_contact_message, true);
                helper.setImageResource(R.id.iv_friend_status_contact_message, R.drawable.status_no_attention_contact);
                break;
            default:
                // Any other relation removes the badge from the layout rather than leaving an
                // empty gap where it was.
                helper.setGone(R.id.iv_friend_status_contact_message, true);
                break;
        }
    }
}
