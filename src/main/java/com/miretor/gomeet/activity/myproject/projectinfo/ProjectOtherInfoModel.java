/*
 * Builds the input configuration for editing a project's additional information. getInputList
 * picks an ordered list of Chinese field labels according to which app variant the Context belongs
 * to, then calls getMap once per label. getMap turns each label into a HashMap describing one
 * input row: view id, display name, server field key, keyboard kind, length limits, whether it may
 * be empty, linked config category and optional unit. The maps are keyed by the current values of
 * the public String fields identity through unit, so readers must look values up through those
 * same fields or their literal strings. The only shared state is the lazily created static
 * instance.
 */
package com.miretor.gomeet.activity.myproject.projectinfo;

import android.content.Context;

import com.miretor.gomeet.R;
import com.miretor.gomeet.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目其他信息的输入项配置
 */

public class ProjectOtherInfoModel {

    /**
     * Key for the field's lookup label. It usually equals the label passed to getMap, but not
     * always: the "施工用地规划许可证" case stores "建设用地规划许可证编号" here, so code matching on identity must
     * use the stored text rather than the list label.
     */
    public String identity = "identity";
    /**
     * Key for an Android view id from R.id, stored as an autoboxed Integer rather than a String
     * like most other values.
     */
    public String id = "id";
    /**
     * Key for the text shown to the user. It can differ from identity: "项目信息标段编号" is shown as
     * "标段编号", and "项目施工许可证" as "施工许可证".
     */
    public String name = "name";
    /**
     * Key for the field name used on the service side, a camel-case identifier such as
     * "buildingArea". The "维权告示牌" entry stores an empty string here.
     */
    public String serviceName = "serviceName";
    /**
     * getMap stores only "edit" or "choose" under this key, except "维权告示牌", which stores an empty
     * string, so a reader that handles just the two documented values gets neither for that entry.
     */
    public String keyboardType = "keyboardType";//键盘类型：edit-编辑，choose-选择
    public String inputType = "inputType";//输入类型
    /**
     * Stored as a String, not a number, so callers must parse it. getMap stores "0" for every
     * entry except "维权告示牌", which stores an empty string that would not parse as an integer.
     */
    public String exaxtLength = "exaxtLength";//固定输入长度
    /**
     * Also a String. Entries with keyboardType "choose" store "0"; "edit" entries store a positive
     * limit, for example "50" for the unit names, "200" for "项目简介", "21" for "联系人办公电话" and "6" for
     * building height.
     */
    public String maxLength = "maxLength";//限制最大长度
    /**
     * In getMap the required fields ("0") are "项目分类", "项目所在地", "项目状态", "项目施工许可证", "业态" and "结构形式";
     * "维权告示牌" stores an empty string, which is neither of the two documented values.
     */
    public String optional = "optional";//可选或必选信息,1可空，0必填
    /**
     * Holds a category name for choice fields whose options come from a configuration list, such
     * as "projectType", "projectStatus", "projectLevel", "bank", "country" or "manager"; it is an
     * empty string for plain text fields and for choice fields such as dates, "业态" or "幕墙型式".
     */
    public String configType = "configType";//关联的配置类型
    /**
     * Stored as a Boolean, unlike the String flags above. getMap sets it to true for exactly five
     * entries: "建筑面积", "建筑高度", "地下室深度", "幕墙面积" and "项目保障金额".
     */
    public String hasUnit = "hasUnit";//是否显示单位
    /**
     * getMap puts this key only in the entries whose hasUnit is true, so for every other entry
     * map.get(unit) returns null; callers should check hasUnit before reading it.
     */
    public String unit = "unit";//单位名称

    /**
     * Public and non-final, so any code can replace or clear it; getInstance only fills it when it
     * is null.
     */
    public static ProjectOtherInfoModel instance;

    /**
     * Creates the instance on the first call when the field is still null and afterwards returns
     * whatever the field holds. The class keeps no per-call state, so every caller shares the same
     * key strings.
     */
    public static ProjectOtherInfoModel getInstance() {
        if (instance == null) {
            instance = new ProjectOtherInfoModel();
        }
        return instance;
    }


