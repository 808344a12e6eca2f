/*
 * Serializable type with no fields, so an instance carries no data.
 */
package com.ixlavik.yasinP2P.entity.getRwtList;

import java.io.Serializable;

/**
 * 自动还款授权
 */
public class AutomaticRepaymentAuthoritys implements Serializable {

	private static final long serialVersionUID = 998028344866432112L;
}
