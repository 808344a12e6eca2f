/*
 * Static helpers used across the app's screens: regex and Luhn validation, formatting of amounts,
 * terms and timestamps, code-to-text mappings, dropdown list preparation, bitmap resizing and
 * saving, and a contract download. Most string formatters map null to "", but the numeric
 * converters throw. IsCanSeelp parses its stored time with TIME_FORMAT, the same pattern
 * getCurrentTime_hh formats with. The dropdown helpers put a please-choose item with code "" at
 * index 0, and the getSampleCode lookups return index 0 as their not-found fallback.
 */
package com.ixlavik.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixlavik.base.GlobalState;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.Constants;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DataListItem;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DictionaryListItem;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitItem_dictionaryName;
import com.ixlavik.yasinP2P.entity.getAuthWorkInfo.UnitItem_name;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLlgAndGkx0To4LevleItem;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.MyBitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 字符串、格式、校验及界面常用的静态工具
 */
public class StringUtil {

	private static final String TAG = "StringUtil";
	/**
	 * Matches one character in U+4E00..U+9FA5, the common CJK ideographs. It is used both to
	 * detect and to strip Chinese text.
	 */
	private static final String CHINESE = "[\u4e00-\u9fa5]";
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** 退到后台超过此时长（毫秒）回来时需要手势解锁 */
	private static final long LOCK_AFTER = 5 * 60 * 1000L;
	/** 下拉框首项 */
	private static final String PLEASE_CHOOSE = "请选择";

	private static final ObjectMapper MAPPER = new ObjectMapper();
	static {
		// The mapper is shared by every caller, so it is configured once here. Because unknown
		// properties are ignored, extra fields in a server reply do not make deserialization fail.
		MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	}

	/** 解析接口数据用的ObjectMapper，忽略实体中没有的字段 */
	public static ObjectMapper GetObjectMapper() {
		return MAPPER;
	}

	/** 为空：null，或空集合 */
	public static boolean isEmpty(Object obj) {
		// Only Collections are inspected, so an empty String, array or Map counts as not empty.
		return obj == null || (obj instanceof Collection && ((Collection<?>) obj).isEmpty());
	}

	public static boolean isNull(String str) {
		// Whitespace-only text counts as empty here, unlike in isNullOrEmpty, where "  " is not
		// empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEdNull(EditText ed) {
		// The EditText itself must not be null; only its text is checked.
		return isNull(ed.getText().toString());
	}

	/** 为空时提示“xx不能为空”并返回true */
	public static boolean showEmptyLog(String value, String name) {
		if (isNull(value)) {
			MToast.makeShortToast(name + "不能为空");
			return true;
		}
		return false;
	}

	/** 手机号码 */
	public static boolean isPhoneNumber(String str) {
		// Eleven digits: a leading 1, then a digit from 3 to 9, then nine more. Ten-digit input or
		// a second digit of 2 fails.
		return str != null && str.matches("^1[3-9]\\d{9}$");
	}

	/** 手机或固定电话（区号可带“-”，可带分机号） */
	public static boolean isPhone(String str) {
		// The landline branch needs an area code of 0 plus 2 or 3 digits, an optional hyphen, a 7-
		// or 8-digit number, and optionally a hyphen with an extension of up to 6 digits.
		return isPhoneNumber(str) || (str != null && str.matches("^0\\d{2,3}-?\\d{7,8}(-\\d{1,6})?$"));
	}

	public static boolean isEmailAddress(String str) {
		return str != null && str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
	}

	/** 只含字母和数字，且两者都有 */
	public static boolean isLetterDigit(String str) {
		// The two lookaheads require at least one digit and one letter: "abc1" passes, while "abc"
		// and "123" fail. Any other character, including a space, fails.
		return str != null && str.matches("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z0-9]+$");
	}

	public static boolean isLengthValidity(String str, int min, int max) {
		return str != null && str.length() >= min && str.length() <= max;
	}

	/** 用户名：min~max位数字、字母、下划线 */
	public static boolean isUsrName(String str, int min, int max) {
		// Without the UNICODE_CHARACTER_CLASS flag, \w covers only ASCII letters, digits and
		// underscore, so Chinese names fail. Length bounds are inclusive.
		return isLengthValidity(str, min, max) && str.matches("^\\w+$");
	}

