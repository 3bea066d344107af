/*
 * Copies an InvestAdviser search record into a flat view model, wrapping the name and a non-empty
 * introduction as highlightable search text; summary stays null when the introduction is missing
 * or its text is empty.
 */
package com.velrodor.search.news;

import android.text.TextUtils;

import com.velrodor.taf.protocol.FCS.InvestAdviser;
import com.velrodor.taf.protocol.FCS.TextInfo;

public class UPSearchAdviserModel {

    public String avatar;
    public UPSearchText name;
    public UPSearchText summary;
    public String[] tags;
    public String toUrl;

    public UPSearchAdviserModel(InvestAdviser adviser) {
        avatar = adviser.portraitUrl;
        name = new UPSearchText(adviser.name);
        if (adviser.introduce != null && !TextUtils.isEmpty(adviser.introduce.text)) {
            summary = new UPSearchText(adviser.introduce);
        }
        tags = adviser.vTag;
        toUrl = adviser.skipUrl;
    }

}
