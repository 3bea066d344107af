/*
 * Places nodes as a squarified treemap inside a root rectangle. The constructor gives each node an
 * area and sorts a private copy of the list largest first. calculate then repeatedly lays a strip
 * of consecutive nodes along the shorter side of the still-free region, growing the strip while
 * its average aspect ratio falls, and shrinks mRootNode by that strip until mIndex passes the last
 * node. A second calculate call therefore returns the list unchanged.
 */
package com.velrodor.market.tree;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * treemap构建逻辑
 *
 */
public class MarketTreeManager {

    private RectF mSourceRect;
    private MarketTreeNode mRootNode;

    private List<MarketTreeNode> mNodeList = new ArrayList<MarketTreeNode>();

    // 当前执行到节点的索引
    private int mIndex = 0;

    public MarketTreeManager(MarketTreeNode rootNode, List<MarketTreeNode> nodeList) {
        super();
        if (rootNode == null || nodeList == null || nodeList.isEmpty()) {
            return;
        }

        this.mRootNode = rootNode;
        this.mNodeList.addAll(nodeList);
        // Copy of the starting bounds, needed because mRootNode's left and top move as strips are
        // placed, while correct compares against the original edges.
        mSourceRect = new RectF(rootNode);

        float totalArea = rootNode.width() * rootNode.height();

        float absTotal = 0;
        for (MarketTreeNode node : nodeList) {
            absTotal += node.absValue;
        }
        for (MarketTreeNode data : nodeList) {
            // Half the total area is split equally and half by absValue, so a node with absValue 0
            // still gets a tile; for example, a total of 1000 with absValues 3 and 1 gives
            // 250+375=625 and 250+125=375.
            data.area = (float) (totalArea / 2 / nodeList.size() + totalArea / 2 * data.absValue / absTotal);
        }

        // Only the copy is reordered, but the nodes are the caller's objects, so area and later
        // bounds are written onto them.
        Collections.sort(mNodeList);
    }

    // 每次生成的node需要调整边界
    private void correct(MarketTreeNode node) {
        // Edges that are not on the original left or top border move in by 4 pixels, leaving a gap
        // to the neighbouring tile; ratio was already computed from the uncorrected bounds.
        if (node.left != mSourceRect.left) {
            node.left = node.left + 4;
        }
        if (node.top != mSourceRect.top) {
            node.top = node.top + 4;
        }
    }

    /**
     * 获取指定长度的节点的面积
     */
    private float getRemainingArea(int width) {
        float area = 0;
        for (int i = mIndex; i < mIndex + width; i++) {
            float nodeArea = mNodeList.get(i).area;
            area += nodeArea;
        }
        return area;
    }

    /**
     * 左侧长、右侧短
     */
    private void layoutHorizontal(int length) {
        /* 当前未填充区域 */
        float curtBlockArea = getRemainingArea(length);
        float curtBlockTop = mRootNode.top;
        float curtBlockLeft = mRootNode.left;

        // A full-width row at the top of the free region: its height is the strip area over the
        // free width, and each node's width is its area over that height, so the row is filled
        // exactly.
        float curtBlockHeigth = curtBlockArea / mRootNode.width();
        for (int i = mIndex; i < mIndex + length; i++) {
            MarketTreeNode node = mNodeList.get(i);
            float nodeArea = node.area;

            float nodeWidth = nodeArea / curtBlockHeigth;
            float nodeLeft = curtBlockLeft;
            float nodeRight = nodeLeft + nodeWidth;
            float nodeTop = curtBlockTop;
            float nodeBottom = nodeTop + curtBlockHeigth;

            node.set(nodeLeft, nodeTop, nodeRight, nodeBottom);

            curtBlockLeft = nodeRight;
            correct(node);

        }

        mIndex += length;
        mRootNode.top += curtBlockHeigth;
    }

