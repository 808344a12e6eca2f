/*
 * Application subclass that runs once per process start. It stores itself and its Resources in
 * static fields, sets up the HTTP utility's certificate path, saves the device's Android ID to
 * preferences and initialises the shared image loader.
 */
package com.ixlavik.base;

import android.app.Activity;
import android.content.res.Resources;
import android.provider.Settings;

import com.baidu.frontia.FrontiaApplication;
import com.ixlavik.utils.DeviceUtil;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.PRNGFixes;
import com.ixlavik.utils.PreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import org.json.JSONObject;

/**
 * 程序启动初始化数据
 */
public class IxlavikApplication extends FrontiaApplication {

	private static IxlavikApplication application;// 静态的封装好的类的实例
	public static Resources RESOURCES;// 全局资源，供StringResourceUtil读取

	public static IxlavikApplication getApplication() {
		return application;
	}

	/**
	 * @describe
	 * 判断session是否失效
	 * @param result
	 *            接口返回数据
	 * @return true 失效，false 有效
	 */
	public boolean isSessionError(JSONObject result) {
		return false;
	}

	/**
	 * @describe
	 * sessionid 过期 获取跳转页面
	 * @return class
	 */
	public Class<? extends Activity> getSessionErrorActivityClass() {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Applied first so that it comes before every later setup step in this method.
		PRNGFixes.apply();
		// Must be assigned before initKeyStorePath and initData, because both read this static
		// field. getApplication returns null until this line runs.
		application = this;
		RESOURCES = getResources();
		initKeyStorePath();
		initData();
		// 图片加载（首页轮播图、资料图片等）
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	private void initData() {
		String ANDROID_ID = "9774d56d682e549c";
		try {
			// If the lookup throws, the exception is swallowed and the fallback assigned above is
			// stored instead.
			ANDROID_ID = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		PreferencesUtils.putValue("ANDROID_ID", ANDROID_ID, false);
	}

	/**
	 * @describe
	 * 初始化证书存放路径
	 */
	private void initKeyStorePath() {
		File dirFile = new File("");
		// 判断存放网络证书的文件夹是否存在
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// The certificate path is set together with the device id from DeviceUtil.
		HttpUtil.getHttpConnectUtil().initCertificatePath("", DeviceUtil.getDeviceId(application));
	}
}