    /**
     * 能修改哪些项目信息，按应用类型区分
     */
    public List<Map<String, Object>> getInputList(Context context) {
        // The empty list is only a starting value; each of the three branches below replaces it,
        // so the loop never sees this list.
        List<String> fieldList = new ArrayList<>();
        // The variant checks run in order, so if both AppUtils tests were true for a Context, the
        // "isHuiGongApp" list would win and the iWorker list would be skipped.
        if (AppUtils.isHuiGongApp(context)) {
            // Twenty-five labels, in display order, including the unit and contract fields that
            // the other branches lack. Arrays.asList gives a fixed-size list, which is fine here
            // because it is only iterated.
            fieldList = Arrays.asList(
                    "建筑面积",
                    "建筑单位",
                    "监理单位",
                    "勘察单位",
                    "施工单位",
                    "设计单位",
                    "项目信息标段编号",
                    "项目计划开工日期",
                    "项目计划竣工日期",
                    "项目计划总工期",
                    "项目信息签约合同价",
                    "项目信息项目合同签订日期",
                    "所属行政主管部门",
                    "所属行政主管部门地址",
                    "是否参加工伤保险",
                    "项目保障金额",
                    "项目分类",
                    "项目状态",
                    "项目所在地",
                    "项目施工许可证",
                    "发薪日期",
                    "工资代发银行",
                    "开户行名称",
                    "银行卡号",
                    "维权告示牌"
            );
        } else if (AppUtils.isIWorker(context)) {
            // Twenty-eight labels. Compared with the fallback list it adds "业态", "结构形式", "建筑高度",
            // "地下室深度", "幕墙面积" and "幕墙型式", and it leaves out "维权告示牌".
            fieldList = Arrays.asList(
                    "业态",
                    "结构形式",
                    "建筑面积",
                    "建筑高度",
                    "地下室深度",
                    "幕墙面积",
                    "幕墙型式",
                    "项目分类",
                    "项目所在地",
                    "开工日期",
                    "竣工日期",
                    "项目状态",
                    "项目施工许可证",
                    "项目简介",
                    "施工用地规划许可证",
                    "工程规划许可证",
                    "项目总长度",
                    "联系人姓名",
                    "联系人办公电话",
                    "立项文号",
                    "立项级别",
                    "建设规模",
                    "建设性质",
                    "工程用途",
                    "国籍或地区",
                    "工资代发银行",
                    "开户行名称",
                    "银行卡号"
            );
        } else {
            // Fallback for any other app variant: twenty-three labels. Every label in all three
            // lists has a matching case in getMap, so no returned map is empty.
            fieldList = Arrays.asList(
                    "建筑面积",
                    "项目分类",
                    "项目所在地",
                    "开工日期",
                    "竣工日期",
                    "项目状态",
                    "项目施工许可证",
                    "项目简介",
                    "施工用地规划许可证",
                    "工程规划许可证",
                    "项目总长度",
                    "联系人姓名",
                    "联系人办公电话",
                    "立项文号",
                    "立项级别",
                    "建设规模",
                    "建设性质",
                    "工程用途",
                    "国籍或地区",
                    "工资代发银行",
                    "开户行名称",
                    "银行卡号",
                    "维权告示牌"
            );
        }

        // A new map is built for each label, so callers may change one row's map without affecting
        // another row or a later call.
        List<Map<String, Object>> list = new ArrayList<>();
        for (String field : fieldList) {
            list.add(getMap(field));
        }
        return list;
    }

