package com.rendatro.qcy.util.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.k_2;

import h1.a_2;

import java.io.InputStream;

import n0.c_2;

import app.model.loader.g_2;

@c_2
public class MyGlideModule extends a_2 {
  @Override
  public void b(@NonNull Context context, @NonNull com.bumptech.glide.c_2 glide, @NonNull k_2 registry) {
    registry.y(g_2.class, InputStream.class, new h3.c_2.c_3());
  }

  @Override
  public boolean c() {
    return false;
  }
}
