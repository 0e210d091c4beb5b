/*
 * Shows the server's songs in a paged list, with each row's download state kept in step with
 * FileDownloadManager. refreshSuccess and loadMoreSuccess fill the adapter, and markDownloadState
 * first sets each song's state from the disk (ServerMusicManager) and from the download manager.
 * clickDownload starts a download. onStatusChanged and onProgressChanged then find every row with
 * that URL and redraw it. The screen registers as a download listener in init and must unregister
 * under the same key in onDestroy, or callbacks would keep reaching a closed screen.
 */
package com.live.cc.home.views.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.home.adapter.ServerMusicAdapter;
import com.live.cc.home.contract.activity.ServerMusicListContract;
import com.live.cc.home.entity.ServerMusicBean;
import com.live.cc.home.presenter.activity.ServerMusicListPresenter;
import com.live.cc.manager.download.ServerMusicManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import unnamed.FileDownloadManager;

/**
 * The server's music library, page by page. A row's button downloads the song into the music
 * folder (ServerMusicManager names the file); a finished download shows up in AddMusicActivity.
 * Started from AddMusicActivity's title button.
 */
public class ServerMusicListActivity extends BaseActivity<ServerMusicListPresenter> implements ServerMusicListContract.View,
        ServerMusicAdapter.ClickCallBack, FileDownloadManager.DownloadCallback, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout refresh;
    private ServerMusicAdapter adapter;

    @Override
    public int setLayoutRes() {
        return R.layout.server_music_list_activity;
    }

    @Override
    public ServerMusicListPresenter initPresenter() {
        return new ServerMusicListPresenter(this);
    }

    @Override
    protected void init() {
        super.init();
        refresh = findViewById(R.id.refresh);
        RecyclerView list = findViewById(R.id.recylist);
        adapter = new ServerMusicAdapter(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Progress redraws one row many times; the change animation would make it flicker.
        ((SimpleItemAnimator) list.getItemAnimator()).setSupportsChangeAnimations(false);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // The key is the class's simple name, and onDestroy removes the listener with that same
        // key.
        FileDownloadManager.getInstance().addListener(getClass().getSimpleName(), this);
        // The first page loads at once on opening, and its result comes back through
        // refreshSuccess.
        presenter.onRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.onRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void refreshSuccess(List<ServerMusicBean> datas, boolean hasMore) {
        // The state is marked before setList, so every row draws with its state from the start.
        markDownloadState(datas);
        adapter.setList(datas);
        refresh.finishRefresh();
        // A last page turns off the pull-to-load-more gesture until the next refresh.
        refresh.setEnableLoadMore(hasMore);
    }

    @Override
    public void loadMoreSuccess(List<ServerMusicBean> datas, boolean hasMore) {
        // A null page adds nothing, but the load-more spinner is still finished below.
        if (datas != null) {
            markDownloadState(datas);
            adapter.addData(datas);
        }
        if (hasMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
    }

    /** Songs already on disk, or still downloading, show so instead of offering a download. */
    private void markDownloadState(List<ServerMusicBean> datas) {
        if (datas == null) {
            return;
        }
        for (ServerMusicBean bean : datas) {
            // A file on disk wins over anything the download manager reports. Otherwise only
            // states 1 and 2 are kept, and any other value, for example -1, becomes 0, the button.
            if (ServerMusicManager.getInstance().isDownloadCompleted(bean)) {
                bean.setDownloadStatus(3);
            } else {
                int status = FileDownloadManager.getInstance().getStatus(bean.getUrl());
                bean.setDownloadStatus(status == 1 || status == 2 ? status : 0);
            }
        }
    }

    @Override
    public void clickDownload(int position, ServerMusicBean bean) {
        // A negative position is ignored, so notifyItemChanged never gets an invalid index.
        if (position < 0) {
            return;
        }
        ServerMusicManager.getInstance().add(bean);
        // The row changes at once, before the download manager's first callback arrives.
        bean.setDownloadStatus(1);
        adapter.notifyItemChanged(position);
        // The target path comes from ServerMusicManager, which the song was handed to just above.
        FileDownloadManager.getInstance().startDownload(bean.getUrl(), ServerMusicManager.getInstance().getMusicFilePath(bean));
    }

    @Override
    public void onStatusChanged(String url, int status) {
        List<ServerMusicBean> data = adapter.getData();
        // Every row with the URL is updated, so a song listed twice changes in both places.
        for (int i = 0; i < data.size(); i++) {
            ServerMusicBean bean = data.get(i);
            if (url != null && url.equals(bean.getUrl())) {
                // A failed download (-1) offers the button again.
                bean.setDownloadStatus(status == -1 ? 0 : status);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onProgressChanged(String url, float progress) {
        List<ServerMusicBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ServerMusicBean bean = data.get(i);
            // Rows at 3, the value markDownloadState gives a file already on disk, ignore late
            // progress, so they never fall back to 2.
            if (url != null && url.equals(bean.getUrl()) && bean.getDownloadStatus() != 3) {
                bean.setDownloadStatus(2);
                bean.setDownloadProgress(progress);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileDownloadManager.getInstance().removeListener(getClass().getSimpleName());
    }
}
