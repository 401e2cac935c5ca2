/*
 * Fills a list of attachment rows, each showing a shortened resource name. A parallel int array,
 * indexed by row position, picks whether the row's progress bar shows and what colour its text is.
 * setData replaces both the resource list and the state array, and setStates replaces only the
 * states.
 */
package com.pelvalix.wlkt.microcourse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.util.AppTools;

import fcr.TeachingCaseResourceInfo;

import java.util.ArrayList;

public class AttachmentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<TeachingCaseResourceInfo> resources;
    /**
     * Indexed by row position, so it must have at least one entry for each resource that gets
     * displayed.
     */
    private int[] states;
    private Context context;

    public AttachmentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        resources = new ArrayList<>();
        states = new int[]{};
        this.context = context;
    }

    public void setData(ArrayList<TeachingCaseResourceInfo> resources, int[] states) {
        this.resources = resources;
        this.states = states;
    }

    @Override
    public int getCount() {
        return resources.size();
    }

    public void setStates(int[] states) {
        this.states = states;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttachmentHolder holder;
        if (convertView == null) {
            holder = new AttachmentHolder();
            convertView = inflater.inflate(R.layout.item_list_answer_microcourse_attachment, null);
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (AttachmentHolder) convertView.getTag();
        }
        String resourceName = resources.get(position).getResourceName();
        // The name is split on every dot but only the first two parts are used. For example,
        // "chapter_one_notes.v2.doc" gives "chapter_one_notes" (17 characters), which is cut to
        // "chapter_on….v2", and the ".doc" part is dropped. Names of 10 characters or fewer keep
        // their full text.
        String[] parts = resourceName.split("\\.");
        String name = parts[0];
        if (name.length() > 10) {
            String temp = name.substring(0, 10);
            resourceName = temp + "…" + (parts.length > 1 ? "." + parts[1] : "");
        }

        holder.nameView.setText(resourceName);
        // State 1 shows the progress bar with grey text, 0 hides it with green text, and -1 hides
        // it with grey text. Any other value leaves a recycled row with whatever styling it had
        // before.
        if (states.length > 0 && states[position] == 1) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(AppTools.getColorSafe(context, R.color.cl_Gray));
        } else if (states[position] == 0) {
            holder.progressBar.setVisibility(View.GONE);
            holder.nameView.setTextColor(AppTools.getColorSafe(context, R.color.cl_green));
        } else if (states[position] == -1) {
            holder.progressBar.setVisibility(View.GONE);
            holder.nameView.setTextColor(AppTools.getColorSafe(context, R.color.cl_Gray));
        }
        return convertView;
    }

    static class AttachmentHolder {
        ProgressBar progressBar;
        TextView nameView;
    }

    private void bindViews(AttachmentHolder holder, View convertView) {
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_attachment_bar);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_attachment_name);
    }
}
