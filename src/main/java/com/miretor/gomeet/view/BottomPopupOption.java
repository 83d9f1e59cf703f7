/*
 * Shows a full-width white popup anchored to the bottom of the screen. setItemText builds its
 * option buttons, and each button reports its index to the listener set with setItemClickListener.
 * The constructor inflates the layout, makes the cancel button call dismiss, and creates a
 * focusable popup that also closes on an outside touch. showPopupWindow anchors the popup to the
 * decor view of the stored context, so the context passed in must be an Activity.
 */
package com.miretor.gomeet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.miretor.gomeet.R;

/**
 * 底部弹出菜单（如 拍照/相册选取）：每个选项一行，点击回调选项的序号，另有取消按钮
 */
public class BottomPopupOption {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private LinearLayout mItemLayout;
    private onPopupWindowItemClickListener mItemClickListener;

    public interface onPopupWindowItemClickListener {
        void onItemClick(int position);
    }

    public BottomPopupOption(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.basetools_popup_bottom, null);
        mItemLayout = (LinearLayout) view.findViewById(R.id.layout_popup_add);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置选项文字，按顺序对应onItemClick的序号；再次调用时替换原有选项
     */
    public void setItemText(String... items) {
        mItemLayout.removeAllViews();
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each click listener keeps its own index. For example,
            // the second option always reports 1.
            final int position = i;
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.basetools_popup_item, mItemLayout, false);
            Button button = (Button) itemView.findViewById(R.id.btn_popup_option);
            button.setText(items[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before any listener is set does nothing. The popup stays open after
                    // an option click, so the caller dismisses it.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
            mItemLayout.addView(itemView);
        }
    }

    public void setItemClickListener(onPopupWindowItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void showPopupWindow() {
        View parent = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // The guard makes dismiss a no-op when the popup is already hidden, such as a second
        // cancel tap.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
