/*
 * Shows shared files in a list. Each row's name, sender, time, colours, progress widgets and
 * file-type icon are set from the file's download state. getView reuses recycled rows through a
 * tag-stored view holder, and bind redraws a row from one bean. Setting every colour and
 * visibility in each state case keeps a reused row from showing the previous file's state.
 */
package com.pelvalix.wlkt.sharedres.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.adapter.BaseListAdapter;
import com.pelvalix.wlkt.database.bean.SharedFileBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.DateUtils;

import fcr.Utils;

import java.util.List;

public class SharedFileAdapter extends BaseListAdapter<SharedFileBean> {

    public SharedFileAdapter(Context context, List<SharedFileBean> files) {
        super(context);
        setData(files);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SharedFileViewHolder viewHolder;
        // A new row is inflated only when none is recycled. Its holder is stored as the tag so
        // later reuse skips the findViewById lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_files_shared_folder, parent, false);
            viewHolder = new SharedFileViewHolder();
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (SharedFileViewHolder) convertView.getTag();
        }
        viewHolder.bind(getItem(position));
        return convertView;
    }

    private static class SharedFileViewHolder {
        private TextView fileName;
        private TextView senderName;
        private TextView sendTime;
        private TextView downloadName;
        private TextView progressText;
        private ProgressBar progressBar;
        private RelativeLayout labelLayout;

        public void bindViews(View view){
            fileName = (TextView) view.findViewById(R.id.tv_file_name);
            senderName = (TextView) view.findViewById(R.id.tv_send_username);
            sendTime = (TextView) view.findViewById(R.id.tv_send_time);
            downloadName = (TextView) view.findViewById(R.id.tv_download_name);
            progressText = (TextView) view.findViewById(R.id.tv_process);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_download);
            labelLayout = (RelativeLayout) view.findViewById(R.id.linear_lab);
        }

        void bind(SharedFileBean bean) {
            // A null bean leaves a recycled row showing whatever file it last held.
            if (bean != null) {
                fileName.setText(AppTools.shortenFileName(bean.getName()));
                senderName.setText(bean.getUsername());
                sendTime.setText(formatTime(bean.getCreateTime()));

                // States 0 not downloaded, 1 downloading, 2 downloaded and 3 failed match what
                // SharedFilePresenter sets. Any other value updates the text but keeps the colours
                // and visibility of the recycled row.
                switch (bean.getDownloadState()) {
                    case 0:
                        fileName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));
                        senderName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));
                        sendTime.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));

                        labelLayout.setVisibility(View.INVISIBLE);

                        downloadName.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        progressText.setVisibility(View.INVISIBLE);

                        setFileIcon(bean.getName(), false);
                        break;
                    case 1:
                        fileName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));
                        senderName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));
                        sendTime.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));

                        labelLayout.setVisibility(View.VISIBLE);
                        // Progress is a whole percent, 0 to 100, as the presenter rounds it, so 46
                        // shows a bar at 46 and the text "46%".
                        progressBar.setProgress(bean.getProgress());
                        progressText.setText(bean.getProgress() + "%");

                        downloadName.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        progressText.setVisibility(View.VISIBLE);

                        downloadName.setText(WLKTApplication.getContext().getResources().getString(R.string.download_ing));
                        downloadName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));

                        setFileIcon(bean.getName(), false);
                        break;
                    case 2:
                        // Only the downloaded state highlights the file name and uses the coloured
                        // icon; every other state uses gray.
                        fileName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_1ea7db));
                        senderName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));
                        sendTime.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));

                        labelLayout.setVisibility(View.INVISIBLE);

                        downloadName.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        progressText.setVisibility(View.INVISIBLE);

                        setFileIcon(bean.getName(), true);
                        break;
                    case 3:
                        fileName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));
                        senderName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));
                        sendTime.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_b1b1b1));

                        // The failed state reuses the download label with red "failed" text and
                        // hides the progress bar and percentage.
                        labelLayout.setVisibility(View.VISIBLE);
                        downloadName.setVisibility(View.VISIBLE);
                        downloadName.setText(WLKTApplication.getContext().getResources().getString(R.string.download_failed));
                        downloadName.setTextColor(ContextCompat.getColor(WLKTApplication.getContext(), R.color.color_ff535f));

                        progressBar.setVisibility(View.INVISIBLE);
                        progressText.setVisibility(View.INVISIBLE);

                        setFileIcon(bean.getName(), false);
                        break;
                }
            }
        }

        /**
         * `color` chooses the selector drawable for downloaded files and the gray one otherwise.
         * The icon goes to the left of the name.
         */
        void setFileIcon(String fileName, boolean color) {
            String ext = AppTools.getFileExtension(fileName);
            // Matching uses contains, not equality, and the first branch that matches wins. So
            // "pptx" takes the ppt icon, "docx" the word icon, and any extension containing "rm"
            // gets the video icon.
            if (ext.contains("excel") || ext.contains("xlsx")) {
                if (color) {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_excel, 0, 0, 0);
                } else {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.excel_gray, 0, 0, 0);
                }
            } else if (ext.contains("ppt")) {
                if (color) {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_ppt, 0, 0, 0);
                } else {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ppt_gray, 0, 0, 0);
                }
            } else if (ext.contains("word") || ext.contains("docx") || ext.contains("doc")) {
                if (color) {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_word, 0, 0, 0);
                } else {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.word_gray, 0, 0, 0);
                }
            } else if (ext.contains("pdf")) {
                if (color) {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_pdf, 0, 0, 0);
                } else {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pdf_gray, 0, 0, 0);
                }
            } else if (ext.contains("txt")) {
                if (color) {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_txt, 0, 0, 0);
                } else {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.txt_gray, 0, 0, 0);
                }
            } else if (ext.contains("mp4") || ext.contains("avi") || ext.contains("rm") || ext.contains("mkv") || ext.contains("rmvb") || ext.contains("wmv") || ext.contains("3gp") || ext.contains("swf") || ext.contains("vr") || ext.contains("mp3") || ext.contains("wma") || ext.contains("wav")) {
                if (color) {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_video, 0, 0, 0);
                } else {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_gray, 0, 0, 0);
                }
            } else if (ext.contains("jpg") || ext.contains("png") || ext.contains("gif")) {
                if (color) {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_image, 0, 0, 0);
                } else {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.image_gray, 0, 0, 0);
                }
            } else {
                if (color) {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.selector_other, 0, 0, 0);
                } else {
                    this.fileName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.other_gray, 0, 0, 0);
                }
            }
        }

        private String formatTime(String dateTime) {
            // Starts from the raw string, so if parsing or formatting throws for any reason the
            // row shows the time exactly as received.
            String result = dateTime;
            try {
                result = DateUtils.formatDate(Utils.DateFromString(dateTime), DateUtils.DATE_FORMAT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
