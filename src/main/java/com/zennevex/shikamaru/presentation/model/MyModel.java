/*
 * Bean holding a cover URL, full name and the counts subscrptNum, collectNum and historyNum, each
 * read and written only through plain getters and setters.
 */
package com.zennevex.shikamaru.presentation.model;

public class MyModel{

	private String coverUrl;

	private String fullName;

	/**
	 * Each count starts at zero and stays there until its setter runs.
	 */
	private int subscrptNum;

	private int collectNum;

	private int historyNum;

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(final String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(final String fullName) {
		this.fullName = fullName;
	}

	public int getSubscrptNum() {
		return subscrptNum;
	}

	public void setSubscrptNum(final int subscrptNum) {
		this.subscrptNum = subscrptNum;
	}

	public int getCollectNum() {
		return collectNum;
	}

	public void setCollectNum(final int collectNum) {
		this.collectNum = collectNum;
	}

	public int getHistoryNum() {
		return historyNum;
	}

	public void setHistoryNum(final int historyNum) {
		this.historyNum = historyNum;
	}

}
