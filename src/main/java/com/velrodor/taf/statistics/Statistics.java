/*
 * Immutable six-value record whose equals and hashCode agree with each other. Two records with the
 * same bid and key collide as one entry in a hash set or map even when their type, name, value or
 * count differ.
 */
package com.velrodor.taf.statistics;

final class Statistics {

    public final String bid;
    public final String key;
    public final int type;
    public final String name;
    public final float value;
    public final int count;

    public Statistics(String bid, String key, int type, String name, float value, int count) {
        this.bid = bid;
        this.key = key;
        this.type = type;
        this.name = name;
        this.value = value;
        this.count = count;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        // Requires an exact class match; because the class is final, this acts like an instanceof
        // check apart from the null case.
        if ((object == null) || (Statistics.class != object.getClass())) {
            return false;
        }

        // Identity is defined by bid and key only
        Statistics s = (Statistics) object;
        return (((bid == null) ? (s.bid == null) : (bid.equals(s.bid))) &&
                ((key == null) ? (s.key == null) : (key.equals(s.key))));
    }

    @Override
    public int hashCode() {
        // Nulls hash as 0; for example, bid null and key "k" give 0 * 31 + "k".hashCode(), which
        // is consistent with equals treating two nulls as equal.
        return (((bid == null) ? 0 : bid.hashCode()) * 31 +
                ((key == null) ? 0 : key.hashCode()));
    }
}
