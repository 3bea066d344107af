/*
 * Holds one saved stock entry as a row persisted through ORMLite field annotations, keyed by the
 * generated localId. makeSelfStock copies a Stock's price, flow and period-change values into a
 * new row, and makeCode packs the market number and code into the single localCode string. toStock
 * reverses that packing and rebuilds a Stock from the code, name and two categories only. The
 * fields that Stock does not supply (id, index, create_time, user_id) stay at their defaults until
 * their setters are called. clone gives a field-by-field copy.
 */
package com.rendatro.qcy.entity;

import com.rendatro.stock.Stock;
import com.j256.ormlite.field.DatabaseField;

public class SelfStock implements Cloneable
{

    /**
     * Not filled by makeSelfStock, so it stays 0 until setCreate_time is called.
     */
    @DatabaseField
    private long create_time;

    /**
     * A plain column that is separate from the generated key localId; only setId assigns it.
     */
    @DatabaseField
    private int id;

    /**
     * Only setIndex writes this, so rows built by makeSelfStock carry 0 here.
     */
    @DatabaseField
    private int index;

    @DatabaseField
    private int localCategory;

    @DatabaseField
    private double localChange;

    @DatabaseField
    private double localChangeRatio;

    /**
     * Market-prefixed code in the format built by makeCode, such as "SZ000001" or "5_ABC". toStock
     * parses this text back, so any value written through setLocalCode must follow the same format
     * or toStock loses the market.
     */
    @DatabaseField
    private String localCode;

    @DatabaseField
    private long localDealVol;

    @DatabaseField
    private double localDealAmount;

    @DatabaseField
    private double localDayMainNetIn;

    @DatabaseField
    private double localDayMainNetRatio;

    /**
     * ORMLite assigns this key when the row is created, so an object fresh from makeSelfStock
     * holds 0 until it is saved. clone copies it, so a clone carries the same localId as its
     * source.
     */
    @DatabaseField(generatedId = true)
    private long localId;

    @DatabaseField
    private int localOrigCategory;

    @DatabaseField
    private double localPeRatio;

    @DatabaseField
    private int localPrecise;

    @DatabaseField
    private double localPrice;

    @DatabaseField
    private int localStatus;

    @DatabaseField
    private double localTurnoverRate;

    @DatabaseField
    private double localUpSpeed;

    @DatabaseField
    private String localName;

    @DatabaseField
    private double localDay3MainNetRatio;

    @DatabaseField
    private double localDay3MainNetIn;

    @DatabaseField
    private double localDay5MainNetIn;

    @DatabaseField
    private double localDay5MainNetRatio;

    @DatabaseField
    private double localDay5ChgRatio;

    @DatabaseField
    private double localDay10ChgRatio;

    @DatabaseField
    private double localDay20ChgRatio;

    @DatabaseField
    private double localMonthChgRatio;

    @DatabaseField
    private double localSeasonChgRatio;

    @DatabaseField
    private double localThisYearChgRatio;

    /**
     * Turns the market number into a prefix: 0 gives "SZ", 1 gives "SH", and any other value gives
     * the number followed by an underscore. The code is then appended unchanged. For example,
     * makeCode(1, "600000") returns "SH600000", makeCode(5, "ABC") returns "5_ABC" and
     * makeCode(-1, "X") returns "-1_X". A null code is appended as the text "null", which is what
     * StringBuilder.append does with a null String.
     */
    public static String makeCode(int setCode, String code)
    {
        StringBuilder lb = new StringBuilder();
        if (setCode == 0)
        {
            lb.append("SZ");
        }
        else if (setCode == 1)
        {
            lb.append("SH");
        }
        else
        {
            lb.append(setCode);
            lb.append("_");
        }
        lb.append(code);

        return lb.toString();
    }

