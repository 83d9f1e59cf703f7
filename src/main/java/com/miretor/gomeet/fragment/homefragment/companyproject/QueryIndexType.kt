package com.miretor.gomeet.fragment.homefragment.companyproject

/**
 * 请求接口对应的配置目录
 */
object QueryIndexType {

    //未实名认证
    val 未实名认证 = "1"

    //未绑定银行卡人数
    val 未绑定银行卡人数 = "2"

    //无联系方式人数
    val 无联系方式人数 = "3"

    //证件过期
    val 证件过期 = "4"

    //无合同人员
    val 无合同人员 = "5"

    //黑名单人员
    val 黑名单人员 = "6"

    //无体检报告
    val 无体检报告 = "7"
}
