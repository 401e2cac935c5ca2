/*
 * Shows ErrorOrCollectionBean rows, each with a subject name and a count, using the
 * item_collection_statistics layout. Rows are recycled through a holder stored as the view tag,
 * and the context comes from the application singleton.
 */
package com.pelvalix.wlkt.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;

public class CollectionStatisticsAdapter extends BaseListAdapter<ErrorOrCollectionBean>{
	
	public CollectionStatisticsAdapter() {
		super(WLKTApplication.getInstance());
	}
	@SuppressLint({ "InflateParams", "SetTextI18n" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatisticsViewHolder vh;
		if (convertView == null) {
			vh = new StatisticsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_collection_statistics, null);
			vh.subjectView = (TextView) convertView.findViewById(R.id.tv_subject);
			vh.subjectNumView = (TextView) convertView.findViewById(R.id.tv_subject_num);
			convertView.setTag(vh);
		} else {
			vh = (StatisticsViewHolder) convertView.getTag();
		}
		
		ErrorOrCollectionBean bean = getItem(position);
		// A null item leaves the recycled row's text unchanged.
		if (bean != null) {
			// A null subject name shows as an empty string rather than "null".
			vh.subjectView.setText(bean.getSubjectName() == null ? "" : bean.getSubjectName() + "");
			// The count is concatenated into a String because setText with a bare int would treat
			// it as a string resource id.
			vh.subjectNumView.setText(bean.getCount()+"");
		}
		return convertView;
	}

	private class StatisticsViewHolder {
		TextView subjectView;
		TextView subjectNumView;
	}
}
