/*
 * Lists the locally stored note drafts from NoteDraftStore in the order getSortedList returns,
 * reloading them on every onResume so the list matches the store's current contents. Tapping a row
 * opens WriteNoteActivity with that draft. Each row's delete button asks for confirmation, then
 * removes the draft from both the store and the adapter. The empty layout and the list swap
 * visibility based on the adapter's item count, which is rechecked after each reload and each
 * delete.
 */
package com.rendatro.qcy.ui.activity.note;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.data.NoteDraftStore;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.util.DateUtils;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.ActivityNoteDraftBinding;
import app.divider.HorizontalDivider;
import app.span.TopicSpan;

import com.briterel.router.Route;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

@Route(scheme = "qcyzt", host = "NoteDraft")
public class NoteDraftActivity extends ViewBindingActivity<ActivityNoteDraftBinding> {
    public DraftAdapter adapter;

    /**
     * Static entry point that the inner adapter's delete handler uses to recompute the empty state
     * on its outer activity.
     */
    public static void refreshEmptyStateFor(NoteDraftActivity activity) {
        activity.updateEmptyState();
    }

    /**
     * Has the adapter's item-click signature. The draft at the tapped position goes into the
     * "draft" extra, so NoteDraft must be a type an Intent can carry.
     */
    private void openDraft(BaseQuickAdapter clickedAdapter, View view, int position) {
        Intent intent = new Intent(getApplicationContext(), WriteNoteActivity.class);
        intent.putExtra("draft", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    public void initViews() {
        initTopBarForLeft("草稿箱");
        // Dark status-bar text is chosen to contrast with the white top bar set on the following
        // lines.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(this)
                .setDividerSize(R.dimen.dp_1)
                .setColorRes(R.color.divider)
                .setInsets(R.dimen.dp_15)
                .build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DraftAdapter();
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openDraft);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the list and re-adds the whole store list instead of diffing, so each resume
        // shows the store's current contents. updateEmptyState must run after this, since it reads
        // the adapter's count.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.addData(NoteDraftStore.getInstance().getSortedList());
        updateEmptyState();
    }

    public final void updateEmptyState() {
        if (adapter.getData().size() > 0) {
            getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
        } else {
            getBinding().recyclerView.setVisibility(View.GONE);
            getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds NoteDraft rows. The constructor seeds the data from the store, and onResume then
     * reloads it.
     */
    public class DraftAdapter extends SafeBindAdapter<NoteDraft, BaseViewHolder> {
        public DraftAdapter() {
            super(R.layout.item_note_draft, NoteDraftStore.getInstance().getSortedList());
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, NoteDraft item) {
            // Type 0 is a short post with no title and topic-highlighted text, and type 1 is a
            // long article with a title and an HTML body. Any other type sets only the time and
            // delete button, so its type, title and content views keep whatever they last showed.
            int type = item.type;
            if (type == 0) {//动态文章
                baseViewHolder.getView(R.id.title).setVisibility(View.GONE);
                baseViewHolder.setText(R.id.type, "动态");
                if (!TextUtils.isEmpty(item.content)) {
                    // Topic ranges listed in item.topics are colored #333333 within the content
                    // text.
                    baseViewHolder.setText(R.id.content, TopicSpan.highlightTopicsWithColor(item.content, item.topics, Color.parseColor("#333333")));
                } else {
                    baseViewHolder.setText(R.id.content, "暂无内容");
                }
            } else if (type == 1) {//长文章
                baseViewHolder.setText(R.id.type, "长文");
                baseViewHolder.getView(R.id.title).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.title)) {
                    baseViewHolder.setText(R.id.title, item.title);
                } else {
                    baseViewHolder.setText(R.id.title, "暂无标题");
                }
                if (!TextUtils.isEmpty(item.content)) {

                    // Safelist.none() strips all tags and leaves escaped text. For example,
                    // "<p>Hi&nbsp;there</p>" becomes "Hi&nbsp;there", which the replace below
                    // turns into "Hi there". Markup with no text falls back to 暂无内容.
                    String text = Jsoup.clean(item.content, Safelist.none());
                    if (!TextUtils.isEmpty(text)) {
                        baseViewHolder.setText(R.id.content, text.replace("&nbsp;", " "));
                    } else {
                        baseViewHolder.setText(R.id.content, "暂无内容");
                    }

                } else {
                    baseViewHolder.setText(R.id.content, "暂无内容");
                }

            }
            baseViewHolder.setText(R.id.time, "编辑于 " + DateUtils.formatWithDefault(item.date));
            // A new listener is set on every bind and captures this row's item and holder, so a
            // delete acts on the row currently shown.
            baseViewHolder.getView(R.id.delete_btn).setOnClickListener((v) -> {
                new ConfirmDialog.Builder(mContext)
                        .setNegativeButton(android.R.string.cancel, DraftAdapter::onCancelClick)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> deleteDraft(item, baseViewHolder, dialog, which))
                        .setMessage("该草稿为本地未发布文章，删除后不能再恢复，是否删除？")
                        .create()
                        .show();
            });
        }

        public static void onCancelClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        /**
         * Removes the draft from the store by id first, then from the adapter at the holder's
         * current position, and only then recomputes the empty state, because that counts the
         * adapter's data. Deleting the last draft therefore brings up the empty layout.
         */
        private void deleteDraft(NoteDraft item, BaseViewHolder baseViewHolder, DialogInterface dialog, int which) {
            dialog.dismiss();
            NoteDraftStore.getInstance().remove(item.getId());
            remove(baseViewHolder.getAdapterPosition());
            NoteDraftActivity.refreshEmptyStateFor(NoteDraftActivity.this);
        }
    }
}
