/*
 * Base list adapter whose getView inflates a row through the subclass's inflateView only when no
 * recycled view is passed in, then always hands the row to fillView to bind the item at that
 * position.
 */
package com.caltefen.ydgjapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.caltefen.ydgjapp.App;

	public abstract class AbstractBaseAdapter extends BaseAdapter {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if(null == convertView){
				convertView = inflateView(LayoutInflater.from(App.appContext));
			}
			fillView(position, convertView, parent);
			return convertView;
		}

		public abstract View inflateView(LayoutInflater mInflater);
			
		public abstract void fillView(int position, View convertView, ViewGroup parent);

}
