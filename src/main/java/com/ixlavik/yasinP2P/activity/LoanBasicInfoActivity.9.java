package com.ixlavik.yasinP2P.activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Spinner;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkxAllDataInputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetGkxAllDataOutputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GetLlgALLDataInputData;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.GkxAllDataExtra;
import com.ixlavik.yasinP2P.entity.getGKXBorrowPeriod.ToGKXinputData;
import com.ixlavik.yasinP2P.entity.getJSDBorrowPeriod.GeJSDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getProfile.ExtraData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GeQHBBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getQHBBorrowPeriod.GetQHBBowPeriodInputData;
import com.ixlavik.yasinP2P.entity.getRwtDetailInfo.GetMyrwtDetail_syqxInput;
import com.ixlavik.yasinP2P.entity.getSXDBorrowPeriod.GetSXDBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getWKXBorrowPeriod.GeWKXBorrowOutputData;
import com.ixlavik.yasinP2P.entity.getXXLBorrowPeriod.GetXXLBorrowOutputData;
import com.ixlavik.yasinP2P.entity.toLoanApply.ToLoanApplyInputData;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.view.OnChangedListener;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loan basic-info screen. Each task here posts one named method through HttpUtil and stores the
 * parsed reply in a field of this activity. All tasks run their callbacks on the UI thread, so
 * these fields are only written from there.
 */
public class LoanBasicInfoActivity extends BaseActivity implements OnChangedListener, View.OnClickListener {
    	
	/**
	 * Lowered by one, never below zero, each time a loan-period list is loaded into loanLife.
	 */
	private int LasloantimePosition = 0;//上次界面选择的年限及城市的position

    private GeQHBBorrowOutputData qhboutdata = null;//QHB借款期限数据
    private GetXXLBorrowOutputData xxloutdata = null;//XXL借款期限数据
    private GetSXDBorrowOutputData sxdoutdata = null;//SXD借款期限数据
    private GeJSDBorrowOutputData jsdoutdata = null;//JSD借款期限数据
    private GeWKXBorrowOutputData wkxoutdata = null;//WKX借款期限数据
    GetLlgALLDataInputData inputData_llgall;//借款期限查询输入项
    /**
     * Written by both GetGkxAllDataTask and GetLlgDataTask, so the reply that arrives last
     * replaces the earlier one.
     */
    private GetGkxAllDataOutputData GkxOutputAllData; //借款期限列表
    /**
     * Its borrow period is cleared to "" when a loaded loan-period list turns out empty.
     */
    private ToGKXinputData GKXInput = new ToGKXinputData();

    @ViewInject(R.id.loan_life)
    private Spinner loanLife;

    private final ToLoanApplyInputData inputData = new ToLoanApplyInputData();
	/**
	 * Loads the QHB loan-period data into qhboutdata and calls initView when it is present.
	 */
	private class GetQHBTask extends AsyncTask<String, Integer, String> {
    		
    		private final String failMsg ="获取借贷简介信息失败,请稍后再试";
    		
    		
    		@Override
    		protected String doInBackground(String... params) {
    			
    			// This local shadows the activity's inputData field. The XXL, SXD and JSD tasks
    			// send this same input type and differ only in the method name.
    			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
    			String method = "getQHBBorrowPeriod";
    			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    		}
    		
    		@Override
    		protected void onPreExecute() {
    			showDialog();
    			super.onPreExecute();
    		}
    		
    		
    		
    		@Override
    		protected void onPostExecute(String result) {
    			
    		     
    			// Closed before any branch, so the dialog from onPreExecute goes away on every
    			// path.
    			dismissDialog();
    			if(result == null)
    			{
    			    MToast.makeShortToast(failMsg);
    			}
    			else
    			{
    			    try
    			    {
        			    JSONObject json=new JSONObject(result);
        			    // optString gives "" when retCode is missing, so a reply without it counts
        			    // as a failure.
        			    String flag = json.optString("retCode");
        			    if("0".equals(flag))
        			    {
                            ObjectMapper mapper = StringUtil.GetObjectMapper();
                            // optJSONObject gives null when "data" is absent or not an object.
                            // qhboutdata then keeps its earlier value.
                            JSONObject data = json.optJSONObject("data");
                            if(data != null)
                            {
                                qhboutdata = mapper.readValue(data.toString(), GeQHBBorrowOutputData.class);
                            }
                            
        			    }else
        			    {
        			        // When no data was ever loaded, the check below shows failMsg a second
        			        // time.
        			        MToast.makeShortToast(failMsg);
                        }
                    } catch (Exception e)
                    {
                        // A parse or mapping error lands here and falls through to the null check,
                        // so it also ends in failMsg when nothing was loaded.
                        LogUtil.e("借款", e.getMessage());
                    }
    	             
    			    
    			    // qhboutdata is not reset per request, so a value from an earlier success
    			    // still passes this check.
    			    if(qhboutdata != null)//数据有效
    			    {
    			        initView();
    			    }else
    			    {
    			        MToast.makeShortToast(failMsg);
                    }
    				super.onPostExecute(result);
    			}
    		}
    	}
    	/**
    	 * Same flow as GetQHBTask, for the XXL period data in xxloutdata.
    	 */
    	private class GetXXLTask extends AsyncTask<String, Integer, String> {
    		
