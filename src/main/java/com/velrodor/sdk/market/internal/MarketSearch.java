/*
 * Looks up securities in the local code table by exact code or by keyword, and turns matching rows
 * into UPMarketData with highlight positions. Keyword search normalizes the input, builds a LIKE
 * filter chosen by the keyword's kind, ranks rows in SQL and keeps the top 50. It then drops rows
 * superseded by another row of the same setCode and code, and finally works out where the keyword
 * hit the code, the name or the pinyin syllables. All state lives in the CodeDatabase singleton;
 * the methods here are static.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.internal.db.CodeDatabase;
import com.velrodor.sdk.market.internal.entity.CodeEntity;
import com.velrodor.sdk.market.internal.utils.UPMarketDataUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketStringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 行情内部SDK搜索辅助类
 */
public final class MarketSearch {

    /**
     * Passes no name filter, so the row picked by queryByCode alone is returned.
     */
    public static UPMarketData findByCode(Context context, int setCode, String code) {
        return findByCodeAndName(context, setCode, code, null);
    }

    /**
     * Returns null for an empty code or when no row matches. queryByCode keeps only used_name_id
     * 10000 or 0 rows, puts 10000 first and limits to one row, so get(0) is the only candidate.
     */
    public static UPMarketData findByCodeAndName(Context context, int setCode, String code, String name) {
        if (!TextUtils.isEmpty(code)) {
            CodeDatabase codeDb = CodeDatabase.getInstance(context);
            List<CodeEntity> entityList = codeDb.queryByCode(setCode, code, name);
            if (!entityList.isEmpty()) {
                return UPMarketDataUtil.dataFromCodeEntity(entityList.get(0));
            }
        }
        return null;
    }

    /**
     * Returns null when the normalized keyword is empty or the query finds nothing, but can return
     * an empty list when buildMatches drops every row. extraWhere is wrapped in parentheses and
     * ANDed, so its own ORs cannot widen the keyword filter.
     */
    public static List<UPMarketData> search(Context context, String keyword, boolean searchWithCode, String extraWhere) {
        keyword = UPMarketStringUtil.normalizeString(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            CodeDatabase codeDb = CodeDatabase.getInstance(context);

            // 拼接到SQL中的关键字需转义单引号
            String escapedKeyword = keyword.replace("'", "''");
            String whereClause = buildWhereClause(escapedKeyword, searchWithCode);
            if (!TextUtils.isEmpty(extraWhere)) {
                whereClause = "(" + extraWhere + ") AND (" + whereClause + ")";
            }
            // Rank order: exact simple_pinyin (5), code prefix (4), pinyin-initial prefix (3),
            // pinyin-initial substring (2), name prefix (1); ties fall back to the weight stored
            // by calcWeight.
            String orderBy = "(CASE WHEN simple_pinyin = '" + escapedKeyword + "' THEN 5 " +
                    "WHEN normalized_code LIKE '" + escapedKeyword + "%' THEN 4 " +
                    "WHEN simple_pinyin LIKE '" + escapedKeyword + "%' THEN 3 " +
                    "WHEN simple_pinyin LIKE '%" + escapedKeyword + "%' THEN 2 " +
                    "WHEN normalized_name LIKE '" + escapedKeyword + "%' THEN 1 " +
                    "ELSE 0 END) DESC,weight DESC";
            List<CodeEntity> entityList = codeDb.queryCodeEntities(whereClause, null, orderBy, 50);
            if (entityList != null && !entityList.isEmpty()) {
                // Uses the unescaped keyword, since matching from here on happens in Java, not
                // SQL.
                return buildMatches(filterOverridden(entityList), keyword);
            }
        }
        return null;
    }

