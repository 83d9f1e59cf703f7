/*
 * Describes one form row: its label, current value, hint, input limits and the widget kind
 * DrawViewUtil builds for it, selected by viewType. It implements Serializable so a form
 * description can be put in an Intent or Bundle. getValue reads the text back from the widget that
 * was built for a row.
 */
package com.miretor.gomeet.activity.commonview;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CommonViewData implements Serializable {

    /**
     * viewType codes matched by DrawViewUtil.getView. Any other value makes getView return null.
     */
    public static final int COMMON_EDIT = 0;
    public static final int NEED_EDIT = 1;
    public static final int COMMON_CHOOSE = 2;
    public static final int NEED_CHOOSE = 3;
    public static final int COMMON_MEMO = 4;
    public static final int COMMON_MEMO_SHOW = 7;
    public static final int CHOOSE_PICTURE = 5;
    public static final int NEED_TWO_GET_ONE = 6;


    //标题
    public String name;
    //取值
    public String value = "";
    //value 单位
    public String unit = "";
    //展示模型
    public int viewType = COMMON_EDIT;
    //提示文字
    public String editHint = "";
    //编辑类型，默认文本
    public int editType = InputType.TYPE_CLASS_TEXT;
    //是否需要编辑
    public boolean needEdit = false;
    //最大长度
    public int maxLength;
    //需要长度
    public int needLength;
    //选择点击事件
    public View.OnClickListener listener = null;
    //删除点击事件
    public View.OnClickListener deleteClick = null;
    //图片数量
    public int pictureNum = 1;
    //是否网络图片展示
    public boolean netPicture = true;
    //服务属性名称
    public String serviceName;
    //服务端自定义属性名称
    public String configType;
    //展示图片的list集合
    public List<String> pictureList = new ArrayList<>();
    //控件属性
    public int chooseType = 0;
    //可选内容
    public List<String> chooseContent = new ArrayList<>();
    //复合选择结构
    public List<PairModel> chooseMapContent = new LinkedList<>();


    /**
     * Returns the trimmed text for COMMON_EDIT, NEED_EDIT and COMMON_MEMO rows, for example "  abc
     * " becomes "abc". The cast holds because those are the builders that register an EditText in
     * viewMap. Every other viewType, and a null view, gives "".
     */
    public static String getValue(CommonViewData data, View view) {
        if (data.viewType == CommonViewData.COMMON_EDIT || data.viewType == CommonViewData.NEED_EDIT || data.viewType == CommonViewData.COMMON_MEMO) {
            EditText editText = (EditText) view;
            if (editText != null) {
                return editText.getText().toString().trim();
            } else
                return "";
        } else {
            return "";
        }
    }
}
