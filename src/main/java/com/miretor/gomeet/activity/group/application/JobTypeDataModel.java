package com.miretor.gomeet.activity.group.application;

import java.io.Serializable;
import java.util.List;

/**
 * 工种选择的一行：一个分类（管理岗位组、普通工种、我的工种）或其中的一个工种。
 * 选中的工种以"choseList"在页面之间传递，所以可序列化。
 */
public class JobTypeDataModel implements Serializable {

    private String dictCode;
    private String dictValue;
    private String dictType;
    private String remark;
    /** 分类下的工种 */
    private List<JobTypeDataModel> childList;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<JobTypeDataModel> getChildList() {
        return childList;
    }

    public void setChildList(List<JobTypeDataModel> childList) {
        this.childList = childList;
    }
}
