/*
 * Lets the user pick up to max_num images from external storage. onCreate walks the whole storage
 * tree once to collect jpg, jpeg and png paths, then shows them in a grid with a checkbox per
 * cell, and each tap toggles a selection. The confirm button returns the chosen paths as the
 * "files" string list with RESULT_OK.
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
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixlavik.base.BaseActivity;
import com.ixlavik.utils.StringUtil;
import com.ixlavik.yasinP2P.R;
import com.ixlavik.yasinP2P.utils.MToast;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册选图：列出存储卡中的图片，最多选 max_num 张，返回所选图片的路径（files）
 */
public class PhoteListActivity extends BaseActivity {
	private final ArrayList<String> photos = new ArrayList<String>();
	/**
	 * Selected paths in tap order; each cell's checkbox is drawn from membership in this list.
	 */
	private final ArrayList<String> chosen = new ArrayList<String>();
	private int maxNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageTitle("选择图片");
		// Callers that omit max_num get a limit of 6.
		maxNum = getIntent().getIntExtra("max_num", 6);
		// The scan finishes before the adapter is attached, so the grid starts with the full list.
		findPhotos(Environment.getExternalStorageDirectory());
		GridView grid = (GridView) findViewById(R.id.gridView1);
		final BaseAdapter adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return photos.size();
			}

			@Override
			public Object getItem(int position) {
				return photos.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused, and the image and checkbox are set on every call, so
				// a cell never keeps an earlier photo's state.
				if (convertView == null) {
					convertView = LayoutInflater.from(PhoteListActivity.this).inflate(R.layout.imgload_item, parent, false);
				}
				((ImageView) convertView.findViewById(R.id.imageView1)).setImageBitmap(
						StringUtil.getSmallBmpFromFile(photos.get(position), 120, 120));
				((CheckBox) convertView.findViewById(R.id.checkBox1)).setChecked(chosen.contains(photos.get(position)));
				return convertView;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = photos.get(position);
				// Tapping a chosen path unselects it even at the limit. With maxNum 6 and six
				// chosen, tapping a seventh shows the toast and adds nothing.
				if (chosen.contains(path)) {
					chosen.remove(path);
				} else if (chosen.size() >= maxNum) {
					MToast.makeShortToast("最多只能选择" + maxNum + "张图片");
				} else {
					chosen.add(path);
				}
				// All cells are redrawn so every checkbox matches chosen.
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.button3).setOnClickListener(this);
	}

	/** 存储卡中的 jpg/png 图片 */
	private void findPhotos(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null for a directory that cannot be read, which ends that branch
		// quietly.
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Lowercased so names such as .JPG or .PNG also match.
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				findPhotos(f);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				photos.add(f.getAbsolutePath());
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button3) {
			Intent data = new Intent();
			// With nothing picked, an empty list is returned.
			data.putStringArrayListExtra("files", chosen);
			setResult(RESULT_OK, data);
			finish();
		} else {
			super.onClick(v);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.imgload_photogrally;
	}

	@Override
	protected String getTAG() {
		return PhoteListActivity.class.getSimpleName();
	}

	@Override
	public void showDialog() {
	}

	@Override
	public void dismissDialog() {
	}
}
