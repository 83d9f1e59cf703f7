/*
 * Holds a code and a name as public strings.
 */
package com.miretor.gomeet.domain;

//场地权限接口Data
public class PlaceData {
    public String code;
    public String name;
}
