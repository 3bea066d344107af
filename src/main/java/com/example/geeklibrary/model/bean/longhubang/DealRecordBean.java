/*
 * Holds a response envelope of code, msg and operateSuccess around a DataBean that gathers an
 * integer upTimes, a bondName, one StockBean, a listDate list of text, a list of ShopDataBean and
 * a list of TopicsBean. StockBean holds six quote values, all as text. Each ShopDataBean pairs
 * integer sums and text rates with an upReason and two lists, buy of BuyBean and sale of SaleBean.
 * BuyBean and SaleBean declare the same thirteen fields with the same accessors, but as separate
 * classes.
 */
package com.example.geeklibrary.model.bean.longhubang;

import java.util.List;

public class DealRecordBean {

    /**
     * code is text, so a numeric status must be compared as a string.
     */
    private String code;
    private DataBean data;
    private String msg;
    /**
     * operateSuccess reads false until set, the same value a failed operation would carry.
     */
    private boolean operateSuccess;

    public String getCode() {
        return code;
    }

    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * upTimes is an int that reads 0 when the response left it unset.
         */
        private int upTimes;
        private String bondName;

        /**
         * stock is a single object, not a list; getStock returns null until setStock runs.
         */
        private StockBean stock;
        /**
         * listDate holds dates as plain strings in whatever order they were set; nothing here
         * sorts or parses them.
         */
        private List<String> listDate;
        /**
         * shopData can hold several ShopDataBean entries, each with its own buy and sale lists.
         */
        private List<ShopDataBean> shopData;
        /**
         * topics stays null until setTopics runs, like the other lists here.
         */
        private List<TopicsBean> topics;

        public int getUpTimes() {
            return upTimes;
        }

        public String getBondName() {
            return bondName;
        }

        public void setBondName(String bondName) {
            this.bondName = bondName;
        }

        public StockBean getStock() {
            return stock;
        }

        public List<String> getListDate() {
            return listDate;
        }

