/*
 * Decides whether a live stream's ticket rules block the viewer, and if so shows a modal dialog
 * over a blurred snapshot of the activity. showReserveDialog picks the message, button text and
 * one click action under either the new VIP scheme or the older one. It then adds an optional
 * sale-limit line and a VIP tip, sizes the window and wires clicks to the listener callbacks.
 * Closing paths dismiss the dialog and finish the activity, and dismissal removes the blur.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.TicketEntity;
import com.rendatro.qcy.http.ServerClock;

public class ReserveDialogHelper {

public static void finishActivity(Activity activity) {
finishActivityNoAnim(activity);
}

/**
 * Finishes the activity, then passes 0 for both transition animations so that it leaves with no
 * exit animation.
 */
public static void finishActivityNoAnim(Activity activity) {
activity.finish();
activity.overridePendingTransition(0, 0);
}

/**
 * Returns null when no dialog is needed or the activity can no longer host one; otherwise it
 * returns the dialog already shown. liveEntity and its ticketInfo must be non-null.
 */
public static AlertDialog showReserveDialog(Activity activity, LiveEntity liveEntity, ReserveDialogListener listener) {
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
        return null;
    }
    final AlertDialog dialog;
    // These defaults stay unless a branch below replaces them. If all three click flags stay
    // false, the button falls through to the contact-the-advisor action.
    CharSequence content = "抱歉，您来晚了\n当前购买渠道已关闭";
    String buttonText = "确定";
    boolean openVipOnClick = false;
    boolean buyTicket = false;
    boolean closeOnClick = false;

    int status = liveEntity.status;
    long now = ServerClock.serverNow();
    long tryEndTime = liveEntity.tryEndTime;
    // An unexpired trial, measured against server time rather than the device clock, lets the
    // viewer in, so no dialog is shown.
    if (tryEndTime > 0 && (now < tryEndTime)) { //未开播但有试听，肯定还能进
        return null;
    }

    int newVipType = liveEntity.newVipType;
    TicketEntity ticket = liveEntity.ticketInfo;
    int needPay = ticket.needPay;
    int needVip = ticket.needVip;
    int price = ticket.price;
    String payText = ticket.payText;

    // Under the new VIP scheme, bignameDto must be non-null, and a dialog appears only when the
    // ticket requires the new VIP.
    if (newVipType == 1) { //系统新VIP情况
        String userName = String.format("%s的投顾会员", liveEntity.bignameDto.userName);
        if (ticket.needNewVip != 1) {
            return null;
        }
        if (liveEntity.isSaleEnd == 1) {
            content = new SpannableString("抱歉，您来晚了\n当前购买渠道已关闭");
            closeOnClick = true;
        } else {
            if (ticket.isFree) {
                String str = "该直播为%s专享直播\n开通投顾服务可免费观看直播内容";
                String str1 = String.format(str, userName);
                SpannableString spannableString = new SpannableString(str1);// 创建一个 SpannableString对象
                // Index 4 is where %s falls in the template, so the red span covers exactly the
                // inserted name. For example, a 9-character name colours characters 4 to 12.
                int startIndex = 4;
                int endIndex = startIndex + userName.length();
                int color = Color.parseColor("#FC0002");
                spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置颜色
                content = spannableString;
                buttonText = "开通投顾服务";
                openVipOnClick = true;
            } else {
                String str = "该直播为%s专享直播\n购买门票后观看完整直播内容";
                String str1 = String.format(str, userName);
                SpannableString spannableString = new SpannableString(str1);// 创建一个 SpannableString对象
                int startIndex = 4;
                int endIndex = startIndex + userName.length();
                int color = Color.parseColor("#FC0002");
                spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置颜色
                content = spannableString;
                buttonText = String.format("购买门票(%s金币)", liveEntity.ticketInfo.price);
                buyTicket = true;
            }
        }
    } else { //旧系统情况判断
        // In the older scheme, a closed sale blocks only paid lives. Otherwise an expiring VIP
        // takes precedence over the payment checks.
        if (needPay == 1 && liveEntity.isSaleEnd == 1) {
            content = "抱歉，您来晚了\n当前购买渠道已关闭";
            closeOnClick = true;
        } else {
            //老系统判断
            if (ticket.expireVip == 1) {
                content = String.format("本直播为%s，您的VIP服务将要到期，请先咨询您的顾问续费", payText);
                buttonText = "联系顾问";
            } else if (needPay == 1) { //需要付费
                String promptText;
                // Any positive needVip routes the viewer to the advisor whatever the price; price
                // only picks the wording. A paid ticket with price 0 and no VIP need also goes to
                // the advisor, since there is nothing to buy.
                if (needVip > 0) { //需要VIP
                    promptText = price > 0 ? String.format("本直播为%s，请先联系您的顾问开通后付费观看完整直播内容及回顾", payText) :
                            String.format("本直播为%s，请联系您的顾问开通后观看完整直播内容及回顾", payText);
                    buttonText = "联系顾问开通";
                } else { //只能付费
                    if (price > 0) {
                        promptText = String.format("本直播为%s，请购买门票后观看完整直播内容及回顾", payText);
                        buyTicket = true;
                        buttonText = String.format("购买门票(%s金币)", price);
                    } else {
                        promptText = String.format("本直播为%s，请联系您的顾问开通后观看完整直播内容及回顾", payText);
                        buttonText = "联系顾问开通";
                    }
                }
                // For status 2, every occurrence of that phrase is removed from the prompt.
                if (status == 2) {
                    promptText = promptText.replace("内容及", "");
                }
                content = promptText;
            } else {
                return null;
            }
        }
    }


    View view = View.inflate(activity, R.layout.dialog_live_reserve, null);
    TextView tvSaleLimitedTime = view.findViewById(R.id.saleLimitedTime);
    //限制购买活动时间或限制数量
    int limitType = liveEntity.limitType;
    int limitedNum = liveEntity.limitedNum;
    int buyNum = liveEntity.buyNum;
    long limitedTime = liveEntity.limitedTime;
    int isSaleEnd = liveEntity.isSaleEnd;
    // The limit line is filled and shown only while the sale is still open: not past limitedTime,
    // not sold out (buyNum below limitedNum) and not marked ended. Otherwise its visibility is
    // left as the layout sets it.
    if (limitType > 0) { //有限制
        if (!((limitedTime > 0 && now >= limitedTime) || (limitedNum > 0 && buyNum >= limitedNum) || isSaleEnd == 1)) {
            tvSaleLimitedTime.setVisibility(View.VISIBLE);
            StringBuilder limitTimeBuilder = new StringBuilder();
            // A deadline gives the time text plus an optional quantity. With no deadline only the
            // quantity is shown, and with neither the line is made visible with empty text.
            if (limitedTime > 0) {
                limitTimeBuilder.append("抢购将在").append(DateUtils.formatWithDefault(limitedTime)).append("截止");
                if (limitedNum > 0) {
                    limitTimeBuilder.append("，限量").append(limitedNum).append("份");
                }
            } else {
                if (limitedNum > 0) {
                    limitTimeBuilder.append("精华直播，限量").append(limitedNum).append("份");
                }
            }
            tvSaleLimitedTime.setText(limitTimeBuilder.toString());
        }
    }

    TextView buyTickets = view.findViewById(R.id.buyTickets);
    GradientDrawable ticketsDrawable = new GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{
                    Color.parseColor("#F3CB5C"),
                    Color.parseColor("#FEDE87")
            }
    );
    ticketsDrawable.setCornerRadius(DensityUtil.dp2px(activity, 23.0F));
    buyTickets.setBackground(ticketsDrawable);

    TextView contentTv = view.findViewById(R.id.content);
    contentTv.setText(content);
    buyTickets.setText(buttonText);
    final boolean openVip = openVipOnClick;
    final boolean buy = buyTicket;
    final boolean close = closeOnClick;

    TextView tvOpenVipTips = view.findViewById(R.id.openVipTips);
    // Only in the new-scheme paid case is a second link offered, which lets the viewer open the
    // VIP instead of buying a ticket.
    if (liveEntity.newVipType == 1 && liveEntity.ticketInfo.needNewVip == 1 && !liveEntity.ticketInfo.isFree) {
        tvOpenVipTips.setText(String.format("开通投顾会员免费观看%s直播", liveEntity.bignameDto.userName));
        tvOpenVipTips.setVisibility(View.VISIBLE);
        tvOpenVipTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onOpenVip(); //直接去开通投顾会员
            }
        });
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // Back presses and outside taps do nothing, so the dialog leaves only through the close view
    // or a button path that dismisses it.
    builder.setCancelable(false);
    builder.setView(view);
    dialog = builder.show();
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    window.setBackgroundDrawable(new ColorDrawable(0));
    WindowManager.LayoutParams lp = window.getAttributes();
    // The width scales a 300-of-375 design width to the screen; for example, a 1080-pixel screen
    // gives 864 pixels.
    lp.width = (int) (DensityUtil.getScreenWidth(activity) * 300.0F / 375.0F);
    window.setAttributes(lp);


    view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            finishActivity(activity);
        }
    });

    // Exactly one action runs, in this priority: open VIP, close, buy, then contact advisor.
    // Opening the VIP and buying leave the dialog up for the listener; the other two dismiss it
    // and finish the activity.
    buyTickets.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (openVip) { //先开通VIP
                if (listener != null) listener.onOpenVip(); //直接去开通投顾会员
            } else if (close) { //所有购买渠道已关闭
                dialog.dismiss();
                finishActivity(activity);
            } else if (buy) {
                //需要付费的情况，超过活动时间则提示已截止
                if (limitedTime > 0 && tvSaleLimitedTime.getVisibility() == View.VISIBLE &&
                        ServerClock.serverNow() >= limitedTime) {
                    // This is reached when the limit line was shown and server time has passed
                    // limitedTime, which can happen while the dialog stays open. The buy callback
                    // is then skipped.
                    ToastUtil.showToast(activity, "活动时间已截止，下次早点来吧");
                    return;
                }
                if (listener != null) listener.onBuyTicket();
            } else { //联系顾问
                dialog.dismiss();
                if (listener != null) listener.onConsultService();
                finishActivity(activity);
            }
        }
    });

    // A snapshot of the activity's decor view is blurred with radius 25 and laid on top of it as
    // an ImageView, so the content behind the dialog appears blurred.
    FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
    Bitmap bitmapScreen2 = BitmapUtil.getViewBitmap(activity.getWindow().getDecorView()); // 全屏幕截屏
    Bitmap blurBitmap = BitmapUtil.blur(bitmapScreen2, activity, 25f);
    ImageView blurImageView = new ImageView(activity.getApplicationContext());
    blurImageView.setImageBitmap(blurBitmap);
    decorView.addView(blurImageView);
    // Removing the overlay on dismiss ties its lifetime to the dialog, so every dismissing path
    // above clears the blur.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            decorView.removeView(blurImageView);
        }
    });
    return dialog;
}

/**
 * Callbacks for the dialog's actions; every call site above skips a null listener.
 */
public interface ReserveDialogListener {
void onBuyTicket();
void onConsultService();
void onOpenVip();
}
}
