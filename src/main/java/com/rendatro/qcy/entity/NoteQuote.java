/*
 * Holds a quote reference: its id, its type code and the quoted article, live room or note.
 */
package com.rendatro.qcy.entity;

public class NoteQuote {

    public Newsletter clsArticleApiDto;
    public LiveItem liveroomApiDto;
    public NoteListItem noteApiDto;

    public int quoteId; // 其中一个引文类型的ID
    public int quoteType; //只有两个类型 1是专栏 2是财学院
}
