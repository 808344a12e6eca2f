/*
 * Wraps a list of RwtDetail_Syxq entries in a single data field, which stays null until setData is
 * called.
 */
package com.ixlavik.yasinP2P.entity.getRwtDetailInfo;

import java.util.ArrayList;

public class GetMyRwtDetail_Syxq {
	private ArrayList<RwtDetail_Syxq> data ;

	public ArrayList<RwtDetail_Syxq> getData() {
		return data;
	}

	public void setData(ArrayList<RwtDetail_Syxq> data) {
		this.data = data;
	}
}
