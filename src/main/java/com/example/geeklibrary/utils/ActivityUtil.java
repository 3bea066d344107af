/*
 * Central navigation helper that maps numeric page ids to in-app screens and opens stock detail
 * pages. Detail pages are opened two ways: through a command string handed to the Application by
 * reflection, and through a registered FidPageIntent interface. Stock codes arrive as
 * "symbol.type" and are rewritten as lower-case type followed by symbol for the command. The
 * reflective path works only if the app's Application class exposes a public open(Context, String)
 * returning Boolean. Otherwise open returns null, and only the FidPageIntent path, when set, can
 * show the page.
 */
package com.example.geeklibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.example.geeklibrary.base.FidPageIntent;
import com.example.geeklibrary.model.bean.StockBean;
import com.example.geeklibrary.view.activity.WebViewActivity;
import com.example.geeklibrary.view.activity.info.InfoActivity;
import com.example.geeklibrary.view.activity.longhubang.ActiveFundsActivity;
import com.example.geeklibrary.view.activity.longhubang.BusinessDepartmentDetailActivity;
import com.example.geeklibrary.view.activity.longhubang.BusinessDepartmentListActivity;
import com.example.geeklibrary.view.activity.longhubang.CoordinateDepartmentActivity;
import com.example.geeklibrary.view.activity.longhubang.LongHuBangListActivity;
import com.example.geeklibrary.view.activity.longhubang.LongHuBangStockDetailActivity;
import com.example.geeklibrary.view.activity.subscription.SubscriptionActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

public class ActivityUtil {


	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException. Every
	 * non-breaking space is removed from code and name, which are then URL-encoded before
	 * formatting.
	 */
	private static void goStockDetails(Context context, String code, String name) {
		// Example: code "ab123" and name "X" give "...?code=ab123&type=0&name=X" after encoding.
		// The one-argument URLEncoder.encode uses the platform default charset.
		String channel = String.format("jingu://productdetails?code=%s&type=0&name=%s", URLEncoder.encode(code.replaceAll("\u00a0", "")),
				URLEncoder.encode(name.replaceAll("\u00a0", "")));
		ActivityUtil.open((Activity) context, channel);
	}

	/**
	 * Shortcut with empty data; ids that need data, such as -1 or 1005 to 1007, then get an empty
	 * extra.
	 */
	public static void intent(Context context, int id) {
		intent(context, id, "");
	}

	/**
	 * Opens one stock's detail page from a code like "123.AB". The command path receives "ab123",
	 * and the FidPageIntent path receives the single row ["123", name, "AB"] at position 0. Codes
	 * without exactly one dot open nothing.
	 */
	public static void intentStockDetail(Context context, String windcode, String name) {
		String arrs[] = windcode.split("\\.");
		// Exceptions from the command path, including a context that is not an Activity, are
		// printed and swallowed so the FidPageIntent path below still runs.
		try {
			if (arrs.length == 2) {
				String code = arrs[1].toLowerCase() + arrs[0];

				// Prefixing "" turns a null name into the text "null", so replaceAll does not fail
				// on it.
				goStockDetails(context, code, "" + name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (arrs.length == 2) {
			if (FidPageIntent.getDefault().getIntentInterface() != null) {
				String ary[][] = new String[1][3];
				ary[0][0] = arrs[0];
				ary[0][1] = name;
				ary[0][2] = arrs[1];
				FidPageIntent.getDefault().getIntentInterface().intentStockDetail(ary, 0);
			}
		}

	}

	/**
	 * Looks up a public open(Context, String) on the concrete Application class, including
	 * inherited methods, and calls it. Any reflective failure, or an exception thrown by that
	 * method, is printed and turns into a null result, so callers must not unbox it blindly.
	 */
	public static Boolean open(Activity activity, String command) {
		Class<?> clazz = activity.getApplication().getClass();
		try {
			Method intentInterface = clazz.getMethod("open",
					new Class[] { Context.class, String.class });
			return (Boolean) intentInterface.invoke(activity.getApplication(),
					new Object[] { activity, command });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Dispatches a page id. -1 opens data as a web URL, and 1001 to 1008 open the listed screens,
	 * with 1005 to 1007 passing data under their own extra key. Any other id goes to H5Util, which
	 * builds a URL from the id and data.
	 */
	public static void intent(Context context, int id, String data) {
		switch (id) {
            case -1:
                context.startActivity(
                        new Intent(context, WebViewActivity.class).putExtra("url",data));
                break;
            case 1001:
				context.startActivity(new Intent(context, SubscriptionActivity.class));
                break;
            case 1002:
				context.startActivity(new Intent(context, InfoActivity.class));
                break;
            case 1003:
				context.startActivity(new Intent(context, LongHuBangListActivity.class));
                break;
			case 1004:
				context.startActivity(new Intent(context, ActiveFundsActivity.class));
				break;
			case 1005:
				context.startActivity(new Intent(context, CoordinateDepartmentActivity.class).putExtra("key_department_name",data));
				break;
			case 1006:
				context.startActivity(new Intent(context, LongHuBangStockDetailActivity.class).putExtra("key_lhb_stock_detail",data));
				break;
			case 1007:
				context.startActivity(new Intent(context, BusinessDepartmentDetailActivity.class).putExtra("key_department_name",data));
				break;
			case 1008:
				context.startActivity(new Intent(context, BusinessDepartmentListActivity.class));
				break;
            default:
                H5Util.intentH5Url(context, id, data);
                break;
        }
	}

	/**
	 * Opens the detail page for the stock at position and gives the FidPageIntent interface the
	 * whole list as [symbol, name, type] rows so it can page between them. A null or empty list
	 * does nothing. A position at or past the end skips only the command path.
	 */
	public static void intentStockDetail(Context context, List<StockBean> stockList, int position) {
		String ary[][];
		if (!ListUtil.isEmpty(stockList)) {
			ary = new String[stockList.size()][3];
			for (int i = 0; i < stockList.size(); i++) {
				StockBean stockBean = stockList.get(i);
				ary[i][0] = stockBean.getSymbol();
				ary[i][1] = stockBean.getName();
				ary[i][2] = stockBean.getType();
			}

			if (ary.length > position) {
				// This call is not wrapped in try/catch, so a context that is not an Activity, or
				// a null type, throws to the caller.
				goStockDetails(context, ary[position][2].toLowerCase() + ary[position][0], ary[position][1]);
			}
			if (FidPageIntent.getDefault().getIntentInterface() != null) {
				FidPageIntent.getDefault().getIntentInterface().intentStockDetail(ary, position);
			}
		}
	}

}
