/*
 * Groups sessions that are live now, as objects carrying bignameId and roomId, with past ones kept
 * as plain strings.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class BigNameLiveVo {
    public List<BignameLiveItemVo> living;

    public List<String> lived;
}
