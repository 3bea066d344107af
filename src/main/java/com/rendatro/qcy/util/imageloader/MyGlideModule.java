/*
 * Configures Glide for the whole app so that images addressed by a GlideUrl are loaded as an
 * InputStream by the loader that OkHttpStreamLoaderFactory builds.
 */
package com.rendatro.qcy.util.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;


import java.io.InputStream;


import app.network.OkHttpStreamLoader;

@GlideModule
public class MyGlideModule extends AppGlideModule {
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    registry.replace(GlideUrl.class, InputStream.class, new OkHttpStreamLoader.OkHttpStreamLoaderFactory());
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Returning false stops Glide from scanning the manifest for older-style modules, so only this
    // annotated module configures it.
    return false;
  }
}
