/*
 * Carries a single optional map from integer keys to HGGTStockQXInfo arrays, encoded and decoded
 * under JCE tag 0. readFrom uses cache_mapStock as the type template for decoding, and writeTo
 * skips the map when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HGGTQXRsp extends JceStruct
{
	public static Map<Integer, HGGTStockQXInfo[]> cache_mapStock = new HashMap();

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public Map<Integer,HGGTStockQXInfo[]>  mapStock = null;

	public HGGTQXRsp()
	{
	}

	public HGGTQXRsp(Map<Integer,HGGTStockQXInfo[]>  mapStock)
	{
		this.mapStock = mapStock;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.mapStock = (Map<Integer,HGGTStockQXInfo[]>)_is.read(cache_mapStock, 0, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.mapStock)
		{
			_os.write(this.mapStock, 0);
		}
		
		_os.resumePrecision();
	}

	/**
	 * Static initializers run in textual order, so cache_mapStock already exists here. Its one
	 * entry, key 0 mapped to a one-element array, shows the stream the key and element types.
	 */
	static
	{
		HGGTStockQXInfo _tmp_RGGTStockQXInfo = new HGGTStockQXInfo();
		
		cache_mapStock.put(0, new HGGTStockQXInfo[]
		{_tmp_RGGTStockQXInfo});
	}
}
