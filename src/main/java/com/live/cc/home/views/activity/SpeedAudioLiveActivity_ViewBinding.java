/*
 * Wires SpeedAudioLiveActivity's title bar, room info, avatar, SVGA animation and control views to
 * the activity's fields, and routes five views' clicks to activity methods. The constructor stores
 * each found view in the activity. For clickable views it keeps the view in a private field and
 * attaches a debounced listener that calls the matching activity method. unbind() clears the
 * fields and detaches all five listeners, and a second call throws.
 */
package com.live.cc.home.views.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;
import com.opensource.svgaplayer.SVGAImageView;

public class SpeedAudioLiveActivity_ViewBinding implements Unbinder {
	private SpeedAudioLiveActivity target;
	/**
	 * These five views are held here only so unbind() can detach their listeners. The back, notice
	 * and menu views have no field in the activity.
	 */
	private View tvCollectionView;
	private View tvMusicView;
	private View backView;
	private View tvNoticeView;
	private View ivMenuView;

	public SpeedAudioLiveActivity_ViewBinding(SpeedAudioLiveActivity target) {
		// The decor view root lets every lookup search the whole window.
		this(target, target.getWindow().getDecorView());
	}

	public SpeedAudioLiveActivity_ViewBinding(final SpeedAudioLiveActivity target, View source) {
		this.target = target;
		// Each typed lookup throws if the ID is missing from the layout or the view has the wrong
		// class, so after construction every field is non-null.
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.multiAudioRoomTitle, "field 'tvTitle'", TextView.class);
		target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.room_info, "field 'tvRoomInfo'", TextView.class);
		target.tvRoomGIft = Utils.findRequiredViewAsType(source, R.id.room_gift, "field 'tvRoomGIft'", TextView.class);
		target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'relativeLayout'", RelativeLayout.class);
		target.imgBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'imgBg'", ImageView.class);
		// The collection view is both a field, tvCollecttion, and a click source; the description
		// names both for the error message.
		View collectionView = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollecttion' and method 'setIsCollection'");
		target.tvCollecttion = Utils.castView(collectionView, R.id.tv_collection, "field 'tvCollecttion'", ImageView.class);
		this.tvCollectionView = collectionView;
		// The debounced listener suppresses rapid repeat taps before calling setIsCollection() on
		// the captured target.
		collectionView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setIsCollection();
			}
		});
		target.imgRoomBlock = Utils.findRequiredViewAsType(source, R.id.iv_room_block, "field 'imgRoomBlock'", ImageView.class);
		target.imgSvg = Utils.findRequiredViewAsType(source, R.id.img_svg, "field 'imgSvg'", SVGAImageView.class);
		target.relAvatar = Utils.findRequiredViewAsType(source, R.id.lin_avatar, "field 'relAvatar'", RelativeLayout.class);
		target.imgVideoAvatar = Utils.findRequiredViewAsType(source, R.id.round_img, "field 'imgVideoAvatar'", ImageView.class);
		target.imgRefuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'imgRefuse'", ImageView.class);
		target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
		target.imgVideo = Utils.findRequiredViewAsType(source, R.id.ic_to_video, "field 'imgVideo'", ImageView.class);
		// The music view follows the same field-plus-click pattern as the collection view and
		// forwards clicks to setMusic().
		View musicView = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'setMusic'");
		target.tvMusic = Utils.castView(musicView, R.id.tv_music, "field 'tvMusic'", ImageView.class);
		this.tvMusicView = musicView;
		musicView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.setMusic();
			}
		});
		target.img_svg_car = Utils.findRequiredViewAsType(source, R.id.img_svg_car, "field 'img_svg_car'", SVGAImageView.class);
		// The back view's ID comes from com.luck.picture.lib.R, not from the app's own R class, so
		// the layout must contain a view with that ID.
		this.backView = Utils.findRequiredView(source, com.luck.picture.lib.R.id.back, "method 'back'");
		this.backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.back();
			}
		});
		// The notice and menu views are bound only for their clicks, to clickNotification() and
		// menuClick().
		this.tvNoticeView = Utils.findRequiredView(source, R.id.tv_notice, "method 'clickNotification'");
		this.tvNoticeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickNotification();
			}
		});
		this.ivMenuView = Utils.findRequiredView(source, R.id.iv_menu, "method 'menuClick'");
		this.ivMenuView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.menuClick();
			}
		});
	}

	@Override
	public void unbind() {
		SpeedAudioLiveActivity target = this.target;
		// The target is null only after a previous unbind(), so a repeated call fails here.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			// The reference is cleared first, so that any later call takes the exception branch.
			this.target = null;
			// Clearing the activity's view fields stops it from keeping the view tree after
			// unbinding.
			target.mViewPager = null;
			target.tvTitle = null;
			target.tvRoomInfo = null;
			target.tvRoomGIft = null;
			target.relativeLayout = null;
			target.imgBg = null;
			target.tvCollecttion = null;
			target.imgRoomBlock = null;
			target.imgSvg = null;
			target.relAvatar = null;
			target.imgVideoAvatar = null;
			target.imgRefuse = null;
			target.tvUserName = null;
			target.imgVideo = null;
			target.tvMusic = null;
			target.img_svg_car = null;
			// Each listener captures the activity, so it is detached before the view reference is
			// dropped.
			this.tvCollectionView.setOnClickListener(null);
			this.tvCollectionView = null;
			this.tvMusicView.setOnClickListener(null);
			this.tvMusicView = null;
			this.backView.setOnClickListener(null);
			this.backView = null;
			this.tvNoticeView.setOnClickListener(null);
			this.tvNoticeView = null;
			this.ivMenuView.setOnClickListener(null);
			this.ivMenuView = null;
		}
	}
}
