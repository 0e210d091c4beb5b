package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.net.response.GiftResponse;
import com.zhangyf.gift.RewardLayout;

/**
 * The rows of the call screen's gift column: who sent which gift and how many. A repeat of the
 * same gift from the same sender adds its count to the row already showing.
 */
public class RewardGiftAdapter implements RewardLayout.GiftAdapter<GiftResponse> {

    private final Context context;

    public RewardGiftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View onInit(View view, GiftResponse bean) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_reward_gift, null);
        }
        ImageLoader.loadAvatar(context, (ImageView) view.findViewById(R.id.iv_reward_avatar), bean.getSendUserAvatar());
        ImageLoader.load(context, (ImageView) view.findViewById(R.id.iv_reward_gift), bean.getLogo());
        ((TextView) view.findViewById(R.id.tv_reward_name)).setText(bean.getSendUserName());
        ((TextView) view.findViewById(R.id.tv_reward_gift)).setText("送出 " + bean.getName());
        ((TextView) view.findViewById(R.id.tv_reward_num)).setText("x" + count(bean));
        return view;
    }

    /**
     * The row keeps o; its count becomes o's count plus t's.
     */
    @Override
    public View onUpdate(View view, GiftResponse o, GiftResponse t) {
        o.setGift_num(String.valueOf(count(o) + count(t)));
        ((TextView) view.findViewById(R.id.tv_reward_num)).setText("x" + count(o));
        return view;
    }

    /**
     * The row slides in from the left.
     */
    @Override
    public void addAnim(View view) {
        TranslateAnimation slideIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(300);
        view.startAnimation(slideIn);
    }

    /**
     * Same gift from the same sender.
     */
    @Override
    public boolean checkUnique(GiftResponse o, GiftResponse t) {
        return o.getTheUserId() == t.getTheUserId() && TextUtils.equals(o.getId(), t.getId());
    }

    private static int count(GiftResponse gift) {
        try {
            return TextUtils.isEmpty(gift.getGift_num()) ? 1 : Integer.parseInt(gift.getGift_num().trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
