/*
 * Pairs a NoteDailyService list (item) with a NoteDailyHot list (read); both stay null until
 * assigned.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class NoteDaily  {
    public List<NoteDailyService> item;
    public List<NoteDailyHot> read;
}
