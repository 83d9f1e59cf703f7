/*
 * Turns a device-type code string into what a hardware binding screen needs: a form description as
 * a list of HardwareData entries, a title, and relative server paths for fetching one record,
 * submitting, listing and deleting. getHarawareData sends each of the six codes to its own
 * builder. Each builder makes a new ArrayList and fills it in display order. Each entry pairs a
 * visible label and hint with the key its value is sent under, a viewType constant, a canEmpty
 * flag and, for choice views, a ChooseData list. Every builder ends with hidden EMPTY entries for
 * id, projectId, moduleCode and operatorId. Nothing is cached between calls, and only the video
 * builder reads outside state, from the User singleton.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

import android.text.InputType;

import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：生成界面显示的data数据
 * 设备类型：20001扬尘、30001视频监控、40001塔机、50001用电、60001升降机、70001车辆
 */
public class MakeViewData {
    /**
     * 根据设备类型获取界面显示list
     */
    public static List<HardwareData> getHarawareData(String deviceType) {
        // Switching on a String throws NullPointerException when deviceType is null, before any
        // case is tested. That holds for every lookup in this class. A code outside the six listed
        // falls out of the switch and reaches the null return below.
        switch (deviceType) {
            case "20001":
                return getDustEquipmentData();
            case "30001":
                return getVideoEquipmentData();
            case "40001":
                return getTowerEquipmentData();
            case "60001":
                return getElevatorEquipmentData();
            case "50001":
                return getElectricalEquipmentData();
            case "70001":
                return getVehicleEquipmentData();
        }
        // Unknown codes give null here, while the title and URL lookups give an empty string for
        // the same input, so a caller must null-check this list and not only test for emptiness.
        return null;
    }

    /**
     * 根据设备类型获取标题
     */
    public static String getHarawareTitle(String deviceType) {
        // Uses the same six codes as getHarawareData, so a code that yields a form also yields a
        // title. Anything else yields "".
        switch (deviceType) {
            case "20001":
               return "扬尘模块硬件绑定";
            case "30001":
               return "视频监控模块硬件绑定";
            case "40001":
               return "塔机模块硬件绑定";
            case "60001":
               return "升降机模块硬件绑定";
            case "50001":
               return "用电模块硬件绑定";
            case "70001":
                return "车辆模块硬件绑定";
        }
        return "";
    }

    /**
     * 根据设备类型获取下载数据请求服务地址
     */
    public static String getLoadDataUrl(String deviceType) {
        // Fetches one record. The module segment for each code is the same in all four URL lookups
        // and only the action part differs (queryById, manage, query, delete). For example,
        // "40001" gives "hardwareManagement/towerCraneEquipment/queryById/v1". The paths carry no
        // host or leading slash.
        switch (deviceType) {
            case "20001":
                return "hardwareManagement/dustEquipment/queryById/v1";
            case "30001":
                return "hardwareManagement/videoMonitoringEquipment/queryById/v1";
            case "40001":
                return "hardwareManagement/towerCraneEquipment/queryById/v1";
            case "60001":
                return "hardwareManagement/elevatorEquipment/queryById/v1";
            case "50001":
                return "hardwareManagement/electricalEquipment/queryById/v1";
            case "70001":
                return "hardwareManagement/vehicleEquipment/queryById/v1";
        }
        return "";
    }

    /**
     * 根据设备类型获取上传服务地址
     */
    public static String getUpLoadDataUrl(String deviceType) {
        // Submit path for the filled form. It uses the same per-module segment as the other
        // lookups, with manage/v1 as the action. Codes outside the six return "".
        switch (deviceType) {
            case "20001":
                return "hardwareManagement/dustEquipment/manage/v1";
            case "30001":
                return "hardwareManagement/videoMonitoringEquipment/manage/v1";
            case "40001":
                return "hardwareManagement/towerCraneEquipment/manage/v1";
            case "60001":
                return "hardwareManagement/elevatorEquipment/manage/v1";
            case "50001":
                return "hardwareManagement/electricalEquipment/manage/v1";
            case "70001":
                return "hardwareManagement/vehicleEquipment/manage/v1";
        }
        return "";
    }

    /**
     * 根据设备类型获取列表服务地址
     */
    public static String getLoadListUrl(String deviceType) {
        // List path for a module, ending in query/v1 as opposed to the single-record queryById/v1
        // above. Codes outside the six return "".
        switch (deviceType) {
            case "20001":
                return "hardwareManagement/dustEquipment/query/v1";
            case "30001":
                return "hardwareManagement/videoMonitoringEquipment/query/v1";
            case "40001":
                return "hardwareManagement/towerCraneEquipment/query/v1";
            case "60001":
                return "hardwareManagement/elevatorEquipment/query/v1";
            case "50001":
                return "hardwareManagement/electricalEquipment/query/v1";
            case "70001":
                return "hardwareManagement/vehicleEquipment/query/v1";
        }
        return "";
    }

    /**
     * 根据设备类型获取删除服务地址
     */
    public static String getDeleteUrl(String deviceType) {
        // Only five codes have a case here: "40001" has none. Like any unrecognised code, it
        // returns "". Case order differs from the other lookups, which has no effect because
        // string cases cannot overlap.
        switch (deviceType) {
            case "20001":
                return "hardwareManagement/dustEquipment/delete/v1";
            case "30001":
                return "hardwareManagement/videoMonitoringEquipment/delete/v1";
            case "50001":
                return "hardwareManagement/electricalEquipment/delete/v1";
            case "60001":
                return "hardwareManagement/elevatorEquipment/delete/v1";
            case "70001":
                return "hardwareManagement/vehicleEquipment/delete/v1";
        }
        return "";
    }


    /**
     * 功能描述：返回车辆数据
     */
    public static List<HardwareData> getVehicleEquipmentData() {
        // A new list and new entry objects are built on every call, so a caller can write user
        // input into the entries without affecting any later call.
        List<HardwareData> hardwareDataList = new ArrayList<>();

        //设备编号
        HardwareData hardwareData = new HardwareData();
        hardwareData.name = "设备编号";
        hardwareData.hint = "请输入设备编号";
        hardwareData.serviceName = "deviceNo";
        // Device number and device name are the only visible entries in this list with canEmpty
        // false. Every other visible vehicle field is set to true.
        hardwareData.canEmpty = false;
        hardwareData.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData);

