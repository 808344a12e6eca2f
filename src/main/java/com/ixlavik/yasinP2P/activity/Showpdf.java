/*
 * Renders a local PDF file inside fL_show_pdf; the file path comes from the path intent extra.
 * onCreate posts a delayed message to handler. Half a second later the handler builds the decode
 * service and DocumentView through initPdfView and, if the file exists, opens it with showPdfView.
 * The activity listens to the page model, so each page change shows a "current/total" toast.
 * onDestroy drops the DocumentView and recycles the decode service.
 */
package com.ixlavik.yasinP2P.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;
import com.poqop.document.DecodeService;
import com.poqop.document.DecodeServiceBase;
import com.poqop.document.DocumentView;
import com.poqop.document.events.CurrentPageListener;
import com.poqop.document.models.CurrentPageModel;
import com.poqop.document.models.DecodingProgressModel;
import com.poqop.document.models.ZoomModel;

import java.io.File;

import org.vudroid.pdfdroid.codec.PdfContext;

/**
 * PDF预览
 */

public class Showpdf extends BaseActivity implements CurrentPageListener {

	private FrameLayout fL_show_pdf = null;
	private String pdfPath="";
	private DecodeService decodeService;
	private DocumentView documentView;
	/**
	 * One toast is reused for all page changes, so fast paging updates its text instead of queuing
	 * many toasts.
	 */
	private Toast pageNumberToast;
	private CurrentPageModel currentPageModel;

		@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// Skips building the viewer if the user left during the delay.
				if (!isFinishing()) {
					// Must match the what value set in onCreate; any other message is ignored.
					if (msg.what == 225) {
						initPdfView();
						File file = new File(pdfPath);
						if (file.exists()) {
							showPdfView(fL_show_pdf, pdfPath);
						}
					}
				}
			}
		};

	@Override
	protected int getLayoutId() {
		return R.layout.show_pdf_a;
	}

	@Override
	public void showDialog() {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	protected String getTAG() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("查看合同");
		setContentView(R.layout.show_pdf_a);
		fL_show_pdf = (FrameLayout) findViewById(R.id.fL_show_pdf);
		pdfPath=getIntent().getStringExtra("path");
		Message msg = Message.obtain();
		msg.what = 225;
		handler.sendMessageDelayed(msg, 500);
	}

	/**
	 * 实例化文件读取操作类
	 */
	private void initPdfView() {
		// Wires the decode service, the zoom, progress and page models, and the DocumentView;
		// showPdfView needs decodeService and documentView set by this call first.
		decodeService =  new DecodeServiceBase(new PdfContext());
		ZoomModel zoomModel = new ZoomModel();
		DecodingProgressModel progressModel = new DecodingProgressModel();
		progressModel.addEventListener(this);
		currentPageModel = new CurrentPageModel();
		currentPageModel.addEventListener(this);
		documentView = new DocumentView(this, zoomModel, progressModel,currentPageModel);
		// Zoom changes go to the DocumentView; progress and page changes come back to this
		// activity as listener.
		zoomModel.addEventListener(documentView);
		documentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		decodeService.setContentResolver(getContentResolver());
		decodeService.setContainerView(documentView);
		// Service and view reference each other: the service is given documentView as its
		// container, and the view gets the service as its page source.
		documentView.setDecodeService(decodeService);
	}

	/**
	 * 打开PDF文件
	 * @param pdfLayout
	 * @param pdfPath
	 */
	private void showPdfView(FrameLayout pdfLayout, String pdfPath) {
		File file = new File(pdfPath);
		if (file.exists()) {
			try {
				Uri fileUri = Uri.fromFile(file);
				decodeService.open(fileUri);
				// Clears the frame so only one DocumentView sits in the layout.
				pdfLayout.removeAllViews();
				pdfLayout.addView(documentView);
				pdfLayout.invalidate();
				documentView.showDocument();
			} catch (Exception e) {
				// A file that fails to open is deleted, so a later attempt with the same path
				// finds no file and leaves the frame empty.
				file.delete();
				Toast.makeText(getApplicationContext(), "PDF文件已损坏", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 页码变化时显示当前页数
	 */
	@Override
	public void currentPageChanged(int pageIndex) {
		// pageIndex is zero-based; for example, the first page of a 12-page file shows "1/12".
		String pageText = (pageIndex + 1) + "/" + decodeService.getPageCount();
		if (pageNumberToast != null) {
			pageNumberToast.setText(pageText);
		} else {
			pageNumberToast = Toast.makeText(getApplicationContext(), pageText,
					Toast.LENGTH_SHORT);
		}
		pageNumberToast.setGravity(Gravity.CENTER, 0, 0);
		pageNumberToast.show();
	}

	@Override
	public void onDestroy() {
		Log.i("销毁onDestroy", "销毁onDestroy");
		super.onDestroy();
		// Cleared references let the viewer and decoder be garbage-collected; recycle releases
		// what the decode service holds.
		if (documentView != null) {
			documentView.destroyDrawingCache();
			documentView = null;
		}
		if (decodeService != null) {
			decodeService.recycle();
			decodeService = null;
		}
		if(currentPageModel!=null){
			currentPageModel=null;
		}
	}

}
