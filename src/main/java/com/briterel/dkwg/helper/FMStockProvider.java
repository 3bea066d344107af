/*
 * Keeps the stock list held by QcyApp filled from a JSON array of entries with name, code,
 * codeType and pinyingShort, stored as dbStock.json in the app's external files directory.
 * initStocks picks the source: a non-empty file is parsed directly, otherwise the bundled assets
 * copy is parsed and then written out so later starts read the file. updateStockData compares the
 * server's version string with the one kept in the "local_stock_db" preferences. On any difference
 * it downloads a space-separated text library, rebuilds the same JSON shape, rewrites the file,
 * reloads the list and only then stores the new version. searchStocks and buildCodeNameMap work on
 * the loaded list.
 */
package com.briterel.dkwg.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.dkwg.util.PinyinUtils;
import com.rendatro.qcy.util.StringUtils;
import app.request.model.RequestConfig;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.fragment.market.firstparser.TextResultCallback;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dbStock.json 加载类
 * 其中dbStock.json 保存在外部存储的应用文件目录下
 */
public class FMStockProvider {
    public static final String TAG = "FMStockProvider";

    /**
     * Reloads the list from the external dbStock.json. Read or parse errors are only printed, so
     * the list QcyApp already holds stays as it was.
     */
    public static void loadLocalStocks(Context context) {
        loadStocksFromFile(context);
    }