	/** 银行卡号：13~19位数字，Luhn校验 */
	public static boolean checkBankCard(String cardNum) {
		if (cardNum == null || !cardNum.matches("^\\d{13,19}$")) {
			return false;
		}
		int sum = 0;
		// Counting n from the rightmost digit, every digit at odd n is doubled, and 9 is
		// subtracted from any result above 9, so 8 becomes 16 and then 7. For 4111111111111111 the
		// undoubled ones give 8, and the doubled digits give 7×2 plus 8 from the leading 4. The
		// total of 30 passes.
		for (int i = cardNum.length() - 1, n = 0; i >= 0; i--, n++) {
			int d = cardNum.charAt(i) - '0';
			if (n % 2 == 1) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
		}
		return sum % 10 == 0;
	}

	private static boolean hasChinese(String str) {
		// String.matches must match the whole input, hence the surrounding ".*".
		return str.matches(".*" + CHINESE + ".*");
	}

	private static String withUnit(String str, String unit) {
		if (str == null) {
			return "";
		}
		// Any Chinese character counts as an existing unit: "1000" becomes "1000元", but "1000元"
		// and "1千" are left unchanged.
		return hasChinese(str) ? str : str + unit;
	}

	/** 金额：不含中文时加“元” */
	public static String HasChinase(String str) {
		return withUnit(str, "元");
	}

	/** 年限：不含中文时加“年” */
	public static String HasChinase_years(String str) {
		return withUnit(str, "年");
	}

	/** 比例：没有“%”时加上 */
	public static String HasChinasePercent(String str) {
		if (str == null) {
			return "";
		}
		// Only the presence of "%" is checked, so "12" becomes "12%" and "12%" is unchanged.
		return str.contains("%") ? str : str + "%";
	}

	/** 期限：按天计的产品（xzd，或还款方式按日/天）加“天”，其余加“个月” */
	public static String HasChinase_qx(String str, String type) {
		// A type containing "xzd", 日 or 天 gives 天. Any other type, including null, gives 个月, so
		// ("12", null) becomes "12个月".
		boolean byDay = type != null && (type.contains("xzd") || type.contains("日") || type.contains("天"));
		return withUnit(str, byDay ? "天" : "个月");
	}

	/** 去掉中文（留下数值部分），如“12个月”为“12” */
	public static String CancleChineseCharacters(String str) {
		return str == null ? "" : str.replaceAll(CHINESE, "");
	}

	/** 只取中文（单位部分），如“12个月”为“个月” */
	public static String GetcleChineseCharacters(String str) {
		return str == null ? "" : str.replaceAll("[^\u4e00-\u9fa5]", "");
	}

	/** 去掉单位，“0.5%”为0.005 */
	public static double cancleUnint(String str) {
		// After Chinese is removed, the rest must parse as a double. "10000元" gives 10000.0, but
		// null, "" and "1,000元" throw NumberFormatException.
		String s = CancleChineseCharacters(str).trim();
		if (s.endsWith("%")) {
			return Double.parseDouble(s.substring(0, s.length() - 1)) / 100;
		}
		return Double.parseDouble(s);
	}

