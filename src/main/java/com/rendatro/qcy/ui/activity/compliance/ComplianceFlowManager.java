/*
 * Keeps a process-wide table of ComplianceStep callbacks keyed by a long, so a step can reach
 * activities that are started later through intents. register stores a step and writes its key
 * into the host activity's intent. passKey copies that key into a further intent, and getCallback
 * reads the key from an activity's intent to find the step. An entry lives until its host activity
 * is destroyed, when the lifecycle listener added by register removes it.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ComplianceFlowManager {
    public static final String PROCESS_KEY = "process_provider_key";
    /**
     * Created lazily by getInstance on the first call, then shared by every caller.
     */
    public static ComplianceFlowManager instance;
    /**
     * Keys come from nextKey and start at 1, so the -1 default used when reading the extra matches
     * no entry.
     */
    public final Map<Long, ComplianceStep> callbacks = new HashMap();
    public final AtomicLong nextKey = new AtomicLong(1);

    public static synchronized ComplianceFlowManager getInstance() {
        if (instance == null) {
            synchronized (ComplianceFlowManager.class) {
                if (instance == null) {
                    instance = new ComplianceFlowManager();
                }
            }
        }
        return instance;
    }

    /** Stores the step under a new key in the host's intent; it is dropped when the host is destroyed. */
    public void register(@NonNull final Activity host, @NonNull ComplianceStep callback) {
        // Each registration takes a fresh key, so two hosts never share an entry.
        final long key = this.nextKey.getAndIncrement();
        this.callbacks.put(Long.valueOf(key), callback);
        host.getIntent().putExtra("process_provider_key", key);
        host.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroy events of other activities are ignored. Once the host is gone,
                // getCallback with its key returns null.
                if (activity == host) {
                    ComplianceFlowManager.this.callbacks.remove(Long.valueOf(key));
                    // The listener removes itself after its one use, so it does not stay
                    // registered on the application.
                    host.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public void passKey(Activity from, Intent to) {
        // Without the extra, the target intent is left as it is.
        if (from.getIntent().hasExtra("process_provider_key")) {
            to.putExtra("process_provider_key", from.getIntent().getLongExtra("process_provider_key", -1));
        }
    }

    @Nullable
    public ComplianceStep getCallback(@NonNull Activity activity) {
        Intent intent = activity.getIntent();
        if (intent.hasExtra("process_provider_key")) {
            // If the key is present but its entry was already removed, the lookup returns null.
            return this.callbacks.get(Long.valueOf(intent.getLongExtra("process_provider_key", -1)));
        }
        return null;
    }
}
