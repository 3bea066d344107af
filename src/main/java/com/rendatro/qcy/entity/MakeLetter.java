/*
 * Carries a push letter payload: a code, a list of letter texts each with author and words, and a
 * list of cover image entries.
 */
package com.rendatro.qcy.entity;

import java.util.List;

/**
 * 推送信实体
 */
public class MakeLetter {
    public String code;
    public List<LetterWords> wordsList;
    public List<CoverImages> imageList;

    public static final class LetterWords {
        public String author;
        public String words;
    }
    public static class CoverImages {
        public String image;
    }
}