        //设备名称
        HardwareData hardwareData1 = new HardwareData();
        hardwareData1.name = "设备名称";
        hardwareData1.hint = "请输入设备名称";
        hardwareData1.serviceName = "deviceName";
        hardwareData1.canEmpty = false;
        hardwareData1.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData1);

        //安装位置
        HardwareData hardwareData2 = new HardwareData();
        hardwareData2.name = "安装位置";
        hardwareData2.hint = "请输入安装位置";
        hardwareData2.serviceName = "location";
        hardwareData2.canEmpty = true;
        hardwareData2.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData2);

        //"安装日期";
        HardwareData hardwareData3 = new HardwareData();
        hardwareData3.name = "安装日期";
        hardwareData3.hint = "请输入安装日期";
        hardwareData3.serviceName = "installationDate";
        hardwareData3.canEmpty = true;
        // DATEVIEW takes its value under installationDate. The hint is set as for a text field.
        hardwareData3.viewType = HardwareData.DATEVIEW;
        hardwareDataList.add(hardwareData3);

        //"坐标经纬度";
        HardwareData hardwareData4 = new HardwareData();
        hardwareData4.name = "坐标经纬度";
        // MAPVIEW carries two keys, longService and latiService, and no serviceName, so one row
        // produces both a longitude and a latitude value.
        hardwareData4.longService = "longitude";
        hardwareData4.latiService = "latitude";
        hardwareData4.canEmpty = true;
        hardwareData4.viewType = HardwareData.MAPVIEW;
        // The left hint is latitude ("纬度") and the right is longitude ("经度"), even though the
        // longitude key is assigned first. Keep that pairing if the hints are changed.
        hardwareData4.leftHint = "纬度";
        hardwareData4.rightHint = "经度";
        hardwareDataList.add(hardwareData4);

        //"设备进出方向";
        HardwareData hardwareData5 = new HardwareData();
        hardwareData5.name = "设备进出方向";
        hardwareData5.serviceName = "inoutType";
        hardwareData5.canEmpty = true;
        // RADIOBUTTON rows show each ChooseData name and use its value under inoutType. Picking
        // "出" gives "1" and picking "进" gives "0". No hint is set for this row.
        hardwareData5.viewType = HardwareData.RADIOBUTTON;
        List<ChooseData> chooseDataList = new ArrayList<>();
        ChooseData chooseData = new ChooseData();
        chooseData.name = "进";
        chooseData.value = "0";
        chooseDataList.add(chooseData);

        ChooseData chooseData1 = new ChooseData();
        chooseData1.name = "出";
        chooseData1.value = "1";
        chooseDataList.add(chooseData1);
        hardwareData5.chooseList = chooseDataList;
        hardwareDataList.add(hardwareData5);

        //备注
        HardwareData hardwareData6 = new HardwareData();
        hardwareData6.name = "备注";
        hardwareData6.hint = "请输入备注";
        hardwareData6.serviceName = "remarks";
        hardwareData6.canEmpty = true;
        hardwareData6.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData6);

        //id、项目Id、moduleCode、用户id
        HardwareData hardwareData7 = new HardwareData();
        // The hidden EMPTY entries have no label and no value here. The id entry alone is canEmpty
        // true. projectId, moduleCode and operatorId below are false.
        hardwareData7.serviceName = "id";
        hardwareData7.viewType = HardwareData.EMPTY;
        hardwareData7.canEmpty = true;
        hardwareDataList.add(hardwareData7);

        HardwareData hardwareData10 = new HardwareData();
        hardwareData10.serviceName = "projectId";
        hardwareData10.viewType = HardwareData.EMPTY;
        hardwareData10.canEmpty = false;
        hardwareDataList.add(hardwareData10);

        HardwareData hardwareData9 = new HardwareData();
        hardwareData9.serviceName = "moduleCode";
        hardwareData9.viewType = HardwareData.EMPTY;
        hardwareData9.canEmpty = false;
        hardwareDataList.add(hardwareData9);

        HardwareData hardwareData8 = new HardwareData();
        hardwareData8.serviceName = "operatorId";
        hardwareData8.viewType = HardwareData.EMPTY;
        hardwareData8.canEmpty = false;
        hardwareDataList.add(hardwareData8);

        HardwareData hardwareData11 = new HardwareData();
        hardwareData11.serviceName = "deviceType";
        hardwareData11.viewType = HardwareData.EMPTY;
        // deviceType is the only hidden entry in this list with a preset value. The string is used
        // exactly as written, and it differs from the "70001" code that selected this builder.
        hardwareData11.value = "7002";
        hardwareData11.canEmpty = false;
        hardwareDataList.add(hardwareData11);

        return hardwareDataList;
    }

    /**
     * 功能描述：返回升降机数据
     */
    public static List<HardwareData> getElevatorEquipmentData() {
        // Has the same fields as the vehicle list minus the in/out radio, in the same order,
        // ending with its own preset deviceType.
        List<HardwareData> hardwareDataList = new ArrayList<>();

        //设备编号
        HardwareData hardwareData = new HardwareData();
        hardwareData.name = "设备编号";
        hardwareData.hint = "请输入设备编号";
        hardwareData.serviceName = "deviceNo";
        hardwareData.canEmpty = false;
        hardwareData.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData);

        //设备名称
        HardwareData hardwareData1 = new HardwareData();
        hardwareData1.name = "设备名称";
        hardwareData1.hint = "请输入设备名称";
        hardwareData1.serviceName = "deviceName";
        hardwareData1.canEmpty = false;
        hardwareData1.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData1);

        //安装位置
        HardwareData hardwareData2 = new HardwareData();
        hardwareData2.name = "安装位置";
        hardwareData2.hint = "请输入安装位置";
        hardwareData2.serviceName = "location";
        hardwareData2.canEmpty = true;
        hardwareData2.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData2);

        //"安装日期";
        HardwareData hardwareData3 = new HardwareData();
        hardwareData3.name = "安装日期";
        hardwareData3.hint = "请输入安装日期";
        hardwareData3.serviceName = "installationDate";
        hardwareData3.canEmpty = true;
        // DATEVIEW for installationDate, as in the vehicle list.
        hardwareData3.viewType = HardwareData.DATEVIEW;
        hardwareDataList.add(hardwareData3);

        //"坐标经纬度";
        HardwareData hardwareData4 = new HardwareData();
        hardwareData4.name = "坐标经纬度";
        hardwareData4.longService = "longitude";
        hardwareData4.latiService = "latitude";
        hardwareData4.canEmpty = true;
        hardwareData4.viewType = HardwareData.MAPVIEW;
        // Latitude on the left and longitude on the right, matching the other map rows.
        hardwareData4.leftHint = "纬度";
        hardwareData4.rightHint = "经度";
        hardwareDataList.add(hardwareData4);

        //备注
        HardwareData hardwareData5 = new HardwareData();
        hardwareData5.name = "备注";
        hardwareData5.hint = "请输入备注";
        hardwareData5.serviceName = "remarks";
        hardwareData5.canEmpty = true;
        hardwareData5.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData5);

        //id、项目Id、moduleCode、用户id
        HardwareData hardwareData6 = new HardwareData();
        // The id entry is canEmpty true, and the following hidden entries are false. As in the
        // other lists, this block has no label or hint.
        hardwareData6.serviceName = "id";
        hardwareData6.viewType = HardwareData.EMPTY;
        hardwareData6.canEmpty = true;
        hardwareDataList.add(hardwareData6);

        HardwareData hardwareData9 = new HardwareData();
        hardwareData9.serviceName = "projectId";
        hardwareData9.viewType = HardwareData.EMPTY;
        hardwareData9.canEmpty = false;
        hardwareDataList.add(hardwareData9);

        HardwareData hardwareData8 = new HardwareData();
        hardwareData8.serviceName = "moduleCode";
        hardwareData8.viewType = HardwareData.EMPTY;
        hardwareData8.canEmpty = false;
        hardwareDataList.add(hardwareData8);

        HardwareData hardwareData7 = new HardwareData();
        hardwareData7.serviceName = "operatorId";
        hardwareData7.viewType = HardwareData.EMPTY;
        hardwareData7.canEmpty = false;
        hardwareDataList.add(hardwareData7);

        HardwareData hardwareData10 = new HardwareData();
        hardwareData10.serviceName = "deviceType";
        hardwareData10.viewType = HardwareData.EMPTY;
        // Preset deviceType for this list, used as written.
        hardwareData10.value = "6002";
        hardwareData10.canEmpty = false;
        hardwareDataList.add(hardwareData10);

        return hardwareDataList;
    }

    /**
     * 功能描述：返回用电模块数据
     */
    public static List<HardwareData> getElectricalEquipmentData() {
        // Has the same entries, flags and order as the elevator list. Only the preset deviceType
        // value at the end differs.
        List<HardwareData> hardwareDataList = new ArrayList<>();

        //设备编号
        HardwareData hardwareData = new HardwareData();
        hardwareData.name = "设备编号";
        hardwareData.hint = "请输入设备编号";
        hardwareData.serviceName = "deviceNo";
        hardwareData.canEmpty = false;
        hardwareData.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData);

        //设备名称
        HardwareData hardwareData1 = new HardwareData();
        hardwareData1.name = "设备名称";
        hardwareData1.hint = "请输入设备名称";
        hardwareData1.serviceName = "deviceName";
        hardwareData1.canEmpty = false;
        hardwareData1.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData1);

        //安装位置
        HardwareData hardwareData2 = new HardwareData();
        hardwareData2.name = "安装位置";
        hardwareData2.hint = "请输入安装位置";
        hardwareData2.serviceName = "location";
        hardwareData2.canEmpty = true;
        hardwareData2.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData2);

        //"安装日期";
        HardwareData hardwareData3 = new HardwareData();
        hardwareData3.name = "安装日期";
        hardwareData3.hint = "请输入安装日期";
        hardwareData3.serviceName = "installationDate";
        hardwareData3.canEmpty = true;
        // DATEVIEW under installationDate, optional like the other installation dates.
        hardwareData3.viewType = HardwareData.DATEVIEW;
        hardwareDataList.add(hardwareData3);

        //"坐标经纬度";
        HardwareData hardwareData4 = new HardwareData();
        hardwareData4.name = "坐标经纬度";
        hardwareData4.longService = "longitude";
        hardwareData4.latiService = "latitude";
        hardwareData4.canEmpty = true;
        hardwareData4.viewType = HardwareData.MAPVIEW;
        hardwareData4.leftHint = "纬度";
        hardwareData4.rightHint = "经度";
        hardwareDataList.add(hardwareData4);

        //备注
        HardwareData hardwareData5 = new HardwareData();
        hardwareData5.name = "备注";
        hardwareData5.hint = "请输入备注";
        hardwareData5.serviceName = "remarks";
        hardwareData5.canEmpty = true;
        hardwareData5.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData5);

        //id、项目Id、moduleCode、用户id
        HardwareData hardwareData6 = new HardwareData();
        hardwareData6.serviceName = "id";
        hardwareData6.viewType = HardwareData.EMPTY;
        hardwareData6.canEmpty = true;
        hardwareDataList.add(hardwareData6);

        HardwareData hardwareData9 = new HardwareData();
        hardwareData9.serviceName = "projectId";
        hardwareData9.viewType = HardwareData.EMPTY;
        hardwareData9.canEmpty = false;
        hardwareDataList.add(hardwareData9);

        HardwareData hardwareData8 = new HardwareData();
        hardwareData8.serviceName = "moduleCode";
        hardwareData8.viewType = HardwareData.EMPTY;
        hardwareData8.canEmpty = false;
        hardwareDataList.add(hardwareData8);

        HardwareData hardwareData7 = new HardwareData();
        hardwareData7.serviceName = "operatorId";
        hardwareData7.viewType = HardwareData.EMPTY;
        hardwareData7.canEmpty = false;
        hardwareDataList.add(hardwareData7);

        HardwareData hardwareData10 = new HardwareData();
        hardwareData10.serviceName = "deviceType";
        hardwareData10.viewType = HardwareData.EMPTY;
        // Preset deviceType for this list. It is the same string the vehicle list does not use:
        // the vehicle list sends "7002".
        hardwareData10.value = "7001";
        hardwareData10.canEmpty = false;
        hardwareDataList.add(hardwareData10);

        return hardwareDataList;
    }

    /**
     * 功能描述：返回塔机模块数据
     */
    public static List<HardwareData> getTowerEquipmentData() {
        // The tower list has no location or installation date. It has more required fields than
        // any other, and it ends without a deviceType entry.
        List<HardwareData> hardwareDataList = new ArrayList<>();

        //设备编号
        HardwareData hardwareData = new HardwareData();
        hardwareData.name = "设备编号";
        hardwareData.hint = "请输入设备编号";
        hardwareData.serviceName = "deviceNo";
        hardwareData.canEmpty = false;
        hardwareData.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData);

        //设备名称
        HardwareData hardwareData1 = new HardwareData();
        hardwareData1.name = "设备名称";
        hardwareData1.hint = "请输入设备名称";
        hardwareData1.serviceName = "deviceName";
        hardwareData1.canEmpty = false;
        hardwareData1.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData1);

        //APP俯视图X坐标
        HardwareData hardwareData2 = new HardwareData();
        hardwareData2.name = "APP俯视图X坐标";
        hardwareData2.hint = "请输入APP俯视图X坐标";
        hardwareData2.serviceName = "viewCoordinateX";
        // The X and Y view coordinates, both arm lengths, both heights and the model are all
        // canEmpty false.
        hardwareData2.canEmpty = false;
        hardwareData2.viewType = HardwareData.EDITTEXT;
        // The OR of TYPE_CLASS_NUMBER and TYPE_NUMBER_FLAG_DECIMAL asks Android for a numeric
        // keyboard that also accepts a decimal point, for example 12.5.
        hardwareData2.inputType=InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        hardwareDataList.add(hardwareData2);

        //APP俯视图Y坐标
        HardwareData hardwareData3 = new HardwareData();
        hardwareData3.name = "APP俯视图Y坐标";
        hardwareData3.hint = "请输入APP俯视图Y坐标";
        hardwareData3.serviceName = "viewCoordinateY";
        hardwareData3.canEmpty = false;
        hardwareData3.viewType = HardwareData.EDITTEXT;
        hardwareData3.inputType=InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        hardwareDataList.add(hardwareData3);

        //前臂长（m）
        HardwareData hardwareData4 = new HardwareData();
        hardwareData4.name = "前臂长（m）";
        hardwareData4.hint = "请输入前臂长";
        hardwareData4.serviceName = "forearmLength";
        hardwareData4.canEmpty = false;
        hardwareData4.viewType = HardwareData.EDITTEXT;
        hardwareData4.inputType=InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        hardwareDataList.add(hardwareData4);

        //后臂长（m）
        HardwareData hardwareData5 = new HardwareData();
        hardwareData5.name = "后臂长（m）";
        hardwareData5.hint = "请输入后臂长";
        hardwareData5.serviceName = "posteriorArmLength";
        hardwareData5.canEmpty = false;
        hardwareData5.viewType = HardwareData.EDITTEXT;
        hardwareData5.inputType=InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        hardwareDataList.add(hardwareData5);

        //塔帽高（m）
        HardwareData hardwareData6 = new HardwareData();
        hardwareData6.name = "塔帽高（m）";
        hardwareData6.hint = "请输入塔帽高";
        hardwareData6.serviceName = "towerCapHeight";
        hardwareData6.canEmpty = false;
        hardwareData6.viewType = HardwareData.EDITTEXT;
        hardwareData6.inputType=InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        hardwareDataList.add(hardwareData6);

        //塔臂高（m）
        HardwareData hardwareData7 = new HardwareData();
        hardwareData7.name = "塔臂高（m）";
        hardwareData7.hint = "请输入塔臂高";
        hardwareData7.serviceName = "towerArmHeight";
        hardwareData7.canEmpty = false;
        hardwareData7.viewType = HardwareData.EDITTEXT;
        hardwareData7.inputType=InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        hardwareDataList.add(hardwareData7);

        //塔机型号
        HardwareData hardwareData8 = new HardwareData();
        hardwareData8.name = "塔机型号";
        hardwareData8.hint = "请输入塔机型号";
        hardwareData8.serviceName = "towerCraneModel";
        hardwareData8.canEmpty = false;
        // No inputType is set here, so the model field keeps the HardwareData default and accepts
        // free text, unlike the numeric rows above.
        hardwareData8.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData8);

        //钢丝绳倍率
        HardwareData hardwareData9 = new HardwareData();
        hardwareData9.name = "钢丝绳倍率";
        hardwareData9.hint = "请输入钢丝绳倍率";
        hardwareData9.serviceName = "wireRopeRatio";
        hardwareData9.canEmpty = true;
        hardwareData9.viewType = HardwareData.EDITTEXT;
        // Uses decimal numeric input like the dimensions, but with canEmpty true, so the rope
        // ratio may be left blank.
        hardwareData9.inputType=InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        hardwareDataList.add(hardwareData9);

        //"坐标经纬度";
        HardwareData hardwareData10 = new HardwareData();
        hardwareData10.name = "坐标经纬度";
        hardwareData10.longService = "longitude";
        hardwareData10.latiService = "latitude";
        hardwareData10.canEmpty = true;
        // Map row with the same two keys and hints as the other lists, placed after the tower's
        // numeric fields.
        hardwareData10.viewType = HardwareData.MAPVIEW;
        hardwareData10.leftHint = "纬度";
        hardwareData10.rightHint = "经度";
        hardwareDataList.add(hardwareData10);

        //产品Id
        HardwareData hardwareData11 = new HardwareData();
        hardwareData11.name = "产品Id";
        hardwareData11.hint = "请输入产品Id";
        hardwareData11.serviceName = "productId";
        hardwareData11.canEmpty = true;
        hardwareData11.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData11);

        //厂商Id
        HardwareData hardwareData12 = new HardwareData();
        // Label and hint carry an extra suffix in parentheses, and the key stays vendorId.
        hardwareData12.name = "厂商Id(示例集团)";
        hardwareData12.hint = "请输入厂商Id(示例集团)";
        hardwareData12.serviceName = "vendorId";
        hardwareData12.canEmpty = true;
        hardwareData12.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData12);

        //生产厂商
        HardwareData hardwareData13 = new HardwareData();
        hardwareData13.name = "生产厂商";
        hardwareData13.hint = "请输入生产厂商";
        hardwareData13.serviceName = "manufacturer";
        hardwareData13.canEmpty = true;
        hardwareData13.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData13);

        //GPRS手机号
        HardwareData hardwareData14 = new HardwareData();
        hardwareData14.name = "GPRS手机号";
        hardwareData14.hint = "请输入GPRS手机号";
        hardwareData14.serviceName = "gprsPhone";
        hardwareData14.canEmpty = true;
        hardwareData14.viewType = HardwareData.EDITTEXT;
        // Phone number is a plain EDITTEXT with no inputType set here.
        hardwareDataList.add(hardwareData14);

        //备案编号
        HardwareData hardwareData15 = new HardwareData();
        hardwareData15.name = "备案编号";
        hardwareData15.hint = "请输入备案编号";
        hardwareData15.serviceName = "recordNo";
        hardwareData15.canEmpty = true;
        hardwareData15.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData15);

        //倾斜
        HardwareData hardwareData16 = new HardwareData();
        hardwareData16.name = "倾斜";
        hardwareData16.leftHint = "请输入最小倾斜度";
        // INTERVAL rows use minService and maxService instead of serviceName. The left input goes
        // under the min key and the right under the max key. For example, the left tilt box goes
        // under minimumTilt.
        hardwareData16.minService = "minimumTilt";
        hardwareData16.rightHint = "请输入最大倾斜度";
        hardwareData16.maxService = "maximumTilt";
        hardwareData16.canEmpty = true;
        hardwareData16.viewType = HardwareData.INTERVAL;
        hardwareDataList.add(hardwareData16);

        //力矩
        HardwareData hardwareData17 = new HardwareData();
        hardwareData17.name = "力矩";
        hardwareData17.leftHint = "请输入最小力矩";
        hardwareData17.minService = "minimumTorque";
        hardwareData17.rightHint = "请输入最大力矩";
        hardwareData17.maxService = "maximumTorque";
        hardwareData17.canEmpty = true;
        hardwareData17.viewType = HardwareData.INTERVAL;
        hardwareDataList.add(hardwareData17);

        //吊重
        HardwareData hardwareData18 = new HardwareData();
        hardwareData18.name = "吊重";
        hardwareData18.leftHint = "请输入最小吊重";
        // The minimum and maximum lifting keys are not worded as a pair. Each string is sent
        // exactly as written, so editing one changes only that key.
        hardwareData18.minService = "minimumLiftingWeight";
        hardwareData18.rightHint = "请输入最大吊重";
        hardwareData18.maxService = "maximumLiftingLoad";
        hardwareData18.canEmpty = true;
        hardwareData18.viewType = HardwareData.INTERVAL;
        hardwareDataList.add(hardwareData18);

        //高度
        HardwareData hardwareData19 = new HardwareData();
        hardwareData19.name = "高度";
        hardwareData19.leftHint = "请输入最小高度";
        hardwareData19.minService = "minimumHeight";
        hardwareData19.rightHint = "请输入最大高度";
        hardwareData19.maxService = "maximumHeight";
        hardwareData19.canEmpty = true;
        hardwareData19.viewType = HardwareData.INTERVAL;
        hardwareDataList.add(hardwareData19);

        //最大风速
        HardwareData hardwareData20 = new HardwareData();
        hardwareData20.name = "最大风速";
        hardwareData20.hint = "请输入最大风速";
        // Unlike the dimension rows, no inputType is set for wind speed, so it keeps the
        // HardwareData default.
        hardwareData20.serviceName = "maximumWindSpeed";
        hardwareData20.canEmpty = true;
        hardwareData20.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData20);

        //幅度
        HardwareData hardwareData21 = new HardwareData();
        hardwareData21.name = "幅度";
        hardwareData21.leftHint = "请输入最小幅度";
        // Amplitude interval with minimumAmplitude on the left and maximumAmplitude on the right,
        // optional like the other ranges.
        hardwareData21.minService = "minimumAmplitude";
        hardwareData21.rightHint = "请输入最大幅度";
        hardwareData21.maxService = "maximumAmplitude";
        hardwareData21.canEmpty = true;
        hardwareData21.viewType = HardwareData.INTERVAL;
        hardwareDataList.add(hardwareData21);

        //id、项目Id、moduleCode、用户id
        HardwareData hardwareData22 = new HardwareData();
        // Hidden id is canEmpty true. projectId, moduleCode and operatorId follow with false.
        hardwareData22.serviceName = "id";
        hardwareData22.viewType = HardwareData.EMPTY;
        hardwareData22.canEmpty = true;
        hardwareDataList.add(hardwareData22);

        HardwareData hardwareData23 = new HardwareData();
        hardwareData23.serviceName = "projectId";
        hardwareData23.viewType = HardwareData.EMPTY;
        hardwareData23.canEmpty = false;
        hardwareDataList.add(hardwareData23);

        HardwareData hardwareData24 = new HardwareData();
        hardwareData24.serviceName = "moduleCode";
        hardwareData24.viewType = HardwareData.EMPTY;
        hardwareData24.canEmpty = false;
        hardwareDataList.add(hardwareData24);

        HardwareData hardwareData25 = new HardwareData();
        hardwareData25.serviceName = "operatorId";
        hardwareData25.viewType = HardwareData.EMPTY;
        hardwareData25.canEmpty = false;
        hardwareDataList.add(hardwareData25);

        // Returns with the four hidden entries only and no preset deviceType, as the video list
        // also does.
        return hardwareDataList;
    }

    /**
     * 功能描述：返回视频监控模块数据
     */
    public static List<HardwareData> getVideoEquipmentData() {
        // The video list has several choice rows. It is the only builder that draws options from
        // outside data, the dictionary JSON held by User.
        List<HardwareData> hardwareDataList = new ArrayList<>();

        //设备序列号
        HardwareData hardwareData = new HardwareData();
        hardwareData.name = "设备序列号";
        hardwareData.hint = "请输入设备序列号";
        // Labelled as a serial number here, but sent under the same deviceNo key as the other
        // modules.
        hardwareData.serviceName = "deviceNo";
        hardwareData.canEmpty = false;
        hardwareData.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData);

        //设备通道号
        HardwareData hardwareData1 = new HardwareData();
        hardwareData1.name = "设备通道号";
        hardwareData1.hint = "请输入设备通道号";
        hardwareData1.serviceName = "deviceChannel";
        hardwareData1.canEmpty = false;
        hardwareData1.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData1);

        //设备名称
        HardwareData hardwareData2 = new HardwareData();
        hardwareData2.name = "设备名称";
        hardwareData2.hint = "请输入设备名称";
        hardwareData2.serviceName = "deviceName";
        hardwareData2.canEmpty = false;
        hardwareData2.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData2);

        //设备播放顺序
        HardwareData hardwareData3 = new HardwareData();
        hardwareData3.name = "设备播放顺序";
        hardwareData3.hint = "请输入设备播放顺序";
        hardwareData3.serviceName = "playSequence";
        hardwareData3.canEmpty = true;
        hardwareData3.viewType = HardwareData.EDITTEXT;
        // TYPE_CLASS_NUMBER without the decimal flag gives an integer-only numeric keyboard for
        // the play order.
        hardwareData3.inputType= InputType.TYPE_CLASS_NUMBER;
        hardwareDataList.add(hardwareData3);

        //HLS播放地址
        HardwareData hardwareData4 = new HardwareData();
        hardwareData4.name = "HLS播放地址";
        hardwareData4.hint = "请输入HLS播放地址";
        hardwareData4.serviceName = "hlsPlayAddress";
        // The HLS and RTMP play addresses are both canEmpty false, as are the AppKey and AppSecret
        // entries below.
        hardwareData4.canEmpty = false;
        hardwareData4.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData4);

        //RTMP播放地址
        HardwareData hardwareData5 = new HardwareData();
        hardwareData5.name = "RTMP播放地址";
        hardwareData5.hint = "请输入RTMP播放地址";
        hardwareData5.serviceName = "rtmpPlayAddress";
        hardwareData5.canEmpty = false;
        hardwareData5.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData5);

        //AppKey
        HardwareData hardwareData6 = new HardwareData();
        hardwareData6.name = "AppKey";
        hardwareData6.hint = "请输入AppKey";
        hardwareData6.serviceName = "appKey";
        hardwareData6.canEmpty = false;
        hardwareData6.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData6);

        //AppSecret
        HardwareData hardwareData7 = new HardwareData();
        hardwareData7.name = "AppSecret";
        hardwareData7.hint = "请输入AppSecret";
        hardwareData7.serviceName = "appSecret";
        hardwareData7.canEmpty = false;
        hardwareData7.viewType = HardwareData.EDITTEXT;
        // AppSecret is a plain EDITTEXT with no inputType set here, as is the camera password
        // below.
        hardwareDataList.add(hardwareData7);

        //是否云存储
        HardwareData hardwareData81 = new HardwareData();
        hardwareData81.name = "是否云存储";
        hardwareData81.serviceName = "cloudStorage";
        hardwareData81.canEmpty = true;
        hardwareData81.viewType = HardwareData.RADIOBUTTON;
        List<ChooseData> chooseDataList = new ArrayList<>();
        ChooseData chooseData = new ChooseData();
        chooseData.name = "未开通";
        // String.valueOf(false) gives "false", so the first option "未开通" sends "false" and "已开通"
        // sends "true" under cloudStorage.
        chooseData.value = String.valueOf(false);
        chooseDataList.add(chooseData);

        ChooseData chooseData1 = new ChooseData();
        chooseData1.name = "已开通";
        chooseData1.value = String.valueOf(true);
        chooseDataList.add(chooseData1);
        hardwareData81.chooseList = chooseDataList;
        hardwareDataList.add(hardwareData81);

        //云存储天数
        HardwareData hardwareData8 = new HardwareData();
        hardwareData8.name = "云存储天数";
        hardwareData8.hint = "请选择云存储天数";
        hardwareData8.serviceName = "cloudStorageDay";
        hardwareData8.canEmpty = true;
        // SINGLECHOICE rows show the ChooseData names and send the values. For the day count,
        // choosing "180" sends "2" and "7" sends "0". The number shown is not the number sent.
        hardwareData8.viewType = HardwareData.SINGLECHOICE;

        List<ChooseData> chooseDataList1 = new ArrayList<>();
        ChooseData chooseDatal11 = new ChooseData();
        chooseDatal11.name = "7";
        chooseDatal11.value = "0";
        chooseDataList1.add(chooseDatal11);

        ChooseData chooseDatal12 = new ChooseData();
        chooseDatal12.name = "30";
        chooseDatal12.value = "1";
        chooseDataList1.add(chooseDatal12);

        ChooseData chooseDatal13 = new ChooseData();
        chooseDatal13.name = "180";
        chooseDatal13.value = "2";
        chooseDataList1.add(chooseDatal13);

        ChooseData chooseDatal14 = new ChooseData();
        chooseDatal14.name = "360";
        chooseDatal14.value = "3";
        chooseDataList1.add(chooseDatal14);

        // The options are attached after all four are added. The list keeps insertion order 7, 30,
        // 180, 360.
        hardwareData8.chooseList = chooseDataList1;
        hardwareDataList.add(hardwareData8);

        //云平台类型
        HardwareData hardwareData82 = new HardwareData();
        hardwareData82.name = "云平台类型";
        hardwareData82.hint = "请选择云平台类型";
        // Platform codes start at "1": "萤石云" sends "1" and "阿里云" sends "4".
        hardwareData82.serviceName = "platformType";
        hardwareData82.canEmpty = true;
        hardwareData82.viewType = HardwareData.SINGLECHOICE;

        List<ChooseData> chooseDataList12 = new ArrayList<>();
        ChooseData chooseData11 = new ChooseData();
        chooseData11.name = "萤石云";
        chooseData11.value = "1";
        chooseDataList12.add(chooseData11);

        ChooseData chooseData12 = new ChooseData();
        chooseData12.name = "升降机-鱼眼";
        chooseData12.value = "2";
        chooseDataList12.add(chooseData12);

        ChooseData chooseData13 = new ChooseData();
        chooseData13.name = "乐橙云";
        chooseData13.value = "3";
        chooseDataList12.add(chooseData13);

        ChooseData chooseData14 = new ChooseData();
        chooseData14.name = "阿里云";
        chooseData14.value = "4";
        chooseDataList12.add(chooseData14);
        hardwareData82.chooseList = chooseDataList12;
        hardwareDataList.add(hardwareData82);


        //视频类型
        HardwareData hardwareData83 = new HardwareData();
        hardwareData83.name = "视频类型";
        hardwareData83.hint = "请选择视频类型";
        // Camera type codes start at "0" for "其他", so "塔吊监控" sends "2".
        hardwareData83.serviceName = "cameraType";
        hardwareData83.canEmpty = true;
        hardwareData83.viewType = HardwareData.SINGLECHOICE;

        List<ChooseData> chooseDataList13 = new ArrayList<>();
        ChooseData chooseData15 = new ChooseData();
        chooseData15.name = "其他";
        chooseData15.value = "0";
        chooseDataList13.add(chooseData15);

        ChooseData chooseData16 = new ChooseData();
        chooseData16.name = "扬尘监控";
        chooseData16.value = "1";
        chooseDataList13.add(chooseData16);

        ChooseData chooseData17 = new ChooseData();
        chooseData17.name = "塔吊监控";
        chooseData17.value = "2";
        chooseDataList13.add(chooseData17);
        hardwareData83.chooseList = chooseDataList13;
        hardwareDataList.add(hardwareData83);

        //摄像头ip
        HardwareData hardwareData9 = new HardwareData();
        hardwareData9.name = "摄像头IP";
        hardwareData9.hint = "请输入摄像头IP";
        hardwareData9.serviceName = "cameraIp";
        hardwareData9.canEmpty = true;
        hardwareData9.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData9);

        //摄像头账号
        HardwareData hardwareData10 = new HardwareData();
        hardwareData10.name = "摄像头账号";
        hardwareData10.hint = "请输入摄像头账号";
        hardwareData10.serviceName = "cameraAccount";
        hardwareData10.canEmpty = true;
        hardwareData10.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData10);

        //摄像头密码
        HardwareData hardwareData11 = new HardwareData();
        hardwareData11.name = "摄像头密码";
        hardwareData11.hint = "请输入摄像头密码";
        hardwareData11.serviceName = "cameraPassword";
        // All four camera connection fields (IP, account, password, port) are optional plain text
        // rows.
        hardwareData11.canEmpty = true;
        hardwareData11.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData11);

        //摄像头端口号
        HardwareData hardwareData12 = new HardwareData();
        hardwareData12.name = "摄像头端口号";
        hardwareData12.hint = "请输入摄像头端口号";
        hardwareData12.serviceName = "cameraPort";
        hardwareData12.canEmpty = true;
        hardwareData12.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData12);

        //备注
        HardwareData hardwareData13 = new HardwareData();
        hardwareData13.name = "备注";
        hardwareData13.hint = "请输入备注";
        hardwareData13.serviceName = "remarks";
        hardwareData13.canEmpty = true;
        hardwareData13.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData13);

        //阿里云租户Id
        HardwareData hardwareData14 = new HardwareData();
        // Tenant id is a free-text field kept next to the event choice below.
        hardwareData14.name = "阿里云租户Id";
        hardwareData14.hint = "请输入阿里云租户Id";
        hardwareData14.serviceName = "aliCloudTenantId";
        hardwareData14.canEmpty = true;
        hardwareData14.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData14);

        //阿里云AI事件
        HardwareData hardwareData15 = new HardwareData();
        hardwareData15.name = "阿里云AI事件";
        hardwareData15.hint = "请选择阿里云AI事件";
        hardwareData15.serviceName = "aliCloudEvent";
        hardwareData15.canEmpty = true;
        // MULTIPLECHOICES lets more than one option be picked. dictionaryName holds the same key
        // used below to read the options from the dictionary JSON.
        hardwareData15.viewType = HardwareData.MULTIPLECHOICES;
        hardwareData15.dictionaryName = "aliCloudEventType";
        List<ChooseData> chooseDataList2 = new ArrayList<>();

        try {
            // getCommonAllDiscJson must be a JSON object string, or the JSONObject constructor
            // throws JSONException and no options are read. The "aliCloudEventType" array is taken
            // from that object through JsonUtils.
            JSONArray dictTypeArray = JsonUtils.getJSONArray(new JSONObject(User.getInstance().getCommonAllDiscJson()), "aliCloudEventType");
            // A null array leaves the option list empty, but the row is still added below.
            if(dictTypeArray != null){
                for (int i = 0; i < dictTypeArray.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object. The loop
                    // then stops, and the options added so far are kept.
                    JSONObject object = dictTypeArray.getJSONObject(i);
                    ChooseData chooseData2 = new ChooseData();
                    // Each dictionary item's dictValue becomes the shown name and its dictCode the
                    // sent value, each read with an empty-string fallback argument.
                    chooseData2.name = JsonUtils.getJsonValue(object, "dictValue", "");
                    chooseData2.value = JsonUtils.getJsonValue(object, "dictCode", "");
                    chooseDataList2.add(chooseData2);
                }
            }
        } catch (JSONException e) {
            // The exception is only printed. The method goes on and returns the full list, with
            // this row holding a partial or empty option list.
            e.printStackTrace();
        }
        hardwareData15.chooseList = chooseDataList2;

        hardwareDataList.add(hardwareData15);

        //id、项目Id、moduleCode、用户id
        HardwareData hardwareData16 = new HardwareData();
        // Hidden id is canEmpty true. The three entries after it are false.
        hardwareData16.serviceName = "id";
        hardwareData16.viewType = HardwareData.EMPTY;
        hardwareData16.canEmpty = true;
        hardwareDataList.add(hardwareData16);

        HardwareData hardwareData19 = new HardwareData();
        hardwareData19.serviceName = "projectId";
        hardwareData19.viewType = HardwareData.EMPTY;
        hardwareData19.canEmpty = false;
        hardwareDataList.add(hardwareData19);

        HardwareData hardwareData18 = new HardwareData();
        hardwareData18.serviceName = "moduleCode";
        hardwareData18.viewType = HardwareData.EMPTY;
        hardwareData18.canEmpty = false;
        hardwareDataList.add(hardwareData18);

        HardwareData hardwareData17 = new HardwareData();
        hardwareData17.serviceName = "operatorId";
        hardwareData17.viewType = HardwareData.EMPTY;
        hardwareData17.canEmpty = false;
        hardwareDataList.add(hardwareData17);

        // Ends without a preset deviceType, like the tower list.
        return hardwareDataList;
    }

    /**
     * 功能描述：返回扬尘模块数据
     */
    public static List<HardwareData> getDustEquipmentData() {
        // The dust list is the only one whose location entry is canEmpty false. It has no
        // installation date row.
        List<HardwareData> hardwareDataList = new ArrayList<>();

        //设备编号
        HardwareData hardwareData = new HardwareData();
        hardwareData.name = "设备编号";
        hardwareData.hint = "请输入设备编号";
        hardwareData.serviceName = "deviceNo";
        hardwareData.canEmpty = false;
        hardwareData.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData);

        //设备名称
        HardwareData hardwareData1 = new HardwareData();
        hardwareData1.name = "设备名称";
        hardwareData1.hint = "请输入设备名称";
        hardwareData1.serviceName = "deviceName";
        hardwareData1.canEmpty = false;
        hardwareData1.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData1);

        //安装位置
        HardwareData hardwareData2 = new HardwareData();
        hardwareData2.name = "安装位置";
        hardwareData2.hint = "请输入安装位置";
        hardwareData2.serviceName = "location";
        // Location is required here, while the vehicle, elevator and electrical lists mark it
        // canEmpty true.
        hardwareData2.canEmpty = false;
        hardwareData2.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData2);

        //坐标经纬度
        HardwareData hardwareData3 = new HardwareData();
        hardwareData3.name = "坐标经纬度";
        hardwareData3.longService = "longitude";
        hardwareData3.latiService = "latitude";
        hardwareData3.canEmpty = true;
        hardwareData3.viewType = HardwareData.MAPVIEW;
        hardwareData3.leftHint = "纬度";
        hardwareData3.rightHint = "经度";
        hardwareDataList.add(hardwareData3);

        //"是否喷淋设备";
        HardwareData hardwareData4 = new HardwareData();
        hardwareData4.name = "是否喷淋设备";
        hardwareData4.serviceName = "spray";
        hardwareData4.canEmpty = true;
        hardwareData4.viewType = HardwareData.RADIOBUTTON;
        List<ChooseData> chooseDataList = new ArrayList<>();
        ChooseData chooseData = new ChooseData();
        chooseData.name = "是";
        // The option order is "是" first with "true", then "否" with "false". The video
        // cloud-storage row lists "false" first, so option position does not map to the same value
        // across rows.
        chooseData.value = String.valueOf(true);
        chooseDataList.add(chooseData);

        ChooseData chooseData1 = new ChooseData();
        chooseData1.name = "否";
        chooseData1.value = String.valueOf(false);
        chooseDataList.add(chooseData1);
        hardwareData4.chooseList = chooseDataList;
        hardwareDataList.add(hardwareData4);

        //备注
        HardwareData hardwareData5 = new HardwareData();
        hardwareData5.name = "备注";
        hardwareData5.hint = "请输入备注";
        hardwareData5.serviceName = "remarks";
        hardwareData5.canEmpty = true;
        hardwareData5.viewType = HardwareData.EDITTEXT;
        hardwareDataList.add(hardwareData5);

        //id、项目Id、moduleCode、用户id
        HardwareData hardwareData6 = new HardwareData();
        // Hidden id is canEmpty true. projectId, moduleCode and operatorId below are false.
        hardwareData6.serviceName = "id";
        hardwareData6.viewType = HardwareData.EMPTY;
        hardwareData6.canEmpty = true;
        hardwareDataList.add(hardwareData6);

        HardwareData hardwareData9 = new HardwareData();
        hardwareData9.serviceName = "projectId";
        hardwareData9.viewType = HardwareData.EMPTY;
        hardwareData9.canEmpty = false;
        hardwareDataList.add(hardwareData9);

        HardwareData hardwareData8 = new HardwareData();
        hardwareData8.serviceName = "moduleCode";
        hardwareData8.viewType = HardwareData.EMPTY;
        hardwareData8.canEmpty = false;
        hardwareDataList.add(hardwareData8);

        HardwareData hardwareData7 = new HardwareData();
        hardwareData7.serviceName = "operatorId";
        hardwareData7.viewType = HardwareData.EMPTY;
        hardwareData7.canEmpty = false;
        hardwareDataList.add(hardwareData7);

        HardwareData hardwareData10 = new HardwareData();
        hardwareData10.serviceName = "deviceType";
        hardwareData10.viewType = HardwareData.EMPTY;
        // Preset deviceType for this list, used as written. It is unrelated in form to the "20001"
        // code that selects this builder.
        hardwareData10.value = "6008";
        hardwareData10.canEmpty = false;
        hardwareDataList.add(hardwareData10);

        return hardwareDataList;
    }
}
