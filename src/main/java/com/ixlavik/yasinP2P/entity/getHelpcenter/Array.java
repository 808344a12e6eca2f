/*
 * Serializable help question with answer and image strings. This class holds both values and
 * enforces neither. The choice between showing the answer and showing the image is made by the
 * code that displays it.
 */
package com.ixlavik.yasinP2P.entity.getHelpcenter;

import java.io.Serializable;

/**
 * 帮助问答（答案为空时显示图片）
 */
public class Array implements Serializable {

	private static final long serialVersionUID = 4904679705944703398L;
	private String question;
	private String answer;
	private String image;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
