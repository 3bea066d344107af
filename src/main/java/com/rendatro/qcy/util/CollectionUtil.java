/*
 * Counts elements by their string form and compares two collections as multisets using those
 * counts.
 */
package com.rendatro.qcy.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CollectionUtil {

    public static final Integer ONE = 1;

    /**
     * 统计集合中每个元素出现的次数
     *
     * @param con 集合
     * @return 元素字符串到次数的映射
     */
    public static Map countElements(Collection con) {
        // Keys are element.toString(), so 1 and "1" share one count; [a, b, a] gives {a=2, b=1}.
        // An empty collection gives an empty map, and a null element throws NullPointerException.
        Map result = new HashMap();
        for (Iterator it = con.iterator(); it.hasNext(); ) {
            Object element = it.next();
            Integer count = (Integer) result.get(element.toString());
            String childComponent = element.toString();
            if (count == null) {
                result.put(childComponent, ONE);
            } else {
                result.put(childComponent, count + 1);
            }
        }
        return result;
    }

    /**
     * 得到某个元素在集合中的个数
     *
     * @param obj 元素
     * @param result 统计结果
     * @return 个数
     */
    public static int getCount(Object obj, Map result) {
        // Looks up obj itself, not its string form, so with a map from countElements pass the
        // string; an absent key gives 0.
        Integer count = (Integer) result.get(obj);
        if (count != null) {
            return count.intValue();
        } else {
            return 0;
        }
    }

    /**
     * 判断两个集合中的元素是否相同
     *
     * @param con 第一个集合
     * @param con2 第二个集合
     * @return 是否相同
     */
    public static boolean haveSameElements(Collection con, Collection con2) {
        // Equal sizes and equal per-string counts decide the result, so [1, 2] and ["2", "1"]
        // count as the same. The size check skips all counting for collections of different
        // lengths.
        if (con.size() != con2.size()) {
            return false;
        }
        Map elementMap = countElements(con);
        Map elementMap2 = countElements(con2);
        if (elementMap.size() != elementMap2.size()) {
            return false;
        }
        Set aSet = elementMap.keySet();
        for (Iterator it = aSet.iterator(); it.hasNext(); ) {
            Object element = it.next();
            if (getCount(element, elementMap) != getCount(element, elementMap2)) {
                return false;
            }
        }
        return true;
    }
}
