/*
 * Writes struct fields as readable text. Each display call appends one indented "name: value" line
 * to the shared StringBuilder and returns this, so calls can be chained field by field. A map
 * opens a child displayer one level deeper for its entries, writing into the same builder.
 */
package com.velrodor.taf.wup.jce;

import java.util.Map;

/**
 * 把结构体的字段逐行写成可读的文本，每层缩进一个制表符。
 */
public final class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void ps(String fieldName) {
        for (int i = 0; i < level; ++i) {
            sb.append('\t');
        }
        // A null name writes only the indent, which is how map entries and the closing brace are
        // lined up.
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    public JceDisplayer display(byte b, String fieldName) {
        ps(fieldName);
        sb.append(b).append('\n');
        return this;
    }

    public JceDisplayer display(short n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(int n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(String s, String fieldName) {
        ps(fieldName);
        sb.append(s == null ? "null" : s).append('\n');
        return this;
    }

    public JceDisplayer display(byte[] v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(v.length).append(", [");
        for (int i = 0; i < v.length; ++i) {
            // Masking with 0xFF keeps negative bytes to two hex digits. The bytes {1, -1} print as
            // "2, [01ff]", not with a sign-extended ffffffff.
            sb.append(String.format("%02x", v[i] & 0xFF));
        }
        sb.append("]\n");
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> m, String fieldName) {
        ps(fieldName);
        if (m == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(m.size()).append(", {\n");
        JceDisplayer jd = new JceDisplayer(sb, level + 1);
        for (Map.Entry<K, V> en : m.entrySet()) {
            jd.ps(null);
            // Keys and values are appended through their toString, so struct values inside a map
            // are not expanded field by field.
            sb.append(en.getKey()).append(": ").append(en.getValue()).append('\n');
        }
        // The closing brace uses this displayer's own level, so it lines up with the line holding
        // the field name.
        ps(null);
        sb.append("}\n");
        return this;
    }
}
