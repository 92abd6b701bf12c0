/*
 * Share title and text; the debug share dialog writes both into the float log on success or
 * cancel.
 */
package com.dralevex.sdk.beans;

/**
 * 分享内容
 */
public class ShareInfo {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
