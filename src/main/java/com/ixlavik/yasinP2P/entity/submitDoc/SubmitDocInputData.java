/*
 * Request data naming an item, a user and an authCircle value, in addition to the fields inherited
 * from BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.submitDoc;

import com.ixlavik.yasinP2P.entity.BaseInputData;

public class SubmitDocInputData extends BaseInputData {

    private String itemId;
    private String userID;
    /**
     * A fixed serialVersionUID keeps the serialized identity stable across field changes.
     */
    private static final long serialVersionUID = 2138776318081738422L;
   private String authCircle;

    public String getItemId() {
        return itemId;
    }

    
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns the userID declared in this class, which setUserID below fills, not any value held
     * by the parent.
     */
    @Override
    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getAuthCircle() {
        return authCircle;
    }

    public void setAuthCircle(String authCircle) {
        this.authCircle = authCircle;
    }

	@Override
	public String toString() {
		return "SubmitDocInputData [itemId=" + itemId + ", userID=" + userID
				+ ", authCircle=" + authCircle + "]";
	}

}
