/*
 * Describes one field of a hardware form: how it is shown (viewType), how it is typed in, and
 * which server keys hold its value. getValue writes the field's current value into a request map
 * and setValue reads it back from a JSON reply. Both branch on viewType the same way:
 * multiple-choice uses serviceName with valueList, map location uses the longService/latiService
 * pair, interval uses the minService/maxService pair, and every other type uses serviceName with
 * value. Instances are Serializable so that lists of them can travel in an intent extra.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

import android.text.InputType;
import android.text.TextUtils;

import com.miretor.gomeet.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HardwareData implements Serializable{

    public String name;
    /**
     * Starts as an empty string rather than null; the list activity calls serviceName.equals on
     * every entry it receives.
     */
    public String serviceName = "";
    public String dictionaryName;
    public int viewType = HardwareData.EDITTEXT; //显示类型
    public int inputType = InputType.TYPE_CLASS_TEXT; //输入类型
    public boolean canEmpty; //是否可以为空
    public int length = 0; //长度
    public String hint; //提示语
    public String value; //单个值
    public List<ChooseData> chooseList = new ArrayList<>();

    public List<String> valueList = new ArrayList<>();      //多选的值
    public String longitude; //经度
    public String latitude;     //纬度
    public String longService; //经度接口字段
    public String latiService;     //纬度接口字段

    public String minValue; //最小间隔值
    public String minService; //最小间隔值
    public String maxValue; //最大间隔值
    public String maxService; //最大间隔值
    public String leftHint; //左提示语
    public String rightHint; //右提示语

    //几种不同的展示类型,数字标识类型
    public static int EDITTEXT = 0; //普通输入框
    public static int RADIOBUTTON = 1; //开关
    public static int SINGLECHOICE = 2; //单选
    public static int MULTIPLECHOICES = 3; //多选
    public static int MAPVIEW = 4; //定位
    public static int INTERVAL = 5; //时间段选择
    public static int DATEVIEW = 6; //日期选择
    public static int EMPTY = 999;




    /**
     * Adds entries to the caller's map and returns that same map. A MAPVIEW field puts two
     * entries, longService to longitude and latiService to latitude. The multiple-choice branch
     * stores the List object itself, while setValue reads that field back as one comma-joined
     * string.
     */
    public static Map<String,Object> getValue(HardwareData data, Map<String,Object> map){
        if (data.viewType == HardwareData.MULTIPLECHOICES) {
            //多选框数据
            map.put(data.serviceName, data.valueList);
        } else if (data.viewType == HardwareData.MAPVIEW) {
            //定位数据
            map.put(data.longService, data.longitude);
            map.put(data.latiService, data.latitude);
        } else if (data.viewType == HardwareData.INTERVAL) {
            //时间段数据
            map.put(data.minService,data.minValue);
            map.put(data.maxService,data.maxValue);
        } else {
            map.put(data.serviceName, data.value);
        }
        return map;
    }

    public static HardwareData setValue(HardwareData data, JSONObject object){
        String value;
        if (data.viewType == HardwareData.MULTIPLECHOICES) {
            //多选框数据
            value = JsonUtils.getJsonValue(object,data.serviceName,"");
            // An empty or absent value keeps the previous valueList; "a,b" becomes ["a","b"] in a
            // fixed-size list from Arrays.asList, so elements cannot be added to or removed from
            // it.
            if(!TextUtils.isEmpty(value))
                data.valueList = Arrays.asList(value.split(","));
        } else if (data.viewType == HardwareData.MAPVIEW) {
            //定位数据
            data.longitude = JsonUtils.getJsonValue(object,data.longService,"");
            data.latitude = JsonUtils.getJsonValue(object,data.latiService,"");
        } else if (data.viewType == HardwareData.INTERVAL) {
            //时间段数据
            data.minValue = JsonUtils.getJsonValue(object,data.minService,"");
            data.maxValue = JsonUtils.getJsonValue(object,data.maxService,"");
        } else {
            data.value = JsonUtils.getJsonValue(object,data.serviceName,"");
        }
        return data;
    }

}
