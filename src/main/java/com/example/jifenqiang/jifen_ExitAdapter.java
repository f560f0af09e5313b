/*
 * Backs a GridView of offer-wall apps that are added through addBook, inflating one of two cell
 * layouts. getView shows a cell's icon from a cached PNG under Temp on external storage when that
 * file exists. Otherwise it blanks the icon and starts one LoadIcon thread per url. The thread
 * downloads and stores the icon, then posts back to the grid, where the url leaves the loading set
 * and the icon goes to whichever cell is still tagged with that url.
 */
package com.example.jifenqiang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalrivo.brik.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The offer wall's grid: each cell shows its app's icon, fetched in the background once and kept
 * in the Temp folder on external storage.
 */
public class jifen_ExitAdapter extends BaseAdapter {
	private Context context;
	private GridView gridView;
	private int layout;
	private int iconId;
	private List<App> list = new ArrayList<App>();
	/**
	 * Urls whose download is under way; read and changed only on the UI thread, in getView and in
	 * the posted Runnable.
	 */
	private Set<String> loading = new HashSet<String>();

	/**
	 * type 0 is the home screen's grid, 1 the exit dialog's.
	 */
	public jifen_ExitAdapter(Context context, GridView gridView, int type) {
		this.context = context;
		this.gridView = gridView;
		if (type == 0) {
			layout = R.layout.fist_item;
			iconId = R.id.item_image;
		} else {
			layout = R.layout.jifen_book_item_adapter;
			iconId = R.id.sItemIcon;
		}
	}

	public void addBook(String name, String desc, String img, String jifen) {
		App app = new App();
		app.setName(name);
		app.setDesc(desc);
		app.setImg(img);
		app.setJifen(jifen);
		list.add(app);
	}

	public void clean() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(iconId);
		String img = list.get(position).getImg();
		// The tag ties the cell to its current url, so a recycled cell no longer matches a
		// download started for its previous app.
		icon.setTag(img);
		File file = new File(Environment.getExternalStorageDirectory() + "/Temp/", img.hashCode() + ".png");
		if (file.exists()) {
			icon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		} else {
			// Clears the icon a recycled cell still shows from its previous position.
			icon.setImageDrawable(null);
			// add returns false when the url is already loading, so repeated getView calls start
			// no second thread.
			if (loading.add(img)) {
				new LoadIcon(img, file).start();
			}
		}
		return convertView;
	}

	/**
	 * Fetches an icon, keeps it in its file, and sets it on the cell that still shows its url.
	 */
	private class LoadIcon extends Thread {
		private String img;
		private File file;

		LoadIcon(String img, File file) {
			this.img = img;
			this.file = file;
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			try {
				byte[] data = jifen_MyHttp.read(new URL(img).openStream());
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// Writing to a .part file and then renaming it keeps getView's exists check from
				// seeing a half-written icon.
				File part = new File(file.getPath() + ".part");
				FileOutputStream out = new FileOutputStream(part);
				out.write(data);
				out.close();
				part.renameTo(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			final Bitmap icon = bitmap;
			gridView.post(new Runnable() {
				@Override
				public void run() {
					// The url is removed even after a failure, so a later getView for it tries
					// again.
					loading.remove(img);
					ImageView view = (ImageView) gridView.findViewWithTag(img);
					if (view != null && icon != null) {
						view.setImageBitmap(icon);
					}
				}
			});
		}
	}
}
