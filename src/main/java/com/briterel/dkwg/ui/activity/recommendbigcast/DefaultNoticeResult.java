package com.briterel.dkwg.ui.activity.recommendbigcast;

import java.util.List;

/**
 * Reply of /api/afterRegister/listDefaultNoticeBigName.do: the note shown above the accounts and
 * the accounts.
 */
public class DefaultNoticeResult {
    public String memo;
    public List<BigCastEntity> items;
}
