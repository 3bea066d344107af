/*
 * Holds a server reply as an error code, a status, a message, a generic payload of type D, the
 * server time and a session flag, with each field named for both Gson and Simple XML. Two extra
 * fields, extraString and extraObject of type E, are marked @Expose with both flags off, so a Gson
 * that honours @Expose leaves them out and only code sets them.
 */
package com.rendatro.qcy.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
@Element(name = "JSONObject")
public class BaseResponse<D, E> {

    /**
     * These key strings match the names in the field annotations below.
     */
    public static final String KEY_ERRCODE = "errcode", KEY_STATUS = "status",
        KEY_ERRMESSAGE = "errmessage", KEY_DATA = "data", KEY_SESSION_STATUS = "sessionStatus",
        KEY_SYSTEM_TIME = "systemTime";

    @SerializedName("errcode")
    @Element(name = "errcode")
    public int errcode;

    @SerializedName("status")
    @Element(name = "status")
    public int status;

    @SerializedName("errmessage")
    @Element(name = "errmessage")
    public String errmessage;

    @SerializedName("data")
    @Element(name = "data")
    public D data;

    @SerializedName("systemTime")
    @Element(name = "systemTime")
    public long systemTime;

    @Expose(serialize = false, deserialize = false)
    public String extraString;

    @Expose(serialize = false, deserialize = false)
    public E extraObject;

    /**
     * The default -1 remains whenever the reply omits the field; the XML mapping marks it
     * optional.
     */
    @SerializedName("sessionStatus")
    @Element(name = "sessionStatus", required = false)
    public int sessionStatus = -1;

    public int getErrcode() {
        return errcode;
    }

    public D getData() {
        return data;
    }

    public String getErrmessage() {
        return errmessage;
    }

    public String getExtraString() {
        return extraString;
    }

    public E getExtraObject() {
        return extraObject;
    }

    public int getStatus() {
        return status;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public boolean isSessionValid() {
        // Both 1 and the absent value -1 count as valid; any other value, such as 0, makes this
        // false.
        return sessionStatus == 1 || sessionStatus == -1;
    }

    @Override
    public String toString() {
        // The label reads BaseData, and the two extra fields are left out.
        return "BaseData{" +
            "code=" + errcode +
            ", status=" + status +
            ", msg='" + errmessage + '\'' +
            ", data=" + data +
            ", sessionStatus=" + sessionStatus +
            ", systemTime=" + systemTime +
            '}';
    }
}
