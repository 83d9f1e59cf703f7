package com.miretor.gomeet.domain;

/** 工资明细 */
public class WageDetail {

}
