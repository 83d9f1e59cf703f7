/*
 * Overlays a layout on an Activity's content frame as a guide view. The constructor inflates the
 * layout once and adds it when inNeedContractorGuide returns true; subclasses can override that
 * method. removeGuideView takes the view off again. Subclasses supply setListener, which the base
 * class never calls itself. The Context must be an Activity whose content view is a FrameLayout,
 * or the casts throw.
 */
package com.miretor.gomeet.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class GuideUtils {

    private View viewGuide = null;

    private Context mContext;

    public View getViewGuide() {
        return viewGuide;
    }

    public GuideUtils(Context context, int layoutId) {
        this.mContext = context;
        // init runs inside this constructor. A subclass override of inNeedContractorGuide
        // therefore runs before the subclass's own fields are initialised.
        init(context, layoutId);
    }

    public abstract void setListener();

    public void init(Context context, int layoutId) {
        if (inNeedContractorGuide()) {
            if (viewGuide == null) {
                viewGuide = layoutInflaterView(context, layoutId);
            }
            addGuideView(context, viewGuide);
        }
    }

    /**
     * 需要添加的Guidview
     */
    public void addGuideView(Context context, View view) {
        FrameLayout decorView = (FrameLayout) getRootView(context);
        // The indexOfChild check keeps the same view from being added twice when init or
        // addGuideView is repeated.
        if (decorView.indexOfChild(view) == -1)
            decorView.addView(view);
    }

    /**
     * 移除添加的View
     */
    public void removeGuideView(Context context, View view) {
        FrameLayout decorView = (FrameLayout) getRootView(context);
        int index = decorView.indexOfChild(view);
        if (index != -1) {
            decorView.removeViewAt(index);
        }
    }

    /**
     * 移除已经添加的View
     */
    public void removeGuideView() {
        FrameLayout decorView = (FrameLayout) getRootView(mContext);
        // When no guide was inflated, viewGuide is null. indexOfChild then returns -1 and nothing
        // is removed.
        int index = decorView.indexOfChild(viewGuide);
        if (index != -1) {
            decorView.removeViewAt(index);
        }
    }

    /**
     * 获取顶层View
     */
    public View getRootView(Context context) {
        return (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
    }

    /**
     * 将放在Layout.xml 中加载成正常View
     */
    public View layoutInflaterView(Context context, int layoutId) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        FrameLayout decorView = (FrameLayout) getRootView(context);
        // Passing decorView with attachToRoot false builds the layout params from the FrameLayout
        // but leaves the actual attaching to addGuideView.
        View v = mInflater.inflate(layoutId, decorView, false);
        return v;
    }

    /**
     * 是否需要加载GuideViw
     *
     * @return true则加载
     */
    public boolean inNeedContractorGuide() {
        return true;
    }
}
