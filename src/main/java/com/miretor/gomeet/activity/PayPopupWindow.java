/*
 * Provides a focusable popup that lists strings in a ListView and reports clicks by position.
 * addAction and cleanAction change the item list and mark it dirty. show rebuilds the adapter only
 * when the list is dirty, then places the window at the centre of the anchor's window. Clicking a
 * row dismisses the popup first and then passes the row position to the registered
 * OnItemOnClickListener, if one is set.
 */
package com.miretor.gomeet.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.PopUtils;

import java.util.ArrayList;
import java.util.List;

public class PayPopupWindow extends PopupWindow {

    /**
     * Top and bottom padding of each row. setPadding reads it as pixels.
     */
    protected final int LIST_PADDING = 10;


    private Rect mRect = new Rect();


    private final int[] mLocation = new int[2];


    private int mScreenWidth, mScreenHeight;


    /**
     * True when the item list changed since the last adapter build. It starts false, so calling
     * show before any addAction leaves the list without an adapter.
     */
    private boolean mIsDirty;


    private int popupGravity = Gravity.CENTER;


    private OnItemOnClickListener mItemOnClickListener;


    private Context mContext;
    private ListView mListView;

    private List<String> mActionItems = new ArrayList<String>();

    public PayPopupWindow(Context context) {

        // Defaults both window dimensions to wrap_content.
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT,

                ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    public PayPopupWindow(Context context, int width, int height) {

        this.mContext = context;


        // 设置可以获得焦点

        setFocusable(true);

        // 设置弹窗内可点击

        setTouchable(true);

        // 设置弹窗外可点击

        setOutsideTouchable(true);


        // 获得屏幕的宽和高

        mScreenWidth = PopUtils.getScreenWidth(mContext);

        mScreenHeight = PopUtils.getScreenHeight(mContext);

        setWidth(width);

        setHeight(height);


        // A non-null background lets the window react to outside touches and the Back key on older
        // Android releases.
        setBackgroundDrawable(new BitmapDrawable());


        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.title_popup, null));


        initUI();

    }


    /**
     *

     * 初始化mListView 添加触摸事件的处理

     */

    private void initUI() {

        // The title_popup layout must contain a ListView with id title_list, or the cast and the
        // listener setup fail here.
        mListView = (ListView) getContentView().findViewById(R.id.title_list);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 点击之后弹窗消失

                dismiss();

                // The popup is already dismissed before this check, so a click without a listener
                // only closes it.
                if (mItemOnClickListener != null) {

                    mItemOnClickListener.onItemClick(position);

                }

            }

        });

    }


    /**
     *

     * 显示弹窗列表界面

     */

    public void show(View anchor) {

        if (mIsDirty) {

            populateActions();

        }

        // Gravity.CENTER with zero offsets centres the popup. The anchor is used only to find the
        // window to attach to.
        showAtLocation(anchor, popupGravity, 0, 0);

    }


    /**
     *

     * 适配器数据集合改变的时候 重新设置Adapter

     */

    private void populateActions() {

        // Cleared before building, so later show calls reuse this adapter until the list changes
        // again.
        mIsDirty = false;

        BaseAdapter adapter = new BaseAdapter() {

            @Override

            public View getView(int position, View convertView, ViewGroup parent) {

                TextView textView;
                // Recycled rows already carry the colour, size, gravity and padding, so only the
                // text is reset below.
                if (convertView == null) {

                    textView = new TextView(mContext);

                    textView.setTextColor(mContext.getResources().getColor(android.R.color.black));

                    textView.setTextSize(16);

                    textView.setGravity(Gravity.CENTER);

                    textView.setPadding(0, LIST_PADDING, 0, LIST_PADDING);

                    textView.setSingleLine(true);

                } else {

                    textView = (TextView) convertView;

                }


                textView.setText(mActionItems.get(position));

                return textView;

            }


            @Override

            public long getItemId(int id) {

                // Item ids are simply row positions.
                return id;

            }


            @Override

            public Object getItem(int item) {

                return mActionItems.get(item);

            }


            @Override

            public int getCount() {

                return mActionItems.size();

            }

        };


        mListView.setAdapter(adapter);

    }


    /**
     *

     * 添加子类项

     */

    public void addAction(String item) {

        // Null items are ignored and do not mark the list dirty.
        if (item != null) {

            mActionItems.add(item);

            mIsDirty = true;

        }

    }


    /**
     *

     * 清除子类项

     */

    public void cleanAction() {

        // Clearing an already empty list leaves the dirty flag unchanged.
        if (!mActionItems.isEmpty()) {

            mActionItems.clear();

            mIsDirty = true;

        }

    }


    /**
     *

     * 根据位置得到对应的 子类项

     */

    public String getAction(int position) {

        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= mActionItems.size())

            return null;

        return mActionItems.get(position);

    }


    /**
     *

     * 设置子类项的点击监听器

     */

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {

        this.mItemOnClickListener = onItemOnClickListener;

    }


    /**
     *

     * 弹窗子类项按钮监听事件

     */

    public static interface OnItemOnClickListener {

        /**
         * Receives the clicked row's position, which can be mapped back to text with getAction.
         */
        public void onItemClick(int position);

    }

}
