/*
 * Shows the protocol text: init requests it from ApiFactory and writes the returned content into
 * the protocol_content view.
 */
package com.live.cc.login.views.activity;

import android.widget.TextView;

import com.live.cc.R;
import com.live.cc.baselibrary.baseUI.BaseActivity;
import com.live.cc.baselibrary.net.observer.BaseEntityObserver;
import com.live.cc.home.entity.Protocol;
import com.live.cc.net.ApiFactory;

import unnamed.ActivityPresenter;
import unnamed.ViewContract;

public class ProtocolActivity extends BaseActivity implements ViewContract{

    @Override
    public Object initPresenter() {
        return createPresenter();
    }

    @Override
    public int setLayoutRes() {
        return R.layout.activity_protocol;
    }

    @Override
    public void init() {
        super.init();
        TextView content = findViewById(R.id.protocol_content);
        // The TextView is captured before the request starts, and the success callback fills it
        // with the protocol content.
        ApiFactory.getInstance().getProtocol(new BaseEntityObserver() {
            @Override
            public void success(Object dataBean) {
                onProtocolLoaded((Protocol) dataBean);
            }

            protected void onProtocolLoaded(Protocol protocol) {
                content.setText(protocol.getContent());
            }
        });
    }

    public ActivityPresenter createPresenter() {
        return new ActivityPresenter(this);
    }

}
