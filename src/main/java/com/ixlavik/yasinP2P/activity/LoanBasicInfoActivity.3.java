package com.ixlavik.yasinP2P.activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getAuthUserInfo.DictionaryListItem;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.GeJSDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDinputData;
import com.ixlavik.yasinP2P.entity.getLoanBasicInfo.getLoanFileStatus.GetLlgAndGkx0To4LevleItem;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GeQHBBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.GetSXDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDinputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.GetXXLBorrowOutputData;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.util.ArrayList;
import java.util.List;

/**
 * Loan basic info form. Its spinners and fee rows are filled from the output data of the selected
 * loan type, and the values chosen here go into the matching request input.
 */
public class LoanBasicInfoActivity extends BaseActivity implements OnChangedListener, View.OnClickListener {
	@ViewInject(R.id.loan_use)
	private Spinner loanUse;// 借款用途
	@ViewInject(R.id.loan_life)
	private Spinner loanLife;// 借款期限

	private Spinner repaymentTypeSpinner;// 还款方式

	@ViewInject(R.id.open_group_spinner)
	private Spinner openGroupSpinner;// 公开组
	@ViewInject(R.id.sp_hj_area)
	private Spinner sp_hj_area;// 户籍省
	@ViewInject(R.id.sp_hj_city)
	private Spinner sp_hj_city;// 户籍市

	private Spinner guaranteeSpinner;// 担保类型

	@ViewInject(R.id.loan_money)
	private EditText ed_loan_money;
	@ViewInject(R.id.sp_wkx_sksh)
	private Spinner sp_wkx_sksh;// 收款商户
	
	@ViewInject(R.id.loan_wkx_sjpp)
	private Spinner loan_wkx_sjpp;// 手机品牌

	@ViewInject(R.id.tv_loan_basic_xyscdzl)
	private TextView tv_loan_basic_xyscdzl;//信用审查所需资料

	@ViewInject(R.id.tv_wkx_sqqd)
	private TextView tv_wkx_sqqd;
	private EditText mLoanTitle; // 借款标题

	private TextView day_interest;// 日利率或月利率
	private TextView day_interest_text;// 日利率或月利率
	
	private TextView poundage;// 手续费

	private TextView management_cost;// 管理费

	/**
	 * Holds the daily rate for types 1, 2 and 6, and the monthly rate for type 4.
	 */
	private String dayInterest = "";// 借款日利率

	private String loanType;

	private GeQHBBorrowOutputData qhboutdata = null;
	private GetXXLBorrowOutputData xxloutdata = null;
	private GetSXDBorrowOutputData sxdoutdata = null;
	private GeJSDBorrowOutputData jsdoutdata = null;
	private GeWKXBorrowOutputData wkxoutdata = null;

	private ToSXDinputData SXDInput = new ToSXDinputData();
	private ToGKXinputData GKXInput = new ToGKXinputData();
	private ToJSDinputData JSDInput = new ToJSDinputData();

	/**
	 * Sent as the open crowd for the 0-to-4 level form.
	 */
	private String UserType = "1";

	/**
	 * 系统初始化
	 */
	private void initView() {
		// Exactly one output object is read, the one matching loanType ("1" qhboutdata, "2"
		// xxloutdata, "4" sxdoutdata, "5" jsdoutdata, "6" wkxoutdata), and it must be non-null.
		// From the "5" check on, loanType itself must be non-null because equals is called on it.
		if ("1".equals(loanType)) {
			day_interest_text.setText(R.string.day_interest);
			dayInterest = qhboutdata.getInterestPerDay();
			day_interest.setText(qhboutdata.getInterestPerDay());

			List<ExtraData> borrowUseage = qhboutdata.getBorrowUse();
			getSpinnerItem(loanUse, borrowUseage, 3);
			List<ExtraData> period = qhboutdata.getBorrowPeriods();
			getSpinnerItem(loanLife, period, 1);
			List<ExtraData> list_repaymentTypes = qhboutdata.getRepaymentType();
			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);
			// Only the first poundage is shown, so getPoundages must hold at least one entry.
			poundage.setText(StringUtil.HasChinasePercent(qhboutdata.getPoundages().get(0).getShowName()));
			TextView tv_loan_basic_xyscdzl=(TextView) findViewById(R.id.tv_loan_basic_xyscdzl);
			tv_loan_basic_xyscdzl.setText(qhboutdata.getItemNames());
		} else if ("2".equals(loanType)) {
			day_interest_text.setText(R.string.day_interest);
			dayInterest = xxloutdata.getInterestPerDay();
			day_interest.setText(xxloutdata.getInterestPerDay());

			List<ExtraData> borrowUseage = xxloutdata.getBorrowUse();
			getSpinnerItem(loanUse, borrowUseage, 3);
			List<ExtraData> period = xxloutdata.getBorrowPeriods();
			getSpinnerItem(loanLife, period, 1);
			List<ExtraData> list_repaymentTypes = xxloutdata.getRepaymentType();
			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);
			openGroupSpinner = (Spinner) findViewById(R.id.open_group_spinner);
			List<ExtraData> list_theCrowd = xxloutdata.getTheCrowd();
			getSpinnerItem(openGroupSpinner, list_theCrowd, 0);

