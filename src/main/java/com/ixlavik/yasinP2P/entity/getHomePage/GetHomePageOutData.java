/*
 * Home page response holding a Notice and a Borrow. Each is null until set, so callers must check
 * it before dereferencing.
 */
package com.ixlavik.yasinP2P.entity.getHomePage;

/**
 * 首页出参
 */
public class GetHomePageOutData {

	private Notice notice;
	private Borrow borrow;

	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public Borrow getBorrow() {
		return borrow;
	}

	public void setBorrow(Borrow borrow) {
		this.borrow = borrow;
	}
}