    		private final String failMsg ="获取借贷简介信息失败,请稍后再试";
    		
    		
    		@Override
    		protected String doInBackground(String... params) {
    			
    			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
    			String method = "getXXLBorrowPeriod";
    			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    		}
    		
    		@Override
    		protected void onPreExecute() {
    			showDialog();
    			super.onPreExecute();
    		}
    		
    		
    		
    		@Override
    		protected void onPostExecute(String result) {
    			
    		     
    			dismissDialog();
    			if(result == null)
    			{
    			    MToast.makeShortToast(failMsg);
    			}
    			else
    			{
    			    try
    			    {
        			    JSONObject json=new JSONObject(result);
        			    String flag = json.optString("retCode");
        			    if("0".equals(flag))
        			    {
        			        ObjectMapper mapper = StringUtil.GetObjectMapper();
    			            JSONObject data = json.optJSONObject("data");
    			            if(data != null)
    			            {
    			                xxloutdata = mapper.readValue(data.toString(), GetXXLBorrowOutputData.class);
    			            }
        			    }else
        			    {
        			        MToast.makeShortToast(failMsg);
                        }
    			    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
    	             
    			    if(xxloutdata != null)//数据有效
    			    {
    			        initView();
    			    }else
    			    {
    			        MToast.makeShortToast(failMsg);
                    }
    				super.onPostExecute(result);
    			}
    		}
    	}
    	/**
    	 * Same flow as GetQHBTask, for the SXD period data in sxdoutdata.
    	 */
    	private class GetSXDTask extends AsyncTask<String, Integer, String> {
    		
    		private final String failMsg ="获取借贷简介信息失败,请稍后再试";
    		
    		
    		@Override
    		protected String doInBackground(String... params) {
    			
    			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
    			String method = "getSXDBorrowPeriod";
    			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    		}
    		
    		@Override
    		protected void onPreExecute() {
    			showDialog();
    			super.onPreExecute();
    		}
    		
    		
    		
    		@Override
    		protected void onPostExecute(String result) {
    			
    		     
    			dismissDialog();
    			if(result == null)
    			{
    			    MToast.makeShortToast(failMsg);
    			}
    			else
    			{
    			    try
    			    {
        			    JSONObject json=new JSONObject(result);
        			    String flag = json.optString("retCode");
        			    if("0".equals(flag))
        			    {
        			        ObjectMapper mapper = StringUtil.GetObjectMapper();
    			            JSONObject data = json.optJSONObject("data");
    			            if(data != null)
    			            {
    			                sxdoutdata = mapper.readValue(data.toString(), GetSXDBorrowOutputData.class);
    			            }
        			    }else
        			    {
        			        MToast.makeShortToast(failMsg);
                        }
    			    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
    	             
    			    if(sxdoutdata != null)//数据有效
    			    {
    			        initView();
    			    }else
    			    {
    			        MToast.makeShortToast(failMsg);
                    }
    				super.onPostExecute(result);
    			}
    		}
    	}
    	
    	/**
    	 * Same flow as GetQHBTask, for the JSD period data in jsdoutdata.
    	 */
    	private class GetJSDTask extends AsyncTask<String, Integer, String> {
    		
    		private final String failMsg ="获取借贷简介信息失败,请稍后再试";
    		
    		
    		@Override
    		protected String doInBackground(String... params) {
    			
    			GetQHBBowPeriodInputData inputData = new GetQHBBowPeriodInputData();
    			String method = "getJSDBorrowPeriod";
    			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
    		}
    		
    		@Override
    		protected void onPreExecute() {
    			showDialog();
    			super.onPreExecute();
    		}
    		
    		
    		
