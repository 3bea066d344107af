/*
 * Converts server data into app models: hot-topic JSON into HotTopicModel lists, and three kinds
 * of stock entries into StockBean lists. Each stock converter splits a "symbol.type" wind code and
 * keeps only codes with exactly one dot.
 */
package com.example.geeklibrary.utils;

import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.model.bean.MyInfoListBean;
import com.example.geeklibrary.model.bean.StockBean;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @describe: model转换
 */
public class ModelUtil {

	public static List<HotTopicModel> parseHotTopicModels(String json, boolean isJsonReverse) {
		// Stays null unless retCode is "0000" and data exists. A JSONException, including one for
		// a missing retCode, is printed and also yields null.
		List<HotTopicModel> ret = null;
		try {
			JSONObject jobj = new JSONObject(json);
			if ("0000".equals(jobj.getString("retCode")) && jobj.has("data")) {
				// Created before the loop, so an exception while reading items returns the items
				// parsed up to that point rather than null.
				ret = new ArrayList<HotTopicModel>();
				JSONArray data = jobj.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject itemObj = data.getJSONObject(i);
					HotTopicModel item = new HotTopicModel();
					item.from(itemObj);
					ret.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * TYPE_1
	 * @param stockList
	 */
	public static List<StockBean> parseStockBeans_tpye1(List<HotTopicModel.Stock> stockList){
		List<StockBean> stockBeans = new ArrayList<>();
		for (HotTopicModel.Stock s : stockList) {
			// Example: "123.AB" becomes symbol "123" and type "AB", while "123" or "1.2.3" is
			// skipped without notice. A null list or null windCode throws NullPointerException.
			String arrs[] = s.windCode.split("\\.");
			if (arrs.length == 2) {
				StockBean stockBean = new StockBean();
				stockBean.setName(s.name);
				stockBean.setSymbol(arrs[0]);
				stockBean.setType(arrs[1]);
				stockBeans.add(stockBean);
			}
		}
		return stockBeans;
	}

	/**
	 * TYPE_2
	 * @param stockList
	 */
	public static List<StockBean> parseStockBeans_tpye2(List<MyInfoListBean.DataBean.StockListBean> stockList){
		List<StockBean> stockBeans = new ArrayList<>();
		for (MyInfoListBean.DataBean.StockListBean s : stockList) {
			// Same split and filter as the first converter, but the code and name are read through
			// getters.
			String arrs[] = s.getStockWindCode().split("\\.");
			if (arrs.length == 2) {
				StockBean stockBean = new StockBean();
				stockBean.setName(s.getStockName());
				stockBean.setSymbol(arrs[0]);
				stockBean.setType(arrs[1]);
				stockBeans.add(stockBean);
			}
		}
		return stockBeans;
	}

	/**
	 * TYPE_3
	 * @param list
	 */
	public static List<StockBean> parseStockBeans_tpye3(List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> list){
		List<StockBean> stockBeans = new ArrayList<>();
		for (BusinessDepartmentBean.DataBean.ListBeanX.ListBean s : list) {
			// Same rule for department stock entries. Output order follows input order, minus
			// skipped codes.
			String arrs[] = s.getWinCode().split("\\.");
			if (arrs.length == 2) {
				StockBean stockBean = new StockBean();
				stockBean.setName(s.getName());
				stockBean.setSymbol(arrs[0]);
				stockBean.setType(arrs[1]);
				stockBeans.add(stockBean);
			}
		}
		return stockBeans;
	}
}
