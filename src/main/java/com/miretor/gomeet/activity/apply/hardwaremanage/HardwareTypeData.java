/*
 * Holds one hardware module row: id, display name and routing code.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

public class HardwareTypeData {
    public String moduleId;     //设备类型id
    public String moduleName;   //设备类型名称
    public String moduleCode;   //设备类型编码
}
