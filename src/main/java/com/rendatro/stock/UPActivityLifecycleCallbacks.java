/*
 * Application-wide activity lifecycle callbacks that adjust screens of the market library from
 * outside, without subclassing them. When the money-flow activity is created, the first page
 * fragment of its pager is swapped by reflection. On the stock activity, a shared fragment
 * callback hides one scene view. After the rise/fall activity is created, its header is recoloured
 * and its search button is rewired. Each time an index-list screen starts, its adapter is rebuilt
 * and an import button is wired to a file picker. A map keyed by activity keeps one result
 * launcher per activity until that activity is destroyed.
 */
package com.rendatro.stock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.market.hq.MarketBlockActivity;
import com.velrodor.market.hq.MarketRiseFallActivity;
import com.velrodor.market.money.MarketMoneyMainActivity;
import com.velrodor.market.money.MarketMoneyMainFragment;
import com.velrodor.market.setting.MarketMainIndexListActivity;
import com.velrodor.market.setting.MarketViceIndexListActivity;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.stock.MarketStockFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UPActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds one launcher per index-list activity so that onActivityStarted registers only once per
     * activity instance; onActivityDestroyed removes the entry so the map does not keep destroyed
     * activities reachable.
     */
    private final Map<Activity, ActivityResultLauncher<Intent>> mIndexLaunchers = new HashMap<>();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The fragment callback is registered recursively (true), so it also sees a
        // MarketMoneyMainFragment that is nested inside another fragment.
        if (activity instanceof MarketMoneyMainActivity){
                FragmentManager supportFragmentManager = ((MarketMoneyMainActivity) activity).getSupportFragmentManager();
                supportFragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                        if (f instanceof MarketMoneyMainFragment) {
                            // Unregisters itself on the first matching fragment view, so the page
                            // swap runs once per creation of the activity.
                            supportFragmentManager.unregisterFragmentLifecycleCallbacks(this);
                            ViewPager container =  v.findViewById(R.id.up_market_money_main_view_pager);
                            PagerAdapter adapter = container.getAdapter();

                            try {
                                // Reads the adapter's private mFragments list by reflection and
                                // replaces index 0 with a new instance of a class loaded by name,
                                // through its public no-arg constructor. Any failure, such as a
                                // missing field, class or constructor, or an empty list, is
                                // printed and the original first page stays.
                                Field declaredField = adapter.getClass().getDeclaredField("mFragments");
                                declaredField.setAccessible(true);
                                List mFragments = (List) declaredField.get(adapter);
                                Class<?> aClass = Class.forName("com.rendatro.qcy.ui.fragment.market.MoneyFlowOptionalFragment");
                                Constructor<?> constructor = aClass.getConstructor();
                                mFragments.set(0, constructor.newInstance());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
        } else if (activity instanceof MarketStockActivity){
            ((MarketStockActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, true);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Returns without effect for activities that never had a launcher.
        mIndexLaunchers.remove(activity);
        if (activity instanceof MarketStockActivity){
            ((MarketStockActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Runs after the activity's own onCreate, so the views from its layout already exist. The
        // back button, title and search icon turn white, and the header background and status bar
        // get the same colour value.
        if (activity instanceof MarketRiseFallActivity){
            ImageView backBtn = activity.findViewById(R.id.up_market_back_btn);
            backBtn.setColorFilter(Color.WHITE);
            // The back button's direct parent is treated as the header row, so this colouring
            // depends on that layout nesting.
            View rootLayout = (View) backBtn.getParent();
            rootLayout.setBackgroundColor(Color.parseColor("#FC0002"));
            TextView title = activity.findViewById(R.id.up_market_activity_title);
            title.setTextColor(Color.WHITE);
            ImageView searchBtn = activity.findViewById(R.id.up_market_search_btn);
            searchBtn.setColorFilter(Color.WHITE);
            UPAndroidUtil.setStatusBarColor(activity.getWindow(), Color.parseColor("#FC0002"));
            // The search button opens a search activity loaded by class name, with search_position
            // set to "stock"; if the class can't be loaded, the exception is printed and the tap
            // does nothing.
            searchBtn.setOnClickListener(v -> {
                try {
                    Class<?> aClass = Class.forName("com.rendatro.qcy.ui.activity.SearchActivity");
                    Intent intent = new Intent(activity, aClass);
                    intent.putExtra("search_position","stock");
                    activity.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        } else if (activity instanceof MarketBlockActivity){
            ImageView searchBtn = activity.findViewById(R.id.up_market_search_btn);
            searchBtn.setOnClickListener(view -> {
                try {
                    Class<?> aClass = Class.forName("com.rendatro.qcy.ui.activity.SearchActivity");
                    Intent intent = new Intent(activity, aClass);
                    intent.putExtra("search_position","stock");
                    activity.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Runs on every start of either index-list screen, so a new adapter and click listener
        // are built each time; the result launcher is registered once per activity.
        if (activity instanceof MarketMainIndexListActivity || activity instanceof MarketViceIndexListActivity){
            Intent intent = activity.getIntent();
            // Falls back to -1 when the intent carries no index_id; the value marks the currently
            // selected index in the adapter.
            int index_id = intent.getIntExtra("index_id", -1);
            MarketIndexListAdapter adapter = new MarketIndexListAdapter(activity);
            adapter.setCurrentIndexId(index_id);
            // The adapter handles its own item clicks. Setting clicks go to the activity, which
            // must implement the library adapter's onItemSettingClick interface, or the cast
            // throws ClassCastException.
            adapter.setItemClick(adapter);
            adapter.setSettingClick((com.velrodor.market.setting.MarketIndexListAdapter.onItemSettingClick) activity);
            try {
                // getDeclaredMethod searches only the activity's own class for a private
                // initIndexs. If the lookup or the call fails, the error is printed and the
                // adapter is attached with no data set.
                Method initIndexs = activity.getClass().getDeclaredMethod("initIndexs");
                initIndexs.setAccessible(true);
                ArrayList indexs = (ArrayList) initIndexs.invoke(activity);
                adapter.setData(indexs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RecyclerView index_list_recycle = activity.findViewById(R.id.index_list_recycle);
            index_list_recycle.setAdapter(adapter);
            // The lookup keeps later starts of the same activity, for example returning from the
            // file picker, from registering a second launcher.
            ActivityResultLauncher<Intent> registered = mIndexLaunchers.get(activity);
            if (registered == null) {
            registered = ((ActivityResultCaller)activity).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled pick, or a result without an intent, is ignored. Otherwise the
                // picked item's URI string is passed to IndexDecoderActivity together with
                // reload=true.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null){
                    Intent intent1 = new Intent(activity, IndexDecoderActivity.class);
                    intent1.putExtra("reload",true);
                    intent1.putExtra("url",result.getData().getData().toString());
                    activity.startActivity(intent1);
                }
            });
            mIndexLaunchers.put(activity, registered);
            }
            // Copied into a final local so the click lambda can capture it.
            final ActivityResultLauncher<Intent> launcher = registered;
            View importIndexBtn = activity.findViewById(R.id.import_index_btn);
            importIndexBtn.setOnClickListener(v -> {
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.setType("file/*");//设置文件可选择
                intent1.addCategory(Intent.CATEGORY_OPENABLE);// 必须添加类别
                launcher.launch(intent1);
            });
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    /**
     * Shared by all stock activities. In every MarketStockFragment view it hides
     * up_market_stock_scene_gpc; the null check covers layouts that lack that view.
     */
    private final FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            if (f instanceof MarketStockFragment) {
               View v_gpc = v.findViewById(R.id.up_market_stock_scene_gpc);
               if (v_gpc != null){
                   v_gpc.setVisibility(View.GONE);
               }
            }
        }
    };
}
