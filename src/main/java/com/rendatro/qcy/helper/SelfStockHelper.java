/*
 * Keeps the user's self-selected stock list in step with the server. Add, remove, delete and sync
 * each bump a local version counter and then post to the matching endpoint. checkVersion compares
 * that counter with the version a login response carries and, on a mismatch, runs
 * refreshSelfStocks. That method sends the local codes and names, replaces the user's rows in
 * SelfStockDao with the server list on a pool thread, and stores the server version under the
 * user-id key. Progress is announced to EventBus subscribers as plain String events.
 */
package com.rendatro.qcy.helper;

import android.content.Context;

import com.rendatro.qcy.entity.NetStock;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.util.CacheUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.model.RequestThreadPool;

import org.greenrobot.eventbus.EventBus;

import session.SelfStockDao;
import session.SessionManager;

/**
 * Wraps the self-selected stock endpoints and a per-user version counter kept in CacheUtil,
 * keyed by the user id itself ("0" when the id is empty, as refreshSelfStocks saves it).
 */
public class SelfStockHelper {




	/**
	 * Sends stockcodes unchanged as stock_code to the same delete endpoint removeStock uses, so a
	 * caller can pass one code or whatever joined form the server accepts.
	 */
	public static void deleteStock(final Context context, String stockcodes, final SelfStockCallback callback) {
		// The counter is bumped before the request goes out, so the local version changes even if
		// the server then rejects the deletion.
		incrementVersion(context);
		Map<String, Object> params = new HashMap<>();
		params.put("stock_code", stockcodes);
		ApiClient.getInstance().postRequest(params, "/api/user/selfstock/delete.do", new RequestCallback<Void>(context) {
			@Override
			public void onSuccess(Void data) {
				super.onSuccess(data);
				// Forwards the RequestCallback's getErrorMessage() text as the success message,
				// not a fixed string.
				callback.onSuccess(getErrorMessage());
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onError(errMsg);
			}
		});
	}

	/**
	 * Reads the counter stored under the user id as the key, defaulting to "0", and writes back
	 * one more, so a missing entry becomes "1". If the stored text is not a decimal integer,
	 * Integer.parseInt throws NumberFormatException and nothing is written.
	 */
	public static void incrementVersion(Context context) {
		String userValue = SessionManager.getInstance().getUserId(context);
		String v = CacheUtil.getConfigStringOrDefault(context, userValue, "0");
		CacheUtil.putConfigString(context, userValue, String.valueOf(Integer.parseInt(v) + 1));
	}

	/**
	 * Returns the counter stored under the current user id, or "0" when none is stored;
	 * checkVersion compares this against the server's value.
	 */
	public static String getVersion(Context context) {
		String userValue = SessionManager.getInstance().getUserId(context);
		return CacheUtil.getConfigStringOrDefault(context, userValue, "0");

	}

