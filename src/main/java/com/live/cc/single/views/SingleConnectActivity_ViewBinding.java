/*
 * Binds the call-screen views of SingleConnectActivity from a source view into the activity's
 * fields. It also routes taps on the hang-up and accept views to clickHangUp and clickAccept. The
 * constructor does all the lookups. unbind nulls those fields and detaches the two click
 * listeners, and it can run only once.
 */
package com.live.cc.single.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

public class SingleConnectActivity_ViewBinding implements Unbinder
{
	private SingleConnectActivity target;
	/**
	 * Kept so unbind can remove the click listener it set.
	 */
	private View hangUpView;
	private View acceptView;
	
	public SingleConnectActivity_ViewBinding (final SingleConnectActivity target, View source)
	{
		this.target = target;
		
		View view;
		// Fails at bind time if the view is missing, and the message names the field and method
		// that need it.
		view = Utils.findRequiredView (source, R.id.tv_hang_up, "field 'imgHangUp' and method 'clickHangUp'");
		target.imgHangUp = Utils.castView (view, R.id.tv_hang_up, "field 'imgHangUp'", TextView.class);
		hangUpView = view;
		// The debouncing listener drops taps that come in right after one it has already handled,
		// so a quick double tap reaches clickHangUp only once.
		view.setOnClickListener (new DebouncingOnClickListener ()
		{
			@Override
			public void doClick (View v)
			{
				target.clickHangUp ();
			}
		});
		view = Utils.findRequiredView (source, R.id.tv_accept, "field 'imgAnswer' and method 'clickAccept'");
		target.imgAnswer = Utils.castView (view, R.id.tv_accept, "field 'imgAnswer'", TextView.class);
		acceptView = view;
		view.setOnClickListener (new DebouncingOnClickListener ()
		{
			@Override
			public void doClick (View v)
			{
				target.clickAccept ();
			}
		});
		target.answerLayout = Utils.findRequiredViewAsType (source, R.id.accept_layout, "field 'answerLayout'", ViewGroup.class);
		target.tvUserName = Utils.findRequiredViewAsType (source, R.id.user_name, "field 'tvUserName'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType (source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvCallInOrOut = Utils.findRequiredViewAsType (source, R.id.tv_call_in_or_out, "field 'tvCallInOrOut'", TextView.class);
		target.tvTips = Utils.findRequiredViewAsType (source, R.id.tv_call_tips, "field 'tvTips'", TextView.class);
		target.imgAvatar = Utils.findRequiredViewAsType (source, R.id.iv_avatar, "field 'imgAvatar'", ImageView.class);
	}
	
	@Override
	public void unbind ()
	{
		SingleConnectActivity target = this.target;
		// A second unbind call throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException ("Bindings already cleared.");
		this.target = null;
		
		target.imgHangUp = null;
		target.imgAnswer = null;
		target.answerLayout = null;
		target.tvUserName = null;
		target.tvPrice = null;
		target.tvCallInOrOut = null;
		target.tvTips = null;
		target.imgAvatar = null;
		
		// Removing the listeners drops their references to the activity, so the views no longer
		// keep it reachable.
		hangUpView.setOnClickListener (null);
		hangUpView = null;
		acceptView.setOnClickListener (null);
		acceptView = null;
	}
}
