/*
 * Shows a list of image folders in a focusable popup, each row with a thumbnail of the folder's
 * first image, its name and its item count. The caller passes a view that holds the list, plus the
 * folder list, and may register a listener that receives the tapped folder. The popup does not
 * dismiss itself when a folder is selected.
 */
package com.miretor.gomeet.activity.imageloaderpicker;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ImageFloder;

import java.util.List;

/**
 * 选择图片（视频）文件夹的弹出列表
 */
public class ListImageDirPopupWindow extends PopupWindow {

	/**
	 * Held by reference, not copied, so each row is drawn from this list as it stands at the time
	 * of drawing.
	 */
	private List<ImageFloder> mDatas;
	private OnImageDirSelected mImageDirSelected;

	public interface OnImageDirSelected {
		void selected(ImageFloder floder);
	}

	public ListImageDirPopupWindow(int width, int height, List<ImageFloder> datas, View convertView) {
		// The final true makes the popup focusable, so it takes key and touch input while it is
		// shown.
		super(convertView, width, height, true);
		this.mDatas = datas;
		// A background is set so that, with outside touch turned on, a tap outside the popup can
		// dismiss it.
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setOutsideTouchable(true);
		ListView mListDir = (ListView) convertView.findViewById(R.id.id_list_dir);
		mListDir.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return mDatas.size();
			}

			@Override
			public Object getItem(int position) {
				return mDatas.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_dir_item, parent, false);
				}
				ImageFloder floder = mDatas.get(position);
				// Glide loads the folder's first image into the row's image view, which may be a
				// recycled view.
				Glide.with(parent.getContext()).load(floder.getFirstImagePath()).into((ImageView) view.findViewById(R.id.id_dir_item_image));
				((TextView) view.findViewById(R.id.id_dir_item_name)).setText(floder.getName());
				((TextView) view.findViewById(R.id.id_dir_item_count)).setText(floder.getCount() + "个");
				return view;
			}
		});
		mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// If no listener has been set, a tap on a row does nothing.
				if (mImageDirSelected != null) {
					mImageDirSelected.selected(mDatas.get(position));
				}
			}
		});
	}

	public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
		this.mImageDirSelected = mImageDirSelected;
	}
}
