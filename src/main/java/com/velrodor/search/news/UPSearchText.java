/*
 * Holds a piece of text together with the keyword hits to highlight in it, each hit given as a
 * start offset and a length within text.
 */
package com.velrodor.search.news;

import com.velrodor.taf.protocol.FCS.HitKeywordInfo;
import com.velrodor.taf.protocol.FCS.TextInfo;

public class UPSearchText {

    public String text;
    public UPSearchKeyWord[] keyWords;

    public UPSearchText(TextInfo info) {
        text = info.text;
        // keyWords stays null rather than empty when the source has no keyword array, so callers
        // must null-check before iterating.
        if (info.keywords != null) {
            keyWords = new UPSearchKeyWord[info.keywords.length];
            for (int i = 0; i < info.keywords.length; i++) {
                keyWords[i] = new UPSearchKeyWord(info.keywords[i]);
            }
        }
    }

    public static class UPSearchKeyWord {
        public int startPos = 0;
        public int length = 0;

        public UPSearchKeyWord(HitKeywordInfo info) {
            startPos = info.startPos;
            length = info.length;
        }
    }

}
