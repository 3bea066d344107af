package com.android.fcsc.dycyhtmlopenaccount.video.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.com.zalronix.www.openaccount.R;

import com.android.fcsc.dycyhtmlopenaccount.video.ThinkiveVideoPlugin;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApplyVideoActivityNewTest {

    private HttpServer server;
    private final LinkedBlockingQueue<String> forms = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/witness", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            forms.add(body.toString("UTF-8"));
            byte[] reply = "{\"error_no\":0,\"results\":[{\"staff_exist\":\"true\",\"queue_location\":\"3\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void joinsQueueAndShowsPosition() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/witness";
        ApplyVideoActivityNew activity = Robolectric.buildActivity(ApplyVideoActivityNew.class,
                new Intent().putExtra("url", url).putExtra("user_id", "42").putExtra("org_id", "7"))
                .setup().get();

        // The first poll goes out 200 ms after creation, on a worker thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String form = forms.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(form, form.startsWith("action=apply&"));
        assertTrue(form, form.contains("user_id=42") && form.contains("branch_id=7") && form.contains("biz_type=1"));

        TextView count = activity.findViewById(R.id.tv_count);
        long end = System.currentTimeMillis() + 10000;
        while (!"3".contentEquals(count.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("3", count.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_queue_hint).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_witnessing_hint).getVisibility());
    }

    @Test
    public void resultWithNoTextEndsTheWitness() {
        String[] finished = new String[2];
        ThinkiveVideoPlugin.getInstance().setVideoCallback((code, message) -> {
            finished[0] = code;
            finished[1] = message;
        });
        VideoActivityNew video = Robolectric.buildActivity(VideoActivityNew.class,
                new Intent().putExtra("user_id", 5).putExtra("mUserId", "42")).setup().get();

        // The service desk sends its result code with an empty text ("0|").
        byte[] result = "0%7C".getBytes(StandardCharsets.UTF_8);
        try {
            video.OnAnyChatTransBuffer(5, result, result.length);
        } finally {
            ThinkiveVideoPlugin.getInstance().setVideoCallback(null);
        }
        assertEquals("0", finished[0]);
        assertEquals("", finished[1]);
        assertTrue(video.isFinishing());
    }
}
