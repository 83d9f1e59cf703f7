/*
 * Holds a count, area type and area name, all as strings.
 */
package com.miretor.gomeet.domain;

//项目详情实体类
public class DetailData {
    public String count;
    public String areaType;
    public String areaName;
}