			poundage.setText(StringUtil.HasChinasePercent(xxloutdata.getPoundages().get(0).getShowName()));
			TextView tv_loan_basic_xyscdzl=(TextView) findViewById(R.id.tv_loan_basic_xyscdzl);
			tv_loan_basic_xyscdzl.setText(xxloutdata.getItemNames());
		} else if ("3".equals(loanType)) {

		} else if ("4".equals(loanType)) {
			day_interest_text.setText(R.string.month_interest);
			// For type 4, dayInterest holds the monthly rate (label month_interest), even though
			// the field is named for a daily rate.
			dayInterest = sxdoutdata.getYearIr();//月利息
			day_interest.setText(sxdoutdata.getYearIr());

			// The request input gets the cancelPercent form of poundage and rate, while the screen
			// shows the raw strings.
			SXDInput.setPoundage(cancelPercent(sxdoutdata.getPoundages()));
			SXDInput.setMonthlyInterest(cancelPercent(sxdoutdata.getYearIr()));

			List<ExtraData> borrowUseage = sxdoutdata.getBorrowUses();
			getSpinnerItem(loanUse, borrowUseage, 3);
			List<ExtraData> period = sxdoutdata.getBorrowPeriods();
			getSpinnerItem(loanLife, period, 1);
			List<ExtraData> list_repaymentTypes = sxdoutdata.getRepaymentTypes();
			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);
			openGroupSpinner = (Spinner) findViewById(R.id.open_group_spinner);
			List<ExtraData> list_theCrowd = sxdoutdata.getTheCrowd();
			getSpinnerItem(openGroupSpinner, list_theCrowd, 0);

			poundage.setText(sxdoutdata.getPoundages());
			management_cost.setText(sxdoutdata.getServiceFeeScale().get(0).getShowInfo());
			TextView tv_loan_basic_xyscdzl=(TextView) findViewById(R.id.tv_loan_basic_xyscdzl);
			tv_loan_basic_xyscdzl.setText(sxdoutdata.getItemNames());
		} else if (loanType.equals("5")) {
			// The management cost for type 5 comes from the first period's showInfo, so
			// getBorrowPeriods needs at least one entry. This branch never assigns dayInterest.
			management_cost.setText(getManagement_fee(jsdoutdata.getBorrowPeriods().get(0).getShowInfo(), 0));
			
			day_interest_text.setText(R.string.month_interest);
			poundage.setText(StringUtil.HasChinasePercent(jsdoutdata.getPoundage()));
			JSDInput.setPoundage(cancelPercent(jsdoutdata.getPoundage()));

			day_interest.setText(getManagement_fee(jsdoutdata.getYearIr(), 0));
			JSDInput.setMonthlyInterest(cancelPercent(jsdoutdata.getYearIr()));
		
			List<ExtraData> borrowUseage = jsdoutdata.getBorrowUses();
			getSpinnerItem(loanUse, borrowUseage, 3);
			List<ExtraData> period = jsdoutdata.getBorrowPeriods();
			getSpinnerItem(loanLife, period, 1);
			openGroupSpinner = (Spinner) findViewById(R.id.open_group_spinner);
			List<ExtraData> list_theCrowd = jsdoutdata.getTheCrowds();
			getSpinnerItem(openGroupSpinner, list_theCrowd, 0);
			List<ExtraData> list_repaymentTypes = jsdoutdata.getRepaymentTypes();
			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);
			guaranteeSpinner = (Spinner) findViewById(R.id.guarantee_type);
			List<ExtraData> warrentTypes = jsdoutdata.getWarrentType();
			getSpinnerItem(guaranteeSpinner, warrentTypes, 6);

			TextView tv_loan_basic_xyscdzl=(TextView) findViewById(R.id.tv_loan_basic_xyscdzl);
			tv_loan_basic_xyscdzl.setText(jsdoutdata.getItemNames());
		} else if (loanType.equals("6")) {
			initWkx();
			poundage.setText(StringUtil.HasChinasePercent(wkxoutdata.getPoundage()));
			management_cost.setText(wkxoutdata.getServiceFeeScale().get(0).getShowInfo());
			List<ExtraData> period = wkxoutdata.getBorrowPeriodMaps();// 借款期限
			getSpinnerItem(loanLife, period, 1);
			if(wkxoutdata.getBorrowUseAndCoopBusiness()!= null && wkxoutdata.getBorrowUseAndCoopBusiness().size()>0){
				List<ExtraData> borrowUseage = new ArrayList<ExtraData>();
				for(int i=0;i<wkxoutdata.getBorrowUseAndCoopBusiness().size();i++){
					borrowUseage.add(wkxoutdata.getBorrowUseAndCoopBusiness().get(i).getBorrowUse());
				}
				getSpinnerItem(loanUse, borrowUseage, 3);
			}
			
			// Merchants come only from the first borrow-use entry. If the list is null or empty,
			// sp_wkx_sksh is never filled.
			if(wkxoutdata.getBorrowUseAndCoopBusiness()!= null && wkxoutdata.getBorrowUseAndCoopBusiness().size()>0)
			{
				List<ExtraData> CoopBusinessMap=wkxoutdata.getBorrowUseAndCoopBusiness().get(0).getCoopBusiness();
				getSpinnerItem(sp_wkx_sksh, CoopBusinessMap, 8);
			}
			
			
			
			openGroupSpinner = (Spinner) findViewById(R.id.open_group_spinner);
			List<ExtraData> list_theCrowd = wkxoutdata.getOpenCrowdMaps();// 所属群体
			getSpinnerItem(openGroupSpinner, list_theCrowd, 0);
			List<ExtraData> list_repaymentTypes = wkxoutdata.getRepaymentTypeMaps(); // 还款方式

			getSpinnerItem(repaymentTypeSpinner, list_repaymentTypes, 2);

			// 手机品牌
			List<ExtraData> list_phoneTypes = new ArrayList<ExtraData>();
			// 省
			if (wkxoutdata.getCitySelectMaps() != null && wkxoutdata.getCitySelectMaps().size() > 0) {
				getSpinnerItem(sp_hj_area, wkxoutdata.getCitySelectMaps(), 13);
			}
			// 市
			getSpinnerItem(sp_hj_city, GetNullList(), 14);
			//手机品牌
			for (int i = 0; i < wkxoutdata.getToWKXPhoneTypes().size(); i++) {
				list_phoneTypes.add(wkxoutdata.getToWKXPhoneTypes().get(i).getBrand());
			}
			getSpinnerItem(loan_wkx_sjpp, list_phoneTypes, 9);
		
			
			dayInterest=wkxoutdata.getInterestrate();
			day_interest.setText(wkxoutdata.getInterestrate());

			tv_loan_basic_xyscdzl.setText(wkxoutdata.getItemNames());

			// Loan amount editing is turned off for type 6.
			ed_loan_money.setEnabled(false);
			String DefultCityName="请选择";
			// The index of "请选择" is looked up in the same list used to fill sp_hj_area above, so
			// the selection has to come after that fill.
			int defultCity =setDefaultCity(DefultCityName,wkxoutdata.getCitySelectMaps());
			sp_hj_area.setSelection(defultCity);
		
			tv_wkx_sqqd.setText(wkxoutdata.getRwdApplyChannelCode());
		} else if (loanType.equals("7")) {

		}

	}

	/**
	 * 各个接口设置单签接口的特殊接口设置
	 */
	private void GkxAndLlg0To4Level() {
		// The open crowd starts as UserType ("1" unless changed); identityListener handles later
		// changes from the radio group.
		GKXInput.setOpenCrowd(UserType);

		mLoanTitle.setHint("请输入借款用途");
		findViewById(R.id.ll_userstate).setVisibility(View.VISIBLE);
		RadioGroup rp = (RadioGroup) findViewById(R.id.rg_userstate);
		rp.setOnCheckedChangeListener(identityListener);

		// Hides the fee, rate, repayment, details and material rows, which this form does not use.
		findViewById(R.id.open_group).setVisibility(View.GONE);
		findViewById(R.id.ll_poundage).setVisibility(View.GONE);
		findViewById(R.id.management_cost_text).setVisibility(View.GONE);
		findViewById(R.id.ll_repayment_type).setVisibility(View.GONE);
		findViewById(R.id.ll_day_interest).setVisibility(View.GONE);
		findViewById(R.id.ll_loan_details).setVisibility(View.GONE);
		findViewById(R.id.ll_need_update_material).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_title_name)).setText("借款用途");
	}

	/**
	 * 填充Spinner，首项为“请选择”
	 */
	private void getSpinnerItem(Spinner spinner, List<ExtraData> data, int flag) {
		// Index 0 of the result is the "请选择" placeholder, so spinner positions are shifted by one
		// against data.
		List<ExtraData> list = StringUtil.SetPlaseChoose(data);

		// The three arrays are parallel: the same index gives the name, code and info of one
		// entry.
		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
		String[] spinnerShowInfo = new String[len];

		if (!StringUtil.isEmpty(list)) {
			for (int i = 0; i < len; i++) {
				if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
					spinnerItem[i] = list.get(i).getShowName();
					spinnerID[i] = list.get(i).getShowCode();
					spinnerShowInfo[i] = list.get(i).getShowInfo();
				}
			}
		}
		// Flag tells setSpinner which field this is: 0 open group, 1 period, 2 repayment, 3 use, 6
		// guarantee, 8 merchant, 9 phone brand, 13 province, 14 city.
		setSpinner(spinner, spinnerItem, spinnerID, spinnerShowInfo, flag);
	}

	/**
	 * 用0~4级字典项填充Spinner，首项为“请选择”
	 */
	private void getSpinnerItem_GetLlgAndGkx0To4LevleItem(Spinner spinner, ArrayList<GetLlgAndGkx0To4LevleItem> data, int flag) {
		ArrayList<GetLlgAndGkx0To4LevleItem> list = StringUtil.setPlaseChoose_GetLlgAndGkx0To4LevleItem(data);

		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
		String[] spinnerShowInfo = new String[len];

		if (!StringUtil.isEmpty(list)) {
			for (int i = 0; i < len; i++) {
				if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
					spinnerItem[i] = list.get(i).getDictionaryShowname();
					spinnerID[i] = list.get(i).getDictionaryCode();
					// Dictionary items have no separate info text, so the show name is stored as
					// info too.
					spinnerShowInfo[i] = list.get(i).getDictionaryShowname();
				}
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, spinnerShowInfo, flag);
	}

	/**
	 * 直接填充Spinner，不加“请选择”
	 */
	private void getSpinnerItem_3(Spinner spinner, List<ExtraData> data, int flag) {
		// The list is used as is, so data must be non-null: size() is called before the empty
		// check, and positions match data one to one.
		int len = data.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
		String[] spinnerShowInfo = new String[len];

		if (!StringUtil.isEmpty(data)) {
			for (int i = 0; i < len; i++) {
				if (data.get(i) != null || !StringUtil.isEmpty(data.get(i))) {
					spinnerItem[i] = data.get(i).getShowName();
					spinnerID[i] = data.get(i).getShowCode();
					spinnerShowInfo[i] = data.get(i).getShowInfo();
				}
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, spinnerShowInfo, flag);
	}

	/**
	 * 用字典项填充Spinner，首项为“请选择”
	 */
	private void getSpinnerItem_2(Spinner spinner, ArrayList<DictionaryListItem> data, int flag) {
		// As with the other fillers, position 0 is the placeholder and codes come from getCode.
		ArrayList<DictionaryListItem> list = StringUtil.SetPlaseChoose_2(data);

		int len = list.size();
		String[] spinnerItem = new String[len];
		String[] spinnerID = new String[len];
		String[] spinnerShowInfo = new String[len];

		if (!StringUtil.isEmpty(list)) {
			for (int i = 0; i < len; i++) {
				if (list.get(i) != null || !StringUtil.isEmpty(list.get(i))) {
					spinnerItem[i] = list.get(i).getDictionaryName();
					spinnerID[i] = list.get(i).getCode();
					spinnerShowInfo[i] = list.get(i).getDictionaryName();
				}
			}
		}
		setSpinner(spinner, spinnerItem, spinnerID, spinnerShowInfo, flag);
	}
	
	@Override
	public void OnChanged(String strName, boolean CheckState) {

	}

}
