/*
 * Backs a ListView of book comments. Each row shows an avatar, a name, a VIP badge, a time, the
 * comment text, the like state and count, and a nested list of the latest replies. Comments arrive
 * through addComments, which appends them, merges entries that share an id and then refreshes the
 * list. getView reuses rows through ViewHolder and stores the row position as a tag on the reply
 * and like views. onClick reads that tag back to find the comment and passes the action to the
 * OnCommentActionListener given to setActionListener.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookCommentModel;
import com.rendatro.qcy.entity.NoteCommentInfo;
import com.rendatro.qcy.ui.widget.MyListView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.StringUtils;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is also the click listener for its own rows, so one instance serves every reply and
 * like button in the list.
 */
public class BookCommentListAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Positions in this list are the positions stored in view tags, so a click is resolved against
     * whatever this list holds at click time.
     */
    public List<BookCommentModel> comments;
    /**
     * Stays null until setActionListener is called; onClick ignores every click while it is null.
     */
    public OnCommentActionListener listener;

    public BookCommentListAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends the batch and then removes duplicates across the whole list, so a page that overlaps
     * earlier pages adds only its new ids. A null argument throws from addAll before anything
     * changes.
     */
    public void addComments(List<BookCommentModel> comments) {
        if (this.comments == null)
            this.comments = new ArrayList<>();

        this.comments.addAll(comments);
        removeDuplicateComments();
        notifyDataSetChanged();
    }

    /**
     * The list is emptied without calling notifyDataSetChanged, so the view shows stale rows until
     * something refreshes it, for example a following addComments.
     */
    public void clearComments() {
        if (comments != null && comments.size() != 0) {
            comments.clear();
        }
    }

    /**
     * Maps each comment to a name and content pair for the nested reply adapter, keeping the
     * order; every other field is dropped. A null list throws.
     */
    public final List<CommentAdapter.Comment> toUserCommentPairs(List<BookCommentModel> list) {
        List<CommentAdapter.Comment> out = new ArrayList<>();
        for (BookCommentModel item : list) {
            out.add(new CommentAdapter.Comment(item.userName, item.content));
        }
        return out;
    }

    /**
     * Merges comments that share an id. The LinkedHashMap keeps each id at the position where it
     * first appeared, but holds the last comment put under it: for ids a, b, a, the result is the
     * second a followed by b. All comments with a null id merge into one entry, because the map
     * allows a single null key.
     */
    public final void removeDuplicateComments() {
        Map<String, BookCommentModel> map = new LinkedHashMap<String, BookCommentModel>();
        BookCommentModel model = null;
        for (int i = 0; i < comments.size(); i++) {
            model = comments.get(i);
            map.put(model.id, model);
        }

        List<BookCommentModel> data = new ArrayList<BookCommentModel>();
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            data.add(map.get(key));
        }

        // The list is rebuilt in place rather than replaced, so the reference handed out by
        // getComments is still the one the adapter reads.
        comments.clear();
        comments.addAll(data);
    }

    public List<BookCommentModel> getComments() {
        return this.comments;
    }

    public boolean hasSingleEmptyComment() {
        return getCount() == 1 && ((NoteCommentInfo) getItem(0)).id == null;
    }

    public void setActionListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        final BookCommentModel item = comments.get(position);

        // Inflating with a null parent means the root layout parameters from the XML are not
        // applied. The holder caches every child view, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.note_comments_item, null);
            holder = new ViewHolder();
            holder.setAvatarView((ImageView) convertView.findViewById(R.id.img_user_icon));
            holder.setNameView((TextView) convertView.findViewById(R.id.author));
            holder.setTimeView((TextView) convertView.findViewById(R.id.time));
            holder.setContentView((TextView) convertView
                    .findViewById(R.id.txt_talk_content));
            holder.setCommentView(convertView.findViewById(R.id.comment));
            holder.setGoodView(convertView.findViewById(R.id.goodView));
            holder.setGoodImageView((ImageView) convertView.findViewById(R.id.goodimg));
            holder.setGoodNumsView((TextView) convertView.findViewById(R.id.goodnums));
            holder.setQuestionLayout((LinearLayout) convertView.findViewById(R.id.question_lyt));
            holder.setListView((MyListView) convertView.findViewById(R.id.listview));
            holder.setReplyNumsView((TextView) convertView.findViewById(R.id.reply_nums));
            holder.setVipView((ImageView) convertView.findViewById(R.id.vip));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are set again on every bind because a recycled row may still carry the position of
        // the row it showed before.
        bindActionTags(holder, position);

        convertView.setVisibility(View.VISIBLE);
        // 用户头像
        ImageLoader.loadUrlWithPlaceholder(context, item.userIco, holder.getAvatarView(), R.drawable.default_person_avatar);
        // 用户名
        String userName = item.userName;
        if (StringUtils.isEmpty(userName)) {
            userName = "未知";
        }

        // Only a vipStatus of 1 shows the badge. Any other value hides it, which also clears a
        // badge left behind by a recycled row.
        holder.getVipView().setVisibility(item.vipStatus == 1?View.VISIBLE:View.GONE);

        holder.getNameView().setText(userName);
        // time
        long times = Long.parseLong(item.createTime);
        holder.getTimeView().setText(DateUtils.formatWithDefault(times));
        // contents
        String des = item.content;
        holder.getContentView().setText(des);

        // 是否已经点赞？
        if ("1".equals(item.iBest)) {
            holder.getGoodView().setOnClickListener(null);
            holder.getGoodImageView().setImageResource(R.drawable.has_praise);
            holder.getGoodNumsView().setTextColor(Color.parseColor("#ea4f4d"));
        } else {
            holder.getGoodView().setOnClickListener(this);
            holder.getGoodImageView().setImageResource(R.drawable.has_not_praise);
            holder.getGoodNumsView().setTextColor(Color.parseColor("#9a9a9a"));
        }

        // 点赞数
        holder.getGoodNumsView().setText(item.agreeNum);

        // A null lastComments counts as zero replies, so the reply section is hidden.
        int questionCount = item.lastComments == null ? 0 : item.lastComments.size();

        holder.getReplyNumsView().setText(questionCount + "");
        if (questionCount > 0) {
            // A new CommentAdapter on each bind keeps a previous comment's replies out of a
            // recycled row. The nested list carries the position as its tag only while it has
            // replies.
            CommentAdapter adapter = new CommentAdapter(context);
            holder.getListView().setAdapter(adapter);
            holder.getListView().setTag(position);
            adapter.clearComments();
            adapter.addComments(toUserCommentPairs(item.lastComments));
            adapter.notifyDataSetChanged();

            holder.getQuestionLayout().setVisibility(View.VISIBLE);
        } else {
            holder.getListView().setTag(null);
            // An empty adapter replaces any adapter left by recycling before the section is
            // hidden.
            CommentAdapter adapter = new CommentAdapter(context);
            holder.getListView().setAdapter(adapter);
            holder.getQuestionLayout().setVisibility(View.GONE);
        }

        holder.getCommentView().setOnClickListener(this);

        return convertView;
    }

    /**
     * Stores the position as boxed Integer tags that onClick unboxes, so both views must be tagged
     * before they can be clicked.
     */
    public final void bindActionTags(ViewHolder holder, int position) {
        holder.getCommentView().setTag(position);
        holder.getGoodView().setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        int pos = (Integer) v.getTag();
        BookCommentModel comment = comments.get(pos);
        // The reply button reports the comment id, its author and the row position; the type
        // argument is always "2" here.
        if (v.getId() == R.id.comment) {
            listener.onReply("2", comment.id,
                    comment.userName, pos);
        } else if (v.getId() == R.id.goodView
                && "0".equals(comment.iBest)) {
            listener.onLike(comment.id);
        }

    }

    public interface OnCommentActionListener {
        void onLike(String commentId);

        void onReply(String type, String commentId, String commentUser, int pos);
    }

    /**
     * Span that draws its text in a fixed link colour with no underline.
     */
    public class ClickableNameSpan extends ClickableSpan {

        public Context context;

        public ClickableNameSpan(Context ct) {
            this.context = ct;
        }

        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first, and the two calls after it override
            // the colour and remove the underline.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#0099ff"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Caches a row's child views. Each setter stores the view it is given and returns it
     * unchanged.
     */
    public static class ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView timeView;
        public TextView contentView;
        public View commentView;
        public ImageView goodImageView;
        public View goodView;
        public TextView goodNumsView;
        public LinearLayout questionLayout;
        public MyListView listView;
        public TextView replyNumsView;
        public ImageView vipView;

        public ImageView getAvatarView() {
            return avatarView;
        }

        public ImageView setAvatarView(ImageView avatarView) {
            this.avatarView = avatarView;
            return avatarView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView setTimeView(TextView timeView) {
            this.timeView = timeView;
            return timeView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView setContentView(TextView contentView) {
            this.contentView = contentView;
            return contentView;
        }

        public View getCommentView() {
            return commentView;
        }

        public View setCommentView(View commentView) {
            this.commentView = commentView;
            return commentView;
        }

        public View getGoodView() {
            return goodView;
        }

        public View setGoodView(View goodView) {
            this.goodView = goodView;
            return goodView;
        }

        public ImageView getGoodImageView() {
            return goodImageView;
        }

        public ImageView setGoodImageView(ImageView goodImageView) {
            this.goodImageView = goodImageView;
            return goodImageView;
        }

        public TextView getGoodNumsView() {
            return goodNumsView;
        }

        public TextView setGoodNumsView(TextView goodNumsView) {
            this.goodNumsView = goodNumsView;
            return goodNumsView;
        }

        public LinearLayout getQuestionLayout() {
            return questionLayout;
        }

        public LinearLayout setQuestionLayout(LinearLayout questionLayout) {
            this.questionLayout = questionLayout;
            return questionLayout;
        }

        public MyListView getListView() {
            return listView;
        }

        public MyListView setListView(MyListView listView) {
            this.listView = listView;
            return listView;
        }

        public TextView getReplyNumsView() {
            return replyNumsView;
        }

        public TextView setReplyNumsView(TextView replyNumsView) {
            this.replyNumsView = replyNumsView;
            return replyNumsView;
        }

        public ImageView getVipView() {
            return vipView;
        }

        public ImageView setVipView(ImageView vipView) {
            this.vipView = vipView;
            return vipView;
        }
    }
}
