package com.miretor.gomeet.activity.apply.alarmrectification

//报警整改类
data class ListData(
    //处理主键
    var disposeId:String,
    //异常设备
    var machineName:String,
    //处理时间
    var disposeTime:String,
    //处理状态
    var disposeStatus:String,
    var status:Int
)