    /**
     * 给项目信息的某个字段赋值
     */
    public Map<String, Object> getMap(String fieldName) {

        // A fresh HashMap on every call; nothing is cached, so two calls with the same label give
        // equal but separate maps.
        Map<String, Object> map = new HashMap<>();
        // A String switch compares with equals, so labels must match exactly, including full-width
        // characters. A null fieldName throws NullPointerException, and an unknown label matches
        // no case and returns an empty map.
        switch (fieldName) {
            // A typical free-text row: "edit" keyboard, no fixed length, at most 50 characters,
            // may be empty, no config list and no unit. The other company-name cases below repeat
            // this shape with different ids and service keys.
            case "建筑单位":
                map.put(identity, "建筑单位");
                map.put(id, R.id.constrctionSideOfEmployer);
                map.put(name, "建筑单位");
                map.put(serviceName, "constrctionSideOfEmployer");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "50");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "监理单位":
                map.put(identity, "监理单位");
                map.put(id, R.id.supervisoryOrganization);
                map.put(name, "监理单位");
                map.put(serviceName, "supervisoryOrganization");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "50");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "勘察单位":
                map.put(identity, "勘察单位");
                map.put(id, R.id.reconnaissanceUnit);
                map.put(name, "勘察单位");
                map.put(serviceName, "reconnaissanceUnit");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "50");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "施工单位":
                map.put(identity, "施工单位");
                map.put(id, R.id.constrctionSideOfContractor);
                map.put(name, "施工单位");
                map.put(serviceName, "constrctionSideOfContractor");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "50");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "设计单位":
                map.put(identity, "设计单位");
                map.put(id, R.id.designUnit);
                map.put(name, "设计单位");
                map.put(serviceName, "designUnit");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "50");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // The lookup label keeps the "项目信息" prefix while the displayed name drops it, so the
            // same list can mix this label with other project fields without clashing.
            case "项目信息标段编号":
                map.put(identity, "项目信息标段编号");
                map.put(id, R.id.tenderCode);
                map.put(name, "标段编号");
                map.put(serviceName, "tenderCode");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "100");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // Date rows use the "choose" keyboard, so input comes from a picker; maxLength "0"
            // here means no typed limit applies, not that no input is allowed.
            case "项目计划开工日期":
                map.put(identity, "项目计划开工日期");
                map.put(id, R.id.buildStartTime);
                map.put(name, "项目计划开工日期");
                map.put(serviceName, "buildStartTime");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "项目计划竣工日期":
                map.put(identity, "项目计划竣工日期");
                map.put(id, R.id.buildEndTime);
                map.put(name, "项目计划竣工日期");
                map.put(serviceName, "buildEndTime");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // Although it is a duration, this row uses free text with a 30-character limit rather
            // than a picker, and no unit is attached.
            case "项目计划总工期":
                map.put(identity, "项目计划总工期");
                map.put(id, R.id.buildTotailTime);
                map.put(name, "项目计划总工期");
                map.put(serviceName, "buildTotailTime");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "30");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "项目信息签约合同价":
                map.put(identity, "项目信息签约合同价");
                map.put(id, R.id.contractPrice);
                map.put(name, "签约合同价");
                map.put(serviceName, "contractPrice");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "30");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "项目信息项目合同签订日期":
                map.put(identity, "项目信息项目合同签订日期");
                map.put(id, R.id.contractSignDate);
                map.put(name, "项目合同签订日期");
                map.put(serviceName, "contractSignDate");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // The only row whose configType is "manager", so its options are loaded from that
            // configuration category.
            case "所属行政主管部门":
                map.put(identity, "所属行政主管部门");
                map.put(id, R.id.govDepartment);
                map.put(name, "所属行政主管部门");
                map.put(serviceName, "govDepartment");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "manager");
                map.put(hasUnit, false);
                break;
            // A "choose" row with an empty configType, so its options cannot come from the config
            // lookup that configType selects.
            case "所属行政主管部门地址":
                map.put(identity, "所属行政主管部门地址");
                map.put(id, R.id.govDepartmentAddress);
                map.put(name, "所属行政主管部门地址");
                map.put(serviceName, "govDepartmentAddress");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "是否参加工伤保险":
                map.put(identity, "是否参加工伤保险");
                map.put(id, R.id.joinEmploymentInjuryInsurance);
                map.put(name, "是否参加工伤保险");
                map.put(serviceName, "joinEmploymentInjuryInsurance");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // One of the rows with a unit: hasUnit is true and unit is "平方米", so a reader that
            // checks hasUnit can show the unit next to an input of at most 20 characters.
            case "建筑面积":
                map.put(identity, "建筑面积");
                map.put(id, R.id.buildingArea);
                map.put(name, "建筑面积");
                map.put(serviceName, "buildingArea");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "20");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, true);
                map.put(unit, "平方米");
                break;
            // A required choice row: optional is "0" and options come from the "projectType"
            // config list. It appears in all three variant lists.
            case "项目分类":
                map.put(identity, "项目分类");
                map.put(id, R.id.category);
                map.put(name, "项目分类");
                map.put(serviceName, "category");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "0");
                map.put(configType, "projectType");
                map.put(hasUnit, false);
                break;
            // Required and a "choose" row, but with an empty configType, so its value is picked
            // without the config category lookup.
            case "项目所在地":
                map.put(identity, "项目所在地");
                map.put(id, R.id.area);
                map.put(name, "项目所在地");
                map.put(serviceName, "area");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "0");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "开工日期":
                map.put(identity, "开工日期");
                map.put(id, R.id.startDate);
                map.put(name, "开工日期");
                map.put(serviceName, "startDate");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "竣工日期":
                map.put(identity, "竣工日期");
                map.put(id, R.id.completeDate);
                map.put(name, "竣工日期");
                map.put(serviceName, "completeDate");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "项目状态":
                map.put(identity, "项目状态");
                map.put(id, R.id.prjStatus);
                map.put(name, "项目状态");
                map.put(serviceName, "prjStatus");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "0");
                map.put(configType, "projectStatus");
                map.put(hasUnit, false);
                break;
            // The only required free-text row: optional "0" with the "edit" keyboard and a
            // 30-character limit.
            case "项目施工许可证":
                map.put(identity, "项目施工许可证");
                map.put(id, R.id.builderLicenses);
                map.put(name, "施工许可证");
                map.put(serviceName, "builderLicenses");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "30");
                map.put(optional, "0");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // Longest free-text limit in the table, at 200 characters.
            case "项目简介":
                map.put(identity, "项目简介");
                map.put(id, R.id.Description);
                map.put(name, "项目简介");
                map.put(serviceName, "Description");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "200");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // The case label and the stored identity differ: looking up "施工用地规划许可证" yields
            // identity and name "建设用地规划许可证编号". Code that later matches rows by identity must use
            // the stored text, not the label in the lists above.
            case "施工用地规划许可证":
                map.put(identity, "建设用地规划许可证编号");
                map.put(id, R.id.buildPlanNum);
                map.put(name, "建设用地规划许可证编号");
                map.put(serviceName, "buildPlanNum");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "30");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "工程规划许可证":
                map.put(identity, "工程规划许可证");
                map.put(id, R.id.prjPlanNum);
                map.put(name, "建设工程规划许可证编号");
                map.put(serviceName, "prjPlanNum");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "30");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // The unit is written into the display name as "（米）" while hasUnit stays false, so no
            // separate unit text is attached for this row.
            case "项目总长度":
                map.put(identity, "项目总长度");
                map.put(id, R.id.buildingLength);
                map.put(name, "项目总长度（米）");
                map.put(serviceName, "buildingLength");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "15");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "联系人姓名":
                map.put(identity, "联系人姓名");
                map.put(id, R.id.contractorName);
                map.put(name, "联系人姓名");
                map.put(serviceName, "contractorName");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "20");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // The limit of 21 characters lets a phone number include separators or an extension;
            // there is no fixed length, since exaxtLength is "0".
            case "联系人办公电话":
                map.put(identity, "联系人办公电话");
                map.put(id, R.id.contractorPhone);
                map.put(name, "联系人办公电话");
                map.put(serviceName, "contractorPhone");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "21");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "立项文号":
                map.put(identity, "立项文号");
                map.put(id, R.id.approvalNum);
                map.put(name, "立项文号");
                map.put(serviceName, "approvalNum");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "50");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // The options for this row, and for the three rows below it, come from their own
            // config categories: "projectLevel", "projectSize", "projectProperty" and
            // "projectFunction".
            case "立项级别":
                map.put(identity, "立项级别");
                map.put(id, R.id.approvalLevelNum);
                map.put(name, "立项级别");
                map.put(serviceName, "approvalLevelNum");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "projectLevel");
                map.put(hasUnit, false);
                break;
            case "建设规模":
                map.put(identity, "建设规模");
                map.put(id, R.id.prjSize);
                map.put(name, "建设规模");
                map.put(serviceName, "prjSize");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "projectSize");
                map.put(hasUnit, false);
                break;
            case "建设性质":
                map.put(identity, "建设性质");
                map.put(id, R.id.propertyNum);
                map.put(name, "建设性质");
                map.put(serviceName, "propertyNum");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "projectProperty");
                map.put(hasUnit, false);
                break;
            case "工程用途":
                map.put(identity, "工程用途");
                map.put(id, R.id.functionNum);
                map.put(name, "工程用途");
                map.put(serviceName, "functionNum");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "projectFunction");
                map.put(hasUnit, false);
                break;
            case "国籍或地区":
                map.put(identity, "国籍或地区");
                map.put(id, R.id.nationNum);
                map.put(name, "国籍或地区");
                map.put(serviceName, "nationNum");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "country");
                map.put(hasUnit, false);
                break;
            // Choice row whose options come from the "bank" config list. The two rows after it are
            // free text, each limited to 20 characters.
            case "工资代发银行":
                map.put(identity, "工资代发银行");
                map.put(id, R.id.salaryBankCode);
                map.put(name, "工资代发银行");
                map.put(serviceName, "salaryBankCode");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "bank");
                map.put(hasUnit, false);
                break;
            case "开户行名称":
                map.put(identity, "开户行名称");
                map.put(id, R.id.salaryBankDeposit);
                map.put(name, "开户行名称");
                map.put(serviceName, "salaryBankDeposit");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "20");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            case "银行卡号":
                map.put(identity, "银行卡号");
                map.put(id, R.id.salaryBankCardNumber);
                map.put(name, "银行卡号");
                map.put(serviceName, "salaryBankCardNumber");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "20");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // A "choose" row with no config category, so the value comes from a picker rather than
            // a config list.
            case "发薪日期":
                map.put(identity, "发薪日期");
                map.put(id, R.id.payDate);
                map.put(name, "发薪日期");
                map.put(serviceName, "payDate");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // Required choice row with an empty configType; it appears only in the iWorker list.
            case "业态":
                map.put(identity, "业态");
                map.put(id, R.id.buildFormat);
                map.put(name, "业态");
                map.put(serviceName, "buildFormat");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "0");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // Together with the next row, this takes at most 6 characters and has the unit "米".
            case "建筑高度":
                map.put(identity, "建筑高度");
                map.put(id, R.id.buildHeight);
                map.put(name, "建筑高度");
                map.put(serviceName, "buildHeight");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "6");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, true);
                map.put(unit, "米");
                break;
            case "地下室深度":
                map.put(identity, "地下室深度");
                map.put(id, R.id.basementDepth);
                map.put(name, "地下室深度");
                map.put(serviceName, "basementDepth");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "6");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, true);
                map.put(unit, "米");
                break;
            // Same 6-character limit, but the unit is "万平方米", so the stored number is in units of
            // ten thousand square metres (for example, an input of 1.5 means 15,000 square
            // metres).
            case "幕墙面积":
                map.put(identity, "幕墙面积");
                map.put(id, R.id.curtainWallArea);
                map.put(name, "幕墙面积");
                map.put(serviceName, "curtainWallArea");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "6");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, true);
                map.put(unit, "万平方米");
                break;
            case "幕墙型式":
                map.put(identity, "幕墙型式");
                map.put(id, R.id.curtainWallType);
                map.put(name, "幕墙型式");
                map.put(serviceName, "curtainWallType");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // Amount row with a 10-character limit and the unit "万元", so an input of 200 stands
            // for two million yuan. It appears only in the HuiGong list.
            case "项目保障金额":
                map.put(identity, "项目保障金额");
                map.put(id, R.id.cashDeposit);
                map.put(name, "项目保障金额");
                map.put(serviceName, "cashDeposit");
                map.put(keyboardType, "edit");
                map.put(exaxtLength, "0");
                map.put(maxLength, "10");
                map.put(optional, "1");
                map.put(configType, "");
                map.put(hasUnit, true);
                map.put(unit, "万元");
                break;
            // Required choice row with no config category, listed right after "业态" in the iWorker
            // list.
            case "结构形式":
                map.put(identity, "结构形式");
                map.put(id, R.id.wallStructure);
                map.put(name, "结构形式");
                map.put(serviceName, "wallStructure");
                map.put(keyboardType, "choose");
                map.put(exaxtLength, "0");
                map.put(maxLength, "0");
                map.put(optional, "0");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
            // The one row filled mostly with empty strings: serviceName, keyboardType, exaxtLength
            // and optional are all "". Its id is the same R.id.constrctionSideOfEmployer used by
            // "建筑单位", and the HuiGong list contains both labels.
            case "维权告示牌":
                map.put(identity, "维权告示牌");
                map.put(id, R.id.constrctionSideOfEmployer);
                map.put(name, "维权告示牌");
                map.put(serviceName, "");
                map.put(keyboardType, "");
                map.put(exaxtLength, "");
                map.put(maxLength, "0");
                map.put(optional, "");
                map.put(configType, "");
                map.put(hasUnit, false);
                break;
        }
        // For a label that matched no case the map is returned empty, so callers get no key at all
        // rather than null values.
        return map;
    }

}