	/** 保留两位小数（四舍五入） */
	public static String ChangeDoubleToString(String str) {
		// Building the BigDecimal from text avoids binary rounding, and HALF_UP turns "2.345" into
		// "2.35". toPlainString keeps the result out of exponent notation. Null throws
		// NullPointerException and unparseable text throws NumberFormatException.
		return new BigDecimal(str.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** 保留两位小数（舍去），每份金额乘份数不超过总额 */
	public static String ChangeDoubleToString_2(String str) {
		// ROUND_DOWN drops digits toward zero, so "2.349" gives "2.34" and "-2.349" gives "-2.34".
		return new BigDecimal(str.trim()).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
	}

	/** “yyyy-MM-dd HH:mm:ss”取日期部分 */
	public static String CancleTime(String time) {
		if (time == null) {
			return "";
		}
		int i = time.indexOf(' ');
		// Without a space, the whole string is taken as the date.
		return i < 0 ? time : time.substring(0, i);
	}

	/** “yyyy-MM-dd HH:mm:ss”取时间部分 */
	public static String getHms(String time) {
		if (time == null) {
			return "";
		}
		int i = time.indexOf(' ');
		// Without a space there is no time part, so "" is returned.
		return i < 0 ? "" : time.substring(i + 1);
	}

	/** 日期与时间分两行显示 */
	public static String TimeNewLine(String time) {
		return time == null ? "" : time.replaceFirst(" ", "\n");
	}

	public static String getCurrentTime() {
		// Each call creates its own SimpleDateFormat, since instances are not thread-safe.
		return new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(new Date());
	}

	/** 退到后台的时间，IsCanSeelp读取 */
	public static String getCurrentTime_hh() {
		return getCurrentTime();
	}

	/** 退到后台已超过LOCK_AFTER，回来时需要手势解锁 */
	public static boolean IsCanSeelp() {
		String time = (String) PreferencesUtils.getValue("Backgrounder_time", "");
		try {
			Date start = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).parse(time);
			// An elapsed time of at least LOCK_AFTER (300000 ms) means lock. A stored time 4
			// minutes back gives false, and 5 minutes back gives true.
			return System.currentTimeMillis() - start.getTime() >= LOCK_AFTER;
		} catch (ParseException e) {
			// A missing or malformed stored time cannot be parsed and is treated as expired.
			return true;
		}
	}

	/** 本应用是否已不在前台 */
	public static boolean isBackground(Activity activity) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				// Looks up the process named after the package, and any importance other than
				// foreground counts as background. If that process is not listed, false is
				// returned.
				if (info.processName.equals(activity.getPackageName())) {
					return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/** 未登录时代替隐私信息显示 */
	public static String Getsymbol() {
		return "***";
	}

	/** 婚姻状况编码转文字 */
	public static String Thoughtasr_hyzk(String code) {
		if ("0".equals(code)) {
			return "未婚";
		} else if ("1".equals(code)) {
			return "已婚";
		} else if ("2".equals(code)) {
			return "离异";
		} else if ("3".equals(code)) {
			return "丧偶";
		}
		// Unknown codes are shown as they are, and null becomes "".
		return code == null ? "" : code;
	}

	/** "1"为是，其余为否 */
	public static String Thoughtasr_YseorNo(String code) {
		return "1".equals(code) ? "是" : "否";
	}

	/** 借款状态编码转文字（见Constants） */
	public static String getconditionJudgeState(String status) {
		String text = Constants.getBorrowStatus(status);
		// Falls back to the raw status when Constants has no text for it.
		return text != null ? text : (status == null ? "" : status);
	}

	/** 由列表中的状态（编码或文字）判断能否投资：能为"1"，否则"0"（详情页按钮置灰） */
	public static String getconditionJudgeStateCleck(String state) {
		if (state == null) {
			return "0";
		}
		// Codes are compared exactly and status texts by substring, so a list showing either form
		// is recognised.
		boolean open = state.equals("B1") || state.equals("B2") || state.contains("已发标") || state.contains("投标中") || state.contains("转让中");
		return open ? "1" : "0";
	}

	/** 首页广告的页面代码转为跳转代码：00~06借款产品，10~12投资，20注册；未知为"" */
	public static String HomePage(String code) {
		// The two arrays are matched by index, so a new page needs its name and its code added at
		// the same position in both.
		String[] pages = { "qhb", "xxl", "gkx", "wkx", "sxd", "jsd", "llg", "rwt", "rwx", "rwz", "register" };
		String[] codes = { "00", "01", "02", "03", "04", "05", "06", "10", "11", "12", "20" };
		if (code == null) {
			return "";
		}
		// Lowercasing with Locale.US keeps the result independent of the device language. " LLG "
		// matches index 6 and returns "06", and "11" matches a code directly.
		String c = code.trim().toLowerCase(Locale.US);
		for (int i = 0; i < pages.length; i++) {
			if (c.equals(pages[i]) || c.equals(codes[i])) {
				return codes[i];
			}
		}
		return "";
	}

	/** 产品介绍中的转义与标签换成文字 */
	public static String replaceSpecialSign(String str) {
		if (str == null) {
			return "";
		}
		// The literal backslash-n pair is replaced first, then <br>, <br/> and <BR /> in any case,
		// then &nbsp;.
		return str.replace("\\n", "\n").replaceAll("(?i)<br\\s*/?>", "\n").replace("&nbsp;", " ");
	}

	/** 退出登录：清除本地保存的用户信息 */
	public static void CancleUseInfo() {
		// Only these seven fields of the shared GlobalState are cleared; anything else it holds is
		// kept.
		GlobalState state = GlobalState.getInstance();
		state.setUserID("");
		state.setInviteCode("");
		state.setMemberCode("");
		state.setYeepayUserID("");
		state.setRealnameStatus("");
		state.setUserPhoneNo("");
		state.setUserEmail("");
	}

	/** 无数据时显示“暂无数据”图，请求失败时显示“请刷新”图 */
	public static void SetRequestBg(ImageView iv, boolean noData) {
		iv.setImageResource(noData ? R.drawable.notfounddata_nodata_refsh : R.drawable.notfounddata_please_refsh);
	}

	public static int getVersionCode(Context context) {
		return OsUtils.getVersionCode(context);
	}

	public static int dip2px(Context context, int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 11 dp at density 1.5 is 16.5,
		// plus 0.5 gives 17.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 缩放图片到指定宽高 */
	public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
		Matrix matrix = new Matrix();
		// Width and height scale independently, so the aspect ratio follows the requested size.
		// The true argument enables filtering.
		matrix.postScale(((float) newWidth) / bm.getWidth(), ((float) newHeight) / bm.getHeight());
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}

	/** 按采样率读入缩略图 */
	public static Bitmap getSmallBmpFromFile(String path, int width, int height) {
		return MyBitmapUtils.getSmallBmpFromFile(path, width, height);
	}

	/** 图片以JPEG保存到path */
	public static void saveBitmap2SD(String path, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			File file = new File(path);
			if (file.getParentFile() != null) {
				// Missing parent folders are created first. The result of mkdirs is not checked,
				// so a failure shows up as the exception from FileOutputStream.
				file.getParentFile().mkdirs();
			}
			out = new FileOutputStream(file);
			// JPEG quality 90. Errors are logged and swallowed, so callers cannot tell whether the
			// file was written.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (Exception e) {
			LogUtil.e(TAG, "", e);
		} finally {
			CloseableUtil.close(out);
		}
	}

	/**
	 * 下载合同PDF并用Showpdf打开；在调用者的子线程中执行。
	 * downLoadContractForm按借款ID，downLoadGroupContractFormByGroup按任我投的groupId
	 */
	public static void RequestPDF(String action, String id, final Context context) {
		// The group form appends groupId directly to PDF_RWT_BASE_. The loan form adds
		// "?borrowId=" and the current user's ID to PDF_BASE_.
		String url = "downLoadGroupContractFormByGroup".equals(action) ? Constant.PDF_RWT_BASE_ + "groupId=" + id
				: Constant.PDF_BASE_ + "?borrowId=" + id + "&userID=" + GlobalState.getInstance().getUserID();
		// The name depends only on action and id, so downloading the same contract again
		// overwrites the earlier file.
		final File file = new File(context.getFilesDir(), "pdf" + File.separator + action + "_" + id + ".pdf");
		boolean ok = false;
		HttpURLConnection conn = null;
		FileOutputStream out = null;
		try {
			// This is blocking network I/O, so calling it on the main thread would throw
			// NetworkOnMainThreadException.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Only HTTP 200 writes the file. Any other status, or an exception, leaves ok false
			// and leads to the failure toast.
			if (conn.getResponseCode() == 200) {
				file.getParentFile().mkdirs();
				out = new FileOutputStream(file);
				InputStream in = conn.getInputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				ok = true;
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "", e);
		} finally {
			CloseableUtil.close(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
		final boolean success = ok;
		// The result is posted to the main looper because the toast and startActivity have to run
		// on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!success) {
					MToast.makeShortToast("合同下载失败，请稍后再试");
					return;
				}
				Intent intent = new Intent();
				intent.setClassName(context, "com.ixlavik.yasinP2P.activity.Showpdf");
				intent.putExtra("path", file.getAbsolutePath());
				if (!(context instanceof Activity)) {
					// A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
		});
	}

	/** 按编码查找位置，找不到为0（“请选择”项） */
	public static int getSampleCode(String code, ArrayList<DictionaryListItem> list) {
		if (code != null && list != null) {
			for (int i = 0; i < list.size(); i++) {
				// The code is trimmed before comparison, so a blank code matches an item whose
				// code is "", such as the inserted please-choose item.
				if (code.trim().equals(list.get(i).getCode())) {
					return i;
				}
			}
		}
		// 0 is returned both for no match and for a match at index 0, so callers cannot tell these
		// apart.
		return 0;
	}

	/**
	 * Same lookup as getSampleCode, for DataListItem; the two methods below do the same for their
	 * item types.
	 */
	public static int getSampleCode_DataListItem(String code, ArrayList<DataListItem> list) {
		if (code != null && list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (code.trim().equals(list.get(i).getCode())) {
					return i;
				}
			}
		}
		return 0;
	}

