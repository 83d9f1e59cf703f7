package com.miretor.gomeet.datamodel

//工位、部位的实体类
data class StationPartData(
    var placeId: String,
    var placeName: String
)
