/*
 * Holds one display row's settings for DrawViewUtil, which reads name, value, unit, drawType,
 * canEdit, needEdit and listener. A row is drawn only when canEdit is false and drawType is
 * "common", which is the default.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommonViewData {
    public String name;
    public String configType;
    public String viewType;
    public String value;
    public String unit;
    public String drawType = "common";// common:通用
    public boolean hasNext = false;
    public boolean canEdit = false;
    public int keyboardType = 1;
    public int maxLength;
    public boolean needEdit = false;// 标题是否需要添加星号，是选填还是必填
    public String serviceName;
    public int chooseType = 0;
    public int exaxtLength;// 精确输入长度
    public List<String> chooseContent = new ArrayList<>();// 选择内容

    public List<Map<String, String>> chooseMapContent = new ArrayList<>();

    public View.OnClickListener listener;
}
