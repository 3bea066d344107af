/*
 * Turns the five buy and five sell levels of a StockNewData into display rows, one TimesDetails
 * per level, numbered 1 to 5. Each row gets a volume scaled by formartDouble, a two-decimal price
 * or a dash for zero, the close price, and a color from comparing price with close. The builder
 * instance supplies the Context for color resources and passes it to every row, and its own parse
 * flag decides whether volumes are scaled. A price that fails to parse ends the build, and the
 * rows made so far are returned.
 */
package com.briterel.dkwg.entity;

import android.content.Context;

import com.briterel.dkwg.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimesDetails {

	private String 	count;
	private String 	price;
	private int		index;
	private int		color;
	private float close;

	/**
	 * When false, formartDouble returns volumes unchanged. The flag is read on the instance that
	 * builds the lists, not on the rows.
	 */
	public boolean parse = true;
	private Context mContext;
	
	public TimesDetails(Context context)
	{
		mContext = context;
	}

	/**
	 * Returns opaque black 0xFF000000 for a zero price or one that does not parse, including null,
	 * whose exception is caught and printed. Otherwise the price is compared with close: "10.5"
	 * against 10.2 gives R.color.stock_up, "10.0" gives stock_down, and an equal price gives
	 * R.color.black.
	 */
	private int getFifthColor(String param,double close)
	{
		int color = 0xFF000000;
		try
		{
			double doubleValue =Double.valueOf(param).doubleValue();
			// Without this check, a zero price would compare below any positive close and take the
			// down color.
			if(doubleValue==0)
				return color;
			if(Double.parseDouble(param)>close)
				color = mContext.getResources().getColor(R.color.stock_up);
			else if(Double.parseDouble(param)<close)
				color = mContext.getResources().getColor(R.color.stock_down);
			else
				color = mContext.getResources().getColor(R.color.black);
			return color;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 	color;
	}

	/**
	 * Linear scan that returns the first element whose index matches, or null when none does. The
	 * list must be non-null, and rows from toBuyList or toSellList carry only indexes 1 to 5.
	 */
	public TimesDetails findInfoByIndex(List<TimesDetails> list,int index)
	{
		for(TimesDetails tradeHistory : list)
		{
			if(tradeHistory.getIndex()==index)
				return tradeHistory;
		}
		return null;
	}

	/**
	 * Divides the number by 100 and rounds half up to a whole number: "12345" gives 123 and "250"
	 * gives 3. Null or non-numeric input is returned as is, and the int cast caps results beyond
	 * int range.
	 */
	public String formartDouble(String temp)
	{
		if(!parse)
			return temp;
		String result= temp;
		try
		{
			double d = Double.parseDouble(temp);
			BigDecimal bg = new BigDecimal(d/100);
			double f1 = bg.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
			result = (int)f1 + "";
		}
		catch(Exception e)
		{

		}
		return result;
	}

	public float getClose() {
		return close;
	}
	public int getColor() {
		return color;
	}
	public String getCount() {
		return count;
	}
	public int getIndex() {
		return index;
	}
	public String getPrice() {
		return price;
	}
	public void setClose(float close) {
		this.close = close;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	/**
	 * Builds the buy rows in level order, adding each row only after all its fields are set. If a
	 * price string is null or non-numeric, Double.parseDouble throws, the catch ends the build,
	 * and earlier rows are kept: a null buy_3 yields two rows. A null argument yields an empty
	 * list.
	 */
	public List<TimesDetails> toBuyList(StockNewData stockNewRealData)
	{
		// Two fixed decimals: 10.5 becomes "10.50".
		DecimalFormat df=new DecimalFormat("0.00");
		List<TimesDetails> list = new ArrayList<TimesDetails>();
		try
		{
			TimesDetails timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(1);
			timesDetails.setCount(formartDouble(stockNewRealData.getBuy_1_s()));
			double doubleValue =Double.parseDouble(stockNewRealData.getBuy_1());
	    	// A zero price shows as a dash instead of "0.00".
	    	timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			// The row keeps a float copy of the close price, while the color comparison below uses
			// the value without narrowing.
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getBuy_1(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);
			
			timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(2);
			timesDetails.setCount(formartDouble(stockNewRealData.getBuy_2_s()));
			doubleValue =Double.parseDouble(stockNewRealData.getBuy_2());
			timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getBuy_2(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);
			
			timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(3);
			timesDetails.setCount(formartDouble(stockNewRealData.getBuy_3_s()));
			doubleValue =Double.parseDouble(stockNewRealData.getBuy_3());
			timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getBuy_3(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);
			
			timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(4);
			timesDetails.setCount(formartDouble(stockNewRealData.getBuy_4_s()));
			doubleValue =Double.parseDouble(stockNewRealData.getBuy_4());
			timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getBuy_4(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);
			
			timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(5);
			timesDetails.setCount(formartDouble(stockNewRealData.getBuy_5_s()));
			doubleValue =Double.parseDouble(stockNewRealData.getBuy_5());
			timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getBuy_5(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);
		}
		catch(Exception e)
		{
			
		}
		return list;
	}
	
	/**
	 * Same steps as toBuyList over the sell levels, with sell_1 as row 1 and the same early stop
	 * on a price that does not parse.
	 */
	public List<TimesDetails> toSellList(StockNewData stockNewRealData)
	{
		DecimalFormat df=new DecimalFormat("0.00");
		List<TimesDetails> list = new ArrayList<TimesDetails>();
		try
		{
			TimesDetails timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(1);
			timesDetails.setCount(formartDouble(stockNewRealData.getSell_1_s()));
			double doubleValue =Double.parseDouble(stockNewRealData.getSell_1());
	    	timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getSell_1(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);

			timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(2);
			timesDetails.setCount(formartDouble(stockNewRealData.getSell_2_s()));
			doubleValue =Double.parseDouble(stockNewRealData.getSell_2());
		   	timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getSell_2(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);

			timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(3);
			timesDetails.setCount(formartDouble(stockNewRealData.getSell_3_s()));
			doubleValue =Double.parseDouble(stockNewRealData.getSell_3());
		   	timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getSell_3(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);
			
			timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(4);
			timesDetails.setCount(formartDouble(stockNewRealData.getSell_4_s()));
			doubleValue =Double.parseDouble(stockNewRealData.getSell_4());
		   	timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getSell_4(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);
			
			timesDetails = new TimesDetails(mContext);
			timesDetails.setIndex(5);
			timesDetails.setCount(formartDouble(stockNewRealData.getSell_5_s()));
			doubleValue =Double.parseDouble(stockNewRealData.getSell_5());
		   	timesDetails.setPrice(doubleValue==0?"—":df.format(doubleValue));
			timesDetails.setClose((float) stockNewRealData.getClosePrice());
			timesDetails.setColor(getFifthColor(stockNewRealData.getSell_5(), stockNewRealData.getClosePrice()));
			list.add(timesDetails);
		}
		catch(Exception e)
		{
			
		}
		return list;
	}
	
}
