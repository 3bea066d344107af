/*
 * Turns TAF RPC responses from the news, user-focus and news-flash services into SDK result
 * objects (UPNewsFocusRsp or UPNewsListData). Each static method takes one response and checks it
 * in layers: first transport success, then the result envelope and its _ret, then the body and
 * sometimes the body's own code. Only when every layer passes does it copy fields into a freshly
 * built result object. Most methods report -10000 for a null or failed transport, -20000 for a
 * missing result or body, and otherwise the server code. No state is shared between methods or
 * between calls.
 */
package com.velrodor.sdk.news.internal;

import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsFeatureInfo;
import com.velrodor.sdk.news.entity.UPNewsFlashInfo;
import com.velrodor.sdk.news.entity.UPNewsFlashPlateInfo;
import com.velrodor.sdk.news.entity.UPNewsFlashTagInfo;
import com.velrodor.sdk.news.entity.UPNewsFocusColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsFocusInfo;
import com.velrodor.sdk.news.entity.UPNewsFocusRsp;
import com.velrodor.sdk.news.entity.UPNewsListData;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.sdk.news.entity.UPNewsStockInfo;
import com.velrodor.sdk.news.entity.UPNewsTeacherInfo;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.DataCenter.HomePageLabsRsp;
import com.velrodor.taf.protocol.DataCenter.Lab;
import com.velrodor.taf.protocol.DataCenter.NewsFlashAgent;
import com.velrodor.taf.protocol.DataCenter.NewsFlashMainApp;
import com.velrodor.taf.protocol.DataCenter.NewsFlashMainAppRsp;
import com.velrodor.taf.protocol.DataCenter.PlateAppInfo;
import com.velrodor.taf.protocol.DataCenter.StockBasicApp;
import com.velrodor.taf.protocol.News.BrokerAgent;
import com.velrodor.taf.protocol.News.ColumnData;
import com.velrodor.taf.protocol.News.ColumnInfoRsp;
import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.protocol.News.NewsListRsp;
import com.velrodor.taf.protocol.NewsRecom.PullDynamicDataRsp;
import com.velrodor.taf.protocol.NewsRecom.UserAddFocusRsp;
import com.velrodor.taf.protocol.NewsRecom.UserFocusColumnInfo;
import com.velrodor.taf.protocol.NewsRecom.UserFocusFeature;
import com.velrodor.taf.protocol.NewsRecom.UserFocusInterfaceAgent;
import com.velrodor.taf.protocol.NewsRecom.UserFocusRsp;
import com.velrodor.taf.protocol.NewsRecom.UserFocusTeacherInfo;
import com.velrodor.taf.protocol.NewsRecom.UserInterfaceExAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless, package-private holder of static parsers; every method builds and returns a new
 * result object.
 */
class NewsResponseMapper {

