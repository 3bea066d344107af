/*
 * Shows a book's comments in a RecyclerView as a header row holding the comment-count title, then
 * one row per comment, then an optional footer row. addComments appends a page of models, drops
 * repeated ids and refreshes the list. Every adapter position is shifted by headerOffset to find
 * the matching list index. Each comment row stores that index as the tag of its comment and like
 * views, and onClick reads the tag back to tell the registered listener which comment to reply to
 * or like. The title view is captured when the header row is created, so setCommentCount only
 * works once the header has been inflated.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.rendatro.qcy.R;
import com.rendatro.qcy.R.id;
import com.rendatro.qcy.entity.BookCommentModel;
import com.rendatro.qcy.ui.widget.MyListView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.image.ImageLoader;

public class BookCommentAdapter extends RecyclerView.Adapter<ViewHolder> implements
		View.OnClickListener {

	public Context context;
	/**
	 * Backing list for the comment rows; list index i is shown at adapter position i +
	 * headerOffset.
	 */
	public List<BookCommentModel> comments;
	public boolean showFooter = false;
	public LayoutInflater inflater;
	/**
	 * Assigned in onCreateViewHolder when the header row is inflated; it is null until then, and
	 * setCommentCount does nothing while it is null.
	 */
	public TextView commentTitle;
	
	public final int typeFooter = 1;
	public final int typeHeader = 2;
	public final int typeItem = 0;
	
	/**
	 * Number of rows before the first comment: getItemCount adds it and onBindViewHolder subtracts
	 * it.
	 */
	public int headerOffset = 1;
	
	public BookCommentListAdapter.OnCommentActionListener listener;

	public BookCommentAdapter(Context context) {
		this.context = context;
		comments = new ArrayList<BookCommentModel>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Empties the list without notifying the RecyclerView; only addComments triggers a redraw.
	 */
	public void clear() {
		if(null!=comments&&0!=comments.size())
			comments.clear();
	}

	/**
	 * New entries are appended and then deduplicated together with the existing ones, so a page
	 * repeating earlier ids does not grow the list. A null argument makes addAll throw
	 * NullPointerException.
	 */
	public void addComments(List<BookCommentModel> list) {
		if (null == comments) {
			comments = new ArrayList<BookCommentModel>();
		}
		comments.addAll(list);
		removeDuplicates();
		this.notifyDataSetChanged();
	}

	/**
	 * Keeps only each reply's user name and content, the two values CommentAdapter.Comment is
	 * built from.
	 */
	private List<CommentAdapter.Comment> toReplyItems(
			List<BookCommentModel> records) {
		List<CommentAdapter.Comment> comments = new ArrayList<CommentAdapter.Comment>();

		for (BookCommentModel data : records) {
			CommentAdapter.Comment comment = new CommentAdapter.Comment(
					data.userName, data.content);
			comments.add(comment);
		}
		return comments;
	}

	// Keeps the first occurrence of each comment id, in insertion order
	private void removeDuplicates() {
		// put replaces the stored model for a repeated id, but LinkedHashMap keeps that id at its
		// first slot. For example, ids a, b, a give two rows: the later a model in the first
		// position, then b.
		Map<String, BookCommentModel> map = new LinkedHashMap<String, BookCommentModel>();

		for (BookCommentModel comment : comments) {
			map.put(comment.id, comment);
		}

		List<BookCommentModel> list = new ArrayList<BookCommentModel>();
		Iterator<String> ik = map.keySet().iterator();
		while (ik.hasNext()) {
			list.add(map.get(ik.next()));
		}

		// Rewrites the same list object in place rather than replacing the field, so a list
		// obtained from getComments keeps showing the current contents.
		comments.clear();
		comments.addAll(list);
	}

	public List<BookCommentModel> getComments() {
		return comments;
	}
 
	// Header row, then the comments, then the footer when it is shown
	@Override
	public int getItemCount() {
		// With no comments only the header row is counted, even when showFooter is true. Example:
		// 3 comments with the footer shown give 3 + 1 + 1 = 5 rows.
		if(0==comments.size())
			return 1;
		else 
			return showFooter ? comments.size() + 1 + headerOffset : comments.size()  + headerOffset;
	}
	
	
	
	@Override
	public int getItemViewType(int position) {
		// Position 0 is always the header. With 3 comments and headerOffset 1, positions 1 to 3
		// are items and, when shown, the footer is at position 4.
		if(position==0){
			return typeHeader;
		}
		if (showFooter && position == comments.size()+headerOffset) {
			return typeFooter;
		}
		return typeItem;
	}

	/**
	 * Only stores the flag; the row count changes at the next notify, such as the one in
	 * addComments.
	 */
	public void setShowFooter(boolean isChecked) {
		this.showFooter = isChecked;
	}

	public void setOnCommentClickListener(
			BookCommentListAdapter.OnCommentActionListener listener) {
		this.listener = listener;
	}

	public static interface OnCommentClickListener {
		void onReplyClick(String status, String commentId, String userName,
				int position);

		void onLikeClick(String commentId);
	}

	public static class CommentViewHolder extends RecyclerView.ViewHolder {
		public ImageView headIcon;
		public TextView authorText;
		public TextView timeText;
		public TextView contentText;
		public View commentView;
		public View goodView;
		public ImageView goodImg;
		public TextView goodNums;
		public TextView replyNumsText;
		public LinearLayout replyLayout;
		public MyListView replyList;
		public ImageView vipIcon;

		public CommentViewHolder(@NonNull View itemView) {
			super(itemView);
			headIcon = itemView.findViewById(R.id.img_user_icon);
			authorText = itemView.findViewById(R.id.author);
			timeText = itemView.findViewById(R.id.time);
			contentText = itemView.findViewById(R.id.txt_talk_content);
			commentView = itemView.findViewById(R.id.comment);
			goodView = itemView.findViewById(R.id.goodView);
			goodImg = itemView.findViewById(R.id.goodimg);
			goodNums = itemView.findViewById(R.id.goodnums);
			replyLayout = itemView.findViewById(R.id.question_lyt);
			replyList = itemView.findViewById(R.id.listview);
			replyNumsText = itemView.findViewById(R.id.reply_nums);
			vipIcon = itemView.findViewById(R.id.vip);
		}

		public static View getCommentView(CommentViewHolder holder) {
			return holder.commentView;
		}

		public static View getGoodView(CommentViewHolder holder) {
			return holder.goodView;
		}


		public static TextView getGoodNums(CommentViewHolder holder) {
			return holder.goodNums;
		}


		public static TextView getReplyNumsText(CommentViewHolder holder) {
			return holder.replyNumsText;
		}


		public static TextView getAuthorText(CommentViewHolder holder) {
			return holder.authorText;
		}


		public static ImageView getHeadIcon(CommentViewHolder holder) {
			return holder.headIcon;
		}


		public static TextView getContentText(CommentViewHolder holder) {
			return holder.contentText;
		}

		public static LinearLayout getReplyLayout(CommentViewHolder holder) {
			return holder.replyLayout;
		}


		public static MyListView getReplyList(CommentViewHolder holder) {
			return holder.replyList;
		}
		public static TextView getTimeText(CommentViewHolder holder) {
			return holder.timeText;
		}


		public static ImageView getVipIcon(CommentViewHolder holder) {
			return holder.vipIcon;
		}

		public static ImageView getGoodImg(CommentViewHolder holder) {
			return holder.goodImg;
		}
	}

	/**
	 * The tags carry the comment's list index, not its adapter position, because onClick uses them
	 * to index comments directly.
	 */
	private void setViewTags(@NonNull CommentViewHolder holder, int i) {
		CommentViewHolder.getCommentView(holder).setTag(i);
		CommentViewHolder.getGoodView(holder).setTag(i);
	}
	/**
	 * The string resource acts as a format with one slot: empty for zero, otherwise the count in
	 * parentheses, e.g. 12 gives "(12)".
	 */
	public void setCommentCount(int commentCount) {
		if (commentTitle != null) {
			String txt = context.getString(R.string.hot_comment_title);
			if (commentCount == 0)
				commentTitle.setText(String.format(txt,""));
			else
				commentTitle.setText(String.format(txt,"(" + commentCount + ")"));
		}
	}
	
	
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		if (holder instanceof CommentViewHolder) {
			// Turns the adapter position into a list index, e.g. position 1 becomes comments index
			// 0.
			position-=headerOffset;
			CommentViewHolder viewHolder = (CommentViewHolder) holder;
			BookCommentModel comment = comments.get(position);
			setViewTags(viewHolder, position);

			ImageLoader.loadUrlWithPlaceholder(context, comment.userIco,
					CommentViewHolder.getHeadIcon(viewHolder), R.drawable.default_person_avatar);
			String name = StringUtils.isEmpty(comment.userName) ? "未知"
					: comment.userName;
			CommentViewHolder.getVipIcon(viewHolder).setVisibility(
					comment.vipStatus == 1 ? View.VISIBLE : View.GONE);

			CommentViewHolder.getAuthorText(viewHolder).setText(name);
			// createTime is parsed as a long, so a null or non-numeric value throws
			// NumberFormatException here.
			String time = DateUtils.formatWithDefault(Long
					.parseLong(comment.createTime));

			CommentViewHolder.getTimeText(viewHolder).setText(time);
			
			String content = comment.content;
			CommentViewHolder.getContentText(viewHolder).setText(content);

			// A comment that is already liked can't be liked again
			if ("1".equals(comment.iBest)) {
				CommentViewHolder.getGoodView(viewHolder).setOnClickListener(null);
				CommentViewHolder.getGoodImg(viewHolder).setImageResource(R.drawable.has_praise);
				CommentViewHolder.getGoodNums(viewHolder).setTextColor(Color.parseColor("#ea4f4d"));
			} else {
				// Any iBest other than "1" gets the click listener, but onClick only reports a
				// like when iBest is exactly "0".
				CommentViewHolder.getGoodView(viewHolder).setOnClickListener(this);
				CommentViewHolder.getGoodImg(viewHolder).setImageResource(
						R.drawable.has_not_praise);
				CommentViewHolder.getGoodNums(viewHolder).setTextColor(Color.parseColor("#9a9a9a"));
			}

			
			CommentViewHolder.getGoodNums(viewHolder).setText(comment.agreeNum);

			// The reply count is the size of lastComments, with null treated as zero.
			int questionNums = comment.lastComments == null ? 0 : comment.lastComments
					.size();
			CommentViewHolder.getReplyNumsText(viewHolder).setText(questionNums + "");
			if (questionNums > 0) {
				// A new CommentAdapter is built on every bind, so a recycled row never keeps the
				// replies of the comment it showed before.
				CommentAdapter adapter = new CommentAdapter(context);
				CommentViewHolder.getReplyList(viewHolder).setAdapter(adapter);
				CommentViewHolder.getReplyList(viewHolder).setTag(position);
				adapter.clearComments();
				adapter.addComments(toReplyItems(comment.lastComments));
				adapter.notifyDataSetChanged();
				CommentViewHolder.getReplyLayout(viewHolder).setVisibility(View.VISIBLE);
			} else {
				// An empty adapter and a null tag clear whatever a recycled row showed before the
				// reply section is hidden.
				CommentViewHolder.getReplyList(viewHolder).setTag(null);
				CommentAdapter adapter = new CommentAdapter(context);
				CommentViewHolder.getReplyList(viewHolder).setAdapter(adapter);
				CommentViewHolder.getReplyLayout(viewHolder).setVisibility(View.GONE);
			}

			
			CommentViewHolder.getCommentView(viewHolder).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener == null)
			return;

		// The tag was stored as an Integer list index by setViewTags; a view without that tag
		// would fail this unboxing cast.
		int position = (int) v.getTag();
		BookCommentModel comment = comments.get(position);
		
		if (v.getId() == R.id.comment) {
			// Replies are reported with the status "2", and the list index is passed as the
			// position.
			listener.onReply("2", comment.id, comment.userName, position);
		} else if (v.getId() == R.id.goodView) {
			if (("0").equals(comment.iBest)) {
				listener.onLike(comment.id);
			}
		}
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Returns null for any view type other than the three constants; getItemViewType only
		// produces those three.
		if (typeFooter == viewType) {
			return new FooterViewHolder(inflater.inflate(R.layout.footer_no_data, parent, false));
		}else if(viewType == typeItem){
			View view = inflater.inflate(R.layout.book_comments_item,  parent, false);
			return new CommentViewHolder(view);
		}else if(typeHeader == viewType){
			View view = inflater.inflate(R.layout.book_comment_header,  parent, false);
			commentTitle = view.findViewById(R.id.comment_title);
			return new CommentHeaderViewHolder(view);
		}
		return null;
	}

	public static class FooterViewHolder extends ViewHolder {

		public FooterViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}


	public static class CommentHeaderViewHolder extends ViewHolder {

		public CommentHeaderViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
