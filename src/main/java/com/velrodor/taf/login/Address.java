/*
 * Holds one server endpoint (a numeric type, an address string, an optional list of servant names
 * and a priority) plus runtime counters for failures and delay, and serializes them with Jce tags
 * 0 to 7. Equality and hashing use only type and address, so the same endpoint with different
 * counters compares equal. match scores how well the endpoint fits a requested type and servant,
 * and weight folds priority, failures and delay into one number.
 */
package com.velrodor.taf.login;

import android.text.TextUtils;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.Arrays;

public final class Address extends JceStruct {
    public int type;
    public String name;
    public String address;
    public String[] servants;
    public int priority;

    public int failed; // 失败次数
    public long delay; // 延迟
    public String monitorPath; // 监控路径

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Address.class != obj.getClass()) {
            return false;
        }
        Address other = (Address) obj;
        return type == other.type && TextUtils.equals(address, other.address);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals by hashing only type and address; e.g. type 1 with a null
        // address gives 31*32+0 = 992.
        int result = 31 + type;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }

    /**
     * Returns 0 when the type differs, 1 when this endpoint lists no servants and so accepts any,
     * and 2 when the given servant equals a listed one ignoring case. It also returns 0 when a
     * list exists but servant is empty or absent from it.
     */
    public int match(int type, String servant) {
        if (this.type == type) {
            if (servants == null || servants.length == 0) {
                return 1;
            }
            if (!TextUtils.isEmpty(servant)) {
                for (int i = 0; i < servants.length; i++) {
                    if (servants[i] != null && servants[i].compareToIgnoreCase(servant) == 0) {
                        return 2;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Every tag is read as optional, so a missing tag leaves the current field value in place;
        // note name is tag 5 although it is declared second.
        type = is.read(type, 0, false);
        address = is.read(address, 1, false);
        servants = is.readArray(new String[] { "" }, 2, false);
        failed = is.read(failed, 3, false);
        delay = is.read(delay, 4, false);
        name = is.read(name, 5, false);
        priority = is.read(priority, 6, false);
        monitorPath = is.read(monitorPath, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type, 0);
        // Null strings and an empty servant array are left out of the stream, which readFrom
        // tolerates because it reads each tag as optional.
        if (address != null) {
            os.write(address, 1);
        }
        if (servants != null && servants.length > 0) {
            os.write(servants, 2);
        }
        os.write(failed, 3);
        os.write(delay, 4);
        if (name != null) {
            os.write(name, 5);
        }
        os.write(priority, 6);
        if (monitorPath != null) {
            os.write(monitorPath, 7);
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append(type).append(" | ").append(name).append(" | ").append(address).append(" | ").append(Arrays.toString(servants)).append(" | ").append(priority);
        // Counters are shown only when positive, so a fresh endpoint prints just its configured
        // fields.
        if (failed > 0) {
            sb.append(" | f=").append(failed);
        }
        if (delay > 0) {
            sb.append(" | d=").append(delay);
        }
        return sb.toString();
    }

    /**
     * Smaller is better: lower priority, fewer failures and shorter delay all shrink it; e.g.
     * priority 1, 3 failures and delay 250 give 1 + 0.1 + 0.5 = 1.6. Dividing by 30.0 and 500.0
     * keeps the arithmetic in floating point.
     */
    public double weight() {
        return priority * 1 + (failed / 30.0) + (delay / 500.0);
    }
}
