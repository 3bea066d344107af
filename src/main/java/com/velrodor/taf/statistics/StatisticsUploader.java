/*
 * Turns stored rows into protocol requests and sends them through an AppStatAgent. Statistics rows
 * are grouped by bid and then by key into StatEvent maps, using a shared counter that is emptied
 * around each send. Session arrays go into an event stream request as they are. Both senders
 * return true only when the request succeeds and the server result code is 0.
 */
package com.velrodor.taf.statistics;

import android.content.Context;

import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.Base.AppStatAgent;
import com.velrodor.taf.protocol.Base.EventStreamReq;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * TAF数据统计上报类
 */
class StatisticsUploader {

    private Context mContext;
    private AppStatAgent mAgent;

    /**
     * Shared by every uploader instance. Each uploadStatistics call clears it before filling it
     * and again after sending.
     */
    private static final StatisticsCounter COUNTER = new StatisticsCounter();

    public StatisticsUploader(Context context) {
        mContext = context;
        mAgent = new AppStatAgent(context, "appstat");
    }

    /**
     * True only when the request succeeds and _ret is 0. A false result leaves the caller's rows
     * in place.
     */
    public boolean uploadStatistics(XUA xua, String uid, byte[] guid, Statistics[] statisticsArr) {
        boolean ret = false;
        COUNTER.clear();
        for (int i = 0; i < statisticsArr.length; i++) {
            COUNTER.add(statisticsArr[i]);
        }
        StatEventList eventList = new StatEventList();
        eventList.vGuid = guid;
        eventList.sXua = xua.xua;
        eventList.sToken = "YOUR_STATISTICS_TOKEN";
        eventList.uid = uid;
        // Builds the map bid to key to StatEvent from the rows added above.
        eventList.mapEvents = COUNTER.toMap();

        TAFResponse<AppStatAgent.ReportResponse> response =
                mAgent.newReportRequest(eventList).execute();
        if (response.isSuccessful()) {
            if (response.result._ret == 0) {
                ret = true;
            }
        }
        COUNTER.clear();
        return ret;
    }

    /**
     * Same success rule as uploadStatistics. The sessions are sent with their events attached.
     */
    public boolean uploadEventStream(String xua, String uid, byte[] guid, Session[] sessionArr) {
        boolean ret = false;
        EventStreamReq eventStreamReq = new EventStreamReq();
        eventStreamReq.vGuid = guid;
        eventStreamReq.sXua = xua;
        eventStreamReq.uid = uid;
        eventStreamReq.vtLists = sessionArr;

        TAFResponse<AppStatAgent.ReportEventStreamResponse> response =
                mAgent.newReportEventStreamRequest(eventStreamReq).execute();
        if (response.isSuccessful()) {
            if (response.result._ret == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Collects rows by bid and keeps the StatValue built for each row, so toMap can assemble the
     * nested request map.
     */
    public static class StatisticsCounter {

        public final Map<String, List<Statistics>> bidToStatistics = new HashMap<>();
        public final Map<Statistics, List<StatValue>> statisticsToStatValue = new HashMap<>();
        public final Map<String, Map<String, StatEvent>> result = new HashMap<>(4);

        private void putToBIDToStatisticsMap(String bid, Statistics statistics) {
            List<Statistics> list = bidToStatistics.get(bid);
            if (list == null) {
                list = new ArrayList<>(64);
                bidToStatistics.put(bid, list);
            }
            list.add(statistics);
        }

        private void putToStatisticsToStatValueMap(Statistics key, StatValue value) {
            List<StatValue> list = statisticsToStatValue.get(key);
            if (list == null) {
                list = new ArrayList<>(8);
                statisticsToStatValue.put(key, list);
            }
            list.add(value);
        }

        /**
         * The float sum is cast to int, so 2.7 is sent as 2. The count is the number of rows
         * merged by the grouped query.
         */
        public void add(Statistics statistics) {
            putToBIDToStatisticsMap(statistics.bid, statistics);

            StatValue statValue = new StatValue();
            statValue.sName = statistics.name;
            statValue.iValue = (int) statistics.value;
            statValue.iCount = statistics.count;
            putToStatisticsToStatValueMap(statistics, statValue);
        }

        public void clear() {
            bidToStatistics.clear();
            statisticsToStatValue.clear();
            result.clear();
        }

        /**
         * For each bid, every row with a StatValue list becomes one StatEvent under its key. Two
         * rows with bid "a" and keys "x" and "y" give {a: {x: ..., y: ...}}.
         */
        public Map<String, Map<String, StatEvent>> toMap() {
            Set<Entry<String, List<Statistics>>> entrySet = bidToStatistics.entrySet();
            for (Entry<String, List<Statistics>> entry : entrySet) {
                String bid = entry.getKey();
                Map<String, StatEvent> stringStatEventMap = result.get(bid);
                if (stringStatEventMap == null) {
                    // Fixed initial capacity avoids re-creating the internal array.
                    stringStatEventMap = new HashMap<>(64);
                    result.put(bid, stringStatEventMap);
                }
                List<Statistics> statisticsArrayList = entry.getValue();
                for (Statistics statistics : statisticsArrayList) {
                    List<StatValue> statValueList = statisticsToStatValue.get(statistics);
                    if (statValueList == null || statValueList.isEmpty()) {
                        continue;
                    }
                    StatEvent statEvent = new StatEvent();
                    statEvent.eType = statistics.type;
                    statEvent.vtValues = new StatValue[statValueList.size()];
                    // Because the array is already the list's size, toArray fills it in place.
                    statEvent.vtValues = statValueList.toArray(statEvent.vtValues);

                    stringStatEventMap.put(statistics.key, statEvent);
                }
            }
            return result;
        }
    }
}
