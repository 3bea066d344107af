/*
 * Runs plain objects as in-process services without the platform service system. The static
 * helpers on ProxyService resolve the class named in an Intent's component and hand it to the
 * ServiceManager singleton, which keeps one ServiceRecord per class name. Starting a service
 * registers the new instance at once but posts attach, onCreate and onStart to the main looper,
 * and starting it again only posts onStart. Binding gives onBind's binder to the first connection
 * and calls onRebind for later ones. Stopping posts removal of the record followed by onDestroy,
 * so every lifecycle callback runs asynchronously on the main thread.
 */
package com.rendatro.qcy.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProxyService extends ContextWrapper {
    public Context baseContext;

    /**
     * Called on the main thread for the first connection only, and the returned binder goes
     * straight to that connection's onServiceConnected.
     */
    public abstract IBinder onBind(@NonNull Intent intent);

    /**
     * Until attach runs on the main thread the wrapper has no base context, so Context methods
     * must not be used in a subclass constructor.
     */
    public ProxyService() {
        super(null);
    }

    @Nullable
    public static <T> T getService(@NonNull Class<T> serviceClass) {
        // Returns the instance registered under the class name, or null if none is registered. The
        // record exists as soon as start returns, so this can return an instance whose posted
        // onCreate has not yet run.
        return ServiceManager.getInstance().getServiceRecord(serviceClass);
    }

    public static ProxyService startService(Context context, Intent service) {
        // The Intent must name a component whose class extends ProxyService and has a public
        // no-arg constructor. Any failure is rethrown as IllegalArgumentException.
        String clzName = service.getComponent().getClassName();
        try {
            Class<? extends ProxyService> serviceClass = (Class<? extends ProxyService>) Class.forName(clzName);
            return ServiceManager.getInstance().startService(context, serviceClass, service);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns false when the class cannot be loaded or is not running. True only means destruction
     * was posted, not that onDestroy has already run.
     */
    public static boolean stopService(Context context, Intent name) {
        try {
            Class<? extends ProxyService> serviceClass = (Class<? extends ProxyService>) Class.forName(name.getComponent().getClassName());
            return ServiceManager.getInstance().stopInstance(serviceClass);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Does nothing unless the service was already started, because ServiceManager.bindService only
     * acts on an existing record.
     */
    public static void bindService(Context context, @NonNull Intent intent,
                                   @NonNull ServiceConnection connection) {
        String clzName = intent.getComponent().getClassName();
        try {
            Class<? extends ProxyService> serviceClass = (Class<? extends ProxyService>) Class.forName(clzName);
            ServiceManager.getInstance().bindService(context, serviceClass, intent, connection);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * This is the application context handed to attach, and it is null before the posted startup
     * runs.
     */
    public final Context getHostContext() {
        return baseContext;
    }

    public final boolean stopSelf() {
        return ServiceManager.getInstance().stopInstance(getClass());
    }

    /**
     * Keeps the base both in the field and as the wrapper's delegate, so the instance works as a
     * Context afterwards.
     */
    public void attach(Context base) {
        baseContext = base;
        attachBaseContext(base);
    }

    public void onCreate() {

    }

    public void onStart(Intent intent) {

    }

    public boolean onUnbind(@NonNull Intent intent) {
        return false;
    }

    public void onRebind(@NonNull Intent intent) {

    }

    public void onDestroy() {

    }

    public static void unbindService(Context context, @NonNull Intent intent,
                                     @NonNull ServiceConnection connection) {
        String clzName = intent.getComponent().getClassName();
        try {
            Class<? extends ProxyService> serviceClass = (Class<? extends ProxyService>) Class.forName(clzName);
            ServiceManager.getInstance().unbind(context, serviceClass, intent, connection);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Pairs a running instance with the connections bound to it. The list is guarded by the
     * record's own monitor.
     */
    public static final class ServiceRecord {
        public final ProxyService service;

        public final List<ServiceConnection> connections = new ArrayList<>();

        public ServiceRecord(@NonNull ProxyService service) {
            this.service = service;
        }

        public ProxyService getService() {
            return service;
        }

        public void addConnection(ServiceConnection conn) {
            synchronized (this) {
                connections.add(conn);
            }
        }

        public int getConnectionCount() {
            synchronized (this) {
                return connections.size();
            }
        }
    }

    public static final class ServiceManager {
        /**
         * Keyed by the fully qualified class name, so each ProxyService class has at most one live
         * instance.
         */
        public final Map<String, ServiceRecord> services = new ConcurrentHashMap<>();
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public static ServiceManager instance = null;

        /**
         * Lazily creates the single shared manager on first use.
         */
        public static ServiceManager getInstance() {
            if (instance == null) {
                synchronized (ServiceManager.class) {
                    if (instance == null) {
                        instance = new ServiceManager();
                    }
                }
            }
            return instance;
        }

        @Nullable
        public <T> T getServiceRecord(Class<T> serviceClass) {
            // Uses the same class-level lock as start, stop and bind, so a lookup never runs in
            // the middle of one of those methods.
            synchronized (ServiceManager.class) {
                final ServiceRecord record = services.get(serviceClass.getName());
                return (T) (record != null ? record.getService() : null);
            }
        }

        public ProxyService startService(Context context, Class<? extends ProxyService> serviceClass,
                                         Intent service) {
            synchronized (ServiceManager.class) {
                final ServiceRecord exist = services.get(serviceClass.getName());
                // Restarting a running service posts only onStart and hands back the existing
                // instance, without a second onCreate.
                if (exist != null) {
                    dispatchOnStart(exist.getService(), service);
                    return exist.getService();
                }
                // createService registers the record before startup is posted, so a second start
                // right after this one finds it. Because the main looper runs messages in order,
                // that onStart follows the first attach, onCreate and onStart.
                ProxyService instance = createService(serviceClass);
                initService(instance, context, service);
                return instance;
            }
        }

        public boolean stopInstance(Class<? extends ProxyService> serviceClass) {
            synchronized (ServiceManager.class) {
                final ServiceRecord exist = services.get(serviceClass.getName());
                if (exist == null) {
                    return false;
                }
                // Only posts the removal, so getService still returns the instance until the
                // posted destroyRecord runs.
                destroyLater(exist.getService().getClass());
                return true;
            }
        }

        public void bindService(Context context, @NonNull Class<? extends ProxyService> service,
                                @NonNull Intent intent,
                                @NonNull ServiceConnection connection) {
            synchronized (ServiceManager.class) {
                final ServiceRecord exist = services.get(service.getName());
                if (exist != null) {
                    ProxyService proxyService = exist.getService();
                    // The count is read before this connection is added, so the first binder sees
                    // 0 and gets onBind.
                    int connCount = exist.getConnectionCount();
                    exist.addConnection(connection);
                    // The first connection triggers onBind, later ones onRebind
                    if (connCount == 0) {
                        // onBind is called inside the posted runnable, so the binder is produced
                        // on the main thread.
                        mainHandler.post(() -> connection.onServiceConnected(intent.getComponent(),
                                callOnBind(proxyService, intent)));
                    } else {
                        mainHandler.post(() -> callOnRebind(proxyService, intent));
                    }
                }
            }
        }

        public void unbind(Context context, Class<? extends ProxyService> serviceClass, Intent intent, ServiceConnection connection) {
            
        }

        /**
         * The record is removed before onDestroy. If stop is called twice in a row, both calls
         * post a removal, and the second finds null and skips a repeat onDestroy.
         */
        private void destroyRecord(Class<? extends ProxyService> clz) {
            ServiceRecord record = services.remove(clz.getName());
            if (record != null) {
                record.getService().onDestroy();
            }
        }

        public final void dispatchOnStart(ProxyService service, Intent intent) {
            mainHandler.post(() -> callOnStart(service, intent));
        }

        public final ProxyService createService(
                Class<? extends ProxyService> serviceClass) {
            synchronized (ServiceManager.class) {
                ProxyService instance;
                try {
                    // Needs a public no-arg constructor. If construction fails, nothing is put in
                    // the map and the error surfaces as IllegalArgumentException.
                    instance = serviceClass.getConstructor().newInstance();
                    ServiceRecord serviceRecord = new ServiceRecord(instance);
                    services.put(serviceClass.getName(), serviceRecord);
                    return instance;
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }

        public final void initService(ProxyService instance, Context context, Intent intent) {
            mainHandler.post(() -> {
                startupService(instance, context, intent);
            });
        }

        public final void destroyLater(Class<? extends ProxyService> clz) {
            mainHandler.post(() -> destroyRecord(clz));
        }

        /**
         * Attaches the application context rather than the caller's context, then runs onCreate
         * before onStart in that fixed order.
         */
        public static void startupService(ProxyService instance, Context context, Intent intent) {
            instance.attach(context.getApplicationContext());
            instance.onCreate();
            instance.onStart(intent);
        }

        public static void callOnStart(ProxyService service, Intent intent) {
            service.onStart(intent);
        }

        public static IBinder callOnBind(ProxyService service, Intent intent) {
            return service.onBind(intent);
        }

        public static void callOnRebind(ProxyService service, Intent intent) {
            service.onRebind(intent);
        }
    }
}
