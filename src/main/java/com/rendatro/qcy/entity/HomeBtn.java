/*
 * Home button list that starts empty rather than null; each Btn carries an icon, an action and an
 * isUp value.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;
import java.util.List;

public class HomeBtn {
    public List<Btn> buttons = new ArrayList<>();

    public static class Btn {
        public int isUp;
        public String icon;
        public String action;
    }
}
