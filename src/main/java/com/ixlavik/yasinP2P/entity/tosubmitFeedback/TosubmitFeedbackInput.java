/*
 * Feedback request carrying contact details, the message content and a topic string on top of
 * BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.tosubmitFeedback;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 意见反馈入参
 */
public class TosubmitFeedbackInput extends BaseInputData {

	private static final long serialVersionUID = 5264373698391584649L;
	/**
	 * Free text; no email or phone format is checked here.
	 */
	private String contact;
	private String content;
	/**
	 * Topic string sent as given; its allowed values are not defined in this class.
	 */
	private String toptopic;

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getToptopic() {
		return toptopic;
	}

	public void setToptopic(String toptopic) {
		this.toptopic = toptopic;
	}
}
