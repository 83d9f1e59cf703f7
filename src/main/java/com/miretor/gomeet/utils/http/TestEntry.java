/*
 * Plain data holder pairing a response message with a nested Result of integer counters. Every
 * member is a field or a trivial accessor, with no validation or derived values.
 */
package com.miretor.gomeet.utils.http;

public class TestEntry {

	private String respMsg;

	/**
	 * Null until setResult is called; getResult returns whatever was stored.
	 */
	private Result result;

	public String getRespMsg() {
		return respMsg;
	}

	public void setRespMsg(String respMsg) {
		this.respMsg = respMsg;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Result is a non-static inner class, so each instance belongs to an enclosing TestEntry.
	 * Creating one directly needs an outer instance, as in entry.new Result().
	 */
	public class Result {
		
		/**
		 * All counters are primitive ints, so a value that was never set reads as 0 and cannot be
		 * told apart from a real zero.
		 */
		private int newSubprojects;
		private int newPays;
		private int newSigns;
		private int newProCommentCount;
		private int newSignature;
		private int notificationCount;
		
		private int nightBlackListCount;
		private int newSubContractorMount;
		
		private int companyCommentCount;

		public int getNewSubprojects() {
			return newSubprojects;
		}

		public void setNewSubprojects(int newSubprojects) {
			this.newSubprojects = newSubprojects;
		}

		public int getNewPays() {
			return newPays;
		}

		public void setNewPays(int newPays) {
			this.newPays = newPays;
		}

		public int getNewSigns() {
			return newSigns;
		}

		public void setNewSigns(int newSigns) {
			this.newSigns = newSigns;
		}

		public int getNewProCommentCount() {
			return newProCommentCount;
		}

		public void setNewProCommentCount(int newProCommentCount) {
			this.newProCommentCount = newProCommentCount;
		}

		public int getNewSignature() {
			return newSignature;
		}

		public void setNewSignature(int newSignature) {
			this.newSignature = newSignature;
		}

		public int getNotificationCount() {
			return notificationCount;
		}

		public void setNotificationCount(int notificationCount) {
			this.notificationCount = notificationCount;
		}

		public int getNightBlackListCount() {
			return nightBlackListCount;
		}

		public void setNightBlackListCount(int nightBlackListCount) {
			this.nightBlackListCount = nightBlackListCount;
		}

		public int getNewSubContractorMount() {
			return newSubContractorMount;
		}

		public void setNewSubContractorMount(int newSubContractorMount) {
			this.newSubContractorMount = newSubContractorMount;
		}

		public int getCompanyCommentCount() {
			return companyCommentCount;
		}

		public void setCompanyCommentCount(int companyCommentCount) {
			this.companyCommentCount = companyCommentCount;
		}

		
	}

}
