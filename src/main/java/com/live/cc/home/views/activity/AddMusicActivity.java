/*
 * Shows the songs returned by ServerMusicManager.getDownloadCompletedSongList in a list, and
 * tapping a row's add icon adds that song to SaveMusicHelper's list or removes it. The list is
 * loaded in init, reloaded on each resume after the first, and reloaded when FileDownloadManager
 * reports status 3. The activity registers as a download listener under its simple class name in
 * init and removes that same key in onDestroy, so the two calls must stay paired. The title bar's
 * right button opens ServerMusicListActivity.
 */
package com.live.cc.home.views.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.adapter.AddMusicAdapter;
import com.live.cc.home.contract.activity.AddMusicContract;
import com.live.cc.home.entity.MusicBean;
import com.live.cc.home.entity.SongBean;
import com.live.cc.home.music.controller.helper.SaveMusicHelper;
import com.live.cc.home.presenter.activity.AddMusicPresenter;
import com.live.cc.manager.download.ServerMusicManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.FileDownloadManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class AddMusicActivity extends BaseActivity<AddMusicPresenter> implements FileDownloadManager.DownloadCallback,AddMusicContract.View {

    @BindView(R.id.content)
    DefaultTitleLayout content;
    @BindView(R.id.recylist)
    RecyclerView recylist;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private AddMusicAdapter adapter;

    @Override
    public int setLayoutRes() {
        return R.layout.add_music_activity;
    }

    @Override
    public void init() {
        super.init();
        adapter = new AddMusicAdapter();
        recylist.setLayoutManager(new LinearLayoutManager(this));
        recylist.setAdapter(adapter);
        // Both pull gestures are switched off, so the SmartRefreshLayout only wraps the list and
        // never triggers a refresh or load-more.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        // Registers the add icon for child clicks; without this the listener set below is never
        // called.
        adapter.addChildClickViewIds(R.id.iv_add_item);

        // The key given here must match the one passed to removeListener in onDestroy, or the
        // manager keeps calling a destroyed activity.
        FileDownloadManager.getInstance().addListener(getClass().getSimpleName(),this);

        List<SongBean> list = ServerMusicManager.getInstance().getDownloadCompletedSongList();
        // An empty result leaves the adapter's current data in place rather than clearing it.
        if (list.size() > 0) {
            adapter.setNewInstance(list);
        }

        ((SimpleItemAnimator)recylist.getItemAnimator()).setSupportsChangeAnimations(false);//取消item变化动画
        //点击事件
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Whether SaveMusicHelper's list already contains the tapped song decides the branch:
            // a present song is deleted, an absent one is added through setMusicPath.
            List list1 = SaveMusicHelper.getInstance().getList();
            SongBean item = (SongBean) adapter1.getData().get(position);
            if (list1.contains(item)) {
                SaveMusicHelper.getInstance().deleteMusic(item);
            } else {
                SaveMusicHelper.getInstance().setMusicPath((SongBean)adapter1.getData().get(position));
            }
            // Rebinds only the tapped row so its icon shows the new state; change animations were
            // disabled above, so this rebind does not animate.
            adapter1.notifyItemChanged(position);
        });

        content.addRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddMusicActivity.this, ServerMusicListActivity.class));
            }
        });
    }


    /**
     * The first onResume comes right after init has already loaded the list, so it is skipped;
     * later resumes, such as returning from ServerMusicListActivity, reload it.
     */
    private boolean firstResume = true;
    @Override
    public void onResume() {
        super.onResume();
        if(firstResume){
            firstResume = false;
            return;
        }
        List<SongBean> list = ServerMusicManager.getInstance().getDownloadCompletedSongList();
        if (list.size() > 0) {
            adapter.setNewInstance(list);
        }

    }

    @Override
    public void onProgressChanged(String downloadUrl, float progress) {

    }

    /**
     * Only status 3, marked above as download complete, reloads the list; other statuses and all
     * progress updates are ignored.
     */
    @Override
    public void onStatusChanged(String downloadUrl, int status) {
        //3: 下载完成
        if(status == 3){
            List<SongBean> list = ServerMusicManager.getInstance().getDownloadCompletedSongList();
            if (list.size() > 0) {
                adapter.setNewInstance(list);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key as init so the manager stops calling back into this finished activity.
        FileDownloadManager.getInstance().removeListener(getClass().getSimpleName());
    }

    @Override
    public void autoMusicSuccess(MusicBean musicBean) {

    }

    @Override
    public void autoMusicError() {

    }

    @Override
    public AddMusicPresenter initPresenter() {
        return new AddMusicPresenter(this);
    }
}