    		@Override
    		protected void onPostExecute(String result) {
    			
    		     
    			dismissDialog();
    			if(result == null)
    			{
    			    MToast.makeShortToast(failMsg);
    			}
    			else
    			{
    			    try
    			    {
        			    JSONObject json=new JSONObject(result);
        			    String flag = json.optString("retCode");
        			    if("0".equals(flag))
        			    {
        			        ObjectMapper mapper = StringUtil.GetObjectMapper();
                            JSONObject data = json.optJSONObject("data");
                            if(data != null)
                            {
                                jsdoutdata = mapper.readValue(data.toString(), GeJSDBorrowOutputData.class);
                            }
        			    }else
        			    {
        			        MToast.makeShortToast(failMsg);
                        }
    			    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
    	             
    			    if(jsdoutdata != null)//数据有效
    			    {
    			        initView();
    			    }else
    			    {
    			        MToast.makeShortToast(failMsg);
                    }
    				super.onPostExecute(result);
    			}
    		}
    	}
    	/**
    	 * Loads the loan-period choices for a business and crowd and fills the loanLife spinner
    	 * with them.
    	 */
    	private class GetGkxAllDataTask extends AsyncTask<String, Integer, String> {
            private final String failMsg ="";
            
            @Override
            protected String doInBackground(String... params) {
                
                GetGkxAllDataInputData inputData = new GetGkxAllDataInputData();
                // Needs two params: params[0] is the coop business value, params[1] the crowd
                // value. With fewer, this throws an ArrayIndexOutOfBoundsException.
                inputData.setCoopBusinessVal(params[0]);
                inputData.setTheCrowdVal(params[1]);
                String method = "getBusinesses";
                return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
            }
            
            @Override
            protected void onPreExecute() {
                showDialog();
                super.onPreExecute();
            }
            
            @Override
            protected void onPostExecute(String result) {
                
                 
                dismissDialog();
                if(result == null)
                {
                    MToast.makeShortToast(failMsg);
                }
                else
                {
                    try
                    {
                        JSONObject json=new JSONObject(result);
                        String flag = json.optString("retCode");
                        if("0".equals(flag))
                        {
                            ObjectMapper mapper = StringUtil.GetObjectMapper();
                            // Unlike the period tasks, this maps the whole reply, not just its
                            // "data" object.
                            GkxOutputAllData = mapper.readValue(result, GetGkxAllDataOutputData.class);
                            
                        }else
                        {
                            // On a non-"0" retCode the server's own retMsg is shown.
                            MToast.makeShortToast(json.optString("retMsg"));
                        }
                    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
                                    
                    // This is also true when an earlier reply was kept, so the spinner is rebuilt
                    // from that reply.
                    if(GkxOutputAllData != null)//数据有效
                    {
                        ArrayList<ExtraData> jkqx_list = new ArrayList<ExtraData>();
                        // getData() must be non-null here, and each item must be a
                        // GkxAllDataExtra, or the cast below throws.
                        for(int i=0;i<GkxOutputAllData.getData().size();i++)
                        {
                            ExtraData etra = new ExtraData();
                           String jkqxCode= ((GkxAllDataExtra) GkxOutputAllData.getData().get(i)).getDictionaryCode();
                           String jkqxDictionaryShowname= ((GkxAllDataExtra) GkxOutputAllData.getData().get(i)).getDictionaryShowname();
                            etra.setShowCode(jkqxCode);
                            etra.setShowName(jkqxDictionaryShowname);
                            // Only the code and display name come from the reply. The info text is
                            // left empty.
                            etra.setShowInfo("");
                            jkqx_list.add(etra);
                        }
                        if(jkqx_list.size() > 0)
                        {
                            getSpinnerItem(loanLife, jkqx_list, 1);
                        }else
                        {
                            // An empty list still goes to the spinner so that old entries are
                            // cleared. The selected period is reset as well.
                            List<ExtraData> list_null = new ArrayList<ExtraData>();
                            getSpinnerItem(loanLife, list_null, 1);
                            GKXInput.setBorrowPeriod("");//借款期限
                        }
                        // Keeps the position at zero or above, e.g. 3 becomes 2 and 0 stays 0.
                        if(LasloantimePosition>0)
                        {
                            LasloantimePosition=LasloantimePosition-1;
                        }
                    }
                    super.onPostExecute(result);
                }
            }
        }
    	/**
    	 * Same as GetGkxAllDataTask, but it posts queryBorrowPeriod using inputData_llgall.
    	 */
    	private class GetLlgDataTask extends AsyncTask<String, Integer, String> {
           
            private final String failMsg ="";
            
            @Override
            protected String doInBackground(String... params) {
                
                // inputData_llgall must be set before execute. Only the coop business value
                // (params[0]) is filled in here, and the object is reused across runs.
                inputData_llgall.setCoopBusinessVal(params[0]);
                String method = "queryBorrowPeriod";
                return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData_llgall);
            }
            
