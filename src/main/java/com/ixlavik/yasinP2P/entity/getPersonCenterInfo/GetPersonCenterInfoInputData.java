/*
 * Request for the personal-centre information call, adding nothing to BaseInputData.
 */
package com.ixlavik.yasinP2P.entity.getPersonCenterInfo;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 个人中心信息接口入参
 */
public class GetPersonCenterInfoInputData extends BaseInputData {

	private static final long serialVersionUID = 4083680793249025427L;
}
