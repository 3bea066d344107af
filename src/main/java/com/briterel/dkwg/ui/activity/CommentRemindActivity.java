/*
 * Shows a list of people passed in by the caller and returns the one that is tapped. onCreate
 * reads the CommentRemind list from SOURCE_DATA and hands it to RemindAdapter. A tap looks up the
 * same list by position and sends that entry back under SELECT_DATA with RESULT_OK. A missing or
 * empty list closes the screen without a result.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.util.ViewFinder;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.CommentRemind;

import java.util.ArrayList;
import java.util.List;

public class CommentRemindActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    /**
     * Intent keys: the caller supplies the list under SOURCE_DATA and reads the choice from the
     * result under SELECT_DATA.
     */
    public final static String SELECT_DATA = "select_data";
    public final static String SOURCE_DATA = "source_data";

    private ListView listView;
    private ArrayList<CommentRemind> mReminds;

    @Override
    public void initViews() {
        // onCreate calls setAdapter on this field, so it must be assigned before that point.
        listView = ((ListView) findViewById(R.id.listView));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_remind);
        initTopBarForLeft("选择提醒的人");

        mReminds = getIntent().getParcelableArrayListExtra(SOURCE_DATA);
        // Finishing here without setResult leaves the caller with RESULT_CANCELED, Android's
        // default.
        if(mReminds == null || mReminds.size() == 0){
            finish();
            return;
        }

        listView.setAdapter(new RemindAdapter(this, mReminds));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter is built over mReminds itself, so a list position maps straight to the entry
        // shown in that row.
        CommentRemind selectRemind = mReminds.get(position);
        Intent intent = new Intent();
        intent.putExtra(SELECT_DATA, selectRemind);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static class RemindAdapter extends ArrayAdapter<CommentRemind> {

        private List<CommentRemind> reminds;
        private Context context;

        public RemindAdapter(Context context, List<CommentRemind> reminds) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // the ArrayAdapter default one.
            super(context, 0, reminds);
            this.reminds = reminds;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused as it is, and only a missing row is inflated. Name and
            // avatar are set on every call either way.
            if(view == null){
                view = View.inflate(context, R.layout.item_comment_remind, null);
            }

            CommentRemind remind = reminds.get(position);
            TextView nameV = (TextView) ViewFinder.findViewCached(view, R.id.name);
            ImageView avatarV = (ImageView) ViewFinder.findViewCached(view, R.id.avatar);

            nameV.setText(remind.name);
            // The avatar shows the default person drawable as its placeholder.
            ImageLoader.loadUrlWithPlaceholder(context, remind.avatar, avatarV, R.drawable.default_person_avatar);

            return view;
        }
    }
}
