/*
 * Lets the user pick a broker from the server list and remembers the choice as JSON in the default
 * SharedPreferences. The screen marks the broker whose id matches the DEF_ID extra. A tap saves
 * that broker, returns it under DEF_ID with RESULT_OK and closes. The static getData serves
 * callers without opening the screen: it fetches the list and reports the saved broker if it is
 * still listed, otherwise the first broker, which it then saves.
 */
package com.rendatro.qcy.ui.activity.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Broker;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.http.GsonHelper;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.ItemBrokerBinding;
import app.binding.BrokerSelectBinding;

import app.image.ImageLoader;

import java.util.List;

public class BrokerSelectActivity extends ViewBindingActivity<BrokerSelectBinding> {

    /**
     * The same key carries the incoming String id and the outgoing Broker result.
     */
    public static final String DEF_ID = "def_id";
    public String defaultId;

    /**
     * context is cast to Activity for the LoadingView, so passing any other Context throws
     * ClassCastException.
     */
    public static void getData(Context context, RequestCallback<Broker> callback) {
        final LoadingView loadingView = new LoadingView((Activity) context);
        loadingView.setMessage(context.getString(R.string.loading));
        String url = "/api/broker/list.do";
        ApiClient.getInstance().getRequest(null, url, new RequestCallback<List<Broker>>(context) {
            @Override
            public void onSuccess(List<Broker> brokers) {
                super.onSuccess(brokers);
                loadingView.dismiss();
                if (brokers.size() > 0) {
                    // A match is decided by Broker.equals. The stored copy, not the fresh list
                    // element, is reported, and nothing is saved again.
                    Broker savedBroker = getSavedBroker(context);
                    if (savedBroker != null) {
                        for (Broker tmp : brokers) {
                            if (savedBroker.equals(tmp)) {
                                callback.onSuccess(savedBroker);
                                return;
                            }
                        }
                    }
                    // Fallback when nothing is saved or the saved broker is gone. Persisting it
                    // means the next call finds it saved.
                    Broker broker = brokers.get(0);
                    callback.onSuccess(broker);
                    saveSelectedBroker(context, broker);
                } else {
                    // An empty list is reported as a failure with code and subCode 0 and a
                    // maintenance message.
                    callback.onFailure(0, 0, "交易正在维护中", null);
                }
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String log) {
                super.onFailure(code, subCode, msg, log);
                // The loader is dismissed here too, and the error is passed on unchanged.
                loadingView.dismiss();
                callback.onFailure(code, subCode, msg, log);
            }
        });
    }

    public static void saveSelectedBroker(Context cxt, Broker broker) {
        persistBroker(cxt, broker);
    }

    public static Broker getSavedBroker(Context cxt) {
        return loadBroker(cxt);
    }

    public static void persistBroker(Context context, Broker obj) {
        String json = GsonHelper.getGson().toJson(obj);
        // The key is this class's full name, so only one broker is stored and each save overwrites
        // the last. commit writes synchronously.
        getPreferences(context).edit().putString(BrokerSelectActivity.class.getName(), json).commit();
    }

    public static Broker loadBroker(Context context) {
        String json = getPreferences(context).getString(BrokerSelectActivity.class.getName(), null);
        // Returns null when nothing has been saved yet, which sends getData to its first-broker
        // fallback.
        if (json != null)
            return GsonHelper.getGson().fromJson(json, Broker.class);
        return null;
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("切换证券公司");
        defaultId = getIntent().getStringExtra(DEF_ID);
        reqData();
    }

    @ActionKey
    public final void reqData() {
        LoadingView loadingView = new LoadingView(this, getBinding().container, this);
        loadingView.setMessage(getString(R.string.loading));
        String url = "/api/broker/list.do";
        ApiClient.getInstance().getRequest(null, url, new RequestCallback<List<Broker>>(this) {

            @Override
            public void onFailure(int code, int subCode, String message, String log) {
                super.onFailure(code, subCode, message, log);
                loadingView.setTitle(message);
            }

            @Override
            public void onSuccess(List<Broker> brokers) {
                super.onSuccess(brokers);
                loadingView.dismiss();
                ItemBrokerBinding itemBinding;
                LayoutInflater inflater = getLayoutInflater();
                Context context = BrokerSelectActivity.this;
                for (int i = 0; i < brokers.size(); i++) {
                    Broker broker = brokers.get(i);
                    itemBinding = ItemBrokerBinding.inflate(inflater,
                            getBinding().container, false);
                    ImageLoader.loadUrlDefaultPlaceholder(context, broker.img,
                            itemBinding.logoImage);
                    itemBinding.nameText.setText(broker.name);
                    itemBinding.descriptionText.setText(broker.profile);
                    // The null-safe comparison also matches when both ids are null, such as with
                    // no DEF_ID extra and a broker without an id.
                    if (TextUtils.equals(defaultId, broker.id)) {
                        itemBinding.checkIcon.setImageResource(R.mipmap.check_icon4);
                    }
                    itemBinding.getRoot().setOnClickListener((view) -> onBrokerSelected(broker, view));
                    getBinding().container.addView(itemBinding.getRoot());
                }
            }

            private void onBrokerSelected(Broker broker, View v) {
                saveSelectedBroker(BrokerSelectActivity.this, broker);
                Intent intent = new Intent();
                // The result holds the whole broker object, not just its id, under the key that
                // carried an id on the way in.
                intent.putExtra(DEF_ID, broker);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
