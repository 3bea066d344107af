/*
 * Holds one order record and serializes it field by field, with each field tied to a fixed tag
 * from 0 to 22. readFrom reads every tag with the required flag cleared. writeTo writes in the
 * same tag order, skipping null strings and a null cancelinfo while always writing the int fields.
 * Instances are the elements of the order lists in this package's request and reply structs. Tag
 * 19 is neither read nor written, so flag sits at 20 and the later fields follow from there.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderInfo extends JceStruct {

    public String orderid = "";
    public String username = "";
    public String productid = "";
    public int count = 0;
    public int totaldays = 0;
    public int totalprice = 0;
    public String mobile = "";
    public int status = 0;
    public int isrefund = 0;
    public int bustype = 0;
    public int source = 0;
    public int plat = 0;
    public int ch = 0;
    public String couponid = "";
    public String ip = "";
    /**
     * A nested struct at tag 15; it is null by default, so a fresh OrderInfo writes no tag 15.
     */
    public CancelInfo cancelinfo = null;
    public int ctime = 0;
    public String ext1 = "";
    public int producttype = 0;
    public String flag = "";
    public int otime = 0;
    public String productname = "";

    public OrderInfo() {
    }

    /**
     * Assigns all 22 fields as given with no checks; passing null for a string or for cancelinfo
     * means writeTo later leaves that tag out.
     */
    public OrderInfo(String orderid, String username, String productid, int count, int totaldays, int totalprice, String mobile, int status, int isrefund, int bustype, int source, int plat, int ch, String couponid, String ip, CancelInfo cancelinfo, int ctime, String ext1, int producttype, String flag, int otime, String productname) {
        this.orderid = orderid;
        this.username = username;
        this.productid = productid;
        this.count = count;
        this.totaldays = totaldays;
        this.totalprice = totalprice;
        this.mobile = mobile;
        this.status = status;
        this.isrefund = isrefund;
        this.bustype = bustype;
        this.source = source;
        this.plat = plat;
        this.ch = ch;
        this.couponid = couponid;
        this.ip = ip;
        this.cancelinfo = cancelinfo;
        this.ctime = ctime;
        this.ext1 = ext1;
        this.producttype = producttype;
        this.flag = flag;
        this.otime = otime;
        this.productname = productname;
    }

    @Override
    public void readFrom(JceInputStream _jceInputStream) {
        _jceInputStream.saveResetPrecision();
        // No tag in this struct is read with the required flag set, unlike the code and message
        // tags of the reply structs that contain it.
        orderid = _jceInputStream.readString(0, false);
        username = _jceInputStream.readString(1, false);
        productid = _jceInputStream.readString(2, false);
        count = _jceInputStream.read(count, 3, false);
        totaldays = _jceInputStream.read(totaldays, 4, false);
        totalprice = _jceInputStream.read(totalprice, 5, false);
        mobile = _jceInputStream.readString(6, false);
        status = _jceInputStream.read(status, 7, false);
        isrefund = _jceInputStream.read(isrefund, 8, false);
        bustype = _jceInputStream.read(bustype, 9, false);
        source = _jceInputStream.read(source, 10, false);
        plat = _jceInputStream.read(plat, 11, false);
        ch = _jceInputStream.read(ch, 12, false);
        couponid = _jceInputStream.readString(13, false);
        ip = _jceInputStream.readString(14, false);
        // The nested CancelInfo at tag 15 is read with the shared cache_cancelinfo as its
        // argument, and the result is cast back to CancelInfo.
        cancelinfo = (CancelInfo) _jceInputStream.read(cache_cancelinfo, 15, false);
        ctime = _jceInputStream.read(ctime, 16, false);
        ext1 = _jceInputStream.readString(17, false);
        producttype = _jceInputStream.read(producttype, 18, false);
        // Tag 19 is passed over: flag is read from 20, then otime from 21 and productname from 22,
        // matching the writes in writeTo.
        flag = _jceInputStream.readString(20, false);
        otime = _jceInputStream.read(otime, 21, false);
        productname = _jceInputStream.readString(22, false);
        _jce_double_precision_ = _jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _jceOutputStream) {
        // Precision is saved before the first field and resumed after the last, the same bracket
        // readFrom uses, so any change to the field list belongs between these two calls.
        _jceOutputStream.savePrecision(_jce_double_precision_);
        // Strings are written only when they are not null. The ints at tags 3 to 5, 7 to 12, 16,
        // 18 and 21 always go out, so a default OrderInfo still emits zeros for all twelve of
        // them.
        if (orderid != null) {
            _jceOutputStream.write(orderid, 0);
        }
        if (username != null) {
            _jceOutputStream.write(username, 1);
        }
        if (productid != null) {
            _jceOutputStream.write(productid, 2);
        }
        _jceOutputStream.write(count, 3);
        _jceOutputStream.write(totaldays, 4);
        _jceOutputStream.write(totalprice, 5);
        if (mobile != null) {
            _jceOutputStream.write(mobile, 6);
        }
        _jceOutputStream.write(status, 7);
        _jceOutputStream.write(isrefund, 8);
        _jceOutputStream.write(bustype, 9);
        _jceOutputStream.write(source, 10);
        _jceOutputStream.write(plat, 11);
        _jceOutputStream.write(ch, 12);
        if (couponid != null) {
            _jceOutputStream.write(couponid, 13);
        }
        if (ip != null) {
            _jceOutputStream.write(ip, 14);
        }
        // cancelinfo is written as a nested struct at tag 15 only when it has been set.
        if (cancelinfo != null) {
            _jceOutputStream.write(cancelinfo, 15);
        }
        _jceOutputStream.write(ctime, 16);
        if (ext1 != null) {
            _jceOutputStream.write(ext1, 17);
        }
        _jceOutputStream.write(producttype, 18);
        // As in readFrom, flag goes to tag 20 with nothing written at 19; renumbering it on only
        // one side would put flag on a tag the other side reads as otime or not at all.
        if (flag != null) {
            _jceOutputStream.write(flag, 20);
        }
        _jceOutputStream.write(otime, 21);
        if (productname != null) {
            _jceOutputStream.write(productname, 22);
        }
        _jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static CancelInfo cache_cancelinfo;

    static {
        // One CancelInfo is created when the class loads and is shared by every OrderInfo instance
        // as the argument for reading tag 15.
        cache_cancelinfo = new CancelInfo();
    }

}
