package com.example.geeklibrary.utils;

import java.util.List;

public class ListUtil {

    /**
     *
     * @describe: List是否为空
     * @param   : [list]
     * @return  : boolean
     */
    public static boolean isEmpty(List list){
        // A null list and a zero-size list both count as empty.
        return list == null || list.size() <= 0;
    }

}
