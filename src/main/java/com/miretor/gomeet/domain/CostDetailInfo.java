package com.miretor.gomeet.domain;

/** 成本明细 */
public class CostDetailInfo {

}