	public static int getSampleCode_UnitItem_dictionaryName(String code, ArrayList<UnitItem_dictionaryName> list) {
		if (code != null && list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (code.trim().equals(list.get(i).getCode())) {
					return i;
				}
			}
		}
		return 0;
	}

	public static int getSampleCode_UnitItem_name(String code, ArrayList<UnitItem_name> list) {
		if (code != null && list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (code.trim().equals(list.get(i).getCode())) {
					return i;
				}
			}
		}
		return 0;
	}

	/*
	 * 以下在列表首位加入编码为""的“请选择”项（已有则不再加），直接修改传入的列表， 故之后按原列表查到的位置即下拉框的位置。null按空列表处理。
	 */

	public static List<ExtraData> SetPlaseChoose(List<ExtraData> list) {
		if (list == null) {
			// A null list is replaced by a new one, so callers must use the returned list rather
			// than the one they passed in.
			list = new ArrayList<ExtraData>();
		}
		// Only the first item's display name is checked, so a second call adds nothing. A
		// please-choose item elsewhere in the list is not detected.
		if (list.isEmpty() || !PLEASE_CHOOSE.equals(list.get(0).getShowName())) {
			ExtraData item = new ExtraData();
			item.setShowCode("");
			item.setShowName(PLEASE_CHOOSE);
			item.setShowInfo("");
			list.add(0, item);
		}
		return list;
	}

	public static ArrayList<DictionaryListItem> SetPlaseChoose_2(ArrayList<DictionaryListItem> list) {
		return setPlaseChooseDictionary(list, PLEASE_CHOOSE);
	}

	public static ArrayList<DataListItem> SetPlaseChoose_3(ArrayList<DataListItem> list) {
		if (list == null) {
			list = new ArrayList<DataListItem>();
		}
		// Same rule as SetPlaseChoose, keyed on getName(); the methods below key on their own
		// display field.
		if (list.isEmpty() || !PLEASE_CHOOSE.equals(list.get(0).getName())) {
			DataListItem item = new DataListItem();
			item.setCode("");
			item.setName(PLEASE_CHOOSE);
			list.add(0, item);
		}
		return list;
	}

	public static ArrayList<UnitItem_dictionaryName> SetPlaseChoose_4(ArrayList<UnitItem_dictionaryName> list) {
		if (list == null) {
			list = new ArrayList<UnitItem_dictionaryName>();
		}
		if (list.isEmpty() || !PLEASE_CHOOSE.equals(list.get(0).getDictionaryName())) {
			UnitItem_dictionaryName item = new UnitItem_dictionaryName();
			item.setCode("");
			item.setDictionaryName(PLEASE_CHOOSE);
			list.add(0, item);
		}
		return list;
	}

	public static ArrayList<UnitItem_name> SetPlaseChoose_5(ArrayList<UnitItem_name> list) {
		if (list == null) {
			list = new ArrayList<UnitItem_name>();
		}
		if (list.isEmpty() || !PLEASE_CHOOSE.equals(list.get(0).getName())) {
			UnitItem_name item = new UnitItem_name();
			item.setCode("");
			item.setName(PLEASE_CHOOSE);
			list.add(0, item);
		}
		return list;
	}

	/** 省市下拉框 */
	public static ArrayList<DictionaryListItem> SetPlaseChoose_6(ArrayList<DictionaryListItem> list) {
		return setPlaseChooseDictionary(list, "请选择地区");
	}

	private static ArrayList<DictionaryListItem> setPlaseChooseDictionary(ArrayList<DictionaryListItem> list, String text) {
		if (list == null) {
			list = new ArrayList<DictionaryListItem>();
		}
		// _2 and _6 share this method with different labels. Passing a list headed by one label to
		// the other method therefore adds a second header.
		if (list.isEmpty() || !text.equals(list.get(0).getDictionaryName())) {
			DictionaryListItem item = new DictionaryListItem();
			item.setCode("");
			item.setDictionaryName(text);
			list.add(0, item);
		}
		return list;
	}

	public static ArrayList<GetLlgAndGkx0To4LevleItem> setPlaseChoose_GetLlgAndGkx0To4LevleItem(ArrayList<GetLlgAndGkx0To4LevleItem> list) {
		if (list == null) {
			list = new ArrayList<GetLlgAndGkx0To4LevleItem>();
		}
		if (list.isEmpty() || !PLEASE_CHOOSE.equals(list.get(0).getDictionaryShowname())) {
			GetLlgAndGkx0To4LevleItem item = new GetLlgAndGkx0To4LevleItem();
			item.setDictionaryCode("");
			item.setDictionaryShowname(PLEASE_CHOOSE);
			list.add(0, item);
		}
		return list;
	}
}
