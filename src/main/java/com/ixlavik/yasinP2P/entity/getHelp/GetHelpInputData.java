/*
 * Empty request type for the help data; it adds nothing to BaseInputData beyond a serial version.
 */
package com.ixlavik.yasinP2P.entity.getHelp;

import com.ixlavik.yasinP2P.entity.BaseInputData;

/**
 * 获取help帮助中心的数据
 * 
 */
public class GetHelpInputData extends BaseInputData {

	private static final long serialVersionUID = 2035779270532007531L;

}
