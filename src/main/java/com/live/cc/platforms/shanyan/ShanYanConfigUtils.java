package com.live.cc.platforms.shanyan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.live.cc.R;

import unnamed.DrawableUtils;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * Builds the one-key login authorisation page settings passed to setUIConfig before the page
 * opens.
 */
public class ShanYanConfigUtils {

    /**
     * Builds a new config on every call, because it inflates a fresh custom layout from the given
     * context.
     */
    public static ShanYanUIConfig getShanYanConfig(Context context) {
        // The layout is inflated without a parent, so its layout params are set on the next line.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The custom view is handed to setAuthViewLayout in the GONE state.
        layout.setVisibility(View.GONE);
        Drawable checkBoxUncheckedImage = context.getResources().getDrawable(R.drawable.sysdk_dialog_uncheck);
        Drawable checkBoxCheckedImage = context.getResources().getDrawable(R.drawable.sysdk_dialog_check);
        // Element top offsets run in order: number 100, slogan 243, privacy text 286, login button
        // 347. Changing one can make elements overlap. Colours are opaque ARGB, so "#ffffff"
        // equals 0xFFFFFFFF.
        return new ShanYanUIConfig.Builder()
                //设置导航栏颜色
                .setNavColor(Color.parseColor("#ffffff"))
                //设置标题
                .setTitle("一键登录")
                //设置标题颜色
                .setTitleColor(0xFF333333)
                //设置标题大小
                .setTitleSize(18)
                //设置标题是否加粗
                .setTitleBold(true)
                //设置LOGO图标宽度
                .setLogoWidth(24)
                //设置LOGO图标高度
                .setLogoHeight(24)
                //设置LOGO 顶部位置 相对导航栏
                .setLogoTopMargin(16)
                //设置LOGO 相对左边距偏移
                .setLogoOffsetX(8)
                //设置Logo图标是否隐藏
                .setLogoHidden(false)
                //设置导航栏上的返回图标
                .setNavReturnImage(DrawableUtils.getDrawable(context, R.mipmap.common_back))
                //设置LOGO 图片
                .setLogoImage(DrawableUtils.getDrawable(context, R.mipmap.ic_launcher))
                /*------授权页             号码栏样式------*/
                //授权页 号码栏 顶部偏移
                .setNumberTopMargin(100)
                //授权页 号码栏 高度
                .setNumberHeight(69)
                //授权页 号码栏 相对左边距偏移
                .setNumberLeftMargin(152)
                //授权页 手机号码 是否隐藏
                .setNumberHidden(false)
                /*------授权页             认证品牌栏样式------*/
                //授权页 认证品牌栏 字体颜色
                .setSloganColor(0xFF333333)
                //授权页 认证品牌栏 是否隐藏
                .setSloganHidden(false)
                //授权页 认证品牌栏 顶部偏移
                .setSloganTop(243)
                //授权页 认证品牌栏 顶部偏移相对于导航栏
                .setSloganTopMargin(24)
                /*------授权页             一键登录按钮------*/
                //授权页 一键登录按钮 文本
                .setLoginBtnText("本机号码一键登录")
                //授权页 一键登录按钮 字体颜色
                .setLoginBtnTextColor(0xffffffff)
                //授权页 一键登录按钮 背景
                .setLoginBtnBackground(DrawableUtils.getDrawable(context, R.drawable.bg_common_btn))
                //授权页 一键登录按钮 顶部偏移
                .setLoginBtnTop(347)
                //登录按钮文字大小
                .setLoginBtnTextSize(18)
                //设置登录按钮宽度
                .setLoginBtnWidth(300)
                //登录按钮高度
                .setLoginBtnHeight(48)
                //设置登录按钮背景色
                .setLoginBtnColors(0xFF797894, 0xFF0085D0)
                /*------授权页 其它 服务条款 协议 checkbox------*/
                //授权页 协议文字偏移
                .setPrivacyTopMargin(-100)
                //服务条款 协议 checkbox 未选中
                .setCheckBoxUncheckedImage(checkBoxUncheckedImage)
                //服务条款 协议 checkbox 选中
                .setCheckBoxCheckedImage(checkBoxCheckedImage)
                //服务条款 协议 checkbox 默认是否选中
                .setCheckBoxChecked(true)
                .setPrivacyTextSize(24)
                .setPrivacyHidden(false)
                .setPrivacyColor(0xff999999)
                .setPrivacyTextTop(286)
                .setAuthViewLayout(layout)
                .build();
    }
}