    /**
     * Builds an unsaved row by copying every value field from stock. The market survives only
     * inside localCode, through makeCode. id, index, create_time, user_id and localId keep their
     * defaults. A null stock throws NullPointerException on the first field read.
     */
    public static SelfStock makeSelfStock(Stock stock)
    {
        SelfStock localStock = new SelfStock();
        localStock.localName = stock.name;
        localStock.localCode = makeCode(stock.setCode, stock.code);
        localStock.localCategory = stock.category;
        localStock.localOrigCategory = stock.origCategory;
        localStock.localStatus = stock.tradeStatus;
        localStock.localPrice = stock.price;
        localStock.localChange = stock.change;
        localStock.localChangeRatio = stock.changeRatio;
        localStock.localPrecise = stock.precise;
        localStock.localUpSpeed = stock.upSpeed;
        localStock.localHyBlockName = stock.hyBlockName;
        localStock.localHyBlockCode = stock.hyBlockCode;
        localStock.localDayMainNetIn = stock.dayMainNetIn;
        localStock.localDayMainNetRatio = stock.dayMainNetRatio;
        localStock.localTurnoverRate = stock.turnoverRate;
        localStock.localPeRatio = stock.peRatio;

        localStock.localDay3MainNetIn = stock.day3MainNetIn;
        localStock.localDay3MainNetRatio = stock.day3MainNetRatio;
        localStock.localDay5MainNetIn = stock.day5MainNetIn;
        localStock.localDay5MainNetRatio = stock.day5MainNetRatio;

        localStock.localDealAmount = stock.dealAmount;
        localStock.localDealVol = stock.dealVol;

        localStock.localDay5ChgRatio = stock.day5ChgRatio;
        localStock.localDay10ChgRatio = stock.day10ChgRatio;
        localStock.localDay20ChgRatio = stock.day20ChgRatio;
        localStock.localMonthChgRatio = stock.monthChgRatio;
        localStock.localSeasonChgRatio = stock.seasonChgRatio;
        localStock.localThisYearChgRatio = stock.thisYearChgRatio;

        return localStock;
    }

    /**
     * Persisted like the fields above and filled from stock.hyBlockCode in makeSelfStock, even
     * though it is declared after the factory.
     */
    @DatabaseField
    private String localHyBlockCode;

    @DatabaseField
    private String localHyBlockName;

    /**
     * Never copied from Stock; setUser_id is the only writer.
     */
    @DatabaseField
    private String user_id;

    /**
     * The accessors below read and write the fields directly, with no checking or conversion.
     */
    public long getCreate_time()
    {
        return create_time;
    }

    public int getId()
    {
        return id;
    }

    public int getIndex()
    {
        return index;
    }

    public int getLocalCategory()
    {
        return localCategory;
    }

    public double getLocalChange()
    {
        return localChange;
    }

    public double getLocalChangeRatio()
    {
        return localChangeRatio;
    }

    public String getLocalCode()
    {
        return localCode;
    }

    public long getLocalDealVol()
    {
        return localDealVol;
    }

    public double getLocalDealAmount()
    {
        return localDealAmount;
    }

    public double getLocalDayMainNetIn()
    {
        return localDayMainNetIn;
    }

    public double getLocalDayMainNetRatio()
    {
        return localDayMainNetRatio;
    }

    public long getLocalId()
    {
        return localId;
    }

    public int getLocalOrigCategory()
    {
        return localOrigCategory;
    }

    public double getLocalPeRatio()
    {
        return localPeRatio;
    }

    public int getLocalPrecise()
    {
        return localPrecise;
    }

    public double getLocalPrice()
    {
        return localPrice;
    }

    public int getLocalStatus()
    {
        return localStatus;
    }

    public double getLocalTurnoverRate()
    {
        return localTurnoverRate;
    }

