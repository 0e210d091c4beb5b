/*
 * Connects MessageTabFragment's indicator and pager fields to its layout, and sends clicks on the
 * contacts icon to clickContract. unbind undoes both.
 */
package com.live.cc.message.views.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.cc.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageTabFragment_ViewBinding implements Unbinder {
  private MessageTabFragment target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View contractView;

  public MessageTabFragment_ViewBinding(final MessageTabFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_message, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_message_main, "field 'viewPager'", ViewPager.class);
    // The icon is required. A missing view throws, with the bound method's name in the message.
    contractView = Utils.findRequiredView(source, R.id.iv_contract_message_main, "method 'clickContract'");
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // quick double tap opens the contacts screen only once.
    contractView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContract();
      }
    });
  }

  @Override
  public void unbind() {
    MessageTabFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    contractView.setOnClickListener(null);
    contractView = null;
  }
}
