/*
 * Shows the document photos already uploaded for one item, lets the user add up to six new photos
 * from the camera or a picker, uploads them, and deletes uploaded ones after confirmation.
 * onCreate reads the item context from the intent, then initView wires the dialogs and grid and
 * starts GetDocStatusTask, whose result fills outputData and drives AddImage. Pending photos live
 * in the static PhoteUpload_Const.datalist, which is shared with the grid adapter and read by the
 * picker flow; onDestroy clears it. The post button runs CompressImage, which starts one
 * SubmitDocTask per file. Deleting goes from a thumbnail's delete icon through a confirm dialog to
 * DelDocTask, which reloads the status on success.
 */
package com.ixlavik.yasinP2P.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.base.GlobalState;
import com.ixlavik.utils.ActivityHelper;
import com.ixlavik.utils.HttpUtil;
import com.ixlavik.utils.LogUtil;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.utils.UploadFileUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.adapter.UploadImgAdapter;
import com.ixlavik.yasinP2P.entity.confirmSubmitDoc.UpLoadFileInput;
import com.ixlavik.yasinP2P.entity.getDocStatus.AuthData;
import com.ixlavik.yasinP2P.entity.getDocStatus.GetDocStatusInputData;
import com.ixlavik.yasinP2P.entity.getDocStatus.GetDocStatusOutputData;
import com.ixlavik.yasinP2P.entity.getDocStatus.GetdelDocInputData;
import com.ixlavik.yasinP2P.entity.getDocStatus.ItemData;
import com.ixlavik.yasinP2P.utils.Constant;
import com.ixlavik.yasinP2P.utils.MToast;
import com.ixlavik.yasinP2P.utils.PhoteUpload_Const;
import com.ixlavik.yasinP2P.utils.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONObject;

/**照片列表
 * */
public class UploadImgActivity extends BaseActivity {
	@Override
	protected int getLayoutId() {
		return R.layout.activity_imgload;
	}

	@Override
	protected String getTAG() {
		return null;
	}
	private GridView gridView;
	private UploadImgAdapter adapter;
	private LinearLayout ll_show_alluploadimage;
	private WaitDialog mWaitDialog;
	/**
	 * Server answer of the last successful GetDocStatusTask; AddImage and the delete listener read
	 * the entry at index position of its item list.
	 */
	private GetDocStatusOutputData outputData;
	private String title;
	private String fileType;
	private String borrowId;
	private String borrowTypeFlag;
	private String dtype;
	/**
	 * Paths actually sent by CompressImage, either a scaled copy or the original file;
	 * SubmitDocTask compares its success count against this size.
	 */
	private ArrayList<String>CompressPath=new ArrayList<String>();
 	/**
 	 * Counts SubmitDocTask replies with retCode "0"; when it reaches CompressPath.size() the
 	 * upload is treated as complete.
 	 */
 	private int AreadyUploadInter=0;//已上传完成数为0；
	@Override
	public void showDialog() {
		mWaitDialog = new WaitDialog(UploadImgActivity.this);
		mWaitDialog.show();
	}