            @Override
            protected void onPreExecute() {
                showDialog();
                super.onPreExecute();
            }
            
            @Override
            protected void onPostExecute(String result) {
                
                 
                dismissDialog();
                if(result == null)
                {
                    MToast.makeShortToast(failMsg);
                }
                else
                {
                    try
                    {
                        JSONObject json=new JSONObject(result);
                        String flag = json.optString("retCode");
                        if("0".equals(flag))
                        {
                            ObjectMapper mapper = StringUtil.GetObjectMapper();
                            GkxOutputAllData = mapper.readValue(result, GetGkxAllDataOutputData.class);
                            
                        }else
                        {
                            MToast.makeShortToast(json.optString("retMsg"));
                        }
                    } catch (Exception e)
                    {
                        LogUtil.e("借款", e.getMessage());
                    }
                                    
                    if(GkxOutputAllData != null)//数据有效
                    {
                        ArrayList<ExtraData> jkqx_list = new ArrayList<ExtraData>();
                        for(int i=0;i<GkxOutputAllData.getData().size();i++)
                        {
                            ExtraData etra = new ExtraData();
                           String jkqxCode= ((GkxAllDataExtra) GkxOutputAllData.getData().get(i)).getDictionaryCode();
                           String jkqxDictionaryShowname= ((GkxAllDataExtra) GkxOutputAllData.getData().get(i)).getDictionaryShowname();
                            etra.setShowCode(jkqxCode);
                            etra.setShowName(jkqxDictionaryShowname);
                            etra.setShowInfo("");
                            jkqx_list.add(etra);
                        }
                        if(jkqx_list.size() > 0)
                        {
                            getSpinnerItem(loanLife, jkqx_list, 1);
                        }else
                        {
                            List<ExtraData> list_null = new ArrayList<ExtraData>();
                            getSpinnerItem(loanLife, list_null, 1);
                            GKXInput.setBorrowPeriod("");//借款期限
                        }
                        if(LasloantimePosition>0)
                        {
                            LasloantimePosition=LasloantimePosition-1;
                        }
                    }
                    super.onPostExecute(result);
                }
            }
    	}
    	
    	/**
    	 * Loads the WKX period data into wkxoutdata and calls initView when it is present. A
    	 * failure gives no failMsg toast.
    	 */
    	private class GetWkxDetailSys extends AsyncTask<String, Integer, String> {
        		
        		
        		
        		@Override
        		protected String doInBackground(String... params) {
        			
        			GetMyrwtDetail_syqxInput inputData = new GetMyrwtDetail_syqxInput();
        			String method = "getCheckNewsMethod";
        			return HttpUtil.getHttpConnectUtil().getPostWayResult(method, inputData);
        		}
        		
        		@Override
        		protected void onPreExecute() {
        		    // Unlike the other tasks, this one does not call super.onPreExecute.
        		    showDialog();
        		}
        		
        		
        		   @Override
        		    protected void onCancelled() {
        		        // onPostExecute is skipped when the task is cancelled, so the dialog must
        		        // be closed here too.
        		        dismissDialog();
        		        super.onCancelled();
        		    }
        		
        		@Override
        		protected void onPostExecute(String result) {
        			
        		     
        		    dismissDialog();
        		    if(result == null)
        		    {
        		        // A null reply ends silently, with no toast and no initView.
        		        return;
        		    }
        			try {
        				JSONObject json = new JSONObject(result);
        				// The mapper is made before retCode is checked. It is only used on the "0"
        				// path.
        				ObjectMapper mapper = StringUtil.GetObjectMapper();
        				String flag = json.optString("retCode");
        				if("0".equals(flag))
        				{
        					JSONObject data = json.optJSONObject("data");
        					if(data != null)
        					{
        						wkxoutdata = mapper.readValue(data.toString(), GeWKXBorrowOutputData.class);
        					}
        				}else
        				{
        					MToast.makeShortToast(json.optString("retMsg"));
        				}
        				
        			} catch (JSONException e) {
        					e.printStackTrace();
        			} catch (JsonParseException e) {
        				LogUtil.e("JsonParseException", e.getMessage());
        			}catch (JsonMappingException e) {
        				LogUtil.e("JsonMappingException", e.getMessage());
        			}catch (IOException e) {
        				LogUtil.e("IOException", e.getMessage());
        			}
        			// As in the other tasks, a wkxoutdata kept from an earlier success still
        			// triggers initView.
        			if(wkxoutdata != null)
        			{
        				initView();
        			}
        		}
        	}
    
    
}
