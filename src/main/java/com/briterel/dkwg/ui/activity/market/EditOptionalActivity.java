/*
 * Edits the user's saved stock list, loaded from the local database into a drag-sortable list
 * where each row can be checked. A drag reorders the rows and saves the new order at once, row
 * taps toggle checks, the select-all bar checks or unchecks every row, and the delete bar asks for
 * confirmation before removing the checked stocks. selfStocks is the list handed to the adapter,
 * and the "删除(n)" label is kept in sync by the check listener and by explicit resets. onCreate
 * must set activity and selfStockDb before initView and initData, because both read them.
 */
package com.briterel.dkwg.ui.activity.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lib.common.core.data.SelfStockDbHelper;
import session.SessionManager;
import lib.common.core.ui.adapter.EditOptionalAdapter;
import lib.common.core.ui.dialog.CustomDialog;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.SelfStock;
import com.briterel.dkwg.helper.SelfStockHelper;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.mvp.optionalMarket.OptionalMarketPresenter;
import com.rendatro.qcy.ui.widget.drag.DragSortListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class EditOptionalActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private List<SelfStock> selfStocks = new ArrayList<>();
    private EditOptionalAdapter adapter;
    /**
     * Same object as this, stored so the anonymous listeners can pass it as a Context.
     */
    private EditOptionalActivity activity;

    private SelfStockDbHelper selfStockDb;
    private TextView deleteNumberView;
    private TextView checkAllView;

    /**
     * Runs when a dragged row is released; from and to are list positions.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop back on the same spot changes nothing and skips the database write.
            if (from != to) {
                SelfStock item = adapter.getItem(from);
                adapter.removeItem(item);
                adapter.insertItem(item, to);
                // Moves the check mark along with the row, so a checked stock stays checked at its
                // new place.
                adapter.moveCheckState(from, to);
                adapter.notifyDataSetChanged();
                // Saves the whole reordered list for the current user id, not just the moved row.
                selfStockDb.updateSelfStocks(adapter.getItems(), SessionManager.getInstance().getUserId(activity));
            }
        }
    };

    /**
     * Any check change rewrites the label, e.g. checking two rows shows "删除(2)".
     */
    private EditOptionalAdapter.OnCheckChangedListener selectionListener = new EditOptionalAdapter.OnCheckChangedListener() {
        @Override
        public void onCheckChanged() {
            //刷新删除数量
            deleteNumberView.setText("删除(" + adapter.getCheckedCount() + ")");
        }
    };

    //初始化数据
    public void initData() {
        // Refills the same list object the adapter was built with, so that reference stays valid,
        // then passes it to the adapter again.
        selfStocks.clear();
        selfStocks.addAll(selfStockDb.querySelfStocks(SessionManager.getInstance().getUserId(activity)));
        adapter.setItems(selfStocks);
    }

    @SuppressLint("NewApi")
    public void initView() {
        initTopBarForLeft("我的自选");

        DragSortListView list = (DragSortListView) findViewById(R.id.drag_list_view);
        // Multiple choice allows several rows to be checked for one delete.
        list.setChoiceMode(DragSortListView.CHOICE_MODE_MULTIPLE);

        adapter = new EditOptionalAdapter(this, selfStocks);
        list.setAdapter(adapter);
        list.setDropListener(dropListener);
        list.setOnItemClickListener(this);
        // Set after the adapter exists, so check changes from then on update deleteNumberView.
        adapter.onCheckChangedListener = selectionListener;


        //控件数据绑定
        checkAllView = findViewById(R.id.checkAll);//全选
        deleteNumberView = findViewById(R.id.delete_number);//删除数量

        LinearLayout checkAll = findViewById(R.id.linearlayot);//全选按钮
        LinearLayout valueAll = findViewById(R.id.linearlayot_right);//删除按钮

        valueAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SelfStock> deletestock = adapter.getCheckedItems();
                // A null or empty selection only shows a hint; no dialog opens.
                if (deletestock == null || deletestock.size() <= 0) {
                    Toast.makeText(EditOptionalActivity.this, "请选择股票", Toast.LENGTH_SHORT).show();
                } else {
                    showDeleteDialog(activity, "温馨提示", "确定删除所选项？", deletestock);
                }
            }
        });

        //全选操作
        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked bar's own selected flag holds the select-all state, and each click
                // flips it.
                boolean selected = !v.isSelected();
                v.setSelected(selected);
                adapter.setAllChecked(selected);

                if (selected) {
                    // Uses the total row count, since every row is now checked; with 5 stocks the
                    // label reads "删除(5)".
                    deleteNumberView.setText("删除(" + adapter.getCount() + ")");
                } else {
                    deleteNumberView.setText("删除(0)");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_optional);
        activity = this;
        selfStockDb = new SelfStockDbHelper(getApplicationContext());
        initView();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a click before initView has created the adapter.
        if (adapter != null) {
            adapter.toggleChecked(position);
        }
    }


    //删除显示框
    public void showDeleteDialog(Activity activity, String title, String message, final List<SelfStock> selfStockEntities) {
        // The list passed in is the snapshot taken when delete was tapped, and it is what gets
        // removed.
        new CustomDialog.Builder(activity)
                .setTitle(title)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logged in: asks the server to delete, and only once it has deleted
                        // removes the rows locally and refreshes. A failed server delete keeps the
                        // rows and shows the server's message.
                        if (SessionManager.getInstance().isLogin(EditOptionalActivity.this.activity)) {
                            //如果是有登录信息的,需要向服务器删除自选
                            SelfStockHelper.deleteSelfStock(EditOptionalActivity.this.activity,
                                    OptionalMarketPresenter.joinStockCodes(selfStockEntities), new SelfStockHelper.SelfStockCallback() {
                                        @Override
                                        public void onSuccess(String data) {
                                            selfStockDb.deleteSelfStocks(selfStockEntities);
                                            // The view updates are posted with runOnUiThread, so
                                            // they run on the main thread whatever thread the
                                            // callback arrives on.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initData();
                                                    // The reload removes the deleted rows, so the
                                                    // counter and the select-all state are reset to
                                                    // match.
                                                    deleteNumberView.setText("删除(0)");
                                                    checkAllView.setSelected(false);
                                                    Toast.makeText(EditOptionalActivity.this.activity, "删除自选成功", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void fail(final String msg) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(EditOptionalActivity.this.activity, msg, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    });
                        } else {
                            //如果是没有登录信息的，只需要在本地删除就行了
                            selfStockDb.deleteSelfStocks(selfStockEntities);

                            initData();
                            deleteNumberView.setText("删除(0)");
                            checkAllView.setSelected(false);
                            Toast.makeText(EditOptionalActivity.this.activity, "删除自选成功", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog closes right away in both branches; a logged-in delete may
                        // finish after it is gone.
                        dialog.dismiss();
                    }
                })
                .setMessage(message)
                .create().show();
    }
}