	@Override
	public void dismissDialog() {
		if (mWaitDialog != null && mWaitDialog.isDialogShowing())
			mWaitDialog.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imgload);
		Intent intent = this.getIntent();
		title = intent.getStringExtra("title");
		fileType = intent.getStringExtra("fileType");
		borrowId = intent.getStringExtra("borrowId");
		borrowTypeFlag = intent.getStringExtra("borrowTypeFlag");
		dtype = intent.getStringExtra("dtype");
		// Index into outputData's item list selecting which item's photos this page shows; it is
		// also forwarded to ShowBigPic.
		position = intent.getIntExtra("position", 0);
		super.setPageTitle(title);
		ActivityHelper.add(this);
		initView();
	}
	/**
	 * Request codes that onActivityResult uses to tell picker results from camera results.
	 */
	final int MY_PICK=0;
	final int MY_CAMERA=1;
	/**
	 * Set just before launching the camera and added to datalist only when the camera returns
	 * RESULT_OK.
	 */
	private String camera_path="";
	/**
	 * 修改增加图片页面布局
	 */
	private void AddImage() {
		// Rebuilds the whole strip, so repeated calls after a reload or delete do not duplicate
		// thumbnails. It expects outputData's item list to have an entry at position.
		ll_show_alluploadimage.removeAllViews();
		if(outputData.getItemData().get(position).getAuthData()!=null&&outputData.getItemData().get(position).getAuthData().size()>0){
			// Both arrays are sized to the photo count so index i matches AuthData index i.
			iv_DelHasLoadImg=new ImageView[outputData.getItemData().get(position).getAuthData().size()];
			iv_ShowHasLoadImg=new ImageView[outputData.getItemData().get(position).getAuthData().size()];
			for (int i = 0; i <outputData.getItemData().get(position).getAuthData().size(); i++) {
				LayoutInflater inflater = LayoutInflater.from(UploadImgActivity.this);
				View view = inflater.inflate(R.layout.show_imageview, null);
				iv_DelHasLoadImg[i]=(ImageView)view.findViewById(R.id.iv_hasupload_del);
				iv_ShowHasLoadImg[i]=(ImageView)view.findViewById(R.id.iv_hasupload);
				ImageLoader.getInstance().displayImage(outputData.getItemData().get(position).getAuthData().get(i).getPath(), iv_ShowHasLoadImg[i], options);
				ll_show_alluploadimage.addView(view);
				// Each view's id is set to its AuthData index, so the click listeners can map
				// v.getId() back to the photo, e.g. the third thumbnail gets id 2.
				iv_DelHasLoadImg[i].setId(i);
				iv_DelHasLoadImg[i].setOnClickListener(listener);
				iv_ShowHasLoadImg[i].setId(i);
				iv_ShowHasLoadImg[i].setOnClickListener(listener_Del);
			}
		}
		
	}
	private ImageView[]iv_ShowHasLoadImg;
	private ImageView[]iv_DelHasLoadImg;
	private int ShowPosition;
	/**
	 * Tapping a thumbnail opens ShowBigPic with the tapped index and the same borrow context, so
	 * that screen can locate the same photo list.
	 */
	private View.OnClickListener listener_Del=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ShowPosition=v.getId();
			Intent intent = new Intent(UploadImgActivity.this,ShowBigPic.class);
			intent.putExtra("showposition", ShowPosition);
			intent.putExtra("dtype", dtype);
			intent.putExtra("borrowId", borrowId);
			intent.putExtra("position", position);
			intent.putExtra("borrowTypeFlag", borrowTypeFlag);
			startActivity(intent);
			
		}
	};
	/**
	 * 图片加载
	 */
	DisplayImageOptions options;  
	/**
	 * Builds the options AddImage passes to ImageLoader: one placeholder drawable for loading,
	 * empty and failed images, with disc caching on.
	 */
	private void initImage() {
		options = new DisplayImageOptions.Builder()  
		.showImageOnLoading(R.drawable.img_imgbg) // resource or drawable  
		.showImageForEmptyUri(R.drawable.img_imgbg) // resource or drawable  
		.showImageOnFail(R.drawable.img_imgbg) // resource or drawable 
		.cacheOnDisc(true)  
		.displayer(new RoundedBitmapDisplayer(10)) // rounded corner bitmap  
		.displayer(new FadeInBitmapDisplayer(100)) // fadein images  
		.build(); 
	}
	/**
	 * A single confirm dialog reused for every delete; its positive button starts DelDocTask,
	 * which reads the selection the delete listener stored beforehand.
	 */
	private android.app.AlertDialog.Builder builder;
	private void initView() {
		initImage();
		builder = new AlertDialog.Builder(this);
		builder.setTitle("警告!");
		builder.setMessage("你确定删除这张已上传图片");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				new DelDocTask().execute();
			}
		});
		builder.setNegativeButton("取消", null);
		post_llt = (LinearLayout) findViewById(R.id.post_llt);
		post_llt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (PhoteUpload_Const.datalist.size() == 0) {
					MToast.makeShortToast("请至少选择一张照片");
				} else {
					CompressImage();
				}
			}
		});
		gridView = (GridView) findViewById(R.id.gv_zqsc);
		adapter = new UploadImgAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the last grid cell is the "add photo" entry
				if (position == PhoteUpload_Const.datalist.size()) {
					dialog_show();
				}
			}
		});
		ll_show_alluploadimage=(LinearLayout)findViewById(R.id.ll_show_alluploadimage);
		// The uploaded photo strip stays empty until this request returns and AddImage runs.
		new GetDocStatusTask().execute();

	}
	/**图片压缩
	 * */
	private void CompressImage() {
		String path;
		String _path;
		String del="_del";
		if(PhoteUpload_Const.datalist!=null&&PhoteUpload_Const.datalist.size()>0){
			for (int i = 0; i < PhoteUpload_Const.datalist.size(); i++) {
				path=PhoteUpload_Const.datalist.get(i);
				// Splits at the last dot, e.g. "/sd/a.jpg" gives "/sd/a" and ".jpg".
				int path_int=path.lastIndexOf(".");
				String path_one=path.substring(0,path_int);
				String path_two=path.substring(path_int);
				// The extension test is a substring check, so ".JPG" in capitals fails it and that
				// file is sent unchanged.
				if (!path_two.contains("jpg")&&!path_two.contains("jpeg")&&!path_two.contains("png")&&!path_two.contains("gif")&&!path_two.contains("bmp")){
					_path=path;
				}else{
				 // For image extensions, a bitmap from StringUtil.getSmallBmpFromFile with 600 and
				 // 900 is saved next to the original as "/sd/a_del.jpg" and that copy is uploaded
				 // instead.
				 _path=path_one+del+path_two;
				Bitmap image_del=StringUtil.getSmallBmpFromFile(path, 600, 900);
				 StringUtil.saveBitmap2SD(_path, image_del);
				 image_del.recycle();
				}
				CompressPath.add(_path);
				
			}
			
		}

		String itemId =fileType;
		String authCircle="2017-10-01";
		String _borrowId=borrowId;
		if (CompressPath != null) {
			// One wait dialog covers all the uploads; it is dismissed by the last success or by
			// any failure reply.
			showDialog();
			int len = CompressPath.size();
			// The uploads start together as separate AsyncTasks, so replies can arrive in any
			// order; only the count of successes decides completion.
			for (int i = 0; i < len; i++) {
				String filePath = CompressPath.get(i);
				new SubmitDocTask().execute(filePath, itemId, authCircle, _borrowId);
			}
		}
		
	}
	private LinearLayout post_llt;
	private int position=0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case MY_PICK:
			if (data != null) {
				Bundle bundle = data.getExtras();
				// The picker returns paths under "files"; its limit was set from the remaining
				// slots in dialog_show.
				if (bundle.getStringArrayList("files") != null) {
					ArrayList<String> files = bundle.getStringArrayList("files");
					if(files != null && files.size() != 0){
						for(int i = 0; i < files.size(); i++){
							PhoteUpload_Const.datalist.add(files.get(i)) ; 
						}
					}
					if (adapter != null)
						adapter.notifyDataSetChanged();
				}
			}
			break;
		case MY_CAMERA:
			// The flag set before launching the camera is reset whatever the result.
			Constant.isCammer = false ;
			// Only a confirmed capture is added, and only while fewer than six photos are pending,
			// so the list never passes six this way.
			if (resultCode == RESULT_OK && PhoteUpload_Const.datalist.size() < 6){
				PhoteUpload_Const.datalist.add(camera_path) ; 
				if(adapter != null)
					adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交图片
	 */
	private class SubmitDocTask extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The parameters are file path, item id, auth circle and borrow id, in the order
			// CompressImage passes them.
			UpLoadFileInput input = new UpLoadFileInput();
			File file = new File(params[0]);
			String itemID = params[1];
			String authCircle = params[2];
			String borrowId = params[3];
			input.setItemId(itemID);
			input.setAuthCircle(authCircle);
			input.setUserID(GlobalState.getInstance().getUserID());
			input.setBorrowId(borrowId);
			String metherd = new String("submitDocNew");
			String result = UploadFileUtil.uploadFile(file, metherd, input);
			return result;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			dismissDialog();
		}

		@Override
		protected void onPostExecute(String result) {
			// A null reply ends the page at once, even if other uploads are still running.
			if (result == null) {
				MToast.makeShortToast("上传资料失败！");
				dismissDialog();
				finish();
			} else {
				try {
					JSONObject obj = new JSONObject(result);
					String flag = obj.optString("retCode");
					if ("0".equals(flag)) {
						AreadyUploadInter++;
						// E.g. with three files, the third successful reply makes 3 == 3 and
						// triggers cleanup and finish; earlier replies only count.
						if (AreadyUploadInter == CompressPath.size()) {
							dismissDialog();
							MToast.makeShortToast("提交成功");
							// Runs before finish, so datalist still holds the originals and
							// DelectCompressBitmap can tell them from the scaled copies; onDestroy
							// clears the list later.
							DelectCompressBitmap();
							finish();
						}
					} else {
						// A server rejection shows the server's message and stops the wait dialog.
						// It is not counted, so the page stays open.
						MToast.makeShortToast(obj.optString("retMsg"));
						dismissDialog();
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
					MToast.makeShortToast("上传资料失败！");
					dismissDialog();
				}
				super.onPostExecute(result);
			}

		}

	}

	private void dialog_show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String[] choice = { "拍照", "相册", "取消" };
		builder.setItems(choice, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent;
				switch (which) {
				case 0:
					if (checkSdCard()) {
						Constant.isCammer = true ;
							String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
							intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes to this file via EXTRA_OUTPUT, named by the
							// current time in milliseconds under the external storage root.
							camera_path = dir+"/"+System.currentTimeMillis()+".jpg";
							File file = new File(camera_path);
							Uri outputuri = Uri.fromFile(file);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, outputuri);
							startActivityForResult(intent, MY_CAMERA);
					} else {
						MToast.makeShortToast("SD卡不存在");
					}
					break;
				case 1:
					if (checkSdCard()) {
						intent = new Intent(UploadImgActivity.this, PhoteListActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// The picker may return only the free slots, e.g. with 2 pending it gets
						// 4.
						intent.putExtra("max_num", 6-PhoteUpload_Const.datalist.size());
						startActivityForResult(intent, MY_PICK);
					} else {
						MToast.makeShortToast("SD卡不存在");
					}
					break;
				case 2:
					break;
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static boolean checkSdCard() {
		String state = Environment.getExternalStorageState();
		// Both camera and picker need mounted external storage; any other state counts as absent.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// datalist is static, so it is cleared here to keep pending photos from carrying over to
		// the next time this page opens.
		if (PhoteUpload_Const.datalist != null)
			PhoteUpload_Const.datalist.clear();
		dismissDialog();
	}
	/*删除临时文件*/
	private void DelectCompressBitmap() {
		// Only files whose path is not in datalist are removed. Originals that were uploaded
		// without scaling therefore stay on the device.
		File file;
		for (int i = 0; i < CompressPath.size(); i++) {
			file=new File(CompressPath.get(i));
			// Paths still in datalist are the user's own files, uploaded as they are, and are kept.
			if (file.exists() && !PhoteUpload_Const.datalist.contains(CompressPath.get(i))) {
				file.delete();
			}
		}
		
	}
	/**
	 * 获取申请资料查询信息
	 */
	private class GetDocStatusTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取申请资料查询信息失败,请稍后再试";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// The status query is keyed by borrowTypeFlag, dtype and borrowId from the intent.
			GetDocStatusInputData inputData = new GetDocStatusInputData();
			String metherd = "getDocStatus";
			inputData.setBorrowTypeFlag(borrowTypeFlag);
			inputData.setDtype(dtype);
			inputData.setBorrowId(borrowId);
			String result = HttpUtil.getHttpConnectUtil().getPostWayResult(metherd, inputData);
			return result;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				String flag;
				try {
					JSONObject object = new JSONObject(result);
					flag = object.optString("retCode");
					if ("0".equals(flag)) {
						ObjectMapper mapper = StringUtil.GetObjectMapper();
						JSONObject dataString = object.optJSONObject("data");
						// A success reply without "data" leaves outputData as it was, so the
						// previous photos are shown again.
						if (dataString != null)
							outputData = mapper.readValue(dataString.toString(), GetDocStatusOutputData.class);
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					// A parse error is logged and shown. Any outputData already loaded is still
					// shown below.
					LogUtil.e(TAG, e.getMessage());
					MToast.makeShortToast(failMsg);
				}
				if (outputData != null) {
					AddImage();
				}
				super.onPostExecute(result);
			}
		}
	}
	/**
	 * 删除图片
	 */
	private int delPosition;
	/**
	 * One-element arrays carry the chosen photo's id, path and datum id from the click listener to
	 * DelDocTask, which runs after the user confirms.
	 */
	private String[]checkID=new String[1];
	private String[]checkpath=new String[1];
	private String[]DatumId=new String[1];
	/**
	 * Bound to each delete icon. It stores the tapped photo's fields and then asks for
	 * confirmation, so nothing is removed on the tap itself.
	 */
	View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			delPosition=v.getId();
			checkID[0]=outputData.getItemData().get(UploadImgActivity.this.position).getAuthData().get(delPosition).getId(); 
			checkpath[0]=outputData.getItemData().get(UploadImgActivity.this.position).getAuthData().get(delPosition).getPath(); 
			DatumId[0]=outputData.getItemData().get(UploadImgActivity.this.position).getAuthData().get(delPosition).getDatumId(); 
			builder.show();
		}
	};
	private class DelDocTask extends AsyncTask<String, Integer, String> {
		private final String failMsg = "获取申请资料查询信息失败,请稍后再试";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			GetdelDocInputData inputData = new GetdelDocInputData();
			String metherd = "delDocInfo";
			inputData.setIds(UploadImgActivity.this.checkID[0]);
			inputData.setPaths(checkpath[0]);
			inputData.setDatumId(DatumId[0]);
			String result = HttpUtil.getHttpConnectUtil().getPostWayResult(metherd, inputData);
			return result;
		}

		@Override
		protected void onCancelled() {
			dismissDialog();
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			dismissDialog();
			if (result == null) {
				MToast.makeShortToast(failMsg);
			} else {
				String flag;
				try {
					JSONObject object = new JSONObject(result);
					flag = object.optString("retCode");
					if ("0".equals(flag)) {
						// After a successful delete the status is fetched again and AddImage
						// redraws the strip without the removed photo.
						new GetDocStatusTask().execute();
					} else {
						MToast.makeShortToast(failMsg);
					}
				} catch (Exception e) {
					LogUtil.e(TAG, e.getMessage());
				}
				super.onPostExecute(result);
			}
		}
	}
}
