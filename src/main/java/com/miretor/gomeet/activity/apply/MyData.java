/*
 * Plain package-private holder of camera and stream fields, all public and mutable, with no
 * behaviour of its own.
 */
package com.miretor.gomeet.activity.apply;

class MyData {
    public String accessToken;
    public String thumbnail;
    public String cameraId;
    public String cameraName;
    public String deviceSerial;
    public String hlsUrl;
    public String imageUrl;
    public String appKey;
    public String thumbnailUpdateTime;
    public String platformType;
    public int channelNo;
}
