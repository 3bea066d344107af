/*
 * Holds a static helper that takes and releases a lock, a login-check callback type, and a
 * LoginChecker class with a lock field and empty check and result handlers.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LoggingCheckActivity extends Activity {

    /**
     * 锁和解锁
     */
    public static void lockAndUnlock(Lock lock) {
        lock.lock();

        lock.unlock();
    }

    public static void check(Activity activity, ResultCallback callback) {

        Lock lock = new ReentrantLock();
    }


    public static class LoginChecker {

        public Lock lock = new ReentrantLock();
        private LoginChecker() {

        }

        public void check(Activity activity, ResultCallback callback) {

        }


        public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        }


    }

    /**
     * Receives the boolean outcome of a login check.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
