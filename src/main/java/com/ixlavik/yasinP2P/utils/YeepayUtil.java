/*
 * Class whose only member is a main method with an empty body.
 */
package com.ixlavik.yasinP2P.utils;

/**
 * 易宝工具类
 */
public class YeepayUtil {

    public static void main(String[] args){
    }
}
