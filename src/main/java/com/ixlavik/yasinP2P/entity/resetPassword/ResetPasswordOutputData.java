package com.ixlavik.yasinP2P.entity.resetPassword;

/**
 * 重设密码 获得返回的数据
 */
public class ResetPasswordOutputData {

}