    /**
     * Chooses the columns to search: code only when searchWithCode is set; code or name for
     * numeric keywords; name only when the keyword has Chinese characters; otherwise code, name,
     * pinyin initials and full normalized pinyin.
     */
    private static String buildWhereClause(String keyword, boolean searchWithCode) {
        if (searchWithCode) {
            return "normalized_code LIKE '%" + keyword + "%'";
        } else {
            boolean isNumeric = UPMarketStringUtil.isNumeric(keyword);
            if (isNumeric) {
                return "normalized_code LIKE '%" + keyword + "%' OR normalized_name LIKE '%" + keyword + "%'";
            } else {
                boolean hasChinese = UPMarketStringUtil.hasChineseCharacter(keyword);
                if (hasChinese) {
                    return "normalized_name LIKE '%" + keyword + "%'";
                } else {
                    return "normalized_code LIKE '%" + keyword + "%' OR normalized_name LIKE '%" + keyword + "%' OR simple_pinyin LIKE '%" + keyword + "%' OR normalized_pinyin LIKE '%" + keyword + "%'";
                }
            }
        }
    }

    /**
     * Resolves several rows for one setCode and code: a used_name_id 10000 row hides all others, a
     * 0 row hides the remaining ids, and any other id survives only when neither exists. Example:
     * ids 0 and 5 for one key keep only the 0 row; adding a 10000 row keeps only that one.
     * Surviving rows keep their SQL order.
     */
    private static List<CodeEntity> filterOverridden(List<CodeEntity> originals) {
        Set<Integer> forcedExceptBasic = new HashSet<>();
        Set<Integer> forcedInCode = new HashSet<>();
        // The first pass collects the keys of rows that hide others; the second pass needs both
        // sets complete, so the loops cannot be merged.
        for (CodeEntity codeEntity : originals) {
            if (codeEntity.usedNameId == 0) {
                forcedExceptBasic.add(MarketCache.hashKey(codeEntity.setCode, codeEntity.code));
            } else if (codeEntity.usedNameId == 10000) {
                forcedInCode.add(MarketCache.hashKey(codeEntity.setCode, codeEntity.code));
            }
        }
        List<CodeEntity> codeEntities = new ArrayList<>();
        for (CodeEntity codeEntity : originals) {
            if (codeEntity.usedNameId == 10000) {
                codeEntities.add(codeEntity);
            } else if (codeEntity.usedNameId == 0) {
                if (!forcedInCode.contains(MarketCache.hashKey(codeEntity.setCode, codeEntity.code))) {
                    codeEntities.add(codeEntity);
                }
            } else {
                int hashkey = MarketCache.hashKey(codeEntity.setCode, codeEntity.code);
                if (!forcedExceptBasic.contains(hashkey) && !forcedInCode.contains((hashkey))) {
                    codeEntities.add(codeEntity);
                }
            }
        }
        return codeEntities;
    }

