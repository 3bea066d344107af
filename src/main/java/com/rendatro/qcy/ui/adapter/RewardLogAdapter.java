/*
 * Lists reward records in a ListView as ranked rows, numbering each row from 1 by its list
 * position. getView reuses recycled rows through a RewardViewHolder kept in the row's tag. The
 * first three ranks get a medal image, a colored 2 dp avatar border and a larger avatar, and all
 * of that is reset for lower ranks. Pixel sizes and the coin text format are read from resources
 * once, in the constructor.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.R.id;
import com.rendatro.qcy.entity.Reward;
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.rendatro.qcy.util.DensityUtil;

import java.util.List;

import app.image.ImageLoader;

public class RewardLogAdapter extends BaseAdapter {

	public List<Reward> rewards;
	public Context context;
	public LayoutInflater inflater;

	/**
	 * Holds the holder of whichever row getView handled last; each call reassigns it before using
	 * it.
	 */
	public RewardViewHolder holder;
	public String coinFormat = null;
	/**
	 * These defaults are overwritten in the constructor by dimension resources, in pixels.
	 */
	public int headSize = 48;
	public int rightMargin = 16;
	public int leftMargin = 8;

	public RewardLogAdapter(Context context, List<Reward> rewards) {
		this.context = context;
		this.rewards = rewards;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		coinFormat = this.context.getString(R.string.coin_num);
		headSize = this.context.getResources().getDimensionPixelSize(
				R.dimen.reward_log_head_size);
		leftMargin = this.context.getResources().getDimensionPixelOffset(
				R.dimen.reward_log_margin_left);
		rightMargin = this.context.getResources().getDimensionPixelOffset(
				R.dimen.reward_log_right_margin_left);

	}

	@Override
	public int getCount() {
		return rewards.size();
	}

	@Override
	public Object getItem(int position) {
		return rewards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so an item's id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reward_log, null);
			// For a new row, the child views are looked up once and cached in its tag; recycled
			// rows read them back in the else branch.
			holder = new RewardViewHolder();

			holder.positionText = (TextView) convertView
					.findViewById(R.id.position_text);
			holder.headImg = (CircleImgView) convertView
					.findViewById(R.id.head);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title);
			holder.coinText = (TextView) convertView.findViewById(R.id.coin);
			holder.awardImg = (ImageView) convertView
					.findViewById(R.id.award_level_img);
			convertView.setTag(holder);
		} else {
			holder = (RewardViewHolder) convertView.getTag();
		}

		Reward reward = rewards.get(position);

		// Rank text is 1-based: position 0 shows 1.
		holder.positionText.setText(String.valueOf(position + 1));

		// The top three ranks get a medal image and a colored avatar border
		if (position == 0) {
			holder.awardImg.setImageResource(R.drawable.award_first);

			holder.headImg.setBorderWidth(DensityUtil.dp2px(context, 2.0F));
			holder.headImg.setBorderColor(context.getResources().getColor(
					R.color.fist_award));

			holder.positionText.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.first_reward));
		} else if (position == 1) {
			holder.awardImg.setImageResource(R.drawable.award_second);

			holder.headImg.setBorderWidth(DensityUtil.dp2px(context, 2.0F));
			holder.headImg.setBorderColor(context.getResources().getColor(
					R.color.sencond_award));

			holder.positionText.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.sencond_reward));
		} else if (position == 2) {
			holder.awardImg.setImageResource(R.drawable.award_third);

			holder.headImg.setBorderWidth(DensityUtil.dp2px(context, 2.0F));
			holder.headImg.setBorderColor(context.getResources().getColor(
					R.color.thrid_award));

			holder.positionText.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.third_reward));
		} else {
			// A recycled row may have shown a top-three rank, so the border and the rank
			// background are reset here.
			holder.headImg.setBorderWidth(0);
			holder.headImg.setBorderColor(0);

			holder.positionText.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.normal_reward));
		}

		if (position < 3) {
			RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) holder.headImg
					.getLayoutParams();
			// Example with headSize 48: 48 * 5 / 4 + 2 = 62 px square, with top and bottom margins
			// of 16 * 4 / 5 = 12 px when rightMargin is 16.
			headParams.width = headSize * 5 / 4 + 2;
			headParams.height = headSize * 5 / 4 + 2;
			headParams.leftMargin = headParams.rightMargin = leftMargin;
			headParams.topMargin = headParams.bottomMargin = rightMargin * 4 / 5;
			holder.headImg.setLayoutParams(headParams);

			holder.awardImg.setVisibility(View.VISIBLE);
			// Example: a 62 px avatar and a medal layout width of 30 px give 62 - 20 - 2 = 40 px
			// for both the left and bottom margins.
			RelativeLayout.LayoutParams awardParams = (RelativeLayout.LayoutParams) holder.awardImg
					.getLayoutParams();
			// Place the medal over the lower-left corner of the avatar
			awardParams.leftMargin = awardParams.bottomMargin = headParams.height
					- awardParams.width * 2 / 3 - 2;
			holder.awardImg.setLayoutParams(awardParams);
		} else {
			holder.awardImg.setVisibility(View.GONE);
			RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) holder.headImg
					.getLayoutParams();
			// Lower ranks use the base size and widen the side margins by headSize / 8 instead,
			// e.g. 6 px for 48, with vertical margins of rightMargin * 3 / 5, which is 9 px for
			// 16.
			headParams.width = headSize;
			headParams.height = headSize;
			headParams.leftMargin = leftMargin + headSize / 8;
			headParams.rightMargin = leftMargin + headSize / 8;
			headParams.topMargin = headParams.bottomMargin = rightMargin * 3 / 5;
			holder.headImg.setLayoutParams(headParams);
		}

		ImageLoader.loadUrlDefaultPlaceholder(context, reward.userIco, holder.headImg);
		holder.titleText.setText(reward.userName);

		// The coin_num string acts as the format for the reward's coin count.
		holder.coinText
				.setText(String.format(coinFormat, reward.coinNum));

		return convertView;
	}

	public static class RewardViewHolder {
		public TextView positionText;
		public CircleImgView headImg;
		public TextView titleText;
		public TextView coinText;
		public ImageView awardImg;
	}
}
