package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.live.cc.R;
import com.live.cc.message.entity.message.ServiceMessage;

/**
 * The service chat's quick questions; a tap sends the question's id as an automatic message.
 */
public class ServiceListAdapter extends BaseQuickAdapter<ServiceMessage, BaseViewHolder> {

    public ServiceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceMessage item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