    /**
     * Tries a substring hit in the normalized code first (type 0), then in the normalized name
     * (type 1), then in pinyin syllables (type 2). Example: keyword '600' in normalized code
     * '600000' gives percent 3*100/6 = 50, start 0, end 2, with end inclusive.
     */
    private static List<UPMarketData> buildMatches(List<CodeEntity> entities, String keyword) {
        List<UPMarketData> results = new ArrayList<>();
        for (CodeEntity codeEntity : entities) {
            UPMarketData.MatchInfo matchInfo;
            if (codeEntity.normalizedCode != null && codeEntity.normalizedCode.indexOf(keyword) > -1) {
                matchInfo = new UPMarketData.MatchInfo();
                matchInfo.matchType = 0;
                matchInfo.matchPercent = keyword.length() * 100 / codeEntity.normalizedCode.length();
                matchInfo.matchStart = codeEntity.normalizedCode.indexOf(keyword);
                matchInfo.matchEnd = matchInfo.matchStart + keyword.length() - 1;
            } else if (codeEntity.normalizedName != null && codeEntity.normalizedName.indexOf(keyword) > -1) {
                matchInfo = new UPMarketData.MatchInfo();
                matchInfo.matchType = 1;
                matchInfo.matchPercent = keyword.length() * 100 / codeEntity.normalizedName.length();
                matchInfo.matchStart = codeEntity.normalizedName.indexOf(keyword);
                matchInfo.matchEnd = matchInfo.matchStart + keyword.length() - 1;
            } else {
                matchInfo = matchAbbreviation(codeEntity, keyword);
            }

            if (matchInfo != null) {
                matchInfo.normalizedCode = codeEntity.normalizedCode;
                matchInfo.normalizedName = codeEntity.normalizedName;
                // Start and end index the normalized string or syllables at this point;
                // getRealPosition maps them onto the raw code for type 0 and the raw name
                // otherwise, and a null result drops the row.
                int[] position;
                if (matchInfo.matchType == 0) {
                    position = UPMarketStringUtil.getRealPosition(codeEntity.code, matchInfo.matchStart, matchInfo.matchEnd);
                } else {
                    position = UPMarketStringUtil.getRealPosition(codeEntity.name, matchInfo.matchStart, matchInfo.matchEnd);
                }
                if (position != null) {
                    matchInfo.matchStart = position[0];
                    matchInfo.matchEnd = position[1];
                    UPMarketData marketData = UPMarketDataUtil.dataFromCodeEntity(codeEntity);
                    marketData.matchInfo = matchInfo;
                    results.add(marketData);
                }
            }
        }
        return results;
    }

    private static UPMarketData.MatchInfo matchAbbreviation(CodeEntity codeEntity, String keyword) {
        String[] words = UPMarketStringUtil.splitString(codeEntity.pinyin, "\u2606");
        if (words != null && words.length != 0) {
            UPMarketData.MatchInfo matchInfo = new UPMarketData.MatchInfo();
            matchInfo.matchType = 2;
            for (String word : words) {
                String[] paras = UPMarketStringUtil.splitString(word, " ");
                // 关键字不长于音节数时先按每个音节一个字母匹配，未匹配再按整段前缀匹配
                boolean isAllWord = keyword.length() <= paras.length;
                boolean isFirstLetter;
                do {
                    String tmpKeyword = keyword;
                    int offset = 0;
                    for (int i = 0; i < paras.length; i++) {
                        // One letter per syllable in the first pass; otherwise the longest prefix
                        // of the remaining keyword that this syllable starts with, shrinking one
                        // character at a time.
                        int idx = isAllWord ? 1 : tmpKeyword.length();
                        boolean matched = false;
                        while (idx > 0) {
                            String tmp = tmpKeyword.substring(0, idx);
                            if (paras[i].startsWith(tmp)) {
                                matched = true;
                                tmpKeyword = tmpKeyword.substring(idx);
                                break;
                            } else {
                                idx--;
                            }
                        }
                        if (!matched) {
                            // 从下一个起始音节重新匹配
                            tmpKeyword = keyword;
                            // Sets i to the old offset and bumps offset, so the loop's i++ lands
                            // on the new start syllable. Trace for syllables zhong, guo, ping, an
                            // with keyword 'pa': starts 0 and 1 fail, start 2 takes 'p' from ping
                            // and 'a' from an, giving start 2, end 3, percent (3+1-2)*100/4 = 50.
                            i = offset++;
                        } else if (tmpKeyword.length() == 0) {
                            matchInfo.matchPercent = (i + 1 - offset) * 100 / paras.length;
                            matchInfo.matchStart = offset;
                            matchInfo.matchEnd = i;
                            return matchInfo;
                        } else {
                            // Syllables ran out with keyword letters left over, so this pass
                            // fails.
                            if (i == paras.length - 1) {
                                break;
                            }
                        }
                    }
                    // A prefix-mode pass runs only after a one-letter-per-syllable pass and only
                    // for keywords longer than one character, where the two modes can differ.
                    isFirstLetter = isAllWord && keyword.length() > 1;
                    isAllWord = false;
                } while (isFirstLetter);
            }
        }
        return null;
    }
}
