/*
 * Position 0 is always a home_head_friend_all_item header whose click calls
 * OnHomeHeadAllClick.getAll. Every later position is created and bound by the wrapped adapter,
 * with the index shifted down by one. The item count is the wrapped count plus one, so the header
 * still shows when the wrapped adapter is empty. setLoadState records a load code and passes it to
 * displayLoadingTip, which binding the header also calls.
 */
package com.live.cc.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.live.cc.R;

/**
 * 在被包装的适配器前加一个头部条目
 */
public class HomeHeadRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int PRE_LOAD = 3;
    public static final int LOAD_STRAT = 4;

    private OnHomeHeadAllClick mOnHomeHeadAllClick;

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NORMAL = 1;
    private int loadState = LOADING_COMPLETE;

    /**
     * Holders for non-header rows are created by this adapter and handed back to it for binding.
     */
    private RecyclerView.Adapter adapter;

    public HomeHeadRecycleAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_head_friend_all_item, parent, false);
            return new HeadViewHolder(view);
        } else {
            // The wrapped adapter always receives TYPE_NORMAL (1) here, because getItemViewType
            // below never consults the wrapped adapter's own view types.
            return adapter.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder _holder = (HeadViewHolder) holder;
            _holder.setData();
            displayLoadingTip(loadState);
        } else {
            // Shifts past the header: with 3 wrapped items the count is 4, and position 2 binds
            // wrapped item 1.
            adapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (0 == position) return TYPE_HEAD;
        return TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        displayLoadingTip(this.loadState);
    }


    class HeadViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout home_head_all_btn;

        public HeadViewHolder(View itemView) {
            super(itemView);
            home_head_all_btn = (RelativeLayout) itemView.findViewById(R.id.home_head_all_btn);

        }

        public void setData() {

            // The whole header item view is clickable, not only home_head_all_btn.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomeHeadAllClick != null) {
                        mOnHomeHeadAllClick.getAll();
                    }

                }
            });
        }
    }

    private void displayLoadingTip(int loading) {

    }

    public void setOnHomeHeadAllClick(OnHomeHeadAllClick mOnHomeHeadAllClick) {
        this.mOnHomeHeadAllClick = mOnHomeHeadAllClick;
    }

    public interface OnHomeHeadAllClick {
        void getAll();
    }
}