    /**
     * Returns a UPNewsFocusRsp whose retCode is -10000 if the response is null or unsuccessful,
     * and -20000 if result or res is missing. Otherwise retCode is the envelope's _ret. Example: a
     * successful call with _ret = 3 yields retCode 3 and no lists. Only when _ret is 0 are the
     * counters and every list filled.
     */
    public static UPNewsFocusRsp parseUserFocusResponse(TAFResponse<UserFocusInterfaceAgent.GetUserFocusResponse> response) {
        UPNewsFocusRsp newsFocusRsp = new UPNewsFocusRsp();
        if (response != null && response.isSuccessful()) {
            // Default for a missing result or body; it is overwritten only once a non-null body
            // has been found.
            int errorCode = -20000;
            if (response.result != null) {
                UserFocusInterfaceAgent.GetUserFocusResponse newResponse = response.result;
                UserFocusRsp rsp = newResponse.res;
                if (rsp != null) {
                    // _ret is read only after res is known to be non-null, so a nonzero _ret with
                    // a null body is still reported as -20000.
                    errorCode = newResponse._ret;
                    if (errorCode == 0) {
                        newsFocusRsp.retCode = errorCode;
                        ArrayList<UPNewsFocusInfo> focusList;
                        // newDataCount and bEraseCache are copied only on the success path.
                        newsFocusRsp.newMsgCount = rsp.newDataCount;
                        newsFocusRsp.focusUpdated = rsp.bEraseCache;
                        if (rsp.vList != null) {
                            // The list is presized to the array length. setNewsList is not called
                            // at all when vList is null.
                            List<UPNewsListInfo> newsList = new ArrayList<UPNewsListInfo>(rsp.vList.length);
                            for (NewsListInfo item : rsp.vList) {
                                newsList.add(new UPNewsListInfo(item));
                            }
                            newsFocusRsp.setNewsList(newsList);
                        }
                        // Unlike the other lists, focusList is always created and always passed to
                        // setFocusList, so two null source arrays give an empty list rather than
                        // none.
                        focusList = new ArrayList<UPNewsFocusInfo>();
                        if (rsp.vFocusColumns != null) {
                            // Followed columns go in first, each wrapped as UPNewsFocusInfo.
                            for (UserFocusColumnInfo item : rsp.vFocusColumns) {
                                focusList.add(new UPNewsFocusInfo(item));
                            }
                        }
                        // Followed teachers are appended after the columns into the same list. A
                        // caller reading focusList therefore sees all columns before any teacher.
                        if (rsp.vTeachers != null) {
                            UserFocusTeacherInfo[] teachers = rsp.vTeachers;
                            int teacherCount = teachers.length;

                            for (int index = 0; index < teacherCount; ++index) {
                                UserFocusTeacherInfo item = teachers[index];
                                focusList.add(new UPNewsFocusInfo(item));
                            }
                        }
                        newsFocusRsp.setFocusList(focusList);
                        // Recommended teachers become UPNewsTeacherInfo, not UPNewsFocusInfo, and
                        // are stored only when the array is non-null.
                        if (rsp.vRecomTeachers != null) {
                            List<UPNewsTeacherInfo> recommTeacherList = new ArrayList<UPNewsTeacherInfo>(rsp.vRecomTeachers.length);
                            for (UserFocusTeacherInfo item : rsp.vRecomTeachers) {
                                recommTeacherList.add(new UPNewsTeacherInfo(item));
                            }
                            newsFocusRsp.setRecommTeacherList(recommTeacherList);
                        }
                        if (rsp.vRecomFeature != null) {
                            List<UPNewsFeatureInfo> recommFeatureList = new ArrayList<UPNewsFeatureInfo>(rsp.vRecomFeature.length);
                            for (UserFocusFeature item : rsp.vRecomFeature) {
                                recommFeatureList.add(new UPNewsFeatureInfo(item));
                            }
                            newsFocusRsp.setRecommFeatureList(recommFeatureList);
                        }
                        // 栏目推荐
                        if (rsp.vRecomColumn != null) {
                            // Recommended columns become UPNewsFocusColumnInfo, a different
                            // wrapper from the UPNewsFocusInfo used for followed columns above.
                            List<UPNewsFocusColumnInfo> recommColumnList = new ArrayList<UPNewsFocusColumnInfo>(rsp.vRecomColumn.length);
                            for (UserFocusColumnInfo item : rsp.vRecomColumn) {
                                recommColumnList.add(new UPNewsFocusColumnInfo(item));
                            }
                            newsFocusRsp.setRecommColumnList(recommColumnList);
                        }
                        return newsFocusRsp;
                    }
                }
            }
            // Reached when result or res is null or _ret is nonzero; errorCode then holds either
            // -20000 or that _ret.
            newsFocusRsp.retCode = errorCode;
            return newsFocusRsp;
        } else {
            newsFocusRsp.retCode = -10000;
            return newsFocusRsp;
        }
    }

