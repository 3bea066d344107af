/*
 * Lists the teachers the user may claim and submits the picks. reqData fetches the list. When
 * optionalNum is above zero, it sets maxSelectable, shows the headline and builds the rows through
 * showInfos. Otherwise it forwards the already-selected teachers straight to
 * VipExchangeResultActivity and closes. Each row view's selected flag holds the selection:
 * toggleItem flips it within the limits, updateTipText recounts it for the tip line, and
 * submitReceive sends the ids of checked rows that were not preselected, then passes those same
 * teachers to the result screen.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.VipExchange;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;

import app.binding.ActivityVipExchangeBinding;
import app.binding.ItemVipExchangeTeacherBinding;

import app.html.HtmlSpanner;
import app.image.ImageLoader;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(host = "VipExchange",scheme = "qcyzt")
public class VipExchangeActivity extends ViewBindingActivity<ActivityVipExchangeBinding> {
    /**
     * Number of items the server marks with isSelected==1; reqData sets it before it computes
     * maxSelectable.
     */
    public int preselectedCount;
    /**
     * Cap on checked rows, preselected rows included. toggleItem and updateTipText count every
     * selected view in the container, so preselected rows count toward this cap.
     */
    public int maxSelectable;

    @Override
    public void initViews() {
        initTopBarForLeft("领取特权");

        ImmersionBar.with(this).statusBarDarkFont( true).titleBar( R.id.common_actionbar).fitsSystemWindows( false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);

        getBinding().btn.setOnClickListener(this::onSubmitClicked);
        reqData();
    }

    @ActionKey
    public final void reqData(){
        HashMap<String, Object> params = new HashMap<>();
        LoadingView loadingView=new LoadingView(this, getBinding().contentLayout,this);
        loadingView.setMessage(getString(R.string.loading));
        ApiClient.getInstance().getRequest(params, "/api/bvic/receive/list.do",new RequestCallback<VipExchange>((LifecycleOwner) this) {
            @Override
            public void onSuccess(VipExchange vipExchange) {
                super.onSuccess(vipExchange);

                // optionalNum is the number of picks still open. When it is zero or less there is
                // nothing left to choose, and the else branch goes straight to the result screen.
                if(vipExchange.optionalNum>0){
                    loadingView.dismiss();

                    preselectedCount=0;
                    for (VipExchange.Info info : vipExchange.items) {
                        if(info.isSelected==1)
                            preselectedCount++;
                    }
                    // Example: optionalNum 2 with one preselected item gives 3. The preselected
                    // row already counts as one checked view, so the user can check two more.
                    maxSelectable=vipExchange.optionalNum+preselectedCount;

                    SpannableStringBuilder spannableString = new SpannableStringBuilder("自主选择");
                    // Only the number is red; SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from
                    // spreading to the text appended after it.
                    spannableString.append(String.valueOf(vipExchange.optionalNum),new ForegroundColorSpan(Color.parseColor("#FC0002")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append("位团队老师，被选老师内容免费看");
                    getBinding().text.setText(spannableString);
                    showInfos(vipExchange.items);
                }else {
                    ArrayList<VipExchange.Info> temp = new ArrayList<>();
                    for (VipExchange.Info info : vipExchange.items) {
                        if(info.isSelected==1)
                            temp.add(info);
                    }

                    Intent intent = new Intent(getApplicationContext(), VipExchangeResultActivity.class);
                    intent.putExtra("data", temp);
                    startActivity(intent);

                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public void onFailure(int i, int code, String mString, String debugString) {
                super.onFailure(i, code, mString, debugString);
                // On failure the loading view is not dismissed; it stays in place of the list and
                // shows the server message.
                loadingView.setTitle(mString);
            }
        });
    }

    /**
     * Filters the items, then renders them. Items that are excluded and not already selected are
     * removed from the list in place, so the caller's list shrinks too; an excluded item that is
     * already selected stays. Each remaining item gets one inflated row tagged with its Info, and
     * the tip line is refreshed once at the end.
     */
    public final void showInfos(List<VipExchange.Info> infos){
        // 移除未选中且不可选的老师
        Iterator<VipExchange.Info> iterator= infos.iterator();
        while(iterator.hasNext()){
            VipExchange.Info info=iterator.next();
            if(info.isSelected==1)
                continue;

            if(info.isExclude==1)
                iterator.remove();
        }
        LayoutInflater inflater=getLayoutInflater();
        for (int i=0;i<infos.size();i++){
            VipExchange.Info info=infos.get(i);
            final ItemVipExchangeTeacherBinding binding = ItemVipExchangeTeacherBinding.inflate(inflater, getBinding().container, false);
            ImageLoader.loadUrlWithPlaceholder(this,info.bignameIco, binding.userLayout.avatar,R.drawable.default_person_avatar);
            binding.userLayout.name.setText(info.bignameName);
            // attestationType values 1, 2 and 3 each pick a badge icon; any other value hides the
            // badge.
            if(info.attestationType==1) {
                binding.userLayout.attestIcon.setImageResource(R.mipmap.user_flags_icon2);
                binding.userLayout.attestIcon.setVisibility(View.VISIBLE);
            }
            else if(info.attestationType==2) {
                binding.userLayout.attestIcon.setImageResource(R.mipmap.user_flags_icon0);
                binding.userLayout.attestIcon.setVisibility(View.VISIBLE);
            }else if(info.attestationType==3) {
                binding.userLayout.attestIcon.setImageResource(R.mipmap.user_flags_icon1);
                binding.userLayout.attestIcon.setVisibility(View.VISIBLE);
            }
            else binding.userLayout.attestIcon.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(info.goodAt)) {
                // Tags fill the fixed TextViews in tags in order. Entries beyond the child count
                // are dropped, and unused views are hidden. Example: "a,b" with three views shows
                // two tags and hides the third view.
                List<String> list = new ArrayList<>(Arrays.asList(info.goodAt.split(",")));
                for(int j=0;j<binding.userLayout.tags.getChildCount();j++){
                    TextView des=(TextView)binding.userLayout.tags.getChildAt(j);
                    if(list.size()>j) {
                        des.setText(list.get(j));
                        des.setVisibility(View.VISIBLE);
                        // Posting delays the check until the view has been laid out, because
                        // getLayout returns null before that.
                        des.post(()->{hideIfEllipsized(des);});
                    }else {
                        des.setVisibility(View.GONE);
                    }
                }
                // split can return no entries, for example for "," alone, so the container is
                // hidden in that case even though goodAt was non-empty.
                binding.userLayout.tags.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            }else
                binding.userLayout.tags.setVisibility(View.GONE);

            // Required items start checked like preselected ones, and toggleItem refuses to
            // uncheck either kind.
            setItemChecked(binding,info.isSelected==1||info.isRequired==1);

            binding.userLayout.profile.setText(info.userProfiles);
            binding.userLayout.profile.setMaxLines(Integer.MAX_VALUE);
            binding.getRoot().setOnClickListener(v->toggleItem(info,binding,v));

            binding.getRoot().setTag(info);
            getBinding().container.addView(binding.getRoot());
        }

        updateTipText();
    }

    /**
     * Hides the tag when its first line is cut off by an ellipsis. If the view has no layout yet,
     * it is left as is.
     */
    public static void hideIfEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lines = layout.getEllipsisCount(0);
            if (lines > 0) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The background is a selector, so the row's look follows the selected flag set here; the
     * check icon has to be switched by hand.
     */
    public final void setItemChecked(ItemVipExchangeTeacherBinding binding,boolean checked){
        binding.getRoot().setSelected(checked);
        binding.getRoot().setBackgroundResource(R.drawable.vip_exchange_selector);
        if(checked)
            binding.chooseIcon.setImageResource(R.mipmap.check_icon4);
        else
            binding.chooseIcon.setImageResource(R.mipmap.check_icon3);
    }

    /**
     * Excluded items, and items that are preselected or required, only show a toast. For any other
     * row, the current checked count is compared with maxSelectable. Checking a new row at the cap
     * is refused without a message, but unchecking a checked row is always allowed because
     * view.isSelected() is true.
     */
    private void toggleItem(VipExchange.Info info,ItemVipExchangeTeacherBinding binding,View view){
        if(info.isExclude==1){
            showToast(String.format("%s老师不能选择",info.bignameName));
        }else if(info.isSelected==1||info.isRequired==1){
            showToast(String.format("%s老师为必选项，不能取消",info.bignameName));
        }else {
            int count=0;
            for(int i=0;i<getBinding().container.getChildCount();i++){
                if(getBinding().container.getChildAt(i).isSelected()){
                    count++;
                }
            }
            if(count>=maxSelectable&&!view.isSelected()){
                return;
            }

            setItemChecked(binding,!binding.getRoot().isSelected());
            updateTipText();
        }
    }

    public final void updateTipText(){
        int chosseCount = 0;
        for (int i = 0; i < getBinding().container.getChildCount(); i++) {
            if (getBinding().container.getChildAt(i).isSelected()) {
                chosseCount++;
            }
        }

        // Example: maxSelectable 3 with 1 checked fills the first template with 1 and 2. At 3
        // checked the remaining count is 0, so the second template is used with only the checked
        // count.
        if(maxSelectable-chosseCount>0)
            getBinding().chooseCount.setText(HtmlSpanner.fromHtml(getString(R.string.vip_exchange_tips, String.valueOf(chosseCount),String.valueOf(maxSelectable-chosseCount))));
        else
            getBinding().chooseCount.setText(HtmlSpanner.fromHtml(getString(R.string.vip_exchange_tips2, String.valueOf(chosseCount))));

    }

    private void onSubmitClicked(View view){
        submitReceive();
    }

    /**
     * Builds a comma-separated list of bignameId from checked rows whose item was not preselected,
     * because preselected items are already claimed. Required rows that were not preselected are
     * included.
     */
    public final void submitReceive(){
        StringBuilder ids=new StringBuilder();
        for(int i=0;i<getBinding().container.getChildCount();i++){
            VipExchange.Info info=(VipExchange.Info)getBinding().container.getChildAt(i).getTag();
            if(getBinding().container.getChildAt(i).isSelected()&&info.isSelected!=1){
                ids.append(info.bignameId).append(",");
            }
        }
        if(ids.length()==0){
            showToast("请选择老师");
            return;
        }
        // Removes the trailing comma; for example, ids 7 and 9 build "7,9," and become "7,9". The
        // empty check above guarantees there is at least one character to remove.
        ids.delete(ids.length()-1,ids.length());

        Map<String,Object> query=new HashMap<>();
        query.put("ids", ids.toString());
        LoadingView loadingView=new LoadingView(this);
        loadingView.setMessage("领取中...");
        ApiClient.getInstance().getRequest(query, "/api/bvc/receive.do", new RequestCallback<Void>((LifecycleOwner) this) {
            @Override
            public void onSuccess(Void v) {
                super.onSuccess(v);
                loadingView.dismiss();

                // The same filter as the ids list rebuilds the newly claimed teachers from the row
                // tags, and they are passed to the result screen as the data extra.
                ArrayList<VipExchange.Info> temp = new ArrayList<>();
                for (int i = 0; i < getBinding().container.getChildCount(); i++) {
                    View view2 = getBinding().container.getChildAt(i);
                    VipExchange.Info info2 = (VipExchange.Info) view2.getTag();
                    if (view2.isSelected()&&info2.isSelected!=1){
                        temp.add(info2);
                    }
                }

                Intent intent = new Intent(getApplicationContext(), VipExchangeResultActivity.class);
                intent.putExtra("data", temp);
                startActivity(intent);

                finish();
            }

            @Override
            public void onFailure(int i, int code, String mString, String debugString) {
                super.onFailure(i, code, mString, debugString);
                showToast(mString);

                loadingView.dismiss();
            }
        });
    }
}
