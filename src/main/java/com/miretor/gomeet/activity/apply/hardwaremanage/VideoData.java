/*
 * Mutable holder for one camera's server fields, filled by the list screen's parser and read by
 * its grid adapter.
 */
package com.miretor.gomeet.activity.apply.hardwaremanage;

public class VideoData {
    public String cameraId;
    public String appKey;
    public String channelNo;
    public String deviceSerial;
    public String cameraName;
    public String hlsUrl;
    public String accessToken;
    public String platformType;
    public String remark;
    public String thumbnail;
    public String thumbnailUpdateTime;

}