    /**
     * Same layered checks as the focus parser, but the body's arrays and banner version go to
     * UPNewsListData setters without per-item conversion. A nonzero _ret with a non-null body is
     * returned as the error code.
     */
    public static UPNewsListData parseEditorNewsResponse(TAFResponse<UserInterfaceExAgent.GetTGEditorNewsResponse> response) {
        UPNewsListData data = new UPNewsListData();
        if (response != null && response.isSuccessful()) {
            int errorCode = -20000;
            if (response.result != null) {
                UserInterfaceExAgent.GetTGEditorNewsResponse newResponse = response.result;
                NewsListRsp rsp = newResponse.rsp;
                if (rsp != null) {
                    errorCode = newResponse._ret;
                    if (errorCode == 0) {
                        // The error code is set explicitly to 0 before the data, so callers can
                        // test it for success.
                        data.setErrorCode(0);
                        data.setNewsList(rsp.vList);
                        data.setBannerList(rsp.vBannerList);
                        data.setBannerVersion(rsp.bannerVersion);
                        return data;
                    }
                }
            }
            data.setErrorCode(errorCode);
            return data;
        } else {
            data.setErrorCode(-10000);
            return data;
        }
    }

    /**
     * Unlike its neighbours, this parser never reads _ret and copies no banner list. When result
     * is present but res is null, no error code is written. A missing result gives -20000 and a
     * null or failed response gives -10000.
     */
    public static UPNewsListData parseUserRecomResponse(TAFResponse<UserInterfaceExAgent.GetUserRecomResponse> response) {
        UPNewsListData data = new UPNewsListData();
        if (response != null && response.isSuccessful()) {
            if (response.result != null) {
                UserInterfaceExAgent.GetUserRecomResponse newResponse = response.result;
                NewsListRsp rsp = newResponse.res;
                if (rsp != null) {
                    // Any non-null body is treated as success, regardless of the envelope's _ret.
                    data.setErrorCode(0);
                    data.setNewsList(rsp.vList);
                    data.setBannerVersion(rsp.bannerVersion);
                }
            } else {
                data.setErrorCode(-20000);
            }
        } else {
            data.setErrorCode(-10000);
        }
        return data;
    }

    /**
     * A null response returns null instead of an error object. Success needs, in order: transport
     * success, _ret == 0, a non-null rsp, and rsp.ret == 0. Any other case, including transport
     * failure, is reported as -20000. The && short-circuits, so rsp.ret is read only when rsp is
     * non-null.
     */
    public static UPNewsListData parseNewsListResponse(TAFResponse<BrokerAgent.GetNewsListResponse> response) {
        if (response == null) {
            return null;
        } else {
            UPNewsListData data = new UPNewsListData();
            if (response.isSuccessful() && response.result._ret == 0 && response.result.rsp != null && response.result.rsp.ret == 0) {
                data.setErrorCode(0);
                data.setNewsList(response.result.rsp.vList);
                data.setBannerList(response.result.rsp.vBannerList);
                data.setBannerVersion(response.result.rsp.bannerVersion);
            } else {
                data.setErrorCode(-20000);
            }

            return data;
        }
    }

    /**
     * Same rule set as parseNewsListResponse, for the brief-list call. Null input gives null, and
     * every failure collapses to -20000.
     */
    public static UPNewsListData parseBriefListResponse(TAFResponse<BrokerAgent.GetBriefListResponse> response) {
        if (response == null) {
            return null;
        } else {
            UPNewsListData data = new UPNewsListData();
            if (response.isSuccessful() && response.result._ret == 0 && response.result.rsp != null && response.result.rsp.ret == 0) {
                data.setErrorCode(0);
                data.setNewsList(response.result.rsp.vList);
                data.setBannerList(response.result.rsp.vBannerList);
                data.setBannerVersion(response.result.rsp.bannerVersion);
            } else {
                data.setErrorCode(-20000);
            }

            return data;
        }
    }

    /**
     * Copies only banners and their version, with no news list. Unlike the two parsers above, it
     * separates transport failure (-10000) from server or body failure (-20000).
     */
    public static UPNewsListData parseBannerListResponse(TAFResponse<BrokerAgent.GetBannerListResponse> response) {
        if (response == null) {
            return null;
        } else {
            UPNewsListData data = new UPNewsListData();
            if (response.isSuccessful()) {
                if (response.result._ret == 0 && response.result.rsp != null && response.result.rsp.ret == 0) {
                    data.setErrorCode(0);
                    data.setBannerList(response.result.rsp.vBannerList);
                    data.setBannerVersion(response.result.rsp.bannerVersion);
                } else {
                    data.setErrorCode(-20000);
                }
            } else {
                data.setErrorCode(-10000);
            }

            return data;
        }
    }

