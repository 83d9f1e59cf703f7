/*
 * Holds two public strings, a join id and a join city.
 */
package com.miretor.gomeet.activity.myproject.projectinfo.govinfo;

class MyData {
    public String joinId;
    public String joinCity;

}
