/*
 * Request parameters adding a single uri string to the common fields that BaseInputData fills at
 * construction.
 */
package com.ixlavik.yasinP2P.entity.getHelpcenter;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 帮助问答入参
 */
public class ToHelpCenterInputData extends BaseInputData {

	private static final long serialVersionUID = 4366769093878555564L;
	private String uri;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
