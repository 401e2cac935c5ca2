/*
 * Binds courseware items to list rows. The bean's downloadState and receiveState pick the icon,
 * text colours, label visibility and download indicator. The row is then filled with the name, an
 * info line and the publish date. A ViewHolder kept in each row view's tag caches the child views
 * so that recycled rows skip the lookups. Each row's menu icon carries its bean as a tag and sends
 * taps to the listener given to the constructor.
 */
package com.pelvalix.wlkt.microcourse.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.BaseListAdapter;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.DateUtils;

import java.text.ParseException;

public class MicroCoursewareAdapter extends BaseListAdapter<MicroCoursewareBean> {
	/**
	 * Shared by the menu icon of every row; the listener tells rows apart by the bean stored in
	 * the clicked view's tag.
	 */
	private View.OnClickListener clickListener;

	public MicroCoursewareAdapter(Context context, View.OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows get them back
		// from the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_microclass, null);
			holder = new ViewHolder();
			bindViews(holder, view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		MicroCoursewareBean bean = getItem(i);
		// The background is set on every bind so that the cast below gets the download animation
		// drawable, whatever an earlier bind did to this row.
		holder.imgDownload.setBackgroundResource(R.drawable.animation_list_download);
		AnimationDrawable anim = (AnimationDrawable) holder.imgDownload.getBackground();

		// Picks one of four looks from the pair (downloadState, receiveState). The pairs (0,0) and
		// (0,1) are greyed out and show download progress through the helpers. The pairs (1,0) and
		// (1,1) use the coloured icon and blue name and hide the indicator. A state outside 0 and
		// 1 matches no branch, and these views keep what they last showed.
		if (bean.getDownloadState() == 0 && bean.getReceiveState() == 0) {
			bindNotReceived(holder, anim, bean);
		} else if (bean.getDownloadState() == 0 && bean.getReceiveState() == 1) {
			bindReceived(holder, anim, bean);
		} else if (bean.getDownloadState() == 1 && bean.getReceiveState() == 0) {
			holder.imgHead.setImageResource(R.drawable.selector_list_microcourseware);
			holder.tvName.setTextColor(getColor(R.color.color_1ea7db));
			holder.tvContent.setTextColor(getColor(R.color.color_b1b1b1));
			holder.tvTime.setTextColor(getColor(R.color.color_b1b1b1));
			// INVISIBLE rather than GONE keeps the label's space, so the row layout does not shift
			// between received and not-received items.
			holder.tvLab.setVisibility(View.INVISIBLE);
			holder.imgDownload.setVisibility(View.GONE);
			holder.tvDownloadFail.setVisibility(View.GONE);
			// Stopped because this same drawable may have been started when the row last showed a
			// downloading item.
			anim.stop();
		} else if (bean.getDownloadState() == 1 && bean.getReceiveState() == 1) {
			holder.imgHead.setImageResource(R.drawable.selector_list_microcourseware);
			holder.tvName.setTextColor(getColor(R.color.color_1ea7db));
			holder.tvContent.setTextColor(getColor(R.color.color_b1b1b1));
			holder.tvTime.setTextColor(getColor(R.color.color_b1b1b1));
			holder.tvLab.setVisibility(View.VISIBLE);
			holder.imgDownload.setVisibility(View.GONE);
			holder.tvDownloadFail.setVisibility(View.GONE);
			anim.stop();
		}

		// The name, info line, time, menu tag and background are set for every state, after the
		// state-specific styling.
		holder.tvName.setText(bean.getCustomName());
		holder.tvContent.setText(buildInfoText(bean));
		// If the publish time fails to parse, tvTime is cleared so a reused row shows no stale time.
		try {
			holder.tvTime.setText(
					DateUtils.formatDate(DateUtils.parseDate(bean.getPublishTime()), DateUtils.DATE_FORMAT));
		} catch (ParseException e) {
			e.printStackTrace();
			holder.tvTime.setText("");
		}
		// The listener reads this tag to find which courseware's menu was tapped.
		holder.imgMenu.setTag(bean);
		holder.imgMenu.setOnClickListener(clickListener);

		// Both branches set a colour, so a recycled row never keeps another item's highlight.
		if (bean.isShortClick()) {
			holder.topView.setBackgroundColor(getColor(R.color.color_e9eff5));
		} else {
			holder.topView.setBackgroundColor(getColor(R.color.white));
		}
		return view;
	}

	/**
	 * Holds the row's child views once found, stored in the row view's tag.
	 */
	static class ViewHolder {
		ImageView imgHead, imgMenu, imgDownload;
		TextView tvName, tvLab, tvContent, tvTime, tvDownloadFail;
		LinearLayout topView;
	}

	private void bindViews(ViewHolder holder, View v) {
		holder.tvName = v.findViewById(R.id.tv_name);
		holder.tvLab = v.findViewById(R.id.tv_lab);
		holder.tvContent = v.findViewById(R.id.tv_content);
		holder.tvTime = v.findViewById(R.id.tv_time);
		holder.imgHead = v.findViewById(R.id.img_head);
		holder.imgMenu = v.findViewById(R.id.img_menu);
		holder.imgDownload = v.findViewById(R.id.img_download);
		holder.tvDownloadFail = v.findViewById(R.id.tv_download_fail);
		holder.topView = v.findViewById(R.id.top_view);
	}

	/**
	 * Greys the icon and all text and hides the label. downloadLab then picks the indicator: 1
	 * shows and starts the animation, 2 shows the failure text, and 0 hides both. Any other value
	 * leaves the indicator and animation as the row last had them.
	 */
	private void bindNotReceived(ViewHolder holder, AnimationDrawable anim, MicroCoursewareBean bean) {
		holder.imgHead.setImageResource(R.drawable.list_weike_gray);
		holder.tvName.setTextColor(getColor(R.color.color_b1b1b1));
		holder.tvContent.setTextColor(getColor(R.color.color_b1b1b1));
		holder.tvTime.setTextColor(getColor(R.color.color_b1b1b1));
		holder.tvLab.setVisibility(View.INVISIBLE);

		if (bean.getDownloadLab() == 1) {
			holder.imgDownload.setVisibility(View.VISIBLE);
			holder.tvDownloadFail.setVisibility(View.GONE);
			anim.start();
		} else if (bean.getDownloadLab() == 2) {
			holder.imgDownload.setVisibility(View.GONE);
			holder.tvDownloadFail.setVisibility(View.VISIBLE);
			anim.stop();
		} else if (bean.getDownloadLab() == 0) {
			holder.imgDownload.setVisibility(View.GONE);
			holder.tvDownloadFail.setVisibility(View.GONE);
			anim.stop();
		}
	}

	/**
	 * Same as bindNotReceived, except the label is VISIBLE, marking the item as received.
	 */
	private void bindReceived(ViewHolder holder, AnimationDrawable anim, MicroCoursewareBean bean) {
		holder.imgHead.setImageResource(R.drawable.list_weike_gray);
		holder.tvName.setTextColor(getColor(R.color.color_b1b1b1));
		holder.tvContent.setTextColor(getColor(R.color.color_b1b1b1));
		holder.tvTime.setTextColor(getColor(R.color.color_b1b1b1));
		holder.tvLab.setVisibility(View.VISIBLE);

		if (bean.getDownloadLab() == 1) {
			holder.imgDownload.setVisibility(View.VISIBLE);
			holder.tvDownloadFail.setVisibility(View.GONE);
			anim.start();
		} else if (bean.getDownloadLab() == 2) {
			holder.imgDownload.setVisibility(View.GONE);
			holder.tvDownloadFail.setVisibility(View.VISIBLE);
			anim.stop();
		} else if (bean.getDownloadLab() == 0) {
			holder.imgDownload.setVisibility(View.GONE);
			holder.tvDownloadFail.setVisibility(View.GONE);
			anim.stop();
		}
	}

	/**
	 * Joins grade name, subject name and sender name with four-space gaps. The time_length string
	 * follows, with the formatted duration right after it and no gap.
	 */
	private StringBuffer buildInfoText(MicroCoursewareBean bean) {
		return new StringBuffer()
				.append(CodeMapper.toGradeName(bean.getGradeCode()))
				.append("    ")
				.append(CodeMapper.subjectCodeToName(bean.getSubjectCode()))
				.append("    ")
				.append(bean.getSendUserName())
				.append("    ")
				.append(getString(R.string.time_length))
				.append(DateUtils.formatDuration(bean.getDuration()));
	}
}
