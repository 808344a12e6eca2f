package com.ixlavik.yasinP2P.entity.getProfile;

/**
 * 数组
 * 
 */
public class ArrayExtraData {
}
