/*
 * Logs the test user into LocalServer by posting a mobile number to sendCode.do and capturing
 * System.out during that call. The server prints the six-digit code into this JVM's output, and
 * the code is read back from the capture. The code is then posted with the same mobile to
 * loginByMobile.do, and the reply's "data" object is returned.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helper: logs the stand-in's test user in as the login screen's two requests do, with the code the server prints. */
public final class TestUserLogin {
    private TestUserLogin() {
    }

    /** The user the server answers, to be saved with SessionManager.saveUser. */
    public static JsonObject login(LocalServer server) throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Autoflush makes each printed line land in the buffer at once, before the regex reads it.
        System.setOut(new PrintStream(seen, true));
        try {
            post(server, "/api/phone/sendCode.do", "mobile=13800000000");
        } finally {
            // Restoring in finally keeps System.out redirected for no longer than the one call,
            // even when the post throws.
            System.setOut(out);
        }
        // Takes the first "is " followed by six digits anywhere in the captured text.
        Matcher code = Pattern.compile("is (\\d{6})").matcher(seen.toString());
        if (!code.find()) {
            throw new AssertionError("the server printed no login code");
        }
        return JsonParser.parseString(post(server, "/api/user/loginByMobile.do", "mobile=13800000000&code=" + code.group(1)))
                .getAsJsonObject().getAsJsonObject("data");
    }

    private static String post(LocalServer server, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws an IOException for an error status, so a refused login ends the
        // helper with that exception.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
