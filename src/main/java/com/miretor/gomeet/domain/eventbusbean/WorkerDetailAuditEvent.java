package com.miretor.gomeet.domain.eventbusbean;

/** 工人信息审核提交成功后发出的EventBus事件 */
public class WorkerDetailAuditEvent {

}
