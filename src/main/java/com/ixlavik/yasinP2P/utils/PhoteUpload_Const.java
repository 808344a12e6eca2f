/*
 * Holds one process-wide mutable list of strings, shared through a static field.
 */
package com.ixlavik.yasinP2P.utils;

import java.util.ArrayList;

/**
 * 晒图的 常量
 */
public class PhoteUpload_Const {
    public static ArrayList<String> datalist = new ArrayList<String>();
}