    public double getLocalUpSpeed()
    {
        return localUpSpeed;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setCreate_time(long create_time)
    {
        this.create_time = create_time;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setLocalCategory(int localCategory)
    {
        this.localCategory = localCategory;
    }

    public void setLocalChange(double localChange)
    {
        this.localChange = localChange;
    }

    public void setLocalChangeRatio(double localChangeRatio)
    {
        this.localChangeRatio = localChangeRatio;
    }

    public void setLocalCode(String localCode)
    {
        this.localCode = localCode;
    }

    public void setLocalDealVol(long localDealVol)
    {
        this.localDealVol = localDealVol;
    }

    public void setLocalDealAmount(double localDealAmount)
    {
        this.localDealAmount = localDealAmount;
    }

    public void setLocalDayMainNetIn(double localDayMainNetIn)
    {
        this.localDayMainNetIn = localDayMainNetIn;
    }

    public void setLocalDayMainNetRatio(double localDayMainNetRatio)
    {
        this.localDayMainNetRatio = localDayMainNetRatio;
    }

    public void setLocalId(long localId)
    {
        this.localId = localId;
    }

    public void setLocalOrigCategory(int localOrigCategory)
    {
        this.localOrigCategory = localOrigCategory;
    }

    public void setLocalPeRatio(double localPeRatio)
    {
        this.localPeRatio = localPeRatio;
    }

    public void setLocalPrecise(int localPrecise)
    {
        this.localPrecise = localPrecise;
    }

    public void setLocalPrice(double localPrice)
    {
        this.localPrice = localPrice;
    }

    public void setLocalStatus(int localStatus)
    {
        this.localStatus = localStatus;
    }

    public void setLocalTurnoverRate(double localTurnoverRate)
    {
        this.localTurnoverRate = localTurnoverRate;
    }

    public void setLocalUpSpeed(double localUpSpeed)
    {
        this.localUpSpeed = localUpSpeed;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public String getLocalName()
    {
        return localName;
    }

    public void setLocalName(String localName)
    {
        this.localName = localName;
    }

    public String getLocalHyBlockName()
    {
        return localHyBlockName;
    }

    public String getLocalHyBlockCode()
    {
        return localHyBlockCode;
    }

    public void setLocalHyBlockCode(String localHyBlockCode)
    {
        this.localHyBlockCode = localHyBlockCode;
    }

    public void setLocalHyBlockName(String localHyBlockName)
    {
        this.localHyBlockName = localHyBlockName;
    }

    public double getLocalDay3MainNetRatio()
    {
        return localDay3MainNetRatio;
    }

    public void setLocalDay3MainNetRatio(double localDay3MainNetRatio)
    {
        this.localDay3MainNetRatio = localDay3MainNetRatio;
    }

    public double getLocalDay5ChgRatio()
    {
        return localDay5ChgRatio;
    }

    public void setLocalDay5ChgRatio(double localDay5ChgRatio)
    {
        this.localDay5ChgRatio = localDay5ChgRatio;
    }

    public double getLocalDay5MainNetRatio()
    {
        return localDay5MainNetRatio;
    }

    public void setLocalDay5MainNetRatio(double localDay5MainNetRatio)
    {
        this.localDay5MainNetRatio = localDay5MainNetRatio;
    }

    public double getLocalDay3MainNetIn()
    {
        return localDay3MainNetIn;
    }

    public void setLocalDay3MainNetIn(double localDay3MainNetIn)
    {
        this.localDay3MainNetIn = localDay3MainNetIn;
    }

    public double getLocalDay5MainNetIn()
    {
        return localDay5MainNetIn;
    }

    public void setLocalDay5MainNetIn(double localDay5MainNetIn)
    {
        this.localDay5MainNetIn = localDay5MainNetIn;
    }

    public double getLocalDay10ChgRatio()
    {
        return localDay10ChgRatio;
    }

    public void setLocalDay10ChgRatio(double localDay10ChgRatio)
    {
        this.localDay10ChgRatio = localDay10ChgRatio;
    }

    public double getLocalDay20ChgRatio()
    {
        return localDay20ChgRatio;
    }

    public void setLocalDay20ChgRatio(double localDay20ChgRatio)
    {
        this.localDay20ChgRatio = localDay20ChgRatio;
    }

    public double getLocalMonthChgRatio()
    {
        return localMonthChgRatio;
    }

    public void setLocalMonthChgRatio(double localMonthChgRatio)
    {
        this.localMonthChgRatio = localMonthChgRatio;
    }

    public double getLocalSeasonChgRatio()
    {
        return localSeasonChgRatio;
    }

    public void setLocalSeasonChgRatio(double localSeasonChgRatio)
    {
        this.localSeasonChgRatio = localSeasonChgRatio;
    }

    public double getLocalThisYearChgRatio()
    {
        return localThisYearChgRatio;
    }

    public void setLocalThisYearChgRatio(double localThisYearChgRatio)
    {
        this.localThisYearChgRatio = localThisYearChgRatio;
    }

    /**
     * Prints every persisted field and wraps String values in single quotes, so a null name prints
     * as 'null'.
     */
    @Override
    public String toString()
    {
        return "SelfStock{" + "localId=" + localId + ", id=" + id + ", create_time=" + create_time + ", user_id='" + user_id + '\'' + ", index=" + index + ", localName='" + localName + '\'' + ", localCode='" + localCode + '\'' + ", localCategory=" + localCategory + ", localOrigCategory=" + localOrigCategory + ", localStatus=" + localStatus + ", localPrice=" + localPrice + ", localChange=" + localChange + ", localChangeRatio=" + localChangeRatio + ", localPrecise=" + localPrecise + ", localHyBlockName='" + localHyBlockName + '\'' + ", localHyBlockCode='" + localHyBlockCode + '\'' + ", localDayMainNetIn=" + localDayMainNetIn + ", localDayMainNetRatio=" + localDayMainNetRatio + ", localUpSpeed=" + localUpSpeed + ", localTurnoverRate=" + localTurnoverRate + ", localPeRatio=" + localPeRatio + ", localDay3MainNetIn=" + localDay3MainNetIn + ", localDay3MainNetRatio=" + localDay3MainNetRatio + ", localDay5MainNetIn=" + localDay5MainNetIn + ", localDay5MainNetRatio=" + localDay5MainNetRatio + ", localDealAmount=" + localDealAmount + ", localDealVol=" + localDealVol + ", localDay5ChgRatio=" + localDay5ChgRatio + ", localDay10ChgRatio=" + localDay10ChgRatio + ", localDay20ChgRatio=" + localDay20ChgRatio + ", localMonthChgRatio=" + localMonthChgRatio + ", localSeasonChgRatio=" + localSeasonChgRatio + ", localThisYearChgRatio=" + localThisYearChgRatio + '}';
    }

    /**
     * Object.clone copies each field by value. Every field is a primitive or an immutable String,
     * so later setter calls on the copy never change the original. The catch cannot run because
     * the class implements Cloneable; it exists only to satisfy the checked exception.
     */
    @Override
    public SelfStock clone()
    {
        SelfStock clone = null;
        try
        {
            clone = (SelfStock) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e);
        }
        return clone;
    }

    /**
     * Rebuilds a Stock from localCode, localName, localCategory and localOrigCategory. Prices and
     * the other stored values are not passed on.
     */
    public Stock toStock()
    {
        String name = localName;
        String code = "";
        int setCode = 0;

        // A null localCode skips parsing entirely and gives setCode 0 with an empty code.
        if (localCode != null)
        {
            // Lower-casing lets "SH" and "sh" match the same way. The code is then cut from the
            // lowered text, so "SH600000" yields "600000" and any letters in the code come back in
            // lower case.
            String localCodeLower = localCode.toLowerCase();
            if (localCodeLower.startsWith("sh"))
            {
                // startsWith has already confirmed the prefix, so replaceFirst removes exactly
                // those two leading letters.
                code = localCodeLower.replaceFirst("sh", "");
                setCode = 1;
            }
            else if (localCodeLower.startsWith("sz"))
            {
                // setCode keeps its initial 0 for this market, matching makeCode's "SZ" case.
                code = localCodeLower.replaceFirst("sz", "");
            }
            else
            {
                // other markets are stored as "<setCode>_<code>"
                String[] arr = localCode.split("_", 2);
                // A limit of 2 splits only at the first underscore, so "5_A_B" gives setCode 5 and
                // code "A_B".
                String setCodeStr = arr[0];
                try
                {
                    // A prefix that is not a number makes parseInt throw. The trace is printed and
                    // the Stock gets setCode 0 and an empty code. If there is no underscore but
                    // the text is numeric, such as "7", setCode becomes 7 first. arr[1] then
                    // throws, which leaves setCode 7 with an empty code.
                    setCode = Integer.parseInt(setCodeStr);
                    code = arr[1];
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        int category = localCategory;
        int origCategory = localOrigCategory;

        return new Stock(code, name, setCode, category, origCategory);
    }
}