    /**
     * Checks two codes in turn: the envelope's _ret, then the body's iRet. Example: _ret 0 with a
     * null rsp gives -20000, and _ret 0 with iRet 5 gives 5. On success each Lab becomes a
     * UPNewsFlashTagInfo.
     */
    public static UPNewsListData parseHomePageLabsResponse(TAFResponse<NewsFlashAgent.GetHomePageLabsForAppResponse> response) {
        UPNewsListData resultCallback = new UPNewsListData();
        if (response != null && response.isSuccessful()) {
            int errorCode = -20000;
            if (response.result != null) {
                NewsFlashAgent.GetHomePageLabsForAppResponse newResponse = response.result;
                errorCode = newResponse._ret;
                if (errorCode == 0) {
                    HomePageLabsRsp rsp = newResponse.rsp;
                    // Reset because errorCode currently holds the passed _ret of 0; without this a
                    // null rsp would be reported as success.
                    errorCode = -20000;
                    if (rsp != null) {
                        errorCode = rsp.iRet;
                        if (errorCode == 0) {
                            if (rsp.vLab != null) {
                                List<UPNewsFlashTagInfo> flashVector = new ArrayList<>();
                                // Reads through response.result.rsp, which is the same object as
                                // rsp checked above.
                                Lab[] labs = response.result.rsp.vLab;
                                int labCount = labs.length;

                                for (int index = 0; index < labCount; ++index) {
                                    Lab item = labs[index];
                                    UPNewsFlashTagInfo info = new UPNewsFlashTagInfo();
                                    // A null lab code is replaced with an empty string, while a
                                    // null lab name is copied as is.
                                    info.tagCode = item.sLabCode == null ? "" : item.sLabCode;
                                    info.tagName = item.sLabName;
                                    flashVector.add(info);
                                }

                                resultCallback.setFlashTagList(flashVector);
                            }

                            // The success path returns without calling setErrorCode, so the code
                            // is whatever a new UPNewsListData holds.
                            return resultCallback;
                        }
                    }
                }
            }

            resultCallback.setErrorCode(errorCode);
            return resultCallback;
        } else {
            resultCallback.setErrorCode(-10000);
            return resultCallback;
        }
    }

