/*
 * Helpers for live-room screens: sending the user to an adviser through an external app or the
 * dialer, formatting large counts with Chinese unit suffixes, and setting status icons, visibility
 * and online-count text from live-room data. contactService reads the session's vip value to
 * choose the route, and setOnlineText formats its number with formatCountOneDecimal.
 */
package com.rendatro.qcy.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveRoomApiDto;

import java.text.DecimalFormat;

/**
 * 直播间辅助功能类
 */
public class LiveRoomUtil {

    /**
     * 联系顾问：VIP用户跳转微信，否则跳转拨号界面
     */
    public static void contactService(Context ctx) {
        // Only the exact string "1" counts as vip; null or any other value takes the dialer
        // branch.
        String vipState = SessionManager.getInstance().getUserValue(ctx, "vip");
        boolean isVip = TextUtils.equals("1", vipState);
        if (isVip) {
            // 跳转微信
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Launches a fixed external app's launcher activity in a new task; if it is not
                // installed, ActivityNotFoundException is caught and nothing opens.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // 跳转拨号界面
            try {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; the number is read from PrefsHelper under "phone".
                Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(ctx, "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 直拨
     */
    public static void dialPhone(Context ctx) {
        try {
            // Same dialer route as the non-vip branch of contactService, with no vip check.
            Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(ctx, "phone"));
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制台打印0
     *
     * @param args 传递的参数
     */
    public static void printZero(String[] args) {
        // The args are not read.
        System.out.println(0);
    }

    /**
     * 格式化计数
     *
     * @param num 计数
     * @return 返回的计数
     */
    public static String formatCountOneDecimal(int num) {
        // Picks a unit by absolute value: below 10^4 the integer is returned as text, otherwise it
        // is divided by 10^4, 10^8 or 10^12 and shown with one decimal plus 万, 亿 or 万亿; for
        // example 12345 gives "1.2万" and -56789 gives "-5.7万".
        DecimalFormat df = new DecimalFormat("0.0");
        df.setMaximumFractionDigits(1);//设置为最大返回小数位1
        double temp1 = Math.pow(10, 4);
        double temp2 = Math.pow(10, 8);
        double temp3 = Math.pow(10, 12);
        double abs = Math.abs(num);
        if (abs < temp1) {
            return num + "";
        } else if (abs >= temp1 && abs < temp2) {
            return df.format(num / Math.pow(10, 4)) + "万";
        } else if (abs >= temp2 && abs < temp3) {
            return df.format(num / Math.pow(10, 8)) + "亿";
        } else {
            return df.format(num / Math.pow(10, 12)) + "万亿";
        }
    }


    /**
     * 格式化计数
     *
     * @param num 计数
     * @return 返回的计数
     */
    public static String formatCountTwoDecimals(int num) {
        // Same thresholds with two decimals, so 12345 gives "1.23万" and 123456789 gives "1.23亿".
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);//设置为最大返回小数位2
        double temp1 = Math.pow(10, 4);
        double temp2 = Math.pow(10, 8);
        double temp3 = Math.pow(10, 12);
        double abs = Math.abs(num);
        if (abs < temp1) {
            return num + "";
        } else if (abs >= temp1 && abs < temp2) {
            return df.format(num / Math.pow(10, 4)) + "万";
        } else if (abs >= temp2 && abs < temp3) {
            return df.format(num / Math.pow(10, 8)) + "亿";
        } else {
            return df.format(num / Math.pow(10, 12)) + "万亿";
        }
    }

    /**
     * 设置直播状态图标
     */
    public static void setStatusIcon(ImageView iv, LiveRoomApiDto entity) {
        // Status values other than "0", "1" and "2" leave the current image unchanged; a null
        // status throws on the switch.
        switch (entity.status) {
            case "0":
                iv.setImageResource(R.drawable.live_status0);
                break;
            case "1":
                iv.setImageResource(R.drawable.live_status1);
                break;
            case "2":
                iv.setImageResource(R.drawable.live_status2);
                break;
        }
    }

    /**
     * 设置是否显示
     */
    public static void setVisibleWhenOne(View view, String str) {
        // Only "1" shows the view; null or any other value sets GONE, which also removes its
        // layout space.
        view.setVisibility(TextUtils.equals(str, "1") ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置在线字样
     */
    public static void setOnlineText(TextView tv, LiveRoomApiDto entity) {
        // Status "1" shows the bare count, "0" adds 人已预约, "2" adds 人已观看 or 人已加入 for types "3" and
        // "1", and any other status shows "0"; for example status "0" with onlineNum 23456 shows
        // "2.3万人已预约".
        String text = "%s";
        int num = 0;
        switch (entity.status) {
            case "0":
                text = "%s人已预约";
                num = entity.onlineNum;
                break;
            case "1":
                num = entity.onlineNum;
                break;
            case "2":
                if (TextUtils.equals(entity.type, "3")) {
                    text = "%s人已观看";
                } else if (TextUtils.equals(entity.type, "1")) {
                    text = "%s人已加入";
                }
                num = entity.onlineNum;
                break;
        }
        tv.setText(String.format(text, formatCountOneDecimal(num)));
    }

    /**
     * 设置每一条直播条目的直播状态
     *
     * @param status 0.直播预告 1.直播间 2.回放间
     */
    public static void setItemStatusIcon(ImageView iv, String status) {
        // Same mapping as setStatusIcon but with item drawables and a raw status string.
        switch (status) {
            case "0":
                iv.setImageResource(R.drawable.live_item_status0);
                break;
            case "1":
                iv.setImageResource(R.drawable.live_item_status1);
                break;
            case "2":
                iv.setImageResource(R.drawable.live_item_status2);
                break;
        }
    }
}
