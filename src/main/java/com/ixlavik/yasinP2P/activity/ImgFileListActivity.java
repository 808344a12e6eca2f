/*
 * Lists the folders under external storage that directly contain images, then the images of a
 * chosen folder, and hands one picked image to UseMaterialProofActivity. Both levels share one
 * list, shown, and one adapter. openFolder switches the mode: it is null for the folder list and
 * holds the opened folder otherwise. onItemClick and onBackPressed swap shown's contents and call
 * notifyDataSetChanged, and getView picks the row layout from the same switch. The whole folder
 * scan runs in onCreate before the list is set up.
 */
package com.ixlavik.yasinP2P.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.MyBitmapUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片：先列出存储卡中有图片的文件夹，点开文件夹列出其中的图片，点选一张后带回资料上传界面
 */
public class ImgFileListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Filled once by findFolders and reused whenever the user backs out of a folder.
	 */
	private final ArrayList<File> folders = new ArrayList<File>();
	/** 当前列出的内容：文件夹，或打开的文件夹中的图片 */
	private final ArrayList<File> shown = new ArrayList<File>();
	private File openFolder;
	private BaseAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("选择文件夹");
		findFolders(Environment.getExternalStorageDirectory());
		shown.addAll(folders);
		ListView list = (ListView) findViewById(R.id.listView1);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return shown.size();
			}

			@Override
			public Object getItem(int position) {
				return shown.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				File f = shown.get(position);
				LayoutInflater inflater = LayoutInflater.from(ImgFileListActivity.this);
				if (openFolder == null) {
					// A folder was only added if it held an image, so imgs.get(0) exists unless
					// the folder lost its images after the scan. That first image serves as an
					// 80x80 thumbnail.
					ArrayList<File> imgs = images(f);
					View row = inflater.inflate(R.layout.imgfileadapter, parent, false);
					((ImageView) row.findViewById(R.id.filephoto_imgview)).setImageBitmap(
							MyBitmapUtils.getSmallBmpFromFile(imgs.get(0).getAbsolutePath(), 80, 80));
					((TextView) row.findViewById(R.id.filename_textview)).setText(f.getName());
					((TextView) row.findViewById(R.id.filecount_textview)).setText(imgs.size() + "张");
					return row;
				}
				View row = inflater.inflate(R.layout.imgsitem, parent, false);
				((ImageView) row.findViewById(R.id.imageView1)).setImageBitmap(
						MyBitmapUtils.getSmallBmpFromFile(f.getAbsolutePath(), 120, 120));
				((TextView) row.findViewById(R.id.filename_textview)).setText(f.getName());
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File f = shown.get(position);
		if (openFolder == null) {
			// 打开文件夹
			openFolder = f;
			shown.clear();
			// The image list is read from disk again here rather than kept from the scan.
			shown.addAll(images(f));
			super.setPageTitle(f.getName());
			adapter.notifyDataSetChanged();
		} else {
			// 选中的图片交给资料上传界面（它离开时已关闭，这里重新打开并追加）
			ArrayList<String> files = new ArrayList<String>();
			files.add(f.getAbsolutePath());
			// The upload screen gets the fileType this activity received, intentType "1" and a
			// one-element files list. This activity then finishes, so back skips past it.
			Intent intent = new Intent(this, UseMaterialProofActivity.class);
			intent.putExtra("fileType", getIntent().getStringExtra("fileType"));
			intent.putExtra("intentType", "1");
			intent.putStringArrayListExtra("files", files);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is consumed while a folder is open, so the activity closes only from the folder
		// list.
		if (openFolder == null) {
			super.onBackPressed();
		} else {
			// 返回文件夹列表
			openFolder = null;
			shown.clear();
			shown.addAll(folders);
			super.setPageTitle("选择文件夹");
			adapter.notifyDataSetChanged();
		}
	}

	/** 含有图片的文件夹 */
	private void findFolders(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		// The scan is depth-first, and a folder is added before its subfolders. A directory whose
		// listFiles returns null is skipped together with its whole subtree.
		if (!images(dir).isEmpty()) {
			folders.add(dir);
		}
		for (File f : files) {
			if (f.isDirectory()) {
				findFolders(f);
			}
		}
	}

	/** 文件夹中的 jpg/png 图片 */
	private static ArrayList<File> images(File dir) {
		ArrayList<File> imgs = new ArrayList<File>();
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName().toLowerCase();
			// Only regular files count, matched by a lowercase .jpg, .jpeg or .png extension.
			// Subfolders are not searched.
			if (files[i].isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
				imgs.add(files[i]);
			}
		}
		return imgs;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.imgfilelist;
	}

	@Override
	protected String getTAG() {
		return ImgFileListActivity.class.getSimpleName();
	}

	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}
}
