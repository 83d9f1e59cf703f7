/*
 * Forms the base of the code-built form rows. A row is set up through the fluent Builder setters;
 * build() then calls the subclass's createView, which reads the fields as they are at that moment
 * and stores the result in mView. Subclasses pass their settings to DrawViewUtil through
 * commonViewData and may add the required star with showRed. After build, the setValue overrides
 * keep the view and the stored value in step, while other setters no longer change the drawn row.
 */
package com.miretor.gomeet.dynamicviewclass;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.commonview.CommonViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码生成的表单项：先用链式方法设置标题、提示、是否必填、serviceKey等，build后getView得到控件。
 * getValue is the value sent under serviceKey: a String for text rows, the list of paths for
 * picture and video rows.
 */
public abstract class MyView {

    protected Context context;
    //标题
    protected String mName = "";
    //提示文字
    protected String mHintName = "";
    //服务属性名称
    protected String mServiceKey = "";
    //是否必填
    protected boolean mNeedEdit = false;
    //是否显示必填红星
    protected boolean mNeedShowRed = false;
    //是否可以编辑
    protected boolean mCanEdit = true;
    //最大长度（图片、视频为最大数量），0为不限
    protected int mMaxLength;
    //编辑类型，默认文本
    protected int mInputType = InputType.TYPE_CLASS_TEXT;
    //选择点击事件
    protected View.OnClickListener mListener;
    //点击事件（如播放视频）
    protected View.OnClickListener mClickListener;
    //删除点击事件
    protected View.OnClickListener mDeleteClick;
    //展示图片的list集合
    protected List<String> mPictureList = new ArrayList<>();
    //展示的文字
    protected String mShowValue;
    //取值
    protected Object mValue;
    /**
     * Null until build() runs; getView returns it as is.
     */
    protected View mView;

    public MyView(Context context) {
        this.context = context;
    }

    public View getView() {
        return mView;
    }

    public String getServiceKey() {
        return mServiceKey;
    }

    public String getShowName() {
        return mName;
    }

    public boolean getNeedEdit() {
        return mNeedEdit;
    }

    /**
     * Subclasses with a live input field override this to read the field instead of mValue.
     */
    public Object getValue() {
        return mValue;
    }

    public String getShowValue() {
        return mShowValue;
    }

    /**
     * Used by the list-valued rows; text rows use the two-argument form.
     */
    public void setValue(Object value) {
        this.mValue = value;
    }

    public void setValue(String showValue, String value) {
        this.mShowValue = showValue;
        this.mValue = value;
    }

    // The row's settings in the form DrawViewUtil builds rows from.
    protected CommonViewData commonViewData() {
        CommonViewData data = new CommonViewData();
        data.name = mName;
        data.editHint = mHintName;
        data.serviceName = mServiceKey;
        data.editType = mInputType;
        data.maxLength = mMaxLength;
        // When the row is read-only the select and delete handlers are dropped, so those taps do
        // nothing; mClickListener is not part of this data and is left to the subclass.
        data.listener = mCanEdit ? mListener : null;
        data.deleteClick = mCanEdit ? mDeleteClick : null;
        return data;
    }

    // Puts the required-field star left of the row's title, the first view of the row.
    protected void showRed(LinearLayout row) {
        // Does nothing unless the star was requested and the row's first child is a TextView.
        if (mNeedShowRed && row.getChildAt(0) instanceof TextView) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xing);
            // The star is 10dp square: with density 3.0 it is 30 by 30 pixels.
            int size = (int) (10 * context.getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
            ((TextView) row.getChildAt(0)).setCompoundDrawables(drawable, null, null, null);
        }
    }

    // 生成控件
    protected abstract View createView();

    /**
     * 链式设置各属性，build生成控件；T为具体的表单项类型
     */
    public abstract static class Builder<T extends Builder<T>> extends MyView {

        public Builder(Context context) {
            super(context);
        }

        /**
         * This unchecked cast holds because each subclass declares itself as T, e.g. MyEditText
         * extends Builder<MyEditText>, so chained calls keep the concrete type.
         */
        private T self() {
            return (T) this;
        }

        public T name(String name) {
            this.mName = name;
            return self();
        }

        public T hintName(String hintName) {
            this.mHintName = hintName;
            return self();
        }

        public T serviceKey(String serviceKey) {
            this.mServiceKey = serviceKey;
            return self();
        }

        public T needEdit(boolean needEdit) {
            this.mNeedEdit = needEdit;
            return self();
        }

        public T needShowRed(boolean needShowRed) {
            this.mNeedShowRed = needShowRed;
            return self();
        }

        public T canEdit(boolean canEdit) {
            this.mCanEdit = canEdit;
            return self();
        }

        public T maxLength(int maxLength) {
            this.mMaxLength = maxLength;
            return self();
        }

        public T inputType(int inputType) {
            this.mInputType = inputType;
            return self();
        }

        public T listener(View.OnClickListener listener) {
            this.mListener = listener;
            return self();
        }

        public T clickListener(View.OnClickListener clickListener) {
            this.mClickListener = clickListener;
            return self();
        }

        public T deleteClick(View.OnClickListener deleteClick) {
            this.mDeleteClick = deleteClick;
            return self();
        }

        public T pictureList(List<String> pictureList) {
            // Null becomes a new empty list, so createView can always read mPictureList.
            this.mPictureList = pictureList == null ? new ArrayList<String>() : pictureList;
            return self();
        }

        public T value(String value) {
            // Uses the same string for display and value, e.g. value("abc") both shows and submits
            // "abc".
            return value(value, value);
        }

        public T value(String showValue, String value) {
            this.mShowValue = showValue;
            this.mValue = value;
            return self();
        }

        /**
         * Call this last. createView reads the settings at this point, so setters called
         * afterwards do not reach the drawn row. Calling build again makes a new view and replaces
         * mView.
         */
        public T build() {
            mView = createView();
            return self();
        }
    }
}
