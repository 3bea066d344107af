/*
 * Shows a centered, non-cancelable dialog that explains why a live stream can't be watched in
 * full, and wires its buttons to a ReserveDialogListener or to closing the activity.
 * showReserveDialog first decides, from the stream's vip type, sale state, ticket data and trial
 * minutes, whether any dialog is needed and which message and button action to use; it returns
 * null when none is needed. It then fills an optional sale-limit line and sizes the window to the
 * screen width. It also covers the activity with a blurred snapshot of its decor view, which is
 * removed when the dialog is dismissed.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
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

/*直播观看权限/购票提示对话框*/
public class LiveReserveDialogs {

    public static void finishActivity(Activity activity) {
        finishWithoutAnimation(activity);
    }

    /**
     * Passing 0, 0 right after finish suppresses the exit transition animation.
     */
    public static void finishWithoutAnimation(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 根据直播的会员与门票信息弹出提示对话框，不需要提示时返回null
     */
    public static AlertDialog showReserveDialog
    (final Activity activity, LiveEntity liveEntity, final ReserveDialogListener listener) {
        // liveEntity and its ticketInfo are dereferenced right after this check, so both must be
        // non-null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        int status = liveEntity.status;
        TicketEntity ticketInfo = liveEntity.ticketInfo;
        int needPay = ticketInfo.needPay;
        boolean closeCurrent = false;
        boolean openVip = false;
        boolean buyTickets = false;
        CharSequence tips;
        String btnText;
        // The new vip type is checked before everything else. For other types, trial minutes only
        // suppress the dialog after the sale-end and vip-expiry checks, so those two messages
        // still appear during a trial.
        if (liveEntity.newVipType == 1) {
            if (liveEntity.tryPlayMinute > 0) {
                /*有试播时长时不弹窗*/
                return null;
            }
            String userName = String.format("%s的投顾会员", liveEntity.bignameDto.userName);
            TicketEntity ticketInfo2 = liveEntity.ticketInfo;
            // Within the new vip type, only streams that require the new vip get a dialog.
            if (ticketInfo2.needNewVip != 1) {
                return null;
            }
            if (ticketInfo2.isFree) {
                String userName1 = "该直播为" + userName + "专享直播\n开通投顾服务可免费观看直播内容";
                SpannableString spannableString = new SpannableString(userName1);
                // The span starts at 4, the length of the prefix "该直播为", and covers exactly
                // userName, coloring the member name red.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")), 4, 4 + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tips = spannableString;
                btnText = "开通投顾服务";
                openVip = true;
            } else {
                String userName1 = "该直播为" + userName + "专享直播\n购买门票后观看完整直播内容";
                SpannableString spannableString = new SpannableString(userName1);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")), 4, 4 + userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tips = spannableString;
                btnText = String.format("购买门票(%s金币)", liveEntity.ticketInfo.price);
                buyTickets = true;
            }
        } else if (needPay == 1 && liveEntity.isSaleEnd == 1) {
            tips = "抱歉，您来晚了\n当前购买渠道已关闭";
            btnText = "确定";
            closeCurrent = true;
        } else if (ticketInfo.expireVip == 1) {
            tips = String.format("本直播为%s，您的VIP服务将要到期，请先咨询您的顾问续费", ticketInfo.payText);
            btnText = "联系顾问";
        } else if (liveEntity.tryPlayMinute > 0) {
            /*有试播时长时不弹窗*/
            return null;
        } else {
            int needVip = ticketInfo.needVip;
            int price = ticketInfo.price;
            String payText = ticketInfo.payText;
            // A required vip always leads to the adviser text whatever the price. A price with no
            // vip requirement offers a ticket purchase. Otherwise the adviser text is used.
            if (needPay == 1) {
                String tipsText;
                btnText = "联系顾问开通";
                if (needVip > 0) {
                    if (price > 0) {
                        tipsText = String.format("本直播为%s，请先联系您的顾问开通后付费观看完整直播内容及回顾", payText);
                    } else {
                        tipsText = String.format("本直播为%s，请联系您的顾问开通后观看完整直播内容及回顾", payText);
                    }
                } else if (price > 0) {
                    btnText = String.format("购买门票(%s金币)", price);
                    tipsText = String.format("本直播为%s，请购买门票后观看完整直播内容及回顾", payText);
                    buyTickets = true;
                } else {
                    tipsText = String.format("本直播为%s，请联系您的顾问开通后观看完整直播内容及回顾", payText);
                }
                // For status 2, "内容及" is cut, so "...观看完整直播内容及回顾" becomes "...观看完整直播回顾".
                if (status == 2) {
                    tipsText = tipsText.replace("内容及", "");
                }
                tips = tipsText;
            } else {
                return null;
            }
        }

        View view = (View) View.inflate(activity, R.layout.dialog_live_reserve, null);

        /*活动直播时间*/
        TextView endTimeView = (TextView) view.findViewById(R.id.saleLimitedTime);
        int limitType = liveEntity.limitType;
        int limitedNum = liveEntity.limitedNum;
        int buyNum = liveEntity.buyNum;
        long limitedTime = liveEntity.limitedTime;
        int isSaleEnd = liveEntity.isSaleEnd;/*限量销售结束*/
        // The local flag also counts the sale as ended when the sold count reaches the limit or
        // server time passes limitedTime, even if the entity says otherwise; it only controls the
        // limit line.
        if (limitedNum > 0 && buyNum >= limitedNum) {
            isSaleEnd = 1;
        }
        if (limitedTime > 0 && ServerClock.serverNow() >= limitedTime) {
            isSaleEnd = 1;
        }
        // The line shows only for a limited sale that is still open. With both limits it gives the
        // deadline and then the quantity, and with only a quantity it gives the quantity. With
        // neither, it is shown with empty text.
        if (limitType > 0 && isSaleEnd != 1) {
            endTimeView.setVisibility(View.VISIBLE);
            StringBuilder b = new StringBuilder();
            if (limitedTime > 0) {
                b.append("抢购将在");
                b.append(DateUtils.formatWithDefault(limitedTime));
                b.append("截止");
                if (limitedNum > 0) {
                    b.append("，限量");
                    b.append(limitedNum);
                    b.append("份");
                }
            } else if (limitedNum > 0) {
                b.append("精华直播，限量");
                b.append(limitedNum);
                b.append("份");
            }
            endTimeView.setText(b.toString());
        }

        TextView btnView = (TextView) view.findViewById(R.id.buyTickets);
        GradientDrawable btnBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#F3CB5C"), Color.parseColor("#FEDE87")});
        btnBg.setCornerRadius(DensityUtil.dp2px(activity, 23.0F));
        btnView.setBackground(btnBg);
        ((TextView) view.findViewById(R.id.content)).setText(tips);
        btnView.setText(btnText);
        final TextView openVipTipView = (TextView) view.findViewById(R.id.openVipTips);
        if (liveEntity.newVipType == 1) {
            TicketEntity ticketInfo2 = liveEntity.ticketInfo;
            // A new-vip stream that sells tickets also gets a link offering membership instead of
            // a purchase.
            if (ticketInfo2.needNewVip == 1 && !ticketInfo2.isFree) {
                openVipTipView.setText(String.format("开通投顾会员免费观看%s直播", liveEntity.bignameDto.userName));
                openVipTipView.setVisibility(View.VISIBLE);
                openVipTipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOpenVip();
                        }
                    }
                });
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Back presses and outside taps can't dismiss it; only the close button and the
        // close-current and default actions dismiss it.
        builder.setCancelable(false);

