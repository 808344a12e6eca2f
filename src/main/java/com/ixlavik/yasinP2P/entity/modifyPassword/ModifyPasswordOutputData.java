package com.ixlavik.yasinP2P.entity.modifyPassword;

/**
 * 修改登陆密码 获得返回的数据
 */
public class ModifyPasswordOutputData {
}
