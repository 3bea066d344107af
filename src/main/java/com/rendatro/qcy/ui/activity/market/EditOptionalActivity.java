/*
 * Screen for editing the user's saved stock list: it loads the current user's SelfStock rows from
 * SelfStockDao into a drag-sortable list, saves the new order after each drag, and deletes the
 * checked rows after a confirmation dialog. onCreate sets self and manager, then builds the views
 * and adapter in initView, then fills the list in initData; that order matters because initData
 * needs both the adapter and the user id lookup through self. Selection state lives in the adapter
 * and is mirrored in allChecked, the check-all view and the delete count. When logged in, a delete
 * goes to the server through SelfStockHelper; when not logged in, only local rows are removed.
 */
package com.rendatro.qcy.ui.activity.market;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import session.SelfStockDao;
import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.adapter.EditSelfStockAdapter;
import com.rendatro.qcy.ui.widget.drag.DragSortListView;
import com.rendatro.qcy.ui.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;


/**
 * 编辑自选页面
 */
@SuppressLint("ResourceAsColor")
public class EditOptionalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Set to this in onCreate; the anonymous listeners and callbacks use it as the Context and
     * Activity for session lookups, dialogs and toasts.
     */
    public EditOptionalActivity self;
    
    /** 股票适配器 */
    public EditSelfStockAdapter adapter;
    
    /** 全选按钮 */
    public TextView checkAllView;
    /** 删除数量 */
    public TextView deleteNumberView;
    
    /**
     * Local store for the saved stocks, keyed by the user id from SessionManager; it is created in
     * onCreate before any load or save.
     */
    public SelfStockDao manager;
    
    /** 股票列表 */
    public List<SelfStock> stocks = new ArrayList<SelfStock>();
    
    /** 是否选择全部 */
    public boolean allChecked = false;
    
    /**
     * Called by DragSortListView when a dragged row is released.
     */
    public DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            // A drop on the same row changes nothing, so it skips both the adapter update and the
            // save.
            if (from != to) {
                SelfStock item = adapter.getItem(from);
                adapter.removeItem(item);
                adapter.addItem(item, to);
                adapter.moveItem(from, to);
                adapter.notifyDataSetChanged();
                // Writes the adapter's whole list back after each move, so the stored order
                // matches the screen at once.
                manager.saveStocks(adapter.getStocks(), SessionManager.getInstance().getUserId(self));
            }
        }
    };
    
    /**
     * Adapter callback run whenever a row's checked state changes, for example from onItemClick.
     */
    public EditSelfStockAdapter.OnSelectionListener selectionListener = new EditSelfStockAdapter.OnSelectionListener() {

        @Override
        public void onSelectionChanged() {
            int checkedCount = adapter.getCheckedCount();

            deleteNumberView.setText(String.format("删除(%s)", checkedCount));

            // Check-all stays selected only while every row is checked: with 3 rows, 3 checked
            // gives true and 2 checked gives false.
            allChecked = (checkedCount == adapter.getCount());
            checkAllView.setSelected(allChecked);
        }
    };
    
    /**
     * 初始化数据
     */
    public void initData() {
        // Clearing and refilling the same list keeps the reference the adapter was built with in
        // initView.
        stocks.clear();
        // Rows are read for the current user id in the order getStocksDesc returns them.
        stocks.addAll(manager.getStocksDesc(SessionManager.getInstance().getUserId(self)));
        adapter.replaceStocks(stocks);
    }
    

    @SuppressLint("NewApi")
    public void initView() {
        initTopBarForLeft("我的自选");
        
        DragSortListView dragListView = (DragSortListView) findViewById(R.id.drag_list_view);
        dragListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The adapter shares the stocks list, so initView must run before initData.
        adapter = new EditSelfStockAdapter(this, stocks);
        dragListView.setAdapter(adapter);
        dragListView.setDropListener(dropListener);
        dragListView.setOnItemClickListener(this);
        adapter.listener = selectionListener;
        
        checkAllView = ((TextView) findViewById(R.id.checkAll));
        deleteNumberView = ((TextView) findViewById(R.id.delete_number));
        
        LinearLayout checkAllLinearlayoutView;
        LinearLayout deleteLinearlayoutView;
        
        checkAllLinearlayoutView = (LinearLayout) findViewById(R.id.linearlayot);
        deleteLinearlayoutView = (LinearLayout) findViewById(R.id.linearlayot_right);

        {
            deleteLinearlayoutView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // An empty list makes the delete button do nothing, with no toast.
                    if (adapter.getCount() == 0) {
                        return;
                    }
                    // Only rows checked in the adapter are passed to the dialog; if none are
                    // checked, a hint is shown and nothing is deleted.
                    List<SelfStock> checkedStock = adapter.getCheckedItems();
                    if (checkedStock != null && checkedStock.size() > 0) {
                        showDeleteDialog(self, "温馨提示", "确定删除所选项？", checkedStock);
                    } else {
                        Toast.makeText(EditOptionalActivity.this, "请选择股票", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        {
            checkAllLinearlayoutView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Toggling check-all on an empty list is skipped, so allChecked cannot become
                    // true with no rows.
                    if (adapter.getCount() == 0) {
                        return;
                    }
                    //全选
                    allChecked = !allChecked;
                    checkAllView.setSelected(allChecked);
                    // The count text is set directly below rather than through the selection
                    // listener: it shows the full row count when all are checked, else zero.
                    adapter.setAllChecked(allChecked);
                    if (allChecked) {
                        deleteNumberView.setText("删除(" + adapter.getCount() + ")");
                    } else {
                        deleteNumberView.setText("删除(0)");
                    }
                }
            });
        }
    }
    
    
    /**
     * 展示删除对话框
     */
    public void showDeleteDialog(Activity activity, String title, String message,
                                    final List<SelfStock> checkedStock) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity)
                    .setTitle(title)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Logged in: the codes are deleted remotely first, and only once the
                            // server has deleted them are the local rows removed and the screen
                            // refreshed. A failed remote delete keeps the rows and shows its message.
                            if (SessionManager.getInstance().isLogin(self)) {
                            	//登录状态删除
                                SelfStockHelper.deleteStock(self, OptionalMarketPresenterImpl.toStockCodes(checkedStock), new SelfStockHelper.SelfStockCallback() {

                                    @Override
                                    public void onError(final String error) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(self, error, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onSuccess(String flag) {
                                        // Local rows are removed on the callback's thread; only
                                        // the view updates move to the UI thread.
                                        manager.deleteStocks(checkedStock);
                                        runOnUiThread(new Runnable() {
                                            
                                            @Override
                                            public void run() {
                                                // Reloading replaces the list and resets the count
                                                // and check-all view, since the deleted rows were
                                                // the checked ones.
                                                initData();
                                                deleteNumberView.setText("删除(0)");
                                                checkAllView.setSelected(false);
                                                Toast.makeText(self, "删除自选成功", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            } else {
                            	//非登录状态删除
                                manager.deleteStocks(checkedStock);
                                initData();
                                deleteNumberView.setText("删除(0)");
                                checkAllView.setSelected(false);
                                Toast.makeText(self, "删除自选成功", Toast.LENGTH_SHORT).show();
                            }
                            // The dialog closes right away in both branches; a logged-in delete
                            // may still be waiting for the server.
                            dialog.dismiss();
                        }
                    }).setMessage(message).create();
        dialog.show();
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.rendatro.qcy.R.layout.activity_edit_optional);
        // self must be set before initView and initData, which use it for user id lookups.
        self = this;
        manager = new SelfStockDao(getApplicationContext());
        initView();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            adapter.toggleChecked(position);
        }
    }
}
