package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Local stand-in data: the instruments of data/market.json (stocks, indexes, funds, futures and forex with the daily bars
 * of the days before the trade date and the 5-minute points of the trade date). Quotes, minute
 * lines and K-lines are computed from them on each request.
 */
public final class MarketData {

    /** One stock, index, fund, future or forex pair of the data set. */
    public static final class Instrument {
        public final int setcode;
        public final String code;
        public final String name;
        public final boolean index;
        /** A fund (ETF, LOF, graded, closed or money fund) of Shanghai or Shenzhen, listed as such in the code table. */
        public final boolean fund;
        /** Pinyin of the name, lower-case syllables, for the code search. */
        public final String py;
        /** Rows of date, open, high, low, close, volume; oldest first; the trade date excluded. */
        public final List<double[]> daily = new ArrayList<>();
        /** Rows of hhmm, price, volume of the trade date, oldest first. */
        public final List<double[]> minutes = new ArrayList<>();
        /** Stocks only: shares, float (shares), eps and bps (per share); null for indexes. */
        public final JsonObject base;

        Instrument(JsonObject o) {
            setcode = o.get("setcode").getAsInt();
            code = o.get("code").getAsString();
            name = o.get("name").getAsString();
            // indexes, funds, futures and forex alike: no stock lists, limits or shares; no order book but for funds
            index = !"stock".equals(o.get("type").getAsString());
            fund = "fund".equals(o.get("type").getAsString());
            py = o.has("py") ? o.get("py").getAsString() : "";
            base = o.has("base") ? o.getAsJsonObject("base") : null;
            for (JsonElement row : o.getAsJsonArray("daily")) {
                daily.add(toDoubles(row.getAsJsonArray()));
            }
            for (JsonElement row : o.getAsJsonArray("minutes")) {
                minutes.add(toDoubles(row.getAsJsonArray()));
            }
        }

        public double preClose() {
            return daily.isEmpty() ? minutes.get(0)[1] : daily.get(daily.size() - 1)[4];
        }

        public double now() {
            return minutes.get(minutes.size() - 1)[1];
        }

        public double open() {
            return minutes.get(0)[1];
        }

        public double high() {
            double h = Double.NEGATIVE_INFINITY;
            for (double[] m : minutes) {
                h = Math.max(h, m[1]);
            }
            return h;
        }

        public double low() {
            double l = Double.POSITIVE_INFINITY;
            for (double[] m : minutes) {
                l = Math.min(l, m[1]);
            }
            return l;
        }

        public long volume() {
            long v = 0;
            for (double[] m : minutes) {
                v += (long) m[2];
            }
            return v;
        }

        public double amount() {
            double a = 0;
            for (double[] m : minutes) {
                a += m[1] * m[2];
            }
            return a;
        }

        /** Daily bars with the trade date's bar (built from the minute points) appended. */
        public List<double[]> dailyWithToday(int tradeDate) {
            List<double[]> all = new ArrayList<>(daily);
            all.add(new double[] {tradeDate, open(), high(), low(), now(), volume()});
            return all;
        }
    }

    /**
     * A block (a list of stocks under one code) of the data set: an industry, concept or region
     * block (quoted in market 1 from its members), or a plain list when kind is null.
     */
    public static final class Block {
        public final String code;
        public final String name;
        public final String kind;
        public final List<Instrument> members = new ArrayList<>();

        Block(String code, String name, String kind) {
            this.code = code;
            this.name = name;
            this.kind = kind;
        }
    }

    public final int tradeDate;
    public final List<Instrument> instruments = new ArrayList<>();
    public final List<Block> blocks = new ArrayList<>();
    /** Sections of named settings (section, then key to value) for the config servant. */
    public final JsonObject commInfo;
    /** News items of the stocks (id, listType, codes, time in seconds, source, title, summary), newest first. */
    public final JsonArray stockNews;
    /** The news lists' columns (reqType, the kind of list they split; name; type, a notice's "tag" or 3 for all). */
    public final JsonArray newsColumns;

    public MarketData(JsonObject root) {
        tradeDate = root.get("tradeDate").getAsInt();
        for (JsonElement e : root.getAsJsonArray("instruments")) {
            instruments.add(new Instrument(e.getAsJsonObject()));
        }
        if (root.has("blocks")) {
            for (JsonElement e : root.getAsJsonArray("blocks")) {
                JsonObject o = e.getAsJsonObject();
                Block block = new Block(o.get("code").getAsString(), o.get("name").getAsString(),
                        o.has("kind") ? o.get("kind").getAsString() : null);
                for (JsonElement m : o.getAsJsonArray("members")) {
                    Instrument in = find(m.getAsJsonArray().get(0).getAsInt(), m.getAsJsonArray().get(1).getAsString());
                    if (in != null) {
                        block.members.add(in);
                    }
                }
                blocks.add(block);
            }
        }
        commInfo = root.has("commInfo") ? root.getAsJsonObject("commInfo") : new JsonObject();
        stockNews = root.has("stockNews") ? root.getAsJsonArray("stockNews") : new JsonArray();
        newsColumns = root.has("newsColumns") ? root.getAsJsonArray("newsColumns") : new JsonArray();
    }

    /** The block of that code, or null when the data set has none. */
    public Block block(String code) {
        for (Block b : blocks) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        return null;
    }