        builder.setView(view);

        // The window is adjusted after show(), once the dialog and its window exist.
        AlertDialog dialog = builder.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams params = window.getAttributes();
        // Applies a 300-of-375 width ratio, e.g. a 1080 px screen gives 864 px.
        params.width = (int) (DensityUtil.getScreenWidth(activity) * 300.0F / 375.0F);
        window.setAttributes(params);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishActivity(activity);
            }
        });
        // The flags are reassigned above, so final copies are needed for the anonymous listener;
        // the action is fixed when the dialog is built.
        final boolean openVipFinal = openVip;
        final boolean closeCurrentFinal = closeCurrent;
        final boolean buyTicketsFinal = buyTickets;
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open-vip and buy-ticket leave the dialog showing and rely on the listener;
                // close-current finishes without calling the listener.
                if (openVipFinal) {
                    if (listener != null) {
                        listener.onOpenVip();
                    }
                } else if (closeCurrentFinal) {
                    dialog.dismiss();
                    finishActivity(activity);
                } else if (buyTicketsFinal) {
                    /*限时限量抢购截止*/
                    if (limitedTime > 0 && endTimeView.getVisibility() == View.VISIBLE
                            && ServerClock.serverNow() >= limitedTime) {
                        // Reached only when the deadline line is visible and server time has
                        // reached limitedTime, which catches a deadline that passes while the
                        // dialog is open.
                        ToastUtil.showToast(activity, "活动时间已截止，下次早点来吧");
                        return;
                    }
                    if (listener != null) {
                        listener.onBuyTicket();
                    }
                } else {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    finishActivity(activity);
                }
            }
        });

        /*模糊处理*/
        final FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // The snapshot is taken before the overlay is added, so it holds the activity content
        // itself.
        Bitmap bitmap = BitmapUtil.getViewBitmap(activity.getWindow().getDecorView());
        Bitmap blur = BitmapUtil.blur(bitmap, activity, 25.0F);
        final ImageView blurView = new ImageView(activity.getApplicationContext());
        blurView.setImageBitmap(blur);
        // The blurred image on top of the decor view hides the activity behind the dialog until
        // the dismiss listener removes it.
        decor.addView(blurView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                decor.removeView(blurView);
            }
        });
        // Callers can dismiss the returned dialog; a null result means no dialog was shown.
        return dialog;
    }

    public interface ReserveDialogListener {
        void onBuyTicket();

        void onOpenVip();

        void onConfirm();
    }
}
