package com.miretor.gomeet.activity.applywageslist;

import java.io.Serializable;

/**
 * 工资单列表数据源
 */
public class WagesDetailData implements Serializable {
    //明细Id
    public String detailId;
    // 工人名字
    public String workerName;
    //身份证号
    public String idNumber;
    //手机号
    public String workerPhone;
    //银行名称
    public String bankName;
    //开户支行
    public String branchName;
    //银行卡号
    public String bankCardNumber;
    //工种
    public String jobType;
    //基本考勤(工天)
    public String attendanceDay;
    //加班(天)
    public String workOvertime;
    //日薪
    public String dailySalary;
    //已发工资
    public String salaryPaid;
    //应发工资
    public String workerSalary;
    //备注
    public String remark;
    //发放状态
    public String payStatus;
    //状态描述
    public String payStatusStr;

}
