/*
 * Builds a centered dialog from a layout with a message text, a confirm button and a cancel
 * button, each tappable. The static factories construct one, fill in its text and listeners, and
 * store it in mCustomDialog, which dismiss clears again when it still points at that dialog.
 * Confirm and cancel taps dismiss first and then call their listener with 1 or 0; a tap on the
 * message calls its listener with 2 and leaves the dialog open.
 */
package com.miretor.gomeet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.PopUtils;

/**
 * 说明：自定义弹窗风格
 */

public class CustomDialog extends Dialog implements View.OnClickListener {
    /**
     * This holds the dialog last built by a getDialog* factory until that dialog is dismissed.
     */
    public static CustomDialog mCustomDialog;
    public TextView tv_content;
    private TextView tv_divider;
    private TextView tv_dialog_cancle;
    private TextView tv_dialog_conform;

    private Context mContext;
    /**
     * These stay null until set; the set methods ignore a null listener, so once set a listener
     * cannot be cleared through them.
     */
    private DialogInterface.OnClickListener contentListener = null;
    private DialogInterface.OnClickListener confirmListener = null;
    private DialogInterface.OnClickListener cancleListener = null;


    public CustomDialog(Context mContext) {
        super(mContext, R.style.Theme_Light_FullScreenDialogAct);
        this.mContext = mContext;
        // Content must be set before initViews, since findViewById looks the text views up in this
        // layout.
        setContentView(R.layout.dialog_view_custom_layout);
        //初始化控件
        initViews();

        //设置事件监听
        initEvents();

        // Set here so any instance, not only the factory-built ones, closes on an outside tap
        // unless changed later.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // With centered gravity, a negative y offset shifts the window 50dp upward from center.
        lp.y = -PopUtils.dip2px(mContext, 50);
    }

    private void initViews() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_divider = (TextView) findViewById(R.id.tv_divider);
        tv_dialog_cancle = (TextView) findViewById(R.id.tv_dialog_cancle);
        tv_dialog_conform = (TextView) findViewById(R.id.tv_dialog_conform);
    }

    private void initEvents() {
        tv_content.setOnClickListener(this);
        tv_dialog_cancle.setOnClickListener(this);
        tv_dialog_conform.setOnClickListener(this);
    }

    /**
     * 设置内容的监听事件
     *
     * @param content
     * @param listener
     */
    public void setContentClick(CharSequence content, DialogInterface.OnClickListener listener) {
        // A null argument keeps the text from the layout, so callers can pass null for either
        // part.
        if (content != null) {
            tv_content.setText(content);
        }
        if (listener != null) {
            contentListener = listener;
        }
    }

    /**
     * 设置确认按钮的监听事件
     *
     * @param confirmText
     * @param confirmListener
     */
    public void setButtonConfirm(CharSequence confirmText, DialogInterface.OnClickListener confirmListener) {
        if (confirmText != null) {
            tv_dialog_conform.setText(confirmText);
        }
        if (confirmListener != null) {
            this.confirmListener = confirmListener;
        }
    }

    /**
     * 设置取消按钮的监听事件
     *
     * @param cancleText
     * @param cancleListener
     */
    public void setButtonCancle(CharSequence cancleText, DialogInterface.OnClickListener cancleListener) {
        if (cancleText != null) {
            tv_dialog_cancle.setText(cancleText);
        }
        if (cancleListener != null) {
            this.cancleListener = cancleListener;
        }
    }

    /**
     * 带内容与确认,取消按钮
     *
     * @param context         上下文
     * @param content         内容
     * @param confirm         确认按钮文字
     * @param confirmListener 确认监听
     * @param cancel          取消按钮文字
     * @param cancelListener  取消监听
     * @return dialog
     */
    public static CustomDialog getDialog(Context context,
                                         CharSequence content,
                                         CharSequence confirm, DialogInterface.OnClickListener confirmListener,
                                         CharSequence cancel, DialogInterface.OnClickListener cancelListener) {

        // The static field is replaced on every factory call, so it holds only the newest dialog.
        mCustomDialog = new CustomDialog(context);

        // Plain message: the content view gets no listener here, so tapping it does nothing.
        mCustomDialog.setMessage(content);

        mCustomDialog.setButtonConfirm(confirm, confirmListener);
        mCustomDialog.setButtonCancle(cancel, cancelListener);
        mCustomDialog.setCanceledOnTouchOutside(true);
        return mCustomDialog;
    }

    /**
     * 可点击内容与确认,取消按钮
     *
     * @param context         上下文
     * @param contentText     内容文字
     * @param contentListener 内容点击事件
     * @param confirm         确认按钮文字
     * @param confirmListener 确认监听
     * @param cancel          取消按钮文字
     * @param cancelListener  取消监听
     * @return dialog
     */
    public static CustomDialog getDialogClickMessage(Context context,
                                                     CharSequence contentText, DialogInterface.OnClickListener contentListener,
                                                     CharSequence confirm, DialogInterface.OnClickListener confirmListener,
                                                     CharSequence cancel, DialogInterface.OnClickListener cancelListener) {

        mCustomDialog = new CustomDialog(context);

        // Unlike getDialog, this also registers a listener for taps on the message.
        mCustomDialog.setContentClick(contentText, contentListener);

        mCustomDialog.setButtonConfirm(confirm, confirmListener);
        mCustomDialog.setButtonCancle(cancel, cancelListener);
        mCustomDialog.setCanceledOnTouchOutside(true);
        return mCustomDialog;
    }


    /**
     * 带内容与确认按钮，不可取消
     *
     * @param context         上下文
     * @param content         内容
     * @param confirm         确认按钮文字
     * @param confirmListener 监听
     * @return dialog
     */
    public static CustomDialog getDialogShowMessage(Context context,
                                                    CharSequence content,
                                                    CharSequence confirm, DialogInterface.OnClickListener confirmListener) {

        mCustomDialog = new CustomDialog(context);
        mCustomDialog.setMessage(content);
        // Hides the divider along with the cancel button so the confirm button stands alone.
        mCustomDialog.hintCancleBtn();
        mCustomDialog.setButtonConfirm(confirm, confirmListener);
        mCustomDialog.setCanceledOnTouchOutside(false);
        // With both flags off, the back key and outside taps do not close it; only the confirm
        // button does.
        mCustomDialog.setCancelable(false);
        return mCustomDialog;
    }

    /**
     * Null leaves the current text unchanged.
     */
    public void setMessage(CharSequence message) {
        if (message != null) {
            tv_content.setText(message);
        }
    }

    /**
     * 隐藏取消按钮
     */
    public void hintCancleBtn() {
        tv_divider.setVisibility(View.GONE);
        tv_dialog_cancle.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // The identity check means dismissing an older dialog leaves the reference to a newer one
        // in place.
        if (mCustomDialog == this) {
            mCustomDialog = null;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_cancle:
                // Dismissing before the callback means the listener runs with the dialog already
                // closed and, if it was the newest, mCustomDialog already null.
                dismiss();
                if (cancleListener != null) {
                    cancleListener.onClick(this, 0);
                }
                break;
            case R.id.tv_dialog_conform:
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(this, 1);
                }
                break;
            case R.id.tv_content:
                // Content taps do not dismiss, so the listener decides whether to close the
                // dialog.
                if (contentListener != null) {
                    contentListener.onClick(this, 2);
                }
                break;
        }
    }
}
