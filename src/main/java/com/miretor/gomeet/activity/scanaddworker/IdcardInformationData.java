/*
 * Holds one worker's scanned ID card data, the local and uploaded image paths, and flags for the
 * add-worker flow. It is Serializable so whole instances travel between screens as intent extras,
 * each receiving screen getting its own copy. Two getters substitute defaults for empty values,
 * and the expiry setter reformats scanned date ranges before storing them.
 */
package com.miretor.gomeet.activity.scanaddworker;

import android.text.TextUtils;

import java.io.Serializable;

public class IdcardInformationData implements Serializable {
    private String name;//姓名
    private String sex;//性别
    private String idNumber;//身份证号
    private String minZu;//民族
    private String birthday;//生日
    private String address;//地址
    private String expiryday;//有效期
    private String retreat;//签发机关
    private String headImage;//头像
    private String headImageUrl;
    private String image;
    private String idcardBack;//身份证背面转bese地址
    private String imageUrl;//正面原图本地地址
    private String idcardFront;//身份证正面转bese地址
    private String idcardFronUrl;
    private String idcardBackUrl;
    private String code = "0";//校验返回的码 0-没校验过 1-可录入 02- 可录入 03 - 查看更新信息
    private String isAdmin = "2";// 是否修改入离职信息 1-修改 ，2-不修改
    private boolean isTem = false;// 是否为临时用工，是true -否-false
    /**
     * vaildResult starts as "03" and, unlike isAdmin, has no getter fallback, so a null set here
     * is returned as null.
     */
    private String vaildResult = "03";
    private boolean enterTempWorker = false;// 判断是否进入临时用工，false - 参与本项目流程，true-进入临时用工流程；

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getMinZu() {
        return minZu;
    }

    public void setMinZu(String minZu) {
        this.minZu = minZu;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    /**
     * Null or empty becomes "", so callers can show or compare the issuing authority without a
     * null check.
     */
    public String getRetreat() {
        return TextUtils.isEmpty(retreat) ? "" : retreat;

    }

    public void setRetreat(String retreat) {
        this.retreat = retreat;
    }

    public String getExpiryday() {
        return expiryday;
    }

    public void setExpiryday(String expiryday) {
        // Accepts two eight-digit dates joined by a hyphen. Input must not be null.
        // "20150905-20300905" becomes "2015.09.05-2030.09.05".
        if (expiryday.matches("^\\d{8}-\\d{8}$")) {//expiryday = 20150905-20300905  8位数正则

            // The third piece spans indexes 6 to 12 and takes the day, hyphen and end year
            // together, e.g. "05-2030", so only two more dots are needed for the end date.
            expiryday = expiryday.substring(0, 4) + "." + expiryday.substring(4, 6) + "." + expiryday.substring(6, 13) + "." + expiryday.substring(13, 15) + "." + expiryday.substring(15);

        } else if (expiryday.length() == 11) {//expiryday = 20091106-长期 11位数
            // An eleven-character value gets dots only after the year and month: "20091106-长期"
            // becomes "2009.11.06-长期". Any other value is stored as given.
            expiryday = expiryday.substring(0, 4) + "." + expiryday.substring(4, 6) + "." + expiryday.substring(6);
        }
        // The possibly reformatted value is what the getter returns; the raw scanned text is not
        // kept.
        this.expiryday = expiryday;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIdcardFronUrl() {
        return idcardFronUrl;
    }

    public void setIdcardFronUrl(String idcardFronUrl) {
        this.idcardFronUrl = idcardFronUrl;
    }

    public String getIdcardBackUrl() {
        return idcardBackUrl;
    }

    public void setIdcardBackUrl(String idcardBackUrl) {
        this.idcardBackUrl = idcardBackUrl;
    }

    public boolean isEnterTempWorker() {
        return enterTempWorker;
    }

    public void setEnterTempWorker(boolean enterTempWorker) {
        this.enterTempWorker = enterTempWorker;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVaildResult() {
        return vaildResult;
    }

    public void setVaildResult(String vaildResult) {
        this.vaildResult = vaildResult;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    /**
     * A null or empty value falls back to "2", the not-modifying case, so equals("1") checks on
     * the result cannot hit null; a setIsAdmin(null) from a missing intent extra is absorbed here.
     */
    public String getIsAdmin() {
        return TextUtils.isEmpty(isAdmin) ? "2" : isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean isTem() {
        return isTem;
    }

    public void setTem(boolean tem) {
        isTem = tem;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
