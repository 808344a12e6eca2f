/*
 * Shared gesture-lock values: point states, a margin, the rocket bitmap size (AirPlan) and a
 * draw-result flag (0 right, 1 wrong).
 */
package com.ixlavik.yasinP2P.gesture;

public class Constants {
    public static final int POINT_STATE_NORMAL = 0;// 初始化界面
    public static final int POINT_STATE_SELECTED = 1;// 选中状态
    public static final int POINT_STATE_WRONG = 2;   //密码错误状态
	public static int AirPlan;
	public static final int MAGIN = 20;
	public static int isDrawTrue=0;    //0正确，1错误
}