    /**
     * Same two-level _ret then iRet check as the labs parser. On success each NewsFlashMainApp
     * becomes a UPNewsFlashInfo with nested stock and plate lists.
     */
    public static UPNewsListData parseNewsFlashListResponse(TAFResponse<NewsFlashAgent.GetNewsFlashByLabCodeArrayForAppResponse> response) {
        UPNewsListData data = new UPNewsListData();
        if (response != null && response.isSuccessful()) {
            int errorCode = -20000;
            if (response.result != null) {
                NewsFlashAgent.GetNewsFlashByLabCodeArrayForAppResponse newResponse = response.result;
                errorCode = newResponse._ret;
                if (errorCode == 0) {
                    NewsFlashMainAppRsp rsp = newResponse.rsp;
                    // A null body maps to -20000. Because that is nonzero, rsp is guaranteed
                    // non-null inside the next block.
                    errorCode = rsp == null ? -20000 : rsp.iRet;
                    if (errorCode == 0) {
                        if (rsp.vNewsFlashMain != null) {
                            // The last-page flag is copied only when the flash array is present.
                            // With a null array neither it nor the flash list is set.
                            data.setIsLastPage(rsp.bIsEnd);
                            List<UPNewsFlashInfo> flashVector = new ArrayList<>();
                            NewsFlashMainApp[] flashItems = response.result.rsp.vNewsFlashMain;
                            int flashCount = flashItems.length;

                            for (int index = 0; index < flashCount; ++index) {
                                NewsFlashMainApp item = flashItems[index];
                                // Below, the publish time is cast to long before multiplying. For
                                // example, 3,000,000 s becomes 3,000,000,000 ms, which would
                                // overflow int arithmetic (max 2,147,483,647).
                                UPNewsFlashInfo info = new UPNewsFlashInfo();
                                info.flashID = item.sFlashId;
                                if (item.sFlashContent != null) {
                                    // Content is trimmed of surrounding whitespace. Null content
                                    // leaves the field untouched, since trim would throw on null.
                                    info.content = item.sFlashContent.trim();
                                }

                                // server time is in seconds
                                info.publishTime = (long) item.iPubTime * 1000L;
                                // The profit flag, share image, comment and title are copied
                                // unchanged, with no null handling.
                                info.profitTag = item.iProfitable;
                                info.shareImageURL = item.sShareImageUrl;
                                info.comment = item.sComment;
                                info.title = item.sTitle;
                                if (item.vStockBasic != null) {
                                    // stockArray is created only when the source array is
                                    // non-null, so callers must handle an unset list as well as an
                                    // empty one.
                                    info.stockArray = new ArrayList<UPNewsStockInfo>();
                                    StockBasicApp[] stocks = item.vStockBasic;
                                    int stockCount = stocks.length;

                                    for (int stockIndex = 0; stockIndex < stockCount; ++stockIndex) {
                                        StockBasicApp item1 = stocks[stockIndex];
                                        UPNewsStockInfo info1 = new UPNewsStockInfo();
                                        // The market type from the server becomes the stock's
                                        // market, alongside its code and short name.
                                        info1.market = item1.iMktTypePar;
                                        info1.stockCode = item1.sSecCode;
                                        info1.stockName = item1.sSecShortName;
                                        info.stockArray.add(info1);
                                    }
                                }

                                if (item.vPlateInfo != null) {
                                    // plateArray follows the same rule as stockArray: it is
                                    // created only for a non-null source array.
                                    info.plateArray = new ArrayList<UPNewsFlashPlateInfo>();
                                    PlateAppInfo[] plates = item.vPlateInfo;
                                    int plateCount = plates.length;

                                    for (int plateIndex = 0; plateIndex < plateCount; ++plateIndex) {
                                        PlateAppInfo item1 = plates[plateIndex];
                                        UPNewsFlashPlateInfo info1 = new UPNewsFlashPlateInfo();
                                        info1.plateCode = item1.sPlateCode;
                                        // The plate's market value iMktPar is stored in the field
                                        // named setCode.
                                        info1.setCode = item1.iMktPar;
                                        info1.plateName = item1.sPlateName;
                                        info.plateArray.add(info1);
                                    }
                                }

                                // Items are added in server order, so the list keeps the order of
                                // vNewsFlashMain.
                                flashVector.add(info);
                            }

                            data.setFlashInfoList(flashVector);
                        }

                        // As with the labs parser, success returns without setting an error code
                        // explicitly.
                        return data;
                    }
                }
            }

            data.setErrorCode(errorCode);
            return data;
        } else {
            data.setErrorCode(-10000);
            return data;
        }
    }

    /**
     * When _ret is 0, retCode takes the body's own iRet rather than 0. A successful call can
     * therefore still carry a body-level failure code: _ret 0 with iRet 2 gives retCode 2. A null
     * result or body gives -20000, and a null or failed response gives -10000.
     */
    public static UPNewsFocusRsp parseAddFocusResponse(TAFResponse<UserFocusInterfaceAgent.AddFocusItemResponse> response) {
        UPNewsFocusRsp newsFocusRsp = new UPNewsFocusRsp();
        if (response != null && response.isSuccessful()) {
            int errorCode = -20000;
            if (response.result != null) {
                UserFocusInterfaceAgent.AddFocusItemResponse newResponse = response.result;
                UserAddFocusRsp rsp = newResponse.rsp;
                if (rsp != null) {
                    errorCode = newResponse._ret;
                    if (errorCode == 0) {
                        newsFocusRsp.retCode = rsp.iRet;
                        return newsFocusRsp;
                    }
                }
            }
            newsFocusRsp.retCode = errorCode;
            return newsFocusRsp;
        } else {
            newsFocusRsp.retCode = -10000;
            return newsFocusRsp;
        }
    }