        public List<ShopDataBean> getShopData() {
            return shopData;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setUpTimes(int upTimes) {
            this.upTimes = upTimes;
        }

        public void setStock(StockBean stock) {
            this.stock = stock;
        }

        public void setListDate(List<String> listDate) {
            this.listDate = listDate;
        }

        public void setShopData(List<ShopDataBean> shopData) {
            this.shopData = shopData;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public static class StockBean {

            /**
             * All six quote values are strings, so arithmetic or sorting on them needs parsing
             * first; an unparseable value is not rejected here.
             */
            private String cjl;
            private String hsl;
            private String syl;
            /**
             * zdf is text here too, as are the zdf fields in BusinessDepartmentBean and
             * BusinessDepartmentDetailRecordBean.
             */
            private String zdf;
            private String zf;
            private String zxj;

            public String getCjl() {
                return cjl;
            }

            public String getHsl() {
                return hsl;
            }

            public String getSyl() {
                return syl;
            }

            public String getZdf() {
                return zdf;
            }

            public String getZf() {
                return zf;
            }

            public String getZxj() {
                return zxj;
            }

            public void setCjl(String cjl) {
                this.cjl = cjl;
            }

            public void setHsl(String hsl) {
                this.hsl = hsl;
            }

            public void setSyl(String syl) {
                this.syl = syl;
            }

            public void setZdf(String zdf) {
                this.zdf = zdf;
            }

            public void setZf(String zf) {
                this.zf = zf;
            }

            public void setZxj(String zxj) {
                this.zxj = zxj;
            }
        }

        /**
         * Each ShopDataBean is one summary block; its sum, rate and upReason fields have the same
         * names as those in BuyOrSaleBean.
         */
        public static class ShopDataBean {

            /**
             * The four sums are ints that read 0 when unset, while each sum's rate is a separate
             * text field, so a rate is never derived from its sum here.
             */
            private int buySumBuy;
            private int buySumSale;
            private int saleSumBuy;
            private int saleSumSale;
            private String buySumBuyRate;
            private String buySumSaleRate;
            private String saleSumBuyRate;
            private String saleSumSaleRate;
            /**
             * upReason belongs to the whole ShopDataBean, not to any single buy or sale entry.
             */
            private String upReason;
            /**
             * buy and sale are separate lists of distinct types; either can be null independently
             * of the other.
             */
            private List<BuyBean> buy;
            private List<SaleBean> sale;

            public int getBuySumBuy() {
                return buySumBuy;
            }

            public int getBuySumSale() {
                return buySumSale;
            }

            public int getSaleSumBuy() {
                return saleSumBuy;
            }

            public int getSaleSumSale() {
                return saleSumSale;
            }

            public String getBuySumBuyRate() {
                return buySumBuyRate;
            }

            public String getBuySumSaleRate() {
                return buySumSaleRate;
            }

            public String getSaleSumBuyRate() {
                return saleSumBuyRate;
            }

            public String getSaleSumSaleRate() {
                return saleSumSaleRate;
            }

            public String getUpReason() {
                return upReason;
            }

            public List<BuyBean> getBuy() {
                return buy;
            }

            public List<SaleBean> getSale() {
                return sale;
            }

            public void setBuySumBuy(int buySumBuy) {
                this.buySumBuy = buySumBuy;
            }

            public void setBuySumSale(int buySumSale) {
                this.buySumSale = buySumSale;
            }

            public void setSaleSumBuy(int saleSumBuy) {
                this.saleSumBuy = saleSumBuy;
            }

            public void setSaleSumSale(int saleSumSale) {
                this.saleSumSale = saleSumSale;
            }

            public void setBuySumBuyRate(String buySumBuyRate) {
                this.buySumBuyRate = buySumBuyRate;
            }

            public void setBuySumSaleRate(String buySumSaleRate) {
                this.buySumSaleRate = buySumSaleRate;
            }

            public void setSaleSumBuyRate(String saleSumBuyRate) {
                this.saleSumBuyRate = saleSumBuyRate;
            }

            public void setSaleSumSaleRate(String saleSumSaleRate) {
                this.saleSumSaleRate = saleSumSaleRate;
            }

            public void setUpReason(String upReason) {
                this.upReason = upReason;
            }

            public void setBuy(List<BuyBean> buy) {
                this.buy = buy;
            }

            public void setSale(List<SaleBean> sale) {
                this.sale = sale;
            }

            /**
             * SaleBean has the same fields and accessors as BuyBean, but the two are separate
             * classes with no shared supertype here, so one cannot be added to the other's list.
             */
            public static class SaleBean {

                /**
                 * buy and sale are int counts defaulting to 0, with buyRate and saleRate kept as
                 * text alongside them.
                 */
                private int buy;
                private int sale;
                /**
                 * id is an int; nothing here enforces that ids are unique within a list.
                 */
                private int id;
                private String buyRate;
                private String fundSize;
                private String leader;
                /**
                 * optionTimes is stored as text, while the times fields in ActiveFundsBean and
                 * CoordinateDepartmentBean are ints.
                 */
                private String optionTimes;
                private String saleRate;
                private String showName;
                private String storeName;
                /**
                 * xtBGColor is stored as text and is not checked against any color format.
                 */
                private String xtBGColor;
                /**
                 * isT and isXt default to false; their accessors are isT/setT and isXt/setXt, so
                 * bean tools see properties t and xt.
                 */
                private boolean isT;
                private boolean isXt;

                public int getBuy() {
                    return buy;
                }

                public int getSale() {
                    return sale;
                }

                public int getId() {
                    return id;
                }

                public String getBuyRate() {
                    return buyRate;
                }

                public String getFundSize() {
                    return fundSize;
                }

                public String getLeader() {
                    return leader;
                }

                public String getOptionTimes() {
                    return optionTimes;
                }

                public String getSaleRate() {
                    return saleRate;
                }

                public String getShowName() {
                    return showName;
                }

                public String getStoreName() {
                    return storeName;
                }

                public String getXtBGColor() {
                    return xtBGColor;
                }

                public boolean isT() {
                    return isT;
                }

                public boolean isXt() {
                    return isXt;
                }

                public void setBuy(int buy) {
                    this.buy = buy;
                }

                public void setSale(int sale) {
                    this.sale = sale;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setBuyRate(String buyRate) {
                    this.buyRate = buyRate;
                }

                public void setFundSize(String fundSize) {
                    this.fundSize = fundSize;
                }

                public void setLeader(String leader) {
                    this.leader = leader;
                }

                public void setOptionTimes(String optionTimes) {
                    this.optionTimes = optionTimes;
                }

                public void setSaleRate(String saleRate) {
                    this.saleRate = saleRate;
                }

                public void setShowName(String showName) {
                    this.showName = showName;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public void setXtBGColor(String xtBGColor) {
                    this.xtBGColor = xtBGColor;
                }

                public void setT(boolean t) {
                    isT = t;
                }

                public void setXt(boolean xt) {
                    isXt = xt;
                }
            }
            /**
             * BuyBean matches SaleBean field for field, and BuyOrSaleBean holds the same set
             * again; a field added to one class is not added to the others, so all must be edited
             * to keep them alike.
             */
            public static class BuyBean {

                /**
                 * Unset int fields read 0 and unset strings read null, so a BuyBean built without
                 * its setters shows zero counts and null names.
                 */
                private int buy;
                private int sale;
                /**
                 * id is kept per entry; the same id value could appear in both the buy and sale
                 * lists, as nothing links them.
                 */
                private int id;
                private String buyRate;
                private String fundSize;
                private String leader;
                private String optionTimes;
                private String saleRate;
                private String showName;
                private String storeName;
                private String xtBGColor;
                /**
                 * The two flags start false and change only through setT and setXt.
                 */
                private boolean isT;
                private boolean isXt;

                public int getBuy() {
                    return buy;
                }

                public int getSale() {
                    return sale;
                }

                public int getId() {
                    return id;
                }

                public String getBuyRate() {
                    return buyRate;
                }

                public String getFundSize() {
                    return fundSize;
                }

                public String getLeader() {
                    return leader;
                }

                public String getOptionTimes() {
                    return optionTimes;
                }

                public String getSaleRate() {
                    return saleRate;
                }

                public String getShowName() {
                    return showName;
                }

                public String getStoreName() {
                    return storeName;
                }

                public String getXtBGColor() {
                    return xtBGColor;
                }

                public boolean isT() {
                    return isT;
                }

                public boolean isXt() {
                    return isXt;
                }

                public void setBuy(int buy) {
                    this.buy = buy;
                }

                public void setSale(int sale) {
                    this.sale = sale;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setBuyRate(String buyRate) {
                    this.buyRate = buyRate;
                }

                public void setFundSize(String fundSize) {
                    this.fundSize = fundSize;
                }

                public void setLeader(String leader) {
                    this.leader = leader;
                }

                public void setOptionTimes(String optionTimes) {
                    this.optionTimes = optionTimes;
                }

                public void setSaleRate(String saleRate) {
                    this.saleRate = saleRate;
                }

                public void setShowName(String showName) {
                    this.showName = showName;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public void setXtBGColor(String xtBGColor) {
                    this.xtBGColor = xtBGColor;
                }

                /**
                 * setT writes isT directly; the parameter t does not shadow the field because the
                 * field is called isT.
                 */
                public void setT(boolean t) {
                    isT = t;
                }

                public void setXt(boolean xt) {
                    isXt = xt;
                }
            }
        }
    }
}
