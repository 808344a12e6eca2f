/*
 * An empty type with no fields; an instance carries no data of its own, and LoanborrowInfo refers
 * to it as one of its parts.
 */
package com.ixlavik.yasinP2P.entity.getRwxDetailInfo;

public class EnterpriseMemberDetail {

}
