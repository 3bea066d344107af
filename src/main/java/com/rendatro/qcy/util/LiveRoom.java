/*
 * Caches which names currently have live items and which have lived, in one process-wide LiveRoom.
 * refresh fetches the data from the content service and passes it to update, which replaces both
 * collections under the instance lock and then runs the optional callback. The query methods read
 * under the same lock, so they never see a half-finished update.
 */
package com.rendatro.qcy.util;

import android.content.Context;

import com.rendatro.qcy.entity.BigNameLiveVo;
import com.rendatro.qcy.entity.BignameLiveItemVo;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoom {
    public static LiveRoom instance;
    public final Map<String, List<BignameLiveItemVo>> livingByBigname = new HashMap<>();
    public final List<String> livedIds = new ArrayList<>();

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls get the same
     * object.
     */
    public static LiveRoom getInstance() {
        synchronized (LiveRoom.class) {
            if (instance == null) {
                instance = new LiveRoom();
            }
            return instance;
        }
    }

    public static void refresh(Context context, Runnable onRefresh) {
        ServiceLocator.getContentService().getBigNameLive()
                .enqueue(new RequestCallback<BigNameLiveVo>(context) {

                    @Override
                    public void onSuccess(BigNameLiveVo bigNameLiveVo) {
                        super.onSuccess(bigNameLiveVo);
                        LiveRoom.getInstance().update(bigNameLiveVo);
                        if (onRefresh != null) {
                            onRefresh.run();
                        }
                    }
                });
    }

    public List<BignameLiveItemVo> getLivingItems(String bigName) {
        synchronized (this) {
            // Returns the stored list itself, or null when the name has no live items.
            return livingByBigname.get(bigName);
        }
    }

    public boolean isLived(String bigname) {
        synchronized (this) {
            return livedIds.contains(bigname);
        }
    }

    public boolean hasLiving(String bigname) {
        synchronized (this) {
            // update creates an entry only when it adds an item, so a present key always has at
            // least one item.
            return livingByBigname.containsKey(bigname);
        }
    }

    public int getLivingCount(String name) {
        synchronized (this) {
            List<BignameLiveItemVo> livings = livingByBigname.get(name);
            // Missing names count as 0; for example, two living items with bignameId "A" give 2
            // for "A".
            return livings == null ? 0 : livings.size();
        }
    }

    public void update(BigNameLiveVo live) {
        synchronized (this) {
            // Both collections are cleared first, so names missing from the new response drop out
            // instead of lingering.
            livingByBigname.clear();
            livedIds.clear();
            for (BignameLiveItemVo livingItem : live.living) {
                List<BignameLiveItemVo> livingItems = livingByBigname.get(livingItem.bignameId);
                if (livingItems == null) {
                    livingItems = new ArrayList<>();
                }
                livingItems.add(livingItem);
                livingByBigname.put(livingItem.bignameId, livingItems);
            }
            livedIds.addAll(live.lived);
        }
    }
}