	/**
	 * 刷新自选股
	 *
	 * @param clientVersion 客户端自选股版本
	 */
	public static void refreshSelfStocks(final Context context, String clientVersion, final String version) {
		final SelfStockDao dao = new SelfStockDao(context);
		final String finalUserId = SessionManager.getInstance().getUserId(context);
		// Reads the rows saved before the request, so the codes and names sent describe the local
		// list as it stands.
		List<SelfStock> selfStocks = dao.getStocks(finalUserId);
		StringBuilder stockName = new StringBuilder();
		StringBuilder localCode = new StringBuilder();
		if (selfStocks != null) {
			int size = selfStocks.size();
			for (int i = 0; i < size; i++) {
				SelfStock selfStock = selfStocks.get(i);
				stockName.append(selfStock.getLocalName());
				localCode.append(selfStock.getLocalCode());

				// Joins with commas and no trailing separator: codes A and B give "A,B". An empty
				// or null row list sends two empty strings.
				if (i != size - 1) {
					stockName.append(",");
					localCode.append(",");
				}
			}
		}

		Map<String, Object> params = new HashMap<>();
		params.put("clientVersion", clientVersion);
		params.put("stock_codes", localCode.toString());
		params.put("stock_names", stockName.toString());

		// A String event posted through EventBus, so subscribers match on this exact text.
		EventBus.getDefault().post("开始请求股票数据");
		ApiClient.getInstance().postRequest(params, "/api/user/selfstock/list.do", new RequestCallback<List<NetStock>>() {
			@Override
			public void onSuccess(List<NetStock> list) {
				super.onSuccess(list);
				// Every stored row for the user is deleted on the callback thread before the new
				// rows are written on a pool thread, so a read in between sees an empty list.
				dao.deleteStocks(dao.getStocks(finalUserId));

				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						for (NetStock stock : list) {
							dao.saveStock(stock.toSelfStock(), finalUserId);
						}
						// The server version is saved only after the rows are written.
						//保存自选股版本
						saveVersion(context, finalUserId, version);
						EventBus.getDefault().post("股票数据保存成功");
					}
				};
				// Row writes and the version save run off the callback thread; the completion
				// event fires from the pool thread after both.
				RequestThreadPool.getInstance().execute(runnable);
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				// Failure posts the same event text as a finished save, so a subscriber keyed on
				// that string receives one event per refresh in either outcome.
				EventBus.getDefault().post("股票数据保存成功");
			}
		});
	}

	public static void saveVersion(Context context, String finalUserId, String version) {
		// Writes the server version under the same user-id key that incrementVersion and
		// getVersion use, replacing any local count.
		CacheUtil.putConfigString(context, finalUserId + "", version);
	}

	/**
	 * 同步自选股到服务器
	 */
	public static void syncStocks(final Context context, String stockStr, final SelfStockCallback callback) {
		// Bumps the local counter before the sync request, as the other write operations do.
		incrementVersion(context);
		Map<String, Object> params = new HashMap<>();
		params.put("stocks", stockStr);
		// Uses postFormWithHeaders with null headers, unlike the other calls, which use
		// postRequest.
		ApiClient.getInstance().postFormWithHeaders(params, null, "/api/user/selfstock/sync.do", new RequestCallback<Void>(context) {
			@Override
			public void onSuccess(Void data) {
				super.onSuccess(data);
				callback.onSuccess(getErrorMessage());
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onError(errMsg);
			}
		});
	}




	/**
	 * 增加自选股
	 */
	public static void addStock(final Context context, String stockCode, String stockName, final SelfStockCallback callback) {
		// Counter bump comes first here as well; the add request follows whatever the server
		// answers.
		incrementVersion(context);
		Map<String, Object> params = new HashMap<>();
		params.put("stock_code", stockCode);
		params.put("stock_name", stockName);
		params.put("index", "0");
		ApiClient.getInstance().postRequest(params, "/api/user/selfstock/add.do", new RequestCallback<Void>(context) {


			@Override
			public void onSuccess(Void data) {
				super.onSuccess(data);
				callback.onSuccess(getErrorMessage());
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onError(errMsg);
			}
		});
	}


	/**
	 * 删除自选股
	 */
	public static void removeStock(final Context context, final String stockCode, final SelfStockCallback callback) {
		// Same flow as deleteStock: bump the counter, then post stock_code to the delete endpoint.
		incrementVersion(context);
		Map<String, Object> params = new HashMap<>();
		params.put("stock_code", stockCode);
		ApiClient.getInstance().postRequest(params, "/api/user/selfstock/delete.do", new RequestCallback<Void>(context) {
			@Override
			public void onSuccess(Void data) {
				super.onSuccess(data);
				callback.onSuccess(getErrorMessage());
			}

			@Override
			public void onFailure(int errCode, int serviceErrCode, String errMsg, String serviceErrMsg) {
				super.onFailure(errCode, serviceErrCode, errMsg, serviceErrMsg);
				callback.onError(errMsg);
			}
		});
	}

	/**
	 * Example: a local counter of "3" against a server "5" calls refreshSelfStocks(context, "3",
	 * "5"). After the rows are saved, the key holds "5". Equal strings skip the request entirely.
	 */
	public static void checkVersion(Context context, String version) {
		String v = getVersion(context);
		if (v.equals(version)) {
			//版本一致
			return;
		}
		SelfStockHelper.refreshSelfStocks(context, v, version);
	}





	public interface BooleanCallback {
		void onCallBack(boolean result);
	}

	/**
	 * Receives the result of add, remove, delete and sync: onSuccess carries the RequestCallback
	 * message, onError the errMsg from the failure.
	 */
	public interface SelfStockCallback {
		void onError(String msg);

		void onSuccess(String msg);
	}


}
