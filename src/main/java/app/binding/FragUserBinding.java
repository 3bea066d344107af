/*
 * Exposes typed references to 46 named views of the frag_user layout plus its FrameLayout root.
 * inflate builds the tree, optionally attaches it, and passes it to bind. bind looks up each child
 * by id in a fixed order, stops at the first absent one and throws a NullPointerException that
 * names it. When all lookups succeed, bind passes the views positionally to the constructor, which
 * stores them in final fields, so an instance never changes after creation. One id resolves
 * through the com.lihang R class, and four resources use underscores where their fields use camel
 * case.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.BannerView;
import com.rendatro.qcy.ui.widget.MsgView;
import com.lihang.ShadowLayout;

/**
 * frag_user 布局的视图绑定。
 */
public final class FragUserBinding implements ViewBinding {
    /**
     * Each field is non-null by annotation and filled once by the constructor. bind upholds that
     * only because it refuses to construct while any lookup returned null.
     */
    @NonNull
    public final TextView activityCenter;
    @NonNull
    public final ConstraintLayout activityLayout;
    @NonNull
    public final LinearLayout attentionLayout;
    @NonNull
    public final TextView attentionNum;
    @NonNull
    public final TextView attestationTitle;
    @NonNull
    public final LinearLayout attestationTitleLayout;
    @NonNull
    public final ImageView attestationType;
    @NonNull
    public final ImageView avatar;
    /**
     * BannerView and MsgView are app classes and ShadowLayout comes from the com.lihang library.
     * Their ids must resolve to views of exactly these types, or the typed lookup fails with
     * ClassCastException.
     */
    @NonNull
    public final BannerView bannerView;
    @NonNull
    public final TextView card;
    @NonNull
    public final TextView charge;
    @NonNull
    public final ConstraintLayout clMsg;
    @NonNull
    public final TextView coin;
    @NonNull
    public final ConstraintLayout coinLayout;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final LinearLayout editLayout;
    @NonNull
    public final TextView fansNum;
    @NonNull
    public final ImageView iconLetter;
    @NonNull
    public final LinearLayout letterLayout;
    /**
     * letterMsgView and msgView share the MsgView type but are looked up by different ids, so each
     * refers to its own view.
     */
    @NonNull
    public final MsgView letterMsgView;
    @NonNull
    public final LinearLayout moreActivity;
    /**
     * moreService and myService are both RecyclerViews. The binding only locates them and sets no
     * adapter or layout manager.
     */
    @NonNull
    public final RecyclerView moreService;
    @NonNull
    public final LinearLayout moreVisitRecord;
    @NonNull
    public final ImageView msg;
    @NonNull
    public final MsgView msgView;
    @NonNull
    public final RecyclerView myService;
    @NonNull
    public final TextView myVisitRecord;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView order;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView setting;
    @NonNull
    public final ImageView settingCard;
    @NonNull
    public final ImageView settingCoin;
    @NonNull
    public final ImageView settingOrder;
    /**
     * The three ShadowLayout fields differ only by numeric suffix, which is also part of each
     * resource id. The constructor order must keep 1, 2 and 3 aligned.
     */
    @NonNull
    public final ShadowLayout shadowLayout1;
    @NonNull
    public final ShadowLayout shadowLayout2;
    @NonNull
    public final ShadowLayout shadowLayout3;
    @NonNull
    public final FrameLayout titleLayout;
    @NonNull
    public final ImageView userDiamond;
    @NonNull
    public final ImageView userEdit;
    @NonNull
    public final TextView vip;
    @NonNull
    public final ConstraintLayout vipLayout;
    @NonNull
    public final LinearLayout visitRecordContainer;
    @NonNull
    public final ConstraintLayout visitRecordLayout;
    @NonNull
    public final LinearLayout writeLayout;
    @NonNull
    public final TextView writeNum;
    /**
     * Declared last but set first. It is the inflated root itself, never a looked-up child, and
     * getRoot returns it.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Takes 47 arguments positionally, many of the same type. Swapping two TextView or ImageView
     * arguments still compiles but wires fields to the wrong views. The order here, in the
     * assignments and in the call inside bind must stay matched.
     */
    public FragUserBinding(@NonNull FrameLayout root,
        @NonNull TextView activityCenter,
        @NonNull ConstraintLayout activityLayout,
        @NonNull LinearLayout attentionLayout,
        @NonNull TextView attentionNum,
        @NonNull TextView attestationTitle,
        @NonNull LinearLayout attestationTitleLayout,
        @NonNull ImageView attestationType,
        @NonNull ImageView avatar,
        @NonNull BannerView bannerView,
        @NonNull TextView card,
        @NonNull TextView charge,
        @NonNull ConstraintLayout clMsg,
        @NonNull TextView coin,
        @NonNull ConstraintLayout coinLayout,
        @NonNull ConstraintLayout detailLayout,
        @NonNull LinearLayout editLayout,
        @NonNull TextView fansNum,
        @NonNull ImageView iconLetter,
        @NonNull LinearLayout letterLayout,
        @NonNull MsgView letterMsgView,
        @NonNull LinearLayout moreActivity,
        @NonNull RecyclerView moreService,
        @NonNull LinearLayout moreVisitRecord,
        @NonNull ImageView msg,
        @NonNull MsgView msgView,
        @NonNull RecyclerView myService,
        @NonNull TextView myVisitRecord,
        @NonNull TextView name,
        @NonNull TextView order,
        @NonNull NestedScrollView scrollView,
        @NonNull ImageView setting,
        @NonNull ImageView settingCard,
        @NonNull ImageView settingCoin,
        @NonNull ImageView settingOrder,
        @NonNull ShadowLayout shadowLayout1,
        @NonNull ShadowLayout shadowLayout2,
        @NonNull ShadowLayout shadowLayout3,
        @NonNull FrameLayout titleLayout,
        @NonNull ImageView userDiamond,
        @NonNull ImageView userEdit,
        @NonNull TextView vip,
        @NonNull ConstraintLayout vipLayout,
        @NonNull LinearLayout visitRecordContainer,
        @NonNull ConstraintLayout visitRecordLayout,
        @NonNull LinearLayout writeLayout,
        @NonNull TextView writeNum) {
        // Assignment order has no effect; only the pairing of parameter names with fields matters.
        this.root = root;
        this.activityCenter = activityCenter;
        this.activityLayout = activityLayout;
        this.attentionLayout = attentionLayout;
        this.attentionNum = attentionNum;
        this.attestationTitle = attestationTitle;
        this.attestationTitleLayout = attestationTitleLayout;
        this.attestationType = attestationType;
        this.avatar = avatar;
        this.bannerView = bannerView;
        this.card = card;
        this.charge = charge;
        this.clMsg = clMsg;
        this.coin = coin;
        this.coinLayout = coinLayout;
        this.detailLayout = detailLayout;
        this.editLayout = editLayout;
        this.fansNum = fansNum;
        this.iconLetter = iconLetter;
        this.letterLayout = letterLayout;
        this.letterMsgView = letterMsgView;
        this.moreActivity = moreActivity;
        this.moreService = moreService;
        this.moreVisitRecord = moreVisitRecord;
        this.msg = msg;
        this.msgView = msgView;
        this.myService = myService;
        this.myVisitRecord = myVisitRecord;
        this.name = name;
        this.order = order;
        this.scrollView = scrollView;
        this.setting = setting;
        this.settingCard = settingCard;
        this.settingCoin = settingCoin;
        this.settingOrder = settingOrder;
        this.shadowLayout1 = shadowLayout1;
        this.shadowLayout2 = shadowLayout2;
        this.shadowLayout3 = shadowLayout3;
        this.titleLayout = titleLayout;
        this.userDiamond = userDiamond;
        this.userEdit = userEdit;
        this.vip = vip;
        this.vipLayout = vipLayout;
        this.visitRecordContainer = visitRecordContainer;
        this.visitRecordLayout = visitRecordLayout;
        this.writeLayout = writeLayout;
        this.writeNum = writeNum;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating with no parent, so the root stays detached and gets no
     * parent-derived layout params.
     */
    @NonNull
    public static FragUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false even when attachToParent is true. parent here supplies layout
        // params only, and the addView below performs the attach, which needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a view is missing, the root has already been added to
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragUserBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and reaches the
        // error message below.
        int id;
        // Each break missingId skips the rest of the block, including the return, and lands on the
        // throw. Lookups are ordered, so only the first missing view is ever reported.
        missingId: {
        id = R.id.activityCenter;
        // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
        // cast to the declared type, so an id on a view of another class fails with
        // ClassCastException rather than null.
        TextView activityCenter = ViewBindings.findChildViewById(rootView, id);
        if (activityCenter == null) {
            break missingId;
        }

        id = R.id.activityLayout;
        ConstraintLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
        if (activityLayout == null) {
            break missingId;
        }

        id = R.id.attentionLayout;
        LinearLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
        if (attentionLayout == null) {
            break missingId;
        }

        id = R.id.attentionNum;
        TextView attentionNum = ViewBindings.findChildViewById(rootView, id);
        if (attentionNum == null) {
            break missingId;
        }

        id = R.id.attestationTitle;
        TextView attestationTitle = ViewBindings.findChildViewById(rootView, id);
        if (attestationTitle == null) {
            break missingId;
        }

        id = R.id.attestationTitleLayout;
        LinearLayout attestationTitleLayout = ViewBindings.findChildViewById(rootView, id);
        if (attestationTitleLayout == null) {
            break missingId;
        }

        id = R.id.attestationType;
        ImageView attestationType = ViewBindings.findChildViewById(rootView, id);
        if (attestationType == null) {
            break missingId;
        }

        id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            break missingId;
        }

        id = R.id.bannerView;
        BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerView == null) {
            break missingId;
        }

