/*
 * Builds and shows a non-cancelable reservation prompt for a live room, or returns null when no
 * prompt applies. showReserveDialog first picks the message, the button label and one of four
 * button actions from the live entity's ticket fields, then inflates the layout, styles the button
 * and sizes the window. The button dismisses the dialog and, unless it is close-only, calls one
 * ReserveCallback method.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.TicketEntity;

/**
 * 直播间预约点击弹窗提示管理类
 */
public class LiveReserveDialog {
    /**
     * 直播间预约信息
     */
    public static AlertDialog showReserveDialog(
            Activity activity,
            LiveEntity liveInfo,
            ReserveCallback callback) {

        // A finishing or destroyed activity cannot host a dialog, so null is returned before any
        // field is read.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }

        CharSequence content = null;
        String btnText = "联系顾问开通";
        boolean showClose = false;
        boolean showBuy = false;
        boolean isFree = false;

        // newVipType 1 takes a separate branch that reads only needNewVip, isFree, payText and
        // price; any other value uses needPay, needVip, payType and expireVip.
        if (liveInfo.newVipType == 1) {
            if (liveInfo.ticketInfo.needNewVip != 1) return null;

            if (liveInfo.ticketInfo.isFree) {
                isFree = true;
                String bigName = String.format("%s的投顾会员", liveInfo.bignameDto.userName);
                SpannableString spannableString = new SpannableString("该直播为" + bigName + "专享直播\n开通投顾服务可免费观看直播内容");
                content = spannableString;
                // Highlights from index 4, just after the four-character prefix, to the end of
                // bigName; a three-character userName makes bigName 8 characters long, so the span
                // covers indices 4 to 12.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")),
                        4, bigName.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnText = "开通投顾服务";
            } else {
                content = String.format("您好，本直播为%s，购买门票后即可预约观看", liveInfo.ticketInfo.payText);
                btnText = String.format("购买门票(%s金币)", liveInfo.ticketInfo.price);
                showBuy = true;
            }
        } else {
            TicketEntity ticket = liveInfo.ticketInfo;
            int needPay = ticket.needPay;
            // needPay 1 with isSaleEnd 1 shows a sale-closed message whose button only closes the
            // dialog.
            if (needPay == 1 && liveInfo.isSaleEnd == 1) {
                // 售卖已结束，按钮只关闭弹窗
                content = "抱歉，您来晚了\n当前购买渠道已关闭";
                btnText = "确定";
                showClose = true;
            } else {
                int payType = ticket.payType;
                int needVip = ticket.needVip;
                int payPrice = ticket.price;
                String payText = ticket.payText;
                int expireVip = ticket.expireVip;

                String vipState = SessionManager.getInstance().getUserValue(activity, "vip");
                boolean isVip = TextUtils.equals("1", vipState);

                if (needPay != 1) {
                    // Without a payment requirement a dialog appears only when expireVip is 1;
                    // otherwise null is returned.
                    if (expireVip != 1) return null;
                    content = String.format("您好，本直播间为%s，您的VIP服务将要到期，请先咨询您的顾问续费", liveInfo.ticketInfo.payText);
                    btnText = "联系顾问";
                } else {
                    // needVip above zero always leads to the contact-adviser action; payPrice only
                    // changes the wording.
                    if (needVip > 0) {
                        if (payPrice > 0) {
                            content = String.format("您好，本直播间为%s，请先咨询您的顾问开通", payText);
                        } else {
                            // 不支持金币购买
                            content = String.format("您好，本直播间为%s，请咨询您的顾问开通", payText);
                        }
                    } else {
                        // With no vip requirement, a positive price offers a ticket purchase and
                        // payType above zero adds the expiry warning; a zero or negative price
                        // returns null.
                        if (payPrice > 0) {
                            content = String.format("您好，本直播为%s，购买门票后即可预约观看", payText);
                            if (payType > 0) {
                                content = String.format("您好，本直播为%s，购买门票后即可预约观看（若VIP过期，则无法观看）", payText);
                            }
                            btnText = String.format("购买门票(%s金币)", payPrice);
                            showBuy = true;
                        } else {
                            return null;
                        }
                    }
                }
            }
        }

        View contentView = View.inflate(activity, R.layout.dialog_live_reserve, null);
        TextView btnBuy = contentView.findViewById(R.id.buyTickets);
        // A left-to-right two-color gradient with 23 dp corners is built per dialog as the button
        // background.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#F3CB5C"), Color.parseColor("#FEDE87")});
        bg.setCornerRadius(DensityUtil.dp2px(activity, 23));
        btnBuy.setBackground(bg);

        ((TextView) contentView.findViewById(R.id.content)).setText(content);
        btnBuy.setText(btnText);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // 直播间按返回键，不关闭
        builder.setCancelable(false);
        builder.setView(contentView);
        // The window exists once show() has run, so gravity, background and width are set after
        // showing.
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width is 300/375 of the screen width, so a 1080 px screen gives 864 px.
        wlp.width = (int) (300f * DensityUtil.getScreenWidth(activity) / 375);
        window.setAttributes(wlp);
        contentView.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());

        // 点击回调中使用的不可变副本
        boolean closeOnly = showClose;
        boolean openService = isFree;
        boolean buyTicket = showBuy;
        // Checks run in the order close-only, open service, buy ticket, then contact adviser as
        // the default; the branches above set at most one of the three flags.
        btnBuy.setOnClickListener(v -> {
            dialog.dismiss();
            if (closeOnly) {
                dialog.dismiss();
            } else if (openService) {
                if (callback != null) callback.onOpenService(); // 开通投顾服务
            } else if (buyTicket) {
                if (callback != null) callback.onBuyTicket();
            } else {
                if (callback != null) callback.onContactAdviser(); // 联系顾问开通
            }
        });
        dialog.setOnDismissListener(dialog1 -> {
        });
        return dialog;
    }

    /**
     * Actions the button can trigger; with a null callback the button only dismisses the dialog.
     */
    public interface ReserveCallback {
        void onBuyTicket();

        void onOpenService();

        void onContactAdviser();
    }
}
