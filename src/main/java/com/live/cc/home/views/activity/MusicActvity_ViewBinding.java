/*
 * Connects MusicActvity's annotated fields and click methods to the views of a layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. For the
 * clickable views it also installs a debouncing listener that calls onViewClicked or back. Each
 * clickable view is kept in its own field so unbind can later detach its listener. unbind may run
 * only once: it clears every field on the target, removes the listeners and drops the references.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicActvity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private MusicActvity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View view2131296377;

  private View view2131297103;

  private View view2131297105;

  private View view2131297102;

  private View view2131297092;

  private View view2131296975;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * content.
   */
  public MusicActvity_ViewBinding(MusicActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicActvity_ViewBinding(final MusicActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when no view has this id or
    // the view is of another type. A layout change therefore shows up at bind time rather than as
    // a null later.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", DefaultTitleLayout.class);
    target.recylist = Utils.findRequiredViewAsType(source, R.id.recylist, "field 'recylist'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time_view, "field 'startTimeView'", TextView.class);
    target.totalTimeView = Utils.findRequiredViewAsType(source, R.id.total_time_view, "field 'totalTimeView'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", SeekBar.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split, so the same View can both be stored
    // in the field and be given the listener.
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'ivPlayMode' and method 'onViewClicked'");
    target.ivPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
    view2131297103 = view;
    // DebouncingOnClickListener drops clicks that follow a previous one too closely, so a double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'onViewClicked'");
    target.ivPrev = Utils.castView(view, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_songs, "field 'ivAddSongs' and method 'onViewClicked'");
    target.ivAddSongs = Utils.castView(view, R.id.iv_add_songs, "field 'ivAddSongs'", ImageView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.seekVolumeBar = Utils.findRequiredViewAsType(source, R.id.volume_progress_view, "field 'seekVolumeBar'", SeekBar.class);
    // The back view has no field; only the view itself is kept, so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    MusicActvity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.recylist = null;
    target.refresh = null;
    target.tvSong = null;
    target.tvSinger = null;
    target.startTimeView = null;
    target.totalTimeView = null;
    target.progressView = null;
    target.timeLayout = null;
    target.ivPlayMode = null;
    target.ivPrev = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.ivAddSongs = null;
    target.ivVolume = null;
    target.seekVolumeBar = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