        // card, coin, order and vip are TextViews, while settingCard, settingCoin and settingOrder
        // are ImageViews. The declared type at each lookup must match the layout's view class.
        id = R.id.card;
        TextView card = ViewBindings.findChildViewById(rootView, id);
        if (card == null) {
            break missingId;
        }

        id = R.id.charge;
        TextView charge = ViewBindings.findChildViewById(rootView, id);
        if (charge == null) {
            break missingId;
        }

        id = R.id.clMsg;
        ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
        if (clMsg == null) {
            break missingId;
        }

        id = R.id.coin;
        TextView coin = ViewBindings.findChildViewById(rootView, id);
        if (coin == null) {
            break missingId;
        }

        id = R.id.coinLayout;
        ConstraintLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
        if (coinLayout == null) {
            break missingId;
        }

        id = R.id.detailLayout;
        ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailLayout == null) {
            break missingId;
        }

        id = R.id.editLayout;
        LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
        if (editLayout == null) {
            break missingId;
        }

        id = R.id.fansNum;
        TextView fansNum = ViewBindings.findChildViewById(rootView, id);
        if (fansNum == null) {
            break missingId;
        }

        id = R.id.iconLetter;
        ImageView iconLetter = ViewBindings.findChildViewById(rootView, id);
        if (iconLetter == null) {
            break missingId;
        }

        id = R.id.letterLayout;
        LinearLayout letterLayout = ViewBindings.findChildViewById(rootView, id);
        if (letterLayout == null) {
            break missingId;
        }

        // Checked well before msgView, so if both are absent the message names letterMsgView only.
        id = R.id.letterMsgView;
        MsgView letterMsgView = ViewBindings.findChildViewById(rootView, id);
        if (letterMsgView == null) {
            break missingId;
        }

        id = R.id.moreActivity;
        LinearLayout moreActivity = ViewBindings.findChildViewById(rootView, id);
        if (moreActivity == null) {
            break missingId;
        }

        id = R.id.moreService;
        RecyclerView moreService = ViewBindings.findChildViewById(rootView, id);
        if (moreService == null) {
            break missingId;
        }

        id = R.id.moreVisitRecord;
        LinearLayout moreVisitRecord = ViewBindings.findChildViewById(rootView, id);
        if (moreVisitRecord == null) {
            break missingId;
        }

        // msg is an ImageView and msgView a MsgView. Their ids differ, so they resolve to separate
        // views despite the overlapping names.
        id = R.id.msg;
        ImageView msg = ViewBindings.findChildViewById(rootView, id);
        if (msg == null) {
            break missingId;
        }

        id = R.id.msgView;
        MsgView msgView = ViewBindings.findChildViewById(rootView, id);
        if (msgView == null) {
            break missingId;
        }

        id = R.id.myService;
        RecyclerView myService = ViewBindings.findChildViewById(rootView, id);
        if (myService == null) {
            break missingId;
        }

        id = R.id.myVisitRecord;
        TextView myVisitRecord = ViewBindings.findChildViewById(rootView, id);
        if (myVisitRecord == null) {
            break missingId;
        }

        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            break missingId;
        }

        id = R.id.order;
        TextView order = ViewBindings.findChildViewById(rootView, id);
        if (order == null) {
            break missingId;
        }

        // This id is read from com.lihang.R, the resource class of the ShadowLayout library, while
        // every other lookup uses the app's R. An error here would name that library's package.
        id = com.lihang.R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.setting;
        ImageView setting = ViewBindings.findChildViewById(rootView, id);
        if (setting == null) {
            break missingId;
        }

        // The resource name uses underscores. If this view were missing, the message would show
        // the entry setting_card, not settingCard. The same holds for setting_coin, setting_order
        // and user_edit.
        id = R.id.setting_card;
        ImageView settingCard = ViewBindings.findChildViewById(rootView, id);
        if (settingCard == null) {
            break missingId;
        }

        id = R.id.setting_coin;
        ImageView settingCoin = ViewBindings.findChildViewById(rootView, id);
        if (settingCoin == null) {
            break missingId;
        }

        id = R.id.setting_order;
        ImageView settingOrder = ViewBindings.findChildViewById(rootView, id);
        if (settingOrder == null) {
            break missingId;
        }

        // If the same id sits in more than one child subtree, the first match found is used and no
        // error is raised.
        id = R.id.shadowLayout1;
        ShadowLayout shadowLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (shadowLayout1 == null) {
            break missingId;
        }

        id = R.id.shadowLayout2;
        ShadowLayout shadowLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (shadowLayout2 == null) {
            break missingId;
        }

        id = R.id.shadowLayout3;
        ShadowLayout shadowLayout3 = ViewBindings.findChildViewById(rootView, id);
        if (shadowLayout3 == null) {
            break missingId;
        }

        // A FrameLayout like the root, but a separate child found by id. The root never takes part
        // in these lookups.
        id = R.id.titleLayout;
        FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout == null) {
            break missingId;
        }

        id = R.id.userDiamond;
        ImageView userDiamond = ViewBindings.findChildViewById(rootView, id);
        if (userDiamond == null) {
            break missingId;
        }

        id = R.id.user_edit;
        ImageView userEdit = ViewBindings.findChildViewById(rootView, id);
        if (userEdit == null) {
            break missingId;
        }

        id = R.id.vip;
        TextView vip = ViewBindings.findChildViewById(rootView, id);
        if (vip == null) {
            break missingId;
        }

        id = R.id.vipLayout;
        ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
        if (vipLayout == null) {
            break missingId;
        }

        id = R.id.visitRecordContainer;
        LinearLayout visitRecordContainer = ViewBindings.findChildViewById(rootView, id);
        if (visitRecordContainer == null) {
            break missingId;
        }

        id = R.id.visitRecordLayout;
        ConstraintLayout visitRecordLayout = ViewBindings.findChildViewById(rootView, id);
        if (visitRecordLayout == null) {
            break missingId;
        }

        id = R.id.writeLayout;
        LinearLayout writeLayout = ViewBindings.findChildViewById(rootView, id);
        if (writeLayout == null) {
            break missingId;
        }

        // The last check. Passing it means all 46 lookups returned non-null views.
        id = R.id.writeNum;
        TextView writeNum = ViewBindings.findChildViewById(rootView, id);
        if (writeNum == null) {
            break missingId;
        }

        // Arguments follow the constructor's parameter order exactly, with the cast root first. A
        // ClassCastException here means the layout's root is not a FrameLayout, and it is noticed
        // only after every child lookup has run.
        return new FragUserBinding((FrameLayout) rootView, activityCenter, activityLayout,
            attentionLayout, attentionNum, attestationTitle, attestationTitleLayout,
            attestationType, avatar, bannerView, card, charge, clMsg, coin, coinLayout,
            detailLayout, editLayout, fansNum, iconLetter, letterLayout, letterMsgView,
            moreActivity, moreService, moreVisitRecord, msg, msgView, myService, myVisitRecord,
            name, order, scrollView, setting, settingCard, settingCoin, settingOrder,
            shadowLayout1, shadowLayout2, shadowLayout3, titleLayout, userDiamond, userEdit, vip,
            vipLayout, visitRecordContainer, visitRecordLayout, writeLayout, writeNum);
        }
        // getResourceName turns the int id into package:type/entry form. For a failed avatar
        // lookup that gives the app package, type id and entry avatar, and concat appends it to
        // the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
