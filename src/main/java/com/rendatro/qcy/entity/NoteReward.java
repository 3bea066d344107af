/*
 * Holds a reward count as text and a list of user icon strings.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class NoteReward {

    public String rewardCount;
    public List<String> userIcos;
}