    /** The blocks of that kind (industry, concept, region), or of all three when kind is null. */
    public List<Block> blocks(String kind) {
        List<Block> out = new ArrayList<>();
        for (Block b : blocks) {
            if (b.kind != null && (kind == null || kind.equals(b.kind))) {
                out.add(b);
            }
        }
        return out;
    }

    /**
     * The trading sessions of the trade date as hhmm pairs, from the minute points of the first
     * instrument: a gap of more than one step starts a new session, which opens one step before
     * its first point (the first session opens at its first point, the opening auction price).
     */
    public List<int[]> sessions() {
        List<double[]> m = instruments.get(0).minutes;
        int step = minuteOfDay(m.get(1)[0]) - minuteOfDay(m.get(0)[0]);
        List<int[]> out = new ArrayList<>();
        int start = (int) m.get(0)[0];
        for (int i = 1; i < m.size(); i++) {
            if (minuteOfDay(m.get(i)[0]) - minuteOfDay(m.get(i - 1)[0]) > step) {
                out.add(new int[] {start, (int) m.get(i - 1)[0]});
                int open = minuteOfDay(m.get(i)[0]) - step;
                start = open / 60 * 100 + open % 60;
            }
        }
        out.add(new int[] {start, (int) m.get(m.size() - 1)[0]});
        return out;
    }

    /**
     * Whether the market trades on that date: within the data set's days, the dates of its daily
     * rows and the trade date; outside them, the weekdays.
     */
    public boolean isTradeDay(int date) {
        if (date > tradeDate || date < (int) instruments.get(0).daily.get(0)[0]) {
            return java.time.LocalDate.of(date / 10000, date / 100 % 100, date % 100).getDayOfWeek().getValue() <= 5;
        }
        if (date == tradeDate) {
            return true;
        }
        for (double[] d : instruments.get(0).daily) {
            if ((int) d[0] == date) {
                return true;
            }
        }
        return false;
    }

    /** The instrument of that market and code, or null when the data set has none. */
    public Instrument find(int setcode, String code) {
        for (Instrument i : instruments) {
            if (i.setcode == setcode && i.code.equals(code)) {
                return i;
            }
        }
        return null;
    }

    /** hhmm to minutes since midnight, the unit the market SDK reads. */
    public static int minuteOfDay(double hhmm) {
        int v = (int) hhmm;
        return v / 100 * 60 + v % 100;
    }

    /**
     * Bars of one K-line type: 0 day, 7 week, 8 month, 9 season, 10 year (from the daily rows);
     * 1..5 and 22 (1, 5, 15, 30, 60, 120 minutes, from the 5-minute points). Oldest first; each row
     * is date, hhmm, open, high, low, close, volume. Other types give null.
     */
    public List<double[]> bars(Instrument in, int lineType) {
        List<double[]> out = new ArrayList<>();
        int group;
        switch (lineType) {
            case 1: case 2: group = 1; break;
            case 3: group = 3; break;
            case 4: group = 6; break;
            case 5: group = 12; break;
            case 22: group = 24; break;
            default: group = 0;
        }
        if (group > 0) {
            // the first point is the opening auction; it opens the first bar
            List<double[]> m = in.minutes;
            double open = m.get(0)[1];
            for (int i = 1; i < m.size(); i += group) {
                int end = Math.min(i + group, m.size());
                double high = Math.max(open, m.get(i)[1]), low = Math.min(open, m.get(i)[1]);
                long vol = i == 1 ? (long) m.get(0)[2] : 0;
                for (int j = i; j < end; j++) {
                    high = Math.max(high, m.get(j)[1]);
                    low = Math.min(low, m.get(j)[1]);
                    vol += (long) m.get(j)[2];
                }
                double close = m.get(end - 1)[1];
                out.add(new double[] {tradeDate, m.get(end - 1)[0], open, high, low, close, vol});
                open = close;
            }
            return out;
        }
        int div;
        switch (lineType) {
            case 0: div = 0; break;
            case 7: div = -1; break;
            case 8: div = 100; break;
            case 9: div = 300; break;
            case 10: div = 10000; break;
            default: return null;
        }
        double[] cur = null;
        long curKey = Long.MIN_VALUE;
        for (double[] d : in.dailyWithToday(tradeDate)) {
            int date = (int) d[0];
            long key = div == 0 ? date : div == -1 ? weekKey(date) : div == 300 ? date / 10000 * 10 + (date / 100 % 100 - 1) / 3 : date / div;
            if (cur == null || key != curKey) {
                cur = new double[] {date, 1500, d[1], d[2], d[3], d[4], d[5]};
                out.add(cur);
                curKey = key;
            } else {
                cur[0] = date;
                cur[3] = Math.max(cur[3], d[2]);
                cur[4] = Math.min(cur[4], d[3]);
                cur[5] = d[4];
                cur[6] += d[5];
            }
        }
        return out;
    }

    private static long weekKey(int date) {
        java.time.LocalDate d = java.time.LocalDate.of(date / 10000, date / 100 % 100, date % 100);
        return d.toEpochDay() - d.getDayOfWeek().getValue();
    }

    private static double[] toDoubles(JsonArray a) {
        double[] r = new double[a.size()];
        for (int i = 0; i < r.length; i++) {
            r[i] = a.get(i).getAsDouble();
        }
        return r;
    }
}
