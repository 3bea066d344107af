/*
 * Holds letter-making data: a code, a list of cover images, and a list of word entries that each
 * carry an author.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class MakeLetter {
    public String code;
    public List<CoverImages> imageList;
    public List<LetterWords> wordsList;

    public static class CoverImages {
        public String image;
    }
    public static final class LetterWords {
        public String words;
        public String author;
    }
}
