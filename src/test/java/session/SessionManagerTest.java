/*
 * Tests the singleton SessionManager's stored login as callers read it. Each test deletes the
 * store before and after it runs, so no login carries over between tests. The first test saves a
 * login JSON and reads it back. It then drops the in-memory cache so the values come from the
 * store, and deletes the store to return to logged out. The second test shows that a save with
 * unparsable JSON leaves the earlier login in place.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login state as the callers read it: SessionManager.getInstance().isLogin / getUserValue /
 * getUserId after a login response is saved, across a cache drop, and after logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SessionManager.getInstance().deleteStore(context);
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().deleteStore(context);
    }

    @Test
    public void loginIsStoredReadBackAndCleared() {
        SessionManager session = SessionManager.getInstance();
        assertFalse(session.isLogin(context));
        // With no login, the user id reads as "0", not empty.
        assertEquals("0", session.getUserId(context));

        // The keys userid, to_ken and user_name feed USER_ID, the token and USER_NAME; the number
        // 2031 is read back as the string "2031".
        session.saveUser(context, "{\"userid\": 2031, \"to_ken\": \"tk\", \"user_name\": \"u\"}");
        assertTrue(session.isLogin(context));
        assertEquals("2031", session.getUserValue(context, SessionManager.UserKeys.USER_ID));

        // A new process starts with no cache: the state comes back from the file.
        session.clearCache();
        assertTrue(session.isLogin(context));
        assertEquals("tk", session.getToken(context));

        session.deleteStore(context);
        assertFalse(session.isLogin(context));
        // After deleteStore, a missing user value reads as an empty string.
        assertEquals("", session.getUserValue(context, SessionManager.UserKeys.USER_NAME));
    }

    @Test
    public void malformedUserJsonKeepsTheStoredLogin() {
        SessionManager session = SessionManager.getInstance();
        session.saveUser(context, "{\"userid\": 7}");
        // The second save cannot be parsed, so after the cache drop the store still holds userid
        // 7, read back as "7".
        session.saveUser(context, "{not json");
        session.clearCache();
        assertEquals("7", session.getUserValue(context, SessionManager.UserKeys.USER_ID));
    }
}
