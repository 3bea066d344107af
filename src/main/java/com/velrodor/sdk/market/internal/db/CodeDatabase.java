/*
 * Owns the SQLite file behind security search as a process-wide singleton. On first use it deletes
 * the file once if the market database lacks its rebuild flag, unpacks a bundled copy from assets
 * when no file exists, and only then creates CodeDatabaseHelper. Writers upsert or delete code
 * rows in one transaction and precompute the weight and pinyin columns that MarketSearch filters
 * and sorts on; readers map rows back into CodeEntity. A corruption handler deletes the damaged
 * files and unpacks the bundled copy again.
 */
package com.velrodor.sdk.market.internal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.market.internal.entity.CodeEntity;
import com.velrodor.sdk.market.internal.utils.UPMarketStringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

public final class CodeDatabase {
    /**
     * volatile so the double-checked lazy init in getInstance publishes a fully built instance.
     */
    private static volatile CodeDatabase sInstance = null;

    private CodeDatabaseHelper mHelper;

    /**
     * Context from UPAndroidUtil.getAppContext, used by the error handler and the asset copy.
     */
    private Context mContext;
    /**
     * Runs when SQLite reports corruption; every delete and close swallows its exception so
     * recovery still reaches reloadDatabase.
     */
    private final DatabaseErrorHandler mErrorHandler = new DatabaseErrorHandler() {
        private void deleteDatabaseQuietly(String path) {
            if (!TextUtils.isEmpty(path)) {
                try {
                    mContext.deleteDatabase(path);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void onCorruption(SQLiteDatabase dbObj) {
            if (!dbObj.isOpen()) {
                deleteDatabaseQuietly(dbObj.getPath());
            } else {
                // The attached list includes the main database, so deleting each path also removes
                // the main file; it is read before close while the connection is still open.
                List<Pair<String, String>> attachedDbs = null;
                try {
                    try {
                        attachedDbs = dbObj.getAttachedDbs();
                    } catch (Exception e) {
                    }
                    try {
                        dbObj.close();
                    } catch (Exception e) {
                    }
                } finally {
                    if (attachedDbs != null) {
                        for (Pair<String, String> p : attachedDbs) {
                            deleteDatabaseQuietly(p.second);
                        }
                    } else {
                        deleteDatabaseQuietly(dbObj.getPath());
                    }
                }
            }

            // The files are gone by now, so this unpacks the bundled copy for the helper's next
            // open.
            reloadDatabase(CodeDatabase.this, mContext);
        }
    };


    /**
     * The unsynchronized read is the fast path; the second check inside the lock stops two threads
     * from both constructing. Only the first caller's context is ever used.
     */
    public static CodeDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CodeDatabase.class) {
                if (sInstance == null) {
                    sInstance = new CodeDatabase(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Order matters: the rebuild check may delete the file, the copy then refills it from assets,
     * and the helper is created last so its first open sees the copied file.
     */
    private CodeDatabase(Context context) {
        mContext = UPAndroidUtil.getAppContext(context);

        rebuildIfNeeded();

        copyDatabaseFromAssets(mContext);

        mHelper = new CodeDatabaseHelper(mContext, mErrorHandler);
    }

    public static void reloadDatabase(CodeDatabase instance, Context context) {
        instance.copyDatabaseFromAssets(context);
    }

    /**
     * Does nothing when the file exists, so a copy happens only on first run or after a delete.
     * Only the first zip entry is written, in 4096-byte chunks; on any failure the partial file is
     * deleted so a later call can retry.
     */
    private void copyDatabaseFromAssets(Context context) {
        File codeDbName = context.getDatabasePath("up_sdk_market_code.db");
        if (codeDbName.exists()) {
            return;
        }

        ZipInputStream zip = null;
        FileOutputStream fos = null;
        try {
            zip = new ZipInputStream(context.getAssets().open("up_market_dat.zip"));
            // An archive with no entries leaves no file behind.
            if (zip.getNextEntry() != null) {
                fos = new FileOutputStream(codeDbName);
                byte[] buf = new byte[4096];
                int read;
                while ((read = zip.read(buf)) != -1) {
                    fos.write(buf, 0, read);
                }
                fos.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            codeDbName.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The flag lives in the other database through MarketDbDao, so deleting this file does not
     * erase it; a missing value is the only trigger, and once it is saved the delete never runs
     * again.
     */
    private void rebuildIfNeeded() {
        String str = MarketDbDao.getInstance(mContext).getConfigValue("REBUILD_DB_V1");
        boolean rebuild = false;
        if (str == null) {
            rebuild = true;
        }
        if (rebuild) {
            try {
                mContext.deleteDatabase("up_sdk_market_code.db");
            } catch (Exception e) {
            }
            MarketDbDao.getInstance(mContext).saveConfig("REBUILD_DB_V1", "1");
        }
    }

    /**
     * replace on the key primary key overwrites an existing value; database errors return false
     * instead of throwing.
     */
    public boolean putConfig(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);
        try {
            mHelper.getWritableDatabase().replace("config", null, cv);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the key is absent or the query fails.
     */
    public String getConfig(String key) {
        Cursor cursor = null;
        try {
            cursor = mHelper.getReadableDatabase().query(false, "config", new String[]{"value"}, "key=?",
                    new String[]{key}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * replace hits the unique index on setcode, code and used_name_id, so saving the same triple
     * overwrites that row; because a fresh row is written, simple_pinyin and normalized_pinyin end
     * up null when pinyin is empty.
     */
    private void saveCodeEntity(SQLiteDatabase db, CodeEntity codeEntity) {
        ContentValues cv = new ContentValues();
        cv.put("setcode", codeEntity.setCode);
        cv.put("code", codeEntity.code);
        cv.put("normalized_code", codeEntity.normalizedCode);
        cv.put("name", codeEntity.name);
        cv.put("normalized_name", codeEntity.normalizedName);
        cv.put("pinyin", codeEntity.pinyin);
        cv.put("category", codeEntity.category);
        cv.put("unit", codeEntity.unit);
        cv.put("precise", codeEntity.precise);
        cv.put("status", codeEntity.status);
        cv.put("weight", calcWeight(codeEntity));
        cv.put("used_name_id", codeEntity.usedNameId);
        cv.put("orig_category", codeEntity.origCategory);
        if (!TextUtils.isEmpty(codeEntity.pinyin)) {
            cv.put("simple_pinyin", buildSimplePinyin(codeEntity.pinyin));
            cv.put("normalized_pinyin", UPMarketStringUtil.normalizeString(codeEntity.pinyin));
        }
        db.replace("code_entity", null, cv);
    }

    private String buildSimplePinyin(String pinyin) {
        StringBuilder result = new StringBuilder();
        String[] words = pinyin.split("\u2606");
        for (String word : words) {
            if (!TextUtils.isEmpty(word)) {
                if (result.length() > 0) {
                    result.append("\u2606");
                }
                String[] paras = UPMarketStringUtil.splitString(word, " ");
                for (String para : paras) {
                    char ch = para.charAt(0);
                    result.append(ch);
                }
            }
        }
        return result.toString();
    }

    /**
     * Deletes every used_name_id variant of the setcode and code pair.
     */
    private void deleteCodeEntity(SQLiteDatabase db, CodeEntity codeEntity) {
        db.delete("code_entity", "setcode=" + codeEntity.setCode + " AND code=?", new String[]{codeEntity.code});
    }

    /**
     * A null or empty list counts as success. Rows with an empty code are skipped, status 103
     * deletes the pair and anything else upserts; all of it runs in one transaction, so an
     * exception rolls back the whole batch and returns false.
     */
    public boolean saveCodeEntities(List<CodeEntity> codeEntities) {
        if (codeEntities == null || codeEntities.isEmpty()) {
            return true;
        }
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (CodeEntity codeEntity : codeEntities) {
                    if (TextUtils.isEmpty(codeEntity.code)) {
                        continue;
                    }
                    if (codeEntity.status == 103) {
                        deleteCodeEntity(db, codeEntity);
                    } else {
                        saveCodeEntity(db, codeEntity);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empties both tables but keeps the schema; errors are swallowed.
     */
    public void clearAll() {
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.delete("config", null, null);
            db.delete("code_entity", null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty list, never null, when nothing matches or the query fails; at most limit
     * rows come back.
     */
    public List<CodeEntity> queryCodeEntities(String selection, String[] selectionArgs, String orderBy, int limit) {
        List<CodeEntity> codeEntityList = new ArrayList<>();
        // The cursor getters below read by position, so this order and the indexes 0 to 11 must
        // change together.
        String[] columns = new String[]{
                "setcode", "code", "normalized_code", "name", "normalized_name", "pinyin",
                "category", "precise", "status", "used_name_id", "orig_category", "unit"
        };
        Cursor cursor = null;
        try {
            cursor = mHelper.getReadableDatabase().query("code_entity", columns, selection, selectionArgs,
                    null, null, orderBy, String.valueOf(limit));
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CodeEntity codeEntity = new CodeEntity();
                    codeEntity.setCode = cursor.getInt(0);
                    codeEntity.code = cursor.getString(1);
                    codeEntity.normalizedCode = cursor.getString(2);
                    codeEntity.name = cursor.getString(3);
                    codeEntity.normalizedName = cursor.getString(4);
                    codeEntity.pinyin = cursor.getString(5);
                    codeEntity.category = cursor.getInt(6);
                    codeEntity.precise = cursor.getInt(7);
                    codeEntity.status = cursor.getInt(8);
                    codeEntity.usedNameId = cursor.getInt(9);
                    codeEntity.origCategory = cursor.getInt(10);
                    codeEntity.unit = cursor.getInt(11);
                    codeEntityList.add(codeEntity);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return codeEntityList;
    }

    /**
     * A setCode below zero searches every market. The optional name matches any of four columns by
     * substring, with single quotes doubled because it is inlined into the SQL.
     */
    public List<CodeEntity> queryByCode(int setCode, String code, String name) {
        String selection = "code=? AND (used_name_id=10000 OR used_name_id=0)";
        if (setCode >= 0) {
            selection = "setcode=" + setCode + " AND code=? AND (used_name_id=10000 OR used_name_id=0)";
        }
        if (!TextUtils.isEmpty(name)) {
            String escapedName = name.replace("'", "''");
            selection = selection + " AND (normalized_name LIKE '%" + escapedName + "%' OR simple_pinyin LIKE '%" + escapedName
                    + "%' OR normalized_pinyin LIKE '%" + escapedName + "%' OR name LIKE '%" + escapedName + "%')";
        }
        return queryCodeEntities(selection, new String[]{code}, "used_name_id DESC", 1);
    }

    /**
     * The first matching branch sets the base weight, unmatched categories keep 100, then the
     * normalized name length is subtracted so shorter names rank higher. Example: category 5 on
     * setCode 0 with a 4-char name gives 1800 - 4 = 1796; category 2 on setCode 8 gets 1500, not
     * 1400, because the setCode 8 check comes first.
     */
    private int calcWeight(CodeEntity codeEntity) {
        int weight = 100;
        int nameLen = codeEntity.normalizedName == null ? 0 : codeEntity.normalizedName.length();
        if (codeEntity.category == 1 || codeEntity.category == 3) {
            weight = 2000;
        } else if (codeEntity.category == 6 || codeEntity.category == 7
                || codeEntity.category == 8) {
            weight = 1900;
        } else if (codeEntity.category == 5) {
            if (codeEntity.setCode == 0 || codeEntity.setCode == 1) {
                weight = 1800;
            } else {
                weight = 1200;
            }
        } else if (codeEntity.category == 11) {
            weight = 1700;
        } else if (codeEntity.category == 12) {
            weight = 1600;
        } else if (codeEntity.setCode == 8) {
            weight = 1500;
        } else if (codeEntity.category == 2
                || codeEntity.category == 4) {
            weight = 1400;
        } else if (codeEntity.category == 17) {
            weight = 1300;
        } else if (codeEntity.category == 13) {
            weight = 1100;
        } else if (codeEntity.category == 14) {
            weight = 1000;
        } else if (codeEntity.category == 9) {
            weight = 900;
        } else if (codeEntity.category == 16) {
            weight = 800;
        }
        weight = weight - nameLen;
        return weight;
    }
}
