/*
 * Loads named asset files into memory on first request and hands back the same CachedResource
 * afterwards, with a MIME type taken from the file extension. One lazily created instance holds
 * the map, and get is synchronized on it, so callers read and fill the cache one at a time.
 */
package com.rendatro.qcy.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.rendatro.qcy.QcyApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the files injected into web pages (e.g. "www/cordova.js") from the app's assets. A file is
 * read once and kept; a name with no such asset gives null.
 */
public final class ResourceManager {
    public static ResourceManager instance;

    public final Map<String, CachedResource> cache = new HashMap<>();

    public static synchronized ResourceManager getInstance() {
        // Created on first call; the static synchronized method keeps two threads from each
        // building an instance.
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public synchronized CachedResource get(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        CachedResource resource = cache.get(name);
        if (resource != null) {
            return resource;
        }
        try (InputStream in = QcyApp.getInstance().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(name);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // MimeTypeMap may know no type for an extension; "www/cordova.js" gives extension "js"
            // and then falls back to application/javascript, and any other unknown extension to
            // octet-stream.
            if (mimeType == null) {
                mimeType = "js".equalsIgnoreCase(extension) ? "application/javascript" : "application/octet-stream";
            }
            resource = new CachedResource(mimeType, out.toByteArray());
            cache.put(name, resource);
            return resource;
        } catch (IOException e) {
            // A missing or unreadable asset is not put in the cache, so each later call tries to
            // open it again.
            return null;
        }
    }
}
