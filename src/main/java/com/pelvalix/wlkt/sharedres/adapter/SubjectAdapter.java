/*
 * Shows subjects in a list. Each row shows the subject name with an icon above it, chosen by the
 * subject code. getView reuses recycled rows through a view holder stored in the row tag. bind
 * sets the text and then always sets or clears the icon, so a reused row does not keep stale
 * content.
 */
package com.pelvalix.wlkt.sharedres.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.BaseListAdapter;

import fcr.CacheSubjectInfo;

import java.util.List;

public class SubjectAdapter extends BaseListAdapter<CacheSubjectInfo> {

    public SubjectAdapter(Context context, List<CacheSubjectInfo> subjects) {
        super(context);
        setData(subjects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder viewHolder;
        // A new row is inflated, without being attached to the parent, only when the list has none
        // to recycle. Its holder is kept as the tag so later reuse skips the lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subjects_shared_folder, parent, false);
            viewHolder = new SubjectViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (SubjectViewHolder) convertView.getTag();
        }
        viewHolder.bind(getItem(position));
        return convertView;
    }

    /**
     * Holds the one TextView of a subject row, which shows both the name and its icon.
     */
    private static class SubjectViewHolder {
        private TextView subjectName;

        public void bindViews(View view){
            subjectName = (TextView) view.findViewById(R.id.tv_subject_name);
        }

        void bind(CacheSubjectInfo info) {
            // A null subject leaves the recycled row showing the previous subject's name and icon.
            if (info != null) {
                subjectName.setText(info.getName());
                // A switch on a String throws NullPointerException when getCode() is null. Codes
                // are matched exactly and case-sensitively. An unknown code clears the drawable, so a
                // recycled row does not keep the previous subject's icon.
                switch (info.getCode()) {
                    case "YW":
                        // The drawable goes in the second (top) slot, so the icon sits above the
                        // subject name; this holds for every code case below.
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_chinese, 0, 0);
                        break;
                    case "SX":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_match, 0, 0);
                        break;
                    case "YY":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_english, 0, 0);
                        break;
                    case "SW":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_biology, 0, 0);
                        break;
                    case "HX":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_chemistry, 0, 0);
                        break;
                    case "LS":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_history, 0, 0);
                        break;
                    case "ZZ":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_politics, 0, 0);
                        break;
                    case "WL":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_physics, 0, 0);
                        break;
                    case "DL":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_geography, 0, 0);
                        break;
                    case "MS":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_arts, 0, 0);
                        break;
                    case "YE":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_music, 0, 0);
                        break;
                    case "TY":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_sports, 0, 0);
                        break;
                    case "XXJS":
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.selector_information, 0, 0);
                        break;
                    default:
                        subjectName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        break;
                }
            }
        }
    }
}
