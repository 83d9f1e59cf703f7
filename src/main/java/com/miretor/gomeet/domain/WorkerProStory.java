/*
 * Holds one entry of a worker's record as plain strings: team leader, name, phone, sign days, job
 * type and an image URL. Every field has a getter and a setter and nothing is validated, so
 * signdays stays text rather than a number.
 */
package com.miretor.gomeet.domain;

/** 工人履历 */
public class WorkerProStory {

	private String teamleader;
	private String name;
	private String phone;
	private String signdays;
	private String jobType;
	private String imageURL;
	public void setTeamleader(String teamleader) {
		this.teamleader = teamleader;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setSigndays(String signdays) {
		this.signdays = signdays;
	}
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public String getTeamleader() {
		return teamleader;
	}
	public String getPhone() {
		return phone;
	}
	public String getSigndays() {
		return signdays;
	}
	public String getJobType() {
		return jobType;
	}
	public String getImageURL() {
		return imageURL;
	}
}
