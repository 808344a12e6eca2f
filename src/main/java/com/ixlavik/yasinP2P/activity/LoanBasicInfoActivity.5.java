package com.ixlavik.yasinP2P.activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.GeJSDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.ToJSDinputData;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GeQHBBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.ToQHBinputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.GetSXDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.ToSXDinputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.ToWKXinputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.WKXPhoneTypeAndLoanAmounts;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.GetXXLBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.ToXXLinputData;
import com.ixlavik.yasinP2P.entity.toLoanApply.ToLoanApplyInputData;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.util.ArrayList;
import java.util.List;

public class LoanBasicInfoActivity extends BaseActivity implements
		OnChangedListener, View.OnClickListener {


	// 各借款类型的查询参数
	private ToXXLinputData XXLInput = new ToXXLinputData();
	private ToSXDinputData SXDInput = new ToSXDinputData();
	private ToQHBinputData QHBInput = new ToQHBinputData();
	private ToGKXinputData GKXInput = new ToGKXinputData();
	private ToWKXinputData WKXInput = new ToWKXinputData();
    private ToJSDinputData JSDInput =new ToJSDinputData();


	private final ToLoanApplyInputData inputData = new ToLoanApplyInputData();





	// 待查询数据 Start
	// 请求类型
	private String loanType;

	@ViewInject(R.id.loan_wkx_sjjx)
	private Spinner loan_wkx_sjjx;
	@ViewInject(R.id.loan_wkx_sjys)
	private Spinner loan_wkx_sjys;
	@ViewInject(R.id.loan_wkx_tczf)
	private Spinner loan_wkx_tczf;

	// 户籍地址
	@ViewInject(R.id.sp_hj_city)
	private Spinner sp_hj_city;

	// 交易信息
	@ViewInject(R.id.sp_wkx_sksh)
	private Spinner sp_wkx_sksh;

	@ViewInject(R.id.ed_gkx_jkje)
	private EditText ed_gkx_jkje;
	@ViewInject(R.id.ed_gkx_spje)
	private EditText ed_gkx_spje;

	// 计算项
	@ViewInject(R.id.loan_money)
	private EditText ed_loan_money;

	private TextView day_interest;

	private TextView management_cost;

	private TextView poundage;
	/**
	 * The last chosen rows are kept because each callback sees only its own spinner's row. The
	 * poundage and fee lookups combine them.
	 */
	private int LasloantimePosition = 0;
	// 借款类型 Start

	private int LastCrowd = 0;

	// 还款方式Conunt
	private int lastRembursementPosition = 0;

	// 保存查询显示的管理费/利息
	private String serviceFeeScale;
	private String dayInterest = "";

	// 查询需要地址
	private String provinceCode;


	// 跳转获取借款周期接口类
	private GeQHBBorrowOutputData qhboutdata = null;
	private GetXXLBorrowOutputData xxloutdata = null;
	private GetSXDBorrowOutputData sxdoutdata = null;
	private GeJSDBorrowOutputData jsdoutdata = null;
	private GeWKXBorrowOutputData wkxoutdata = null;


	private String wkx_dhlx;


	@ViewInject(R.id.tv_wkx_plasesjys)
	private TextView tv_wkx_plasesjys;
	@ViewInject(R.id.tv_wkx_plasestczf)
	private TextView tv_wkx_plasestczf;
	@ViewInject(R.id.tv_wkx_plasestsjjx)
	private TextView tv_wkx_plasestsjjx;



	private int NowChooseThelphoneType;

	private String phoneJxInfo;
	private String phonezflxInfo;

	private String wkx_jkqx;
	private String wkx_zflx;


	/**
	 * 设置适配器，有监听事件
	 *
	 * @param sp
	 *            Spinner控件
	 * @param data
	 *            适配器填充项
	 * @param dataId
	 *            界面拿到的id
	 * @param dataInfo
	 *            界面拿到的相关信息
	 */
	private void setSpinner(final Spinner sp, final String data[], final String[] dataId, final String[] dataInfo,
			final int flag) {

		// dataId and dataInfo are read at the same position as data, so each must be at least as
		// long as data. The flag picks which field a selection fills.
		ArrayAdapter<String> spinnerAadapter = new ArrayAdapter<String>(this,
				R.layout.spinner_show_title, data);
		spinnerAadapter.setDropDownViewResource(R.layout.spinner_item);
		sp.setAdapter(spinnerAadapter);
		// Android reports an initial selection once an adapter is set, so each branch also runs
		// for row 0. Most branches clear their output or skip the lookup on that row.
		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String itemStr = dataId[position];
				String itemInfo = dataInfo[position];

				if (flag == 0) { // 人群

					LastCrowd = position;
					// loanType must be set before any spinner reports a selection. A null value
					// makes this string switch throw NullPointerException.
					switch (loanType) {
					case "1": // 期惠宝

						break;

					case "2": // 新新乐

						if (LastCrowd > 0) {
							// Both row numbers drop the first row here, and the reduced values
							// stay in the fields. The period branch below therefore uses LastCrowd
							// directly as a list index.
							LastCrowd = LastCrowd - 1;

							if (LasloantimePosition > 0) {
								LasloantimePosition = LasloantimePosition - 1;
							}

							// The poundage list holds four entries per crowd, one per period, in
							// crowd order. Crowd row 3 with period row 2 becomes 2*4 + 1 = 9 after
							// both rows lose the first row.
							poundage.setText(StringUtil
									.HasChinasePercent(xxloutdata.getPoundages()
											.get(LastCrowd * 4 + LasloantimePosition)
											.getShowName()));

							XXLInput.setPoundage(cancelPercent(xxloutdata.getPoundages()
									.get(LastCrowd * 4 + LasloantimePosition)
									.getShowCode()));

						} else {
							poundage.setText("");
							XXLInput.setPoundage("");
						}


						XXLInput.setOpenCrowd(itemStr);

						break;

					case "3": // 柜可寻

						break;

					case "4": // 随心贷
						SXDInput.setOpenCrowd(itemStr);

						break;

					case "5": // 急速贷


						JSDInput.setOpenCrowd(itemStr);



						break;

					case "6":

						WKXInput.setTheCrowd(itemStr);

						break;

						case "7":



						break;
					default:
						break;
					}

				} else if (1 == flag) { // 借款期限

							// This is kept raw, including the first row, because the crowd and
							// repayment branches read it later.
							LasloantimePosition = position;


					inputData.setBorrowPeriod(itemStr);

					if ("1".equals(loanType)) { // 期惠宝

						QHBInput.setBorrowPeriod(itemStr);


						if (position > 0) {
							position = position - 1;
							poundage.setText(StringUtil
									.HasChinasePercent(qhboutdata.getPoundages()
											.get(position).getShowName()));
						}


						else {
							poundage.setText("");
						}

						QHBInput.setPoundage(cancelPercent(qhboutdata.getPoundages()
								.get(position).getShowCode()));

					}

					else if ("2".equals(loanType)) { // 新新乐

						XXLInput.setBorrowPeriod(itemStr);

						if (position > 0) {

							// LastCrowd is already a list index from the crowd branch, so only the
							// period row needs one subtracted.
							poundage.setText(StringUtil
									.HasChinasePercent(xxloutdata.getPoundages()
											.get(LastCrowd * 4 + (LasloantimePosition - 1))
											.getShowName()));

							XXLInput.setPoundage(cancelPercent(xxloutdata.getPoundages()
									.get(LastCrowd * 4 + (LasloantimePosition - 1))
									.getShowCode()));
						} else {

							XXLInput.setPoundage("");
							poundage.setText("");
						}


					} else if ("3".equals(loanType)) { // 柜可寻


					} else if ("4".equals(loanType)) { // 随心贷

						if (position > 0) {
							position = position - 1;
							management_cost.setText(sxdoutdata
									.getServiceFeeScale().get(position)
									.getShowInfo());
						} else {
							management_cost.setText("");
						}
				SXDInput.setMonthlyManagementFee(cancelPercent(sxdoutdata
								.getServiceFeeScale().get(position)
								.getShowInfo()));
                        SXDInput.setBorrowPeriod(itemStr);


						serviceFeeScale = sxdoutdata.getServiceFeeScale()
								.get(position).getShowInfo();
                    }
					else if ("5".equals(loanType)) { // 急速贷

                        JSDInput.setBorrowPeriod(itemStr);

                        // This period list is indexed by the raw row, unlike the other loan types.
                        // The fee text is then cut to the part for the current repayment method,
                        // and the first part is used when no method is chosen.
                        String Now_management_fee =jsdoutdata.getBorrowPeriods()
                                .get(position).getShowInfo();

                        int Nowposition =0;
                        if (lastRembursementPosition>0){
                            Nowposition =  lastRembursementPosition-1;
                        }

                        Now_management_fee = getManagement_fee(Now_management_fee, Nowposition);

                        if (position == 0) {
                            management_cost.setText("");
                        }
                          else {
                            management_cost.setText(Now_management_fee);
                        }

                        serviceFeeScale = cancelPercent(Now_management_fee);

                        JSDInput.setMonthlyManagementFee(cancelPercent(Now_management_fee));
                    } else if ("6".equals(loanType)) {

						wkx_jkqx = itemStr;

						// 借款周期跟着走 服务费
						if (position > 0) {
							position = position - 1;
							management_cost.setText(wkxoutdata
									.getServiceFeeScale().get(position)
									.getShowInfo());
						} else {
							management_cost.setText("");
						}

						WKXInput.setBorrowPeriod(itemStr);

						serviceFeeScale = cancelPercent(wkxoutdata.getServiceFeeScale()
								.get(position).getShowInfo());

						// Charges are refreshed after a period change, just as after a phone type
						// or pack change.
						GetWkxCharges();

					} else if (loanType.equals("7")) {

					}


					// 借款期限/手续费
					if (isPassperMonthyMoney(loanType)) {

						// Type 7 takes its amount from the product price field instead of the loan
						// amount field.
						if (loanType.equals("7")) {
							new GetperMonthRepaymentTask()
									.execute(
											ed_gkx_spje.getText().toString(),
											ed_loan_money.getText().toString());
						} else {
							new GetperMonthRepaymentTask()
									.execute(
											ed_gkx_jkje.getText().toString(),
											ed_loan_money.getText().toString());
						}

					}

				} else if (2 == flag) {// 还款方式 Type

					lastRembursementPosition = position;

					if ("3".equals(loanType)) {
                        GKXInput.setRepaymentType(itemStr);
					} else if ("1".equals(loanType)) {
                            QHBInput.setRepaymentType(itemStr);

					} else if ("2".equals(loanType)) {
							XXLInput.setRepaymentType(itemStr);
					} else if ("4".equals(loanType)) {

							SXDInput.setRepaymentType(itemStr);

					} else if ("5".equals(loanType)) {


                            JSDInput.setRepaymentType(itemStr);

                        // The first and second rows both select the first fee and rate part.
                        if (position > 0) {
                            position = position - 1;
                        }

                        // This reads the last period row, so changing the repayment method
                        // recomputes the fee for the period already chosen.
                        String Now_management_fee =jsdoutdata.getBorrowPeriods()
                                .get(LasloantimePosition).getShowInfo();

                        Now_management_fee = getManagement_fee(Now_management_fee, position);

                        management_cost.setText(Now_management_fee);

                        JSDInput.setMonthlyManagementFee(cancelPercent(Now_management_fee));
                        day_interest.setText(getManagement_fee(jsdoutdata.getYearIr(), position));

                        // dayInterest keeps the shown text with its percent sign, while the
                        // request gets the value with it stripped.
                        dayInterest = getManagement_fee(jsdoutdata.getYearIr(), position);//这里是获取并截取利率

                        String day_interest_str = getManagement_fee(jsdoutdata.getYearIr(), position);
                        day_interest_str = cancelPercent(day_interest_str);
                        JSDInput.setMonthlyInterest(day_interest_str);




					} else if (loanType.equals("6")) {
						WKXInput.setRepaymentType(itemStr);
					} else if (loanType.equals("7")) {

                            GKXInput.setRepaymentType(itemStr);
					}


					// Only these types recompute the monthly repayment when the repayment method
					// changes.
					if ((loanType.equals("5")
                                || loanType.equals("3")
							|| loanType.equals("6") || loanType
								.equals("7"))) {
						if (isPassperMonthyMoney(loanType)) {
							new GetperMonthRepaymentTask()
									.execute(
											ed_gkx_jkje.getText().toString(),
											ed_loan_money.getText().toString());

						}
					}



				} else if (3 == flag) { // 借款用途

					inputData.setBorrowUse(itemStr);

					if ("1".equals(loanType)) { // 期惠宝
						QHBInput.setBorrowUse(itemStr);
					} else if ("2".equals(loanType)) { // 新新乐
						XXLInput.setBorrowUse(itemStr);
					} else if ("3".equals(loanType)) { // 柜可寻

					} else if ("4".equals(loanType)) { // 随心贷
						SXDInput.setBorrowUse(itemStr);
					} else if ("5".equals(loanType)) { // 急速贷

						JSDInput.setBorrowUse(itemStr);
					} else if ("6".equals(loanType)) {
						// A copy is reduced so that the first and second rows both map to the
						// first entry.
						int temposition = position;
						if (temposition > 0) {
							temposition--;
						}

						List<ExtraData> XRBBUseInfoMap = wkxoutdata
								.getBorrowUseAndCoopBusiness()
								.get(temposition).getCoopBusiness();

						// This refills the merchant spinner (flag 8) with the businesses for the
						// chosen use.
						getSpinnerItem(sp_wkx_sksh, XRBBUseInfoMap,
								8); // 获得商户地址
						WKXInput.setBorrowUse(itemStr);
					}

				} else if (4 == flag) { // 期望扣款日期
					// The deduction date is sent as the shown text, not as a dataId entry.
					inputData.setBankWithhold(parent.getItemAtPosition(
							position).toString());

				} else if (5 == flag) { // 门店
					inputData.setRwdStoreCode(itemStr);
				}  else if (6 == flag) {
					JSDInput.setGuaranteeMode(itemStr);
				} else if (7 == flag) {

					JSDInput.setTargetPercentage(itemStr);
                } else if (8 == flag) {
						if ("6".equals(loanType)) {
							// 合作经营
							WKXInput.setCoopBusiness(itemStr);
						}

				} else if (9 == flag) {
					WKXInput.setBrand(itemStr);

					// The first row leaves the phone type and pack spinners unchanged.
					if (position != 0) {
					// 手机价格相关 初始化
					tv_wkx_plasesjys.setVisibility(View.GONE);
					tv_wkx_plasestczf.setVisibility(View.GONE);
					tv_wkx_plasestsjjx.setVisibility(View.GONE);
					position = position - 1;
					// This is stored as a list index for the phone type branch (flag 10), which
					// reads this brand's models.
					NowChooseThelphoneType = position;

					ArrayList<WKXPhoneTypeAndLoanAmounts> wkxphone = wkxoutdata
							.getToWKXPhoneTypes().get(position)
							.getToWKXPhoneTypeAndLoanAmounts();

					List<ExtraData> WKXPhoneType = new ArrayList<ExtraData>();
					for (int i = 0; i < wkxphone.size(); i++) {
						WKXPhoneType.add(wkxphone.get(i).getPhoneTypeMap());
					}

					// 填充手机类型
					getSpinnerItem_3(loan_wkx_sjjx, WKXPhoneType, 10); // 手机类型


						getSpinnerItem_3(
										loan_wkx_tczf,
										wkxoutdata
												.getToWKXPhoneTypes()
												.get(position)
												.getPackMaps(),
										12); // 套餐类型

					}
				} else if (10 == flag) {
					phoneJxInfo = itemInfo;
					// phoneJxInfo stays null until a phone type is chosen, and phonezflxInfo until
					// a pack is chosen. NewOldUse receives both either way.
					NewOldUse(itemInfo, phonezflxInfo);
					wkx_dhlx = itemStr;
					WKXInput.setPhoneType(wkx_dhlx);

					// Phone type rows are used directly as list indexes. Their order must match
					// getToWKXPhoneTypeAndLoanAmounts for the brand in NowChooseThelphoneType.
					ArrayList<WKXPhoneTypeAndLoanAmounts> wkxphone = wkxoutdata
							.getToWKXPhoneTypes().get(NowChooseThelphoneType)
							.getToWKXPhoneTypeAndLoanAmounts();

					List<ExtraData> colorMaps = new ArrayList<ExtraData>();
					for (int i = 0; i < wkxphone.get(position).getColorMaps()
							.size(); i++) {
						colorMaps.add(wkxphone.get(position).getColorMaps()
								.get(i));
					}


					// A ShowInfo of "1" shows the tv_6szxyh label, and any other value hides it.
					if (wkxphone
							.get(position)
							.getPhoneTypeMap()
							.getShowInfo()
							.equals("1")) {

							findViewById(R.id.tv_6szxyh).setVisibility(View.VISIBLE);

					} else {
                        findViewById(R.id.tv_6szxyh).setVisibility(View.GONE);
					}

					// 填充手机颜色
					getSpinnerItem_3(loan_wkx_sjys, colorMaps, 11); // 手机颜色


					((TextView)findViewById(R.id.loan_money)).setText(wkxphone
							.get(position)
							.getLoanAmount());


					// The loan amount field was just filled from the chosen model, so the charges
					// are recomputed from it.
					GetWkxCharges();

				} else if (11 == flag) {

					WKXInput.setColor(itemStr);

				}  else if (12 == flag) {

					phonezflxInfo = itemInfo;

					NewOldUse(phoneJxInfo, phonezflxInfo);

					wkx_zflx = itemStr;
					WKXInput.setPack(wkx_zflx);

					GetWkxCharges();

				}
				 else if (13 == flag) { // 省份
					provinceCode = itemStr;
					WKXInput.setNativePlace_province(itemStr);

					// 市区跟着走
					if (position == 0) {
						// The first row clears the native place and resets the city spinner
						// instead of loading cities.
						WKXInput.setNativePlace("");
						sp_hj_city.setSelection(0);

					} else {
						// Cities load asynchronously, and provinceCode is stored before the task
						// starts.
						new LoanBasicInfoActivity.GetCityInfoTask().execute();
					}

				}

				else if (14 == flag) {
					WKXInput.setNativePlace(itemStr);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

}
