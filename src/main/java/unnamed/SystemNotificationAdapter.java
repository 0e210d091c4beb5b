/*
 * Binds system notifications into rows with emoji-capable text, an optional "more" link and a
 * date. Whether the link shows, and where a click on it leads, depend on the item's link type and
 * URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.home.web.WebviewActivity;
import com.live.cc.net.response.MessageNotificationResponse;

import java.util.List;

public class SystemNotificationAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNotification(helper, (MessageNotificationResponse) item);
    }

    public SystemNotificationAdapter(List<MessageNotificationResponse> list){
        super(R.layout.layout_message_notification_system, list);
    }

    protected void bindNotification(BaseViewHolder helper, MessageNotificationResponse item) {
        // A null item returns before any view is touched, so the reused row keeps its earlier
        // content.
        if (item == null) {
            return;
        }

        TextViewHelper.setEmojiText((TextView) helper.getView(R.id.tv_content_session_other), item.getMessage_content(), false);

        TextView view = helper.getView(R.id.tv_more);
        // The link is hidden and unhooked first because rows are reused. Only a matching link type
        // with a non-empty URL turns it back on below.
        helper.setGone(R.id.tv_more, true);
        view.setOnClickListener(null);


        // "outside" opens a browser chooser, "h5" opens the in-app web page. A notification pushed
        // over IM carries only its text, so the link type may be null.
        if ("outside".equals(item.getLink_type())) {
            // TextUtils.isEmpty treats null and "" alike, so a missing URL keeps the link hidden.
            if (!TextUtils.isEmpty(item.getMessage_url())) {
                helper.setVisible(R.id.tv_more, true);
                view.setOnClickListener(v -> openInBrowser(item, v));
            }
        }

        if ("h5".equals(item.getLink_type())) {
            if (!TextUtils.isEmpty(item.getMessage_url())) {
                helper.setVisible(R.id.tv_more, true);
                view.setOnClickListener(v -> openH5Page(item, v));
            }
        }

        // A date of 0 removes the date view from the layout instead of showing a formatted zero.
        if (item.getDate() != 0L) {
            helper.setVisible(R.id.tv_date_session_message, true);
            helper.setText(R.id.tv_date_session_message, DateFormatUtils.formatTime(item.getDate()));
        } else {
            helper.setGone(R.id.tv_date_session_message, true);
        }
    }

    private void openInBrowser(MessageNotificationResponse item, View view) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(item.getMessage_url());
        it.setData(uri);

        // resolveActivity returns null when no installed app handles the VIEW intent for this URI.
        // In that case the toast is shown instead of the chooser.
        if (it.resolveActivity(getContext().getPackageManager()) != null) {
            it.resolveActivity(getContext().getPackageManager());
            getContext().startActivity(Intent.createChooser(it, "请选择浏览器"));
        } else {
            ToastUtils.show("链接错误或无浏览器");
        }
    }

    private void openH5Page(MessageNotificationResponse item, View view) {
        Intent it = new Intent(getContext(), WebviewActivity.class);
        // The URL and a fixed type value of "1" are passed as extras under BANNER_URL and
        // BANNER_TYPE.
        it.putExtra("BANNER_URL", item.getMessage_url());
        it.putExtra("BANNER_TYPE", "1");
        getContext().startActivity(it);
    }
}
