package com.ixlavik.yasinP2P.entity.submitRealnameAuthenticationInfo;

/**
 * 提交实名认证信息 接受返回的数据
 */

public class SubmitRealnameAuthenticationInfoOutputData {

}
