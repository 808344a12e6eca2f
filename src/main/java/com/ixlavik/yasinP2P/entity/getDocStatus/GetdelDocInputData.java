/*
 * Request parameters for deleting material images: ids, paths and datumId strings on top of the
 * common fields. ids and paths are single strings, and the caller decides how several entries are
 * combined into them.
 */
package com.ixlavik.yasinP2P.entity.getDocStatus;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 删除材料图片入参
 */
public class GetdelDocInputData extends BaseInputData {

	private static final long serialVersionUID = -5629935592953153804L;
	private String ids;
	private String paths;
	private String datumId;

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getPaths() {
		return paths;
	}

	public void setPaths(String paths) {
		this.paths = paths;
	}

	public String getDatumId() {
		return datumId;
	}

	public void setDatumId(String datumId) {
		this.datumId = datumId;
	}
}
