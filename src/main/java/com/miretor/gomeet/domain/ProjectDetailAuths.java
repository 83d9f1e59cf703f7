/*
 * Maps an auth code to display text and a drawable resource id for project detail features. Each
 * feature accepts two codes, a 106xx form and a 200xx form, and the checks call equals on the
 * literal, so a null code falls through every branch. The one-argument constructor recognises more
 * codes than the two-argument one, which also keeps a status string. Codes with no matching
 * branch, or with an empty branch, leave title, des and iconResId at null, null and 0.
 */
package com.miretor.gomeet.domain;

import com.miretor.gomeet.R;

//项目详情权限接口
public class ProjectDetailAuths {
    public String title;
    public String des;
    public String authcode;
    public int iconResId;
    public String status;

    public ProjectDetailAuths(String authcode) {
        this.authcode = authcode;
        // des is filled only for 10600, 10603, 10613 and 10614 and their 200xx pairs; every other
        // branch leaves it null.
        if ("10600".equals(authcode) || "20007".equals(authcode)) {
            title = "塔机监测";
            des = "查看详情";
            iconResId = R.drawable.icon_projectdetail_basetower;
        } else if ("10603".equals(authcode) || "20010".equals(authcode)) {
            title = "视频监控";
            des = "查看视频";
            iconResId = R.drawable.icon_projectdetail_video;
        } else if ("10635".equals(authcode) || "20011".equals(authcode)) {
            title = "高支模监测";
            iconResId = R.drawable.icon_projectdetail_highmodel;
        } else if ("10604".equals(authcode) || "20012".equals(authcode)) {
            title = "基坑监测";
            iconResId = R.drawable.icon_projectdetail_jiken;
        } else if ("10601".equals(authcode) || "20008".equals(authcode)) {
        } else if ("10602".equals(authcode) || "20009".equals(authcode)) {
            title = "卸料平台";
            iconResId = R.drawable.icon_projectdetail_unloadingflatform;
        } else if ("10609".equals(authcode) || "20015".equals(authcode)) {
        } else if ("10610".equals(authcode) || "20016".equals(authcode)) {
        } else if ("10612".equals(authcode) || "20017".equals(authcode)) {
            title = "烟感探测";
            iconResId = R.drawable.icon_projectdetail_yanwu;
        } else if ("10613".equals(authcode) || "20018".equals(authcode)) {
            title = "BIM";
            des = "查看详情";
            iconResId = R.drawable.icon_projectdetail_bim;
        } else if ("10614".equals(authcode) || "20019".equals(authcode)) {
            title = "航拍";
            des = "查看详情";
            iconResId = R.drawable.icon_projectdetail_hangpai;
        } else if ("10615".equals(authcode) || "20020".equals(authcode)) {
            title = "用电管理";
            iconResId = R.drawable.icon_projectdetail_yongdian;
        }
    }

    /**
     * Recognises only five code pairs: 10635, 10604, 10602, 10612 and 10615, plus their 200xx
     * forms. For example, "10600" with this constructor keeps the code and status but leaves title
     * null and iconResId 0.
     */
    public ProjectDetailAuths(String authcode, String status) {
        this.authcode = authcode;
        this.status = status;
        if ("10635".equals(authcode) || "20011".equals(authcode)) {
            title = "高支模监测";
            iconResId = R.drawable.icon_projectdetail_highmodel;
        } else if ("10604".equals(authcode) || "20012".equals(authcode)) {
            title = "基坑监测";
            iconResId = R.drawable.icon_projectdetail_jiken;
        } else if ("10602".equals(authcode) || "20009".equals(authcode)) {
            title = "卸料平台";
            iconResId = R.drawable.icon_projectdetail_unloadingflatform;
        } else if ("10612".equals(authcode) || "20017".equals(authcode)) {
            title = "烟感探测";
            iconResId = R.drawable.icon_projectdetail_yanwu;
        } else if ("10615".equals(authcode) || "20020".equals(authcode)) {
            title = "用电管理";
            iconResId = R.drawable.icon_projectdetail_yongdian;
        }
    }
}
