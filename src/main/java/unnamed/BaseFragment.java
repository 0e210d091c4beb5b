/*
 * Base fragment that runs one creation sequence for subclasses: it wires a layout, a view binder,
 * a presenter and optional event-bus delivery. onCreateView inflates the layout from
 * setLayoutRes() and binds views. It then requires initPresenter() to return a presenter and runs
 * init(), presenter.start() and createView in that order, before it registers on the event bus if
 * asked to. initData follows later in onActivityCreated, and onDestroy undoes the registration and
 * the binding.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.live.cc.baselibrary.baseUI.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseContract<P> {
    public P presenter;
    /**
     * Stays null when the host is not a BaseActivity, so showLoading, dismissLoading and
     * launchActivity then do nothing.
     */
    public BaseActivity activity;
    private View contentView;
    private Unbinder unbinder;

    /**
     * 返回rootView,提供子类调用
     */
    protected View getContentView() {
        return contentView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false applies the container's layout params without attaching the view, because
        // the fragment manager attaches the returned view itself.
        this.contentView = inflater.inflate(setLayoutRes(), container,false);
        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        unbinder = ButterKnife.bind(this, contentView);
        presenter = initPresenter();
        // A null presenter fails here, before init(), start() or any hook could call into it.
        if (presenter == null) {
            throw new NullPointerException(getClass().getSimpleName() + "需要在initPresenter()进行presenter对象创建");
        }
        init();
        presenter.start();
        createView(contentView);
        // Registering last means subscribers only run once the views and the presenter exist.
        // EventBus delivers any earlier sticky event of a subscribed type during this call.
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }


    public void showLoading() {
        if(null != activity) {
            activity.showLoading();
        }
    }

    public void dismissLoading() {
        if(null != activity) {
            activity.dismissLoading();
        }
    }

    public void launchActivity(Class<? extends BaseActivity> clazz) {
        if (activity != null) {
            startActivity(new Intent(activity, clazz));
        }
    }

    /**
     * 接收到分发到事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 接收到分发的粘性事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStickyEventBusCome(EventMessage event) {
        Log.d("onStickyEventBusCome()",event.getData()+"11111111111");
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must give the same answer as the check in onCreateView, so isRegisterEventBus
        // should not change over the fragment's lifetime.
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void createView(View view){}


    /**
     * fragment 初始化
     */
    protected void init(){}

    /**
     * view 创建后调用
     */
    public void initData(){}

    /**
     * 是否需要注册eventbus
     * @return is register eventbus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 接收到分发到事件
     */
    protected void receiveEvent(EventMessage event) {

    }

    /**
     * 接收到分发的黏性事件
     * */
    protected void receiveStickyEvent(EventMessage event) {

    }
}
