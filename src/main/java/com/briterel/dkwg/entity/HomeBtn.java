/*
 * Holds the home page button list; each Btn pairs an icon string with an action string, and the
 * list starts empty rather than null.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页两个按钮
 */
public class HomeBtn {
    public List<Btn> buttons = new ArrayList<>();

    public static class Btn {
        public String icon;
        public String action;
    }
}
