/*
 * Request type for the update check; it adds nothing to BaseInputData except its own
 * serialVersionUID.
 */
package com.ixlavik.yasinP2P.entity.checkUpdate;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * InputData
 * 
 *
 */
public class CheckUpdateInputData extends BaseInputData {

    private static final long serialVersionUID = -7051969044371647600L;

}
