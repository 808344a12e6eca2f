/*
 * One uploaded material image, identified by id, path and datumId. GetdelDocInputData uses the
 * same names in plural form (ids, paths) alongside a single datumId.
 */
package com.ixlavik.yasinP2P.entity.getDocStatus;

import java.io.Serializable;

/**
 * 已上传的一张材料图片
 */
public class AuthData implements Serializable {

	private static final long serialVersionUID = 4967055147942653985L;
	private String id;
	private String path;
	private String datumId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDatumId() {
		return datumId;
	}

	public void setDatumId(String datumId) {
		this.datumId = datumId;
	}
}
