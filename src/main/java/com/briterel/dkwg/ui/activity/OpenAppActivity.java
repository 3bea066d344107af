/*
 * Opens whatever app handles the URI given in the scheme extra, then always closes itself.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.briterel.router.Route;

/**
 * 基于DeepLink开发，打开指定APP
 */
@Route(scheme = "qcyzt", host = "openApp")
public class OpenAppActivity extends Activity {
  private static final String SCHEME_EXTRA="scheme";
  private static final String ERROR_MESSAGE_EXTRA="errorMessage";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String s= getIntent().getStringExtra(SCHEME_EXTRA);
    // A null or empty scheme skips straight to finish.
    if(null!=s&&!s.equals("")){
      try {
        Intent intent=new Intent();
        intent.setData(Uri.parse(s));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector leaves resolution to the URI and the browsable
        // category alone.
        intent.setComponent(null);
        intent.setSelector(null);
        startActivity(intent);
      }catch (Exception e){
        // startActivity throws when no activity handles the URI. The optional errorMessage extra
        // is then shown as a toast; without it, nothing is shown.
        if(getIntent().hasExtra(ERROR_MESSAGE_EXTRA)){
          Toast.makeText(this,getIntent().getStringExtra(ERROR_MESSAGE_EXTRA),Toast.LENGTH_SHORT).show();
        }
      }
    }
    finish();
  }
}
