/*
 * Shared app-wide settings: response status codes, a set of host:port strings, URLs built once at
 * class load from Now_usedIp, and mutable static flags for login state and home-page choices that
 * other classes read and write. Being static, the flags keep their values for the life of the
 * process.
 */
package com.ixlavik.yasinP2P.utils;

/**
 * 常量
 */
public class Constant {
    /**
     * 接口返回数据成功
     */
    public static final String NET_REQ_SUCCESS = "0";

    /**
     * 接口返回数据失败
     */
    public static final String NET_REQ_FAILURE = "1";

    public static final String LiuDan_Ip = "203.0.113.10:3333";
    public static final String Liudan_Other_IP = "www.partner.example";
    public static final String XiaoQIp = "10.10.11.65:8080";
    public static final String NewXiaoQIp = "10.10.11.66:8080";
    public static final String Production_URL = "lender.example";
    public static final String LiuDanNeiw = "10.10.11.48:8080";
    public static final String MySelf = "10.10.11.77:8080";

    public static final String Yasion_DY = "203.0.113.10:9040";
    public static final String Yasion_ZB = "203.0.113.10:7023";
    public static final String Yasion_LYL = "203.0.113.10:7045";
    public static final String Yasion_Ip_7090 = "203.0.113.10:7090";
    public static final String Yasion_Ip_7082 = "203.0.113.10:7082";
    public static final String Yasion_Ip_7083 = "203.0.113.10:7083";
    public static final String Yasion_Ip_7080 = "203.0.113.10:7080";
    public static final String Yasion_Ip_9070 = "203.0.113.10:9070";
    public static final String Yasion_YK = "203.0.113.10:9042";
    /**
     * 服务器地址 (the system property lender.host points it at another server, such as the stand-in)
     */
    static String Now_usedIp = System.getProperty("lender.host", Production_URL);
    /**
     * Each URL here is concatenated when the class initialises, so the host is read from the
     * lender.host system property at that moment, with Production_URL as the default; changing
     * Now_usedIp afterwards does not alter these final strings.
     */
    public static final String BASE_URL = "http://" + Now_usedIp + "/rwd/app/";
    public static final String PDF_BASE_ = "http://" + Now_usedIp + "/rwd/app/downLoadContractForm";
    public static final String PDF_RWT_BASE_ = "http://" + Now_usedIp + "/rwd/app/downLoadGroupContractFormByGroup?";
    public static final String BASE_ = "http://" + Now_usedIp + "/rwd";
    public static final String BASE_PIC_URL = "http://" + Now_usedIp + "/rwd";

    /**
     * 客户端证书文件夹名
     */
    public static final String CLIENT_CERTIFICATE_FOLDER = "";
    /**
     * 客户端证书路径
     */
    public static final String CLIENT_CERTIFICATE_PATH = "";
    /**
     * Built the same way as BASE_URL, from the same host, but under a different path.
     */
    public static final String BASE_URL_Erweima = "http://" + Now_usedIp + "/rwd-p2p/index/appRegister";
    /**
     * 是否登录过
     */
    public static Boolean isLogin = false;
    /**
     * A mutable static Boolean that starts false and is shared by every class that reads it.
     */
    public static Boolean isCammer = false;



    /**
     1首页2任我投3合同 选择的首页的holder
     */
    public static int ChooseIsHome=0;

    /**
     1是单人  2群人 首页点的单人还是群人
     */
    public static int ChooseLoanType=2;

    /**
     * Mutable static flag, false until some caller sets it; nothing here resets it.
     */
    public static boolean isComefromApp=false;
}
