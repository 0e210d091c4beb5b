/*
 * Shows the online-user list by hosting a HomeOnlineFragment in the fragment container, under a
 * title bar with a back icon. It uses the shared ActivityPresenter and does its view setup in
 * init.
 */
package com.live.cc.home.views.activity;

import butterknife.BindView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.widget.DefaultTitleLayout;
import com.live.cc.home.views.fragment.HomeOnlineFragment;

import unnamed.ActivityPresenter;
import unnamed.ViewContract;

public class OnlineUserListActivity extends BaseActivity<ActivityPresenter> implements ViewContract<ActivityPresenter> {


	@BindView(R.id.content)
	DefaultTitleLayout titleLayout;

	@Override
	public ActivityPresenter initPresenter() {
		return new ActivityPresenter(this);
	}

	@Override
	public int setLayoutRes() {
		return R.layout.activity_online_user_list;
	}

	@Override
	public void init() {
		super.init();
		titleLayout.setLeftImg(R.drawable.ic_chat_back);
		// commit() schedules the add, so the fragment is attached asynchronously rather than
		// during this call.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HomeOnlineFragment()).commit();
	}
}