    /**
     * 左侧短、右侧长
     */
    private void layoutVertical(int length) {
        /** 当前未填充区域 */
        float curtBlockArea = getRemainingArea(length);
        float curtBlockLeft = mRootNode.left;
        float curtBlockTop = mRootNode.top;

        // Mirror of layoutHorizontal: a full-height column at the left, whose width is the strip
        // area over the free height.
        float curtBlockWidth = curtBlockArea / mRootNode.height();
        for (int i = mIndex; i < mIndex + length; i++) {
            MarketTreeNode node = mNodeList.get(i);
            float nodeArea = node.area;

            float nodeHeight = nodeArea / curtBlockWidth;
            float nodeLeft = curtBlockLeft;
            float nodeRight = nodeLeft + curtBlockWidth;
            float nodeTop = curtBlockTop;
            float nodeBottom = nodeTop + nodeHeight;

            node.set(nodeLeft, nodeTop, nodeRight, nodeBottom);

            curtBlockTop = nodeBottom;
            correct(node);
        }

        mIndex += length;
        mRootNode.left += curtBlockWidth;

    }

    private double getRatio(double l, double r) {
        return l < r ? r / l : l / r;
    }

    /**
     * 左侧长、右侧短
     */
    private float tryAndGetAvgRatioHorizontal(int length) {
        float curtArea = getRemainingArea(length);
        float curtBlockHeigth = curtArea / mRootNode.width();

        float totalRatio = 0;
        for (int i = mIndex; i < mIndex + length; i++) {
            MarketTreeNode node = mNodeList.get(i);
            float nodeArea = node.area;
            float nodeWidth = nodeArea / curtBlockHeigth;
            float nodeHeight = curtBlockHeigth;
            double ratio = getRatio(nodeWidth, nodeHeight);
            totalRatio += ratio;
        }
        return totalRatio / length;
    }

    /**
     * 左侧短、右侧长
     */
    private float tryAndGetAvgRatioVertical(int length) {
        float curtArea = getRemainingArea(length);
        float curtBlockWidth = curtArea / mRootNode.height();

        float totalRatio = 0;
        for (int i = mIndex; i < mIndex + length; i++) {
            MarketTreeNode node = mNodeList.get(i);
            float nodeArea = node.area;
            float nodeWidth = curtBlockWidth;
            float nodeHeight = nodeArea / curtBlockWidth;
            double ratio = getRatio(nodeWidth, nodeHeight);
            totalRatio += ratio;
        }
        return totalRatio / length;
    }

    public List<MarketTreeNode> calculate() {
        int totalNodeSize = mNodeList.size();

        while (mIndex < totalNodeSize) {
            float rootWidth = mRootNode.width();
            float rootHeigth = mRootNode.height();

            /** 分割区域取比值时，取连续若干个分区 */
            int maxLength = 0;
            float minRatio = Float.MAX_VALUE;

            // Example: a free 100x50 region with areas 3000, 1000 and 1000 is wider, so a column.
            // One node gives width 60 and ratio 1.2, while two give width 80 and an average near
            // 4.3, so the first node fills x 0..60. The free 40x50 region is taller, so a row: one
            // node gives height 25 and ratio 1.6, while two give 2.5. The second node fills the
            // top 25, and the third fills the last 40x25.
            if (rootWidth < rootHeigth) {
                // 左侧宽、右侧窄
                // 如果两个矩形以竖边相邻，则然后比较连续若干个（从第1个到第i个）矩形的长宽比
                for (int i = 1; i <= totalNodeSize - mIndex; i++) {
                    float avgRatio = tryAndGetAvgRatioHorizontal(i);
                    // The first length is always taken, so each pass places at least one node; the
                    // search stops at the first length that does not lower the average.
                    if (i == 1 || avgRatio < minRatio) {
                        minRatio = avgRatio;
                        maxLength = i;
                    } else {
                        break;
                    }
                }
                layoutHorizontal(maxLength);
            } else {
                // 左侧窄、右侧宽
                // 如果两个矩形以横边相邻，则然后比较连续若干个（从第1个到第i个）矩形的长宽比
                for (int i = 1; i <= totalNodeSize - mIndex; i++) {
                    float avgRatio = tryAndGetAvgRatioVertical(i);
                    if (i == 1 || avgRatio < minRatio) {
                        minRatio = avgRatio;
                        maxLength = i;
                    } else {
                        break;
                    }
                }
                layoutVertical(maxLength);
            }
        }
        return mNodeList;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();

        sb.append("{\n");

        for (int i = 0; i < mNodeList.size(); i++) {
            MarketTreeNode node = mNodeList.get(i);

            sb.append(node.toString());

            if (i != mNodeList.size() - 1)
                sb.append(",\n");
        }
        sb.append("\n}\n");

        return sb.toString();
    }
}
