package com.live.cc.single.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseObserver;
import com.live.cc.im.UserAccountBean;
import com.live.cc.im.VideoChatMessage;
import com.live.cc.manager.room.RoomBaseNew;
import com.live.cc.manager.user.UserManager;
import com.live.cc.manager.zego.ZGManager;
import com.live.cc.net.ApiFactory;

import unnamed.CallAlertManager;
import unnamed.CallStateManager;
import unnamed.ConfirmDialog;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.MiniRoomManager;
import unnamed.SingleConnectPresenter;
import unnamed.SingleConnectView;
import unnamed.ToastUtils;
import unnamed.VideoChatManager;

/**
 * Ringing screen for one video call, used both for outgoing and incoming calls. It stays up until
 * the call is accepted, refused, cancelled, timed out or ended by an event, and each exit goes
 * through releaseCall.
 */
public class SingleConnectActivity extends BaseActivity implements
		SingleConnectView, VideoChatManager.VideoChatListener
{
	@BindView(R.id.tv_hang_up)
	TextView imgHangUp;
	@BindView(R.id.tv_accept)
	TextView imgAnswer;
	@BindView(R.id.accept_layout)
	ViewGroup answerLayout;
	@BindView(R.id.user_name)
	TextView tvUserName;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tv_call_in_or_out)
	TextView tvCallInOrOut;
	@BindView(R.id.tv_call_tips)
	TextView tvTips;
	@BindView(R.id.iv_avatar)
	ImageView imgAvatar;
	private Handler handler = new Handler();
	private int callType;
	private TimeoutTask timeoutTask = new TimeoutTask();
	private int timeoutSeconds;
	private VideoChatMessage chatMessage;
	private UserAccountBean peerAccount;
	private String orderNo;

	@Override
    public Object initPresenter(){
        return createPresenter();
    }

	public SingleConnectPresenter createPresenter()
	{
		return new SingleConnectPresenter(this);
	}

	@Override
	public int setLayoutRes()
	{
		return R.layout.activity_single_connect;
	}

	@Override
	public void init()
	{
		super.init();
		// Intent data must be parsed before binding, because bindCallInfo reads chatMessage,
		// peerAccount and callType.
		parseIntentData();
		bindCallInfo();
		needPopMiniRoom = false;
		VideoChatManager.getInstance().onJoinRoomSuccess();
		// Defaults to 60 seconds, so duration is 60000 ms. A value of 0 posts no timeout task.
		timeoutSeconds = getIntent().getIntExtra("TIME_OUT", 60);
		int duration = timeoutSeconds * 1000;
		PowerManager pm = (PowerManager) getSystemService (Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = pm.newWakeLock (
				PowerManager.FULL_WAKE_LOCK | //保持CPU运转，屏幕和键盘灯保持亮起
						PowerManager.ACQUIRE_CAUSES_WAKEUP |//强制使屏幕亮起，这种锁主要针对一些必须通知用户的操作.
						PowerManager.ON_AFTER_RELEASE,//当锁被释放时，保持的屏幕亮一段时间
				getClass().getName()
		);
		// The timed acquire lets the wake lock lapse after the same duration as the hang-up timer,
		// so it is never held past the call window.
		wakeLock.acquire(duration);
		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (timeoutSeconds != 0)
		{
			handler.postDelayed(timeoutTask, duration);
		}
		VideoChatManager.getInstance().setCallback(this);
		//111 呼出，112 呼入
		if(callType == 111)
		{
			answerLayout.setVisibility(View.GONE);
		}
		else if(callType == 112) //呼入
		{
			// The alert starts only for incoming calls, and releaseCall stops it under the same
			// condition.
			CallAlertManager.start(this);
		}
		CallStateManager.getInstance().setState(CallStateManager.CallState.DIAL);
	}

	private void bindCallInfo()
	{
		// When the extra is missing, parseIntentData calls finish(), but init keeps running; this
		// guard keeps the binding from touching null data.
		if(chatMessage == null || peerAccount == null)
		{
			return;
		}
		if(!TextUtils.isEmpty (peerAccount.getUserNickname ()))
		{
			tvUserName.setText(peerAccount.getUserNickname ());
		}
		if(!TextUtils.isEmpty (peerAccount.getUserAvatar ()))
		{
			ImageLoader.load (this, imgAvatar, peerAccount.getUserAvatar());
		}
		// The price is shown as a whole number. "12.9" displays as 12. A non-numeric coin value
		// throws NumberFormatException.
		float coin = Float.parseFloat(chatMessage.getData().getExtra().getCoin());
		tvPrice.setText(String.format(getString (R.string.call_price), ""+(int)coin));
		tvTips.setText(chatMessage.getData().getExtra().getVideoChatScreenCase());
		tvCallInOrOut.setText(getString (callType == 111 ? R.string.call_out_tips_text: R.string.call_in_tips_text));
	}

	private void parseIntentData()
	{
		if(getIntent().getSerializableExtra("VIDEO_CHAT_DATA") != null)
		{
			chatMessage = (VideoChatMessage) getIntent().getSerializableExtra("VIDEO_CHAT_DATA");
			orderNo = chatMessage.getData().getOrderNo();
			LogUtils.log("SingleConnectActivity UserManager.getInstance().getUserId():" + UserManager.getInstance().getUserId());
			LogUtils.log("SingleConnectActivity videoChatMessage.getData().getFromAccount().getUserId():" + chatMessage.getData().getFromAccount().getUserId());
			// If the caller is the current user, the call is outgoing and the peer is the
			// recipient. Otherwise it is incoming and the peer is the caller.
			if(UserManager.getInstance().getUserId().equals(chatMessage.getData().getFromAccount().getUserId()))
			{
				callType = 111;
				peerAccount = chatMessage.getData().getToAccount();
			}
			else
			{
				callType = 112;
				peerAccount = chatMessage.getData().getFromAccount();
			}
		}
		else
		{
			finish();
		}
	}


	@OnClick(R.id.tv_hang_up)
	void clickHangUp()
	{
		if(callType == 111) //呼出，取消，
		{
			((SingleConnectPresenter)presenter).cancelCall(orderNo);
		}
		else //呼入，拒绝
		{
			((SingleConnectPresenter)presenter).refuseCall(orderNo);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		//onResume的时候判断是否已经被取消
		if( !TextUtils.isEmpty (orderNo) && orderNo.equals (VideoChatManager.getInstance().cancelledOrderNo))
		{
			releaseCall();
			finish();
		}
	}

	@Override
	public void receiveEvent(EventMessage msg)
	{
		super.receiveEvent(msg);
		LogUtils.log("SingleConnectActivity receiveEvent code: "+ msg.getCode());
		if(msg.getCode() == 33299)
		{
			releaseCall();
			finish();
		}
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		//屏蔽mini
		MiniRoomManager.getInstance().setMiniRoomEnabled(false);
		//113 取消呼叫
		if(intent.getIntExtra("CONNECT_TYPE", 0) == 113) {
			finish();
		}
	}

	@OnClick(R.id.tv_accept)
	void clickAccept()
	{
		//检查权限
		VideoChatManager.getInstance().checkPermission(new RoomBaseNew.PermissionCallback()
		{
			@Override
			public void onGranted()
			{
				// If the user is not in a room, the call is accepted directly. Otherwise the room
				// must be left first.
				if(TextUtils.isEmpty (RoomBaseNew.getInstance().getRoomId()))
				{
					((SingleConnectPresenter)presenter).acceptCall(orderNo);
				}
				else
				{
					ConfirmDialog dialog = new ConfirmDialog(SingleConnectActivity.this);
					dialog.setMessage(getString(R.string.video_chat_leave_room_tips));
					dialog.setConfirmListener(new ConfirmDialog.ConfirmListener()
					{
						@Override
						public void confirm()
						{
							ApiFactory.getInstance ().leaveRoom (RoomBaseNew.getInstance().getRoomId (), new BaseObserver()
							{
								@Override
								public void success()
								{
									// The publish stream is stopped before logging out of the
									// room, the room state is cleared, and only then is the call
									// accepted. If leaveRoom fails, the call is never accepted.
									ZGManager.getInstance().getZegoLiveRoom().stopPublishing();
									ZGManager.getInstance().loginOutRoom();
									RoomBaseNew.getInstance().setMinimize(false);
									RoomBaseNew.getInstance().setRoomId();
									EventBusUtils.post(new EventMessage(11114));
									((SingleConnectPresenter)presenter).acceptCall(orderNo);
								}
							});
						}
					});
					dialog.show ();
				}
			}
			@Override
			public void onDenied()
			{
				ToastUtils.show ("缺少必要权限");
			}
		});
	}

	public void onCallCancelled()
	{
		releaseCall();
		finish();
	}

	public void onCallRejected()
	{
		releaseCall();
		finish();
	}

	public void onAccepted()
	{
	}

	public void onRequestTimeout()
	{
		ToastUtils.show("请求通话超时");
		releaseCall();
		finish();
	}

	/**
	 * 计时任务，保证超时挂断
	 */
	class TimeoutTask implements Runnable
	{
		@Override
		public void run()
		{
			((SingleConnectPresenter)presenter).handleTimeout(orderNo);
		}
	}

	/**
	 * 清除所有事件
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The finish paths have already run releaseCall once, so every step in it must tolerate
		// being repeated.
		releaseCall();
	}

	private void releaseCall()
	{
		//定时挂断的处理
		handler.removeCallbacks(timeoutTask);
		VideoChatManager.getInstance().setCallback(null);
		if(callType == 112)
		{
			CallAlertManager.stop();
		}
		CallStateManager.getInstance().reset();
	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public void onBackPressed()
	{
	}

	@Override
	public boolean isRegisterEventBus()
	{
		return true;
	}
}
