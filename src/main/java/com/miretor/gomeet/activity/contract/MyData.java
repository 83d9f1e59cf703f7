/*
 * Plain holder for a project's id, name, contract count and record count.
 */
package com.miretor.gomeet.activity.contract;

class MyData {
    public String projectId;
    public String projectName;
    public String contractTotal; //合同数量
    public String dataTotal; //记录数量
}
