/*
 * Dialog base that sizes its window to fractions of the screen and routes clicks on registered
 * views through a single handler. Subclasses register views by id after setting their content. A
 * click dismisses the dialog and then calls the onDoneListener stored for that id, if there is
 * one.
 */
package com.miretor.gomeet.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public class BaseDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private float mPercentWidth;
    private float mPercentHeight;

    /**
     * Keyed by view id; put replaces any earlier listener for the same id.
     */
    private SparseArray<onDoneListener> mMaponDoneListener = new SparseArray<>();

    /**
     * Leaves both percentages at 0, so onCreate sets the window to 0 by 0 pixels.
     */
    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int theme, float widthPercent, float heightPercent) {
        super(context, theme);
        mContext = context;
        mPercentWidth = widthPercent;
        mPercentHeight = heightPercent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕信息
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //按屏幕比例设置宽高
        lp.height = (int) (display.getHeight() * mPercentHeight);
        lp.width = (int) (display.getWidth() * mPercentWidth);
        getWindow().setAttributes(lp);
    }


    /**
     * 设置监听某个确定视图被点击的监听
     *
     * @param l
     */
    public void setConfirmListener(int id, onDoneListener l) {
        mMaponDoneListener.put(id, l);
        setClickListener(id);
    }


    /**
     * 设置监听某个取消视图被点击的监听
     *
     * @param l
     */
    public void setCancelListener(int id, onDoneListener l) {
        mMaponDoneListener.put(id, l);
        setClickListener(id);
    }


    /**
     * 设置某个视图被点击的监听
     *
     * @param id
     */
    public void setCancelListener(int id) {
        setClickListener(id);
    }

    private void setClickListener(int id) {
        View viewDone = findViewById(id);
        // A view that is not found is skipped without error, so registering before setContentView
        // has no effect on clicks, although the listener stays in the map.
        if (viewDone != null) {
            viewDone.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling the listener, so the callback runs while the dialog is already
        // closing.
        dismiss();
        onDoneListener onDoneListener = mMaponDoneListener.get(v.getId());
        if (onDoneListener != null) {
            onDoneListener.DoneClick(v);
        }
    }

    public interface onDoneListener {
        public void DoneClick(View v);
    }


}