    /**
     * Returns "" until a version has been saved, so on first use any non-empty server version
     * compares as different in updateStockData and saveVersionIfChanged.
     */
    public static String getVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("local_stock_db", Context.MODE_PRIVATE);
        return prefs.getString("version", "");
    }

    /**
     * File.length() is 0 both for a missing file and for an empty one, so either case counts as no
     * stock file and initStocks falls back to the assets copy.
     */
    public static boolean hasStockFile(Context context) {
        File file = new File(context.getExternalFilesDir(null), "dbStock.json");
        return file.length() > 0;
    }

    /**
     * 加载股票数据
     *
     * @param shouldDownload 为false时从assets加载并保存到外部存储，为true时从外部存储加载
     */
    public static void loadStocks(Context context, boolean shouldDownload) {
        // initStocks passes hasStockFile here, so a launch with no file takes this assets branch
        // and creates the file, and later launches take the file branch below.
        if (!shouldDownload) {
            try {
                InputStream inputStream = context.getResources().getAssets().open("stock/dbStock.json");
                String result;

                // The asset is read with one read call into a buffer sized by available() and
                // decoded as UTF-8.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                result = new String(buffer, "utf-8");
                // The list is set before the file is written. A parse error is caught inside
                // parseAndSetStocks, so the copy is still written; a write error reaches the catch
                // below with the list already set.
                inputStream.close();

                // 解析数据，保存到内存中
                parseAndSetStocks(result);
                // 保存到外部存储
                writeStockFileChannel(context, result);
            } catch (Exception ex) {
                // Read and write failures are only printed, and the method returns normally.
                ex.printStackTrace();
            }
        } else {
            loadStocksFromFile(context);
        }
    }

    public static void initStocks(Context context) {
        boolean hasfile = hasStockFile(context);
        loadStocks(context, hasfile);
    }

    /**
     * 版本号为空、与本地版本不一致或本地文件不存在时，保存新版本号
     *
     * @param context
     * @param response
     * @return 保存了版本号时返回true，否则false
     */
    public static boolean saveVersionIfChanged(Context context, String response) {
        String oldVersion = getVersion(context);
        try {
            // response must be a JSON object whose "data" field holds the version; text that is
            // not such an object throws, is swallowed, and the method returns false without
            // saving.
            JSONObject jsonObject = new JSONObject(response);
            String version = jsonObject.optString("data", "");
            // Saves and returns true when the version is empty, differs from the stored one, or
            // the file is missing. Example: stored "3", data "3" and a non-empty file give false;
            // data "4" stores "4" through apply() and gives true. Only the version is written
            // here; dbStock.json is not touched.
            if (StringUtils.isEmpty(version) || !oldVersion.equals(version) || !FMStockProvider.hasStockFile(context)) {
                FMStockProvider.saveVersionAsync(context, version);
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public static void main(String[] args) {
        System.out.println("ttttttttt");
    }

    /**
     * Every element must be an object with all four keys, read with getString. One bad element
     * throws JSONException, which drops the whole batch.
     */
    private static void parseAndSetStocks(String response) {
        List<Fmstock> f_data_list = new ArrayList<>();
        try {
            JSONArray stockArr = new JSONArray(response);
            for (int i = 0; i < stockArr.length(); i++) {
                JSONObject jsonData = stockArr.getJSONObject(i);
                String name = jsonData.getString("name");
                String code = jsonData.getString("code");
                String codeType = jsonData.getString("codeType");
                String pinyingShort = jsonData.getString("pinyingShort");
                Fmstock entity = new Fmstock(name, code, codeType, pinyingShort);
                f_data_list.add(entity);
            }
            // Reached only after every element parsed, so on any error QcyApp keeps its previous
            // list.
            QcyApp.getInstance().setListFmstock(f_data_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Throws FileNotFoundException when the file is missing; otherwise reads it with one read call
     * into a buffer sized by available() and decodes it as UTF-8.
     */
    private static String readStockFile(Context context) throws Exception {
        File file = new File(context.getExternalFilesDir(null), "dbStock.json");
        FileInputStream inputStream = new FileInputStream(file);
        byte[] bytes = new byte[inputStream.available()];
        inputStream.read(bytes);
        inputStream.close();
        return new String(bytes, "UTF-8");
    }

    /**
     * Shared by loadLocalStocks and the file branch of loadStocks, which lets updateStockData
     * refresh the list from the file it has just written.
     */
    private static void loadStocksFromFile(Context context) {
        try {
            String fileText = readStockFile(context);
            parseAndSetStocks(fileText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces QcyApp's list with the given one directly, without parsing or touching the file.
     */
    private static void applyStockList(List<Fmstock> f_data_list) {
        QcyApp.getInstance().setListFmstock(f_data_list);
    }

    /**
     * 保存文本到 dbStock.json
     */
    public static void saveStockText(Context context, String text) throws Exception {
        // The text is written as UTF-8 through a FileOutputStream, which truncates any earlier
        // content, so the file then holds only this text.
        File file = new File(context.getExternalFilesDir(null), "dbStock.json");
        if (!file.exists()) {
            file.createNewFile();
        }
        byte[] bytes = text.getBytes("UTF-8");
        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(bytes);
        outputStream.flush();
        outputStream.close();
    }

    private static void writeStockFileChannel(Context context, String content) throws IOException {
        File file = new File(context.getExternalFilesDir(null), "dbStock.json");
        if (!file.exists()) {
            file.createNewFile();
            file.setWritable(true);
        }
        // Opening a FileOutputStream truncates the file, so none of the old entries remain after
        // the new content.
        FileChannel fc = new FileOutputStream(file).getChannel();
        // getBytes() uses the platform default charset, UTF-8 on Android, which matches the UTF-8
        // decoding in readStockFile.
        ByteBuffer bb = ByteBuffer.wrap(content.getBytes());
        // A channel write may take fewer bytes than remain, so write is repeated until it reports
        // 0, which happens once the buffer is drained. Example: for 5000 bytes, a first call
        // writing all 5000 is followed by one returning 0; empty content stops at the first call
        // and leaves an empty file.
        while (true) {
            int writeByteSize = fc.write(bb);
            if (writeByteSize == 0) {
                break;
            }
            String s = "save To File with byte count ;" + writeByteSize;
        }
        fc.close();
    }

    /**
     * commit() writes the preference to disk on the calling thread before returning.
     */
    private static void saveVersionSync(Context context, String version) {
        SharedPreferences.Editor editor = context.getSharedPreferences("local_stock_db", Context.MODE_PRIVATE).edit();
        editor.putString("version", version);
        editor.commit();
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * getVersion right after already sees the new value.
     */
    private static void saveVersionAsync(Context context, String version) {
        SharedPreferences.Editor editor = context.getSharedPreferences("local_stock_db", Context.MODE_PRIVATE).edit();
        editor.putString("version", version);
        editor.apply();
    }

    /**
     * Called by updateStockData; the JSON text replaces the whole file.
     */
    public static void saveStockFile(Context context, String response) throws IOException {
        FMStockProvider.writeStockFileChannel(context, response);
    }

    /**
     * Maps each code to its name; when two entries share a code, the later one in the list wins. A
     * null list throws NullPointerException in the loop.
     */
    public static Map<String, String> buildCodeNameMap(List<Fmstock> all) {
        Map<String, String> map = new HashMap<>();
        for (Fmstock stock : all) {
            map.put(stock.getCode(), stock.getName());
        }
        return map;
    }

    /**
     * 根据股票代码、拼音简写或名称进行搜索
     */
    public static List<Fmstock> searchStocks(String name) {
        List<Fmstock> clist = new ArrayList<Fmstock>();
        if (name == null) {
            return clist;
        }
        try {
            // Only the query is lowercased; code, pinyin short and name are compared as stored.
            name = name.toLowerCase();
        } catch (Exception e) {

        }
        List<Fmstock> allList = QcyApp.getInstance().getListFmstock();
        for (Fmstock s : allList) {
            if (s == null) {
                continue;
            }

            // Plain substring matching on any of the three fields, kept in list order. Example:
            // query "60" matches every code containing "60"; an empty query matches every non-null
            // entry that has at least one non-null field.
            if ((s.getCode() != null && s.getCode().contains(name)) ||
                    (s.getNamePinyinShort() != null && s.getNamePinyinShort().contains(name)) ||
                    (s.getName() != null && s.getName().contains(name))) {
                clist.add(s);
            }
        }
        return clist;
    }

    /**
     * 版本变化时下载码表，更新存在本地的码表数据
     *
     * @param context
     */
    public static void updateStockData(Context context) {
        // Read once before the request and captured by the callbacks, so the comparison uses the
        // value stored at call time.
        String version = getVersion(context);
        RequestConfig params = RequestConfig.create().setMethod("GET");
        ApiClient.getInstance().requestWithHeaders("/front/stock/getStockVersion.do", null, null, params, new RequestCallback<String>(context) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                // The first response s is the server version; any difference from the stored one,
                // including a stored "", starts the library download, and an equal version does
                // nothing further.
                if (!version.equals(s)) {
                    // The context is passed to TextResultCallback only when it is itself a
                    // LifecycleOwner; otherwise null is passed.
                    LifecycleOwner lifecycleOwner = null;
                    if (context instanceof LifecycleOwner) {
                        lifecycleOwner = (LifecycleOwner) context;
                    }

                    RequestConfig params = RequestConfig.create().setMethod("GET");
                    ApiClient.getInstance().requestWithHeaders("/front/stock/getStockLibrarys.do", null, null, params, new TextResultCallback(lifecycleOwner) {

                        @Override
                        public void onResult(int resultCode, @Nullable String response) {
                            // A null body returns early, so neither the file nor the stored
                            // version changes and the next call tries again.
                            if (response == null) {
                                return;
                            }
                            try {

                                InputStream is = new ByteArrayInputStream(response.getBytes());
                                // jArray collects objects in the same four-key shape that
                                // parseAndSetStocks later reads back from the file.
                                JSONArray jArray = new JSONArray();
                                InputStreamReader isr = new InputStreamReader(is);
                                BufferedReader br = new BufferedReader(isr);
                                String name;
                                long now = System.currentTimeMillis();
                                List<Fmstock> f_data_list = new ArrayList<>();
                                int line = 0;
                                while ((name = br.readLine()) != null) {
                                    line++;
                                    try {
                                        // Each line is split on single spaces: the last token is
                                        // codeType, the one before it is code, and the one before
                                        // that is the name.
                                        String[] dbdetail = name.split(" ");
                                        String codeType = dbdetail[dbdetail.length - 1];
                                        String code = dbdetail[dbdetail.length - 2];
                                        String strName = dbdetail[dbdetail.length - 3];
                                        // With more than three tokens, the name is rebuilt from
                                        // every token but the last two, joined without spaces.
                                        // Example: "Alpha Beta 600000 SH" gives codeType "SH",
                                        // code "600000" and name "AlphaBeta".
                                        if (dbdetail.length > 3) {
                                            StringBuilder tmpName = new StringBuilder();
                                            for (int i = 0; i < (dbdetail.length - 2); i++) {
                                                tmpName.append(dbdetail[i]);
                                            }
                                            strName = tmpName.toString();
                                        }
                                        String pinyingShort = PinyinUtils.toPinyinShort(strName);
                                        Fmstock entity = new Fmstock(strName, code, codeType, pinyingShort);
                                        f_data_list.add(entity);
                                        JSONObject obj = new JSONObject();
                                        obj.put("name", strName);
                                        obj.put("code", code);
                                        obj.put("codeType", codeType);
                                        obj.put("pinyingShort", pinyingShort);
                                        jArray.put(obj);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }//end while
                                br.close();
                                isr.close();
                                is.close();
                                String resultStr = "count = " + line + " parse take time = " + (System.currentTimeMillis() - now);
                                now = System.currentTimeMillis();
                                // The file is written first and then reloaded, so QcyApp's list is
                                // built from the file content rather than from f_data_list.
                                saveStockFile(context, jArray.toString());
                                loadLocalStocks(context);

                                resultStr = "save take time = " + (System.currentTimeMillis() - now);
                                // The version is stored last and only when s is non-empty. If
                                // anything above throws, the catch skips this step, so a later
                                // call still sees a mismatch and downloads again.
                                if (!StringUtils.isEmpty(s)) {
                                    saveVersion(context, s);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 保存本地版本
     *
     * @param s
     */
    public static void saveVersion(Context applicationContext, String s) {
        // Saves with commit(), so the write finishes before this returns, unlike the apply() path
        // used by saveVersionIfChanged.
        FMStockProvider.saveVersionSync(applicationContext, s);
    }


}
