/*
 * Shows a centred, refreshable, paged list of egg-smash records. onCreateView first displays the
 * records passed in the arguments and then requests page one from the API. Pull-to-refresh
 * restarts at page one, and load-more asks for the next page. loadData stores the page it
 * requested, and its callback hands results to setRecords only if that page is still current.
 * setRecords replaces the list for page one and appends for any later page.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;
import com.live.cc.baselibrary.net.observer.BaseEntityListObserver;
import com.live.cc.net.ApiFactory;
import com.live.cc.smashEgg.entity.GiftRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SmashRecordDialog extends BaseDialogFragment implements OnLoadMoreListener, OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EggRecordAdapter adapter;
    private ImageView closeView;
    private RecordListener listener;

    /**
     * Starts at 0; loadData clamps it to at least 1 and stores that value, so it is 1 or more
     * after the first load.
     */
    private int pageIndex;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width and wrap-content height, with a transparent window background so only the
            // inflated layout is drawn.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing until onCreateView has created the adapter.
     */
    public void setRecords(List<GiftRecordBean> records) {
        if (adapter != null) {
            if (pageIndex == 1) {
                adapter.setNewInstance(records);
            } else {
                adapter.addData(records);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.smash_record, container, false);
        // The arguments must carry the list under "EGG_RECORD"; those records are shown right
        // away, before the network response arrives.
        List<GiftRecordBean> records = (List<GiftRecordBean>) getArguments().getSerializable("EGG_RECORD");
        recyclerView = rootView.findViewById(R.id.recycler);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        closeView = rootView.findViewById(R.id.ic_close);

        closeView.setOnClickListener(this::onCloseClicked);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EggRecordAdapter(R.layout.egg_record_parent_item, new ArrayList<>(), getContext());
        recyclerView.setAdapter(adapter);

        // Registers this dialog for both refresh and load-more.
        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        adapter.setNewInstance(records);
        // With pageIndex still 0, this requests page 1, whose result replaces the records taken
        // from the arguments.
        loadData(pageIndex);

        return rootView;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData(pageIndex);
        // The refresh indicator is finished at once, not when the response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, after page 1 this requests page 2, and its results are appended.
        pageIndex++;
        loadData(pageIndex);
        refreshLayout.finishLoadMore();
    }

    /**
     * Fetches one page of the user's egg-smash records (mode 0, the mode the smash uses). Page 0,
     * the load on opening, fetches page 1, which replaces the records passed in.
     */
    private void loadData(int pageIndex) {
        final int page = Math.max(pageIndex, 1);
        this.pageIndex = page;
        ApiFactory.getInstance().eggRecord(page, 0, new BaseEntityListObserver<GiftRecordBean>() {
            @Override
            protected void success(List<GiftRecordBean> results, boolean hasMore) {
                // Drops stale responses: if a refresh sets the page to 1 while page 3 is still
                // loading, the page 3 result no longer matches and is ignored.
                if (SmashRecordDialog.this.pageIndex == page) {
                    // A null result becomes an empty list, so a null first page clears the list.
                    setRecords(results == null ? new ArrayList<>() : results);
                }
            }
        });
    }

    public interface RecordListener {
    }
}
