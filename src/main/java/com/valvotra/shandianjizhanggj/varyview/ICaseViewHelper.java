package com.valvotra.shandianjizhanggj.varyview;

import android.content.Context;
import android.view.View;

/**
 * 实现该接口,来完成对各个状态View的切换
 */
public interface ICaseViewHelper {

    /**
     * 用于获取当前view的上下文环境
     */
    Context getContext();

    /**
     * 用于加载指定的xml布局文件
     *
     * @param resId 布局资源id
     * @return 加载得到的View
     */
    View inflate(int resId);

    /**
     * 用于返回显示正常数据内容的View，切换到正常数据内容界面的时候使用
     */
    View getDataView();

    /**
     * 返回当前显示的View
     */
    View getCurrentView();

    /**
     * 切换到指定的View
     *
     * @param caseView 指定显示的View
     */
    void showCaseLayout(View caseView);

    /**
     * 切换到指定布局资源对应的View
     *
     * @param resId 指定显示的布局资源id
     */
    void showCaseLayout(int resId);

    /**
     * 返回显示DataView
     */
    void restoreLayout();
}
