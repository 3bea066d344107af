/*
 * A RectF carrying one market item's figures; the manager writes area, then its bounds through
 * set, which also records ratio, and compareTo orders nodes by area.
 */
package com.velrodor.market.tree;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * 封装treemap 找到界线之后需要布局子view
 *
 */
public class MarketTreeNode extends RectF implements Comparable<MarketTreeNode> {
    public int setCode = 0;
    public String code = "";
    public String name;
    //代表涨跌值
    public double value;
    //代表涨跌幅
    public double changeRatio;
    //涨跌额
    public double changeValue;
    // 绝对值
    public double absValue;
    //区域面积
    public float area;
    public double nowPrice;
    public float ratio;

    public MarketTreeNode() {
        super();
    }

    public MarketTreeNode(float l, float t, float r, float b) {
        super(l, t, r, b);
    }

    /**
     * 每个节点区域确定之后 记录长宽比
     *
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    public void set(float l, float t, float r, float b) {
        super.set(l, t, r, b);
        float nodeWidth = width();
        float nodeHeight = height();
        // Longer side over shorter: a 60x50 tile gives 1.2.
        ratio = nodeWidth < nodeHeight ? nodeHeight / nodeWidth : nodeWidth / nodeHeight;
    }

    @Override
    public int compareTo(@NonNull MarketTreeNode n) {
        // Arguments are swapped so sorting puts the largest area first.
        return Double.compare(n.area, area);
    }
}
