/*
 * Shows comments as single text rows in which the author name and a full-width colon are tinted
 * and the comment body follows. Callers fill the list through addComments or clearComments and
 * must call notifyDataSetChanged themselves, since neither method does. The list starts empty, so
 * the count is zero until comments are added. Rows are inflated once and then reused through a
 * CommentViewHolder kept in the view tag.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 对讨论内容的评论适配器
 * 
 */

public class CommentAdapter extends BaseAdapter
{

    public List<Comment> comments = null;

    public Context context = null;

    public CommentAdapter(Context context)
    {
        this.context = context;
        comments = new ArrayList<Comment>();
    }
    
    /**
     * Appends in the given order and keeps duplicates; the list is recreated if it was set to
     * null.
     */
    public void addComments(List<Comment> commentList){
        
        if(comments == null){
            comments = new ArrayList<Comment>();
        }
        
        comments.addAll(commentList);
    }
    
    public void clearComments(){
        if(comments == null || comments.size() == 0){
            return ;
        }
        
        comments.clear();
    }

    /**
     * Returns the live list, so changes made through it change what the adapter shows.
     */
    public List<Comment> getComments()
    {
        return comments;
    }

    @Override
    public int getCount()
    {
        return comments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        Comment comment = comments.get(position);
        
        CommentViewHolder holder;

        if (convertView == null)
        {
            
            holder = new CommentViewHolder();
            convertView = View.inflate(context, R.layout.note_child_comment, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // A missing or empty author is shown as "未知", so the row still has a name before the
        // colon.
        String alias = comment.author;
        if(StringUtils.isEmpty(alias)){
            alias = "未知";
        }
        
        String content = "" + comment.content;
        
        SpannableStringBuilder builder = new SpannableStringBuilder(alias + "：" + content);
        ForegroundColorSpan aliasColor = new ForegroundColorSpan(Color.parseColor("#507daf"));

        // The end index is the alias length plus one so the colon is tinted too; for alias "Tom"
        // the span covers indices 0 to 4, that is "Tom：", and the body keeps the default color.
        builder.setSpan(aliasColor, 0, alias.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        holder.contentView.setText(builder);
        
        return convertView;
        
    }

    public static class Comment
    {

        public String author;

        public String content;
        
        public Comment(){
            
        }

        /**
         * Stores its first argument as the author.
         */
        public Comment(String alias, String content)
        {
            super();
            this.author = alias;
            this.content = content;
        }
        
        
        
    }

    public static class CommentViewHolder
    {
        public TextView contentView;

    }

}
