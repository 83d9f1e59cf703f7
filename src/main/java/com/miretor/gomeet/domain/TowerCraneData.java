/*
 * Holds one tower crane's position, arm geometry, device identity and last reported status as
 * public fields that callers fill in directly; no method here reads or checks them.
 */
package com.miretor.gomeet.domain;

/** 塔吊基础，塔吊的各属性和上传时塔吊的状态信息指令 */
public class TowerCraneData {
	
	/** 塔吊编号*/
	public String craneId;
	/** 塔吊编号*/
	public String deviceId;
	/**设备名称*/
	public String deviceName;
	/**设备编号*/
	public String deviceNo = "";
	/**设备状态*/
	public String deviceStatusStr = "-1";
	/** 塔吊X坐标 */
	public float localcoordinatesx = 0;
	/** 塔吊Y坐标 */
	public float localcoordinatesy = 0;
	
    /** 塔吊状态*/
	public String direction;
	/** 塔吊状态*/
	public float angle = 0;
	/** 塔吊状态*/
	public float hight = 1;
	/** 塔吊状态*/
	public String loadweightr = "0";
	/** 塔吊状态*/
	public String windspeed = "0";
	/** 塔吊状态*/
	public String fall = "0";
	/** 塔吊时间*/
	public String dataTime;
	/**上传塔吊的状态信息指令*/
	public String reason;
	public String reasonStr;
	/**塔吊能承受的最大吊重* **/
	public String maxliftingweight;
	public float forearmlength = 1;
	public String reararmlength = "0";
	
	public String cranemodel = "";
	public String towercranemodel = "";
	public float armheight = 1;
	public float ratedliftingmoment = 0;
	public float lijupercent;
	public float radius;
	public String fengsupercent;
	public String loadweightrUnit;
	public String topheight;
	
	/**
	 * Leaves every field at its declared default, such as deviceStatusStr "-1", hight 1 and
	 * forearmlength 1.
	 */
	public TowerCraneData() {
		
	}
	
	/**
	 * Sets only the two coordinates and forearmlength; all other fields keep their declared
	 * defaults.
	 */
	public TowerCraneData(float localcoordinatesx, float localcoordinatesy, float forearmlength) {
		this.localcoordinatesx = localcoordinatesx;
		this.localcoordinatesy = localcoordinatesy;
		this.forearmlength = forearmlength;
	}	
	
}