    /**
     * Same pattern and fields as parseEditorNewsResponse, for the column brief-list call.
     */
    public static UPNewsListData parseColumnBriefListResponse(TAFResponse<BrokerAgent.GetColumnBriefListResponse> response) {
        UPNewsListData data = new UPNewsListData();
        if (response != null && response.isSuccessful()) {
            int errorCode = -20000;
            if (response.result != null) {
                BrokerAgent.GetColumnBriefListResponse newResponse = response.result;
                NewsListRsp rsp = newResponse.rsp;
                if (rsp != null) {
                    errorCode = newResponse._ret;
                    if (errorCode == 0) {
                        // On success the news list, banners and banner version come from the same
                        // body.
                        data.setErrorCode(0);
                        data.setNewsList(rsp.vList);
                        data.setBannerList(rsp.vBannerList);
                        data.setBannerVersion(rsp.bannerVersion);
                        return data;
                    }
                }
            }
            data.setErrorCode(errorCode);
            return data;
        } else {
            data.setErrorCode(-10000);
            return data;
        }
    }

    /**
     * Maps each ColumnData to a UPNewsColumnInfo (name, type, args, request type). The column list
     * is set only when vColumnData is non-null. Error codes follow the -10000 / -20000 / _ret
     * pattern.
     */
    public static UPNewsListData parseColumnInfoResponse(TAFResponse<BrokerAgent.GetColumnInfoResponse> response) {
        UPNewsListData data = new UPNewsListData();
        if (response != null && response.isSuccessful()) {
            int errorCode = -20000;
            if (response.result != null) {
                BrokerAgent.GetColumnInfoResponse newResponse = response.result;
                ColumnInfoRsp rsp = newResponse.rsp;
                if (rsp != null) {
                    errorCode = newResponse._ret;
                    if (errorCode == 0) {
                        if (rsp.vColumnData != null) {
                            List<UPNewsColumnInfo> list = new ArrayList<>();
                            for (ColumnData col : response.result.rsp.vColumnData) {
                                UPNewsColumnInfo info = new UPNewsColumnInfo();
                                info.name = col.columnName;
                                info.type = col.columnType;
                                // The args array reference is assigned directly to the info
                                // object.
                                info.args = col.vColumnArgs;
                                info.reqType = col.columnReqType;
                                list.add(info);
                            }
                            data.setColumnInfoList(list);
                        }

                        // As in the flash parsers, the success return leaves the error code unset.
                        return data;
                    }
                }
            }
            data.setErrorCode(errorCode);
            return data;
        } else {
            data.setErrorCode(-10000);
            return data;
        }
    }

    /**
     * When _ret is 0, the error code comes from the body's ret, so a successful call can still
     * report a nonzero code. The dynamic payload is wrapped in a UPNewsListInfo, and only its
     * parsed dynamic list and count are copied into the result.
     */
    public static UPNewsListData parseDynamicDataResponse(TAFResponse<UserInterfaceExAgent.PullDynamicDataResponse> response) {
        UPNewsListData data = new UPNewsListData();
        if (response != null && response.isSuccessful()) {
            int errorCode = -20000;
            if (response.result != null) {
                UserInterfaceExAgent.PullDynamicDataResponse newResponse = response.result;
                PullDynamicDataRsp rsp = newResponse.rsp;
                if (rsp != null) {
                    errorCode = newResponse._ret;
                    if (errorCode == 0) {
                        data.setErrorCode(rsp.ret);
                        // UPNewsListInfo's constructor does the parsing of dynamicData; this
                        // method only reads the two fields it fills.
                        UPNewsListInfo info = new UPNewsListInfo(rsp.dynamicData);
                        data.setDynamicList(info.dynamicList);
                        data.setDynamicDataCount(info.dynamicDataCount);
                        return data;
                    }
                }
            }
            data.setErrorCode(errorCode);
            return data;
        } else {
            data.setErrorCode(-10000);
            return data;
        }
    }

}
