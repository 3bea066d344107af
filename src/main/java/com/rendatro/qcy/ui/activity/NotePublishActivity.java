/*
 * Shows a bottom-anchored publish menu for notes, a question, the user's drafts and their profile.
 * If the session is not logged in, onCreate first opens a login screen and closes the menu unless
 * that returns RESULT_OK. The two note buttons open the same editor with a different draft type,
 * and the editor's result closes the menu while passing RESULT_OK on to the caller. onStart
 * refreshes the draft count, avatar and name every time the menu becomes visible.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.data.NoteDraftStore;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.NoteDraftActivity;
import com.rendatro.qcy.ui.activity.note.WriteNoteActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Route;

import session.SessionManager;

@Route(scheme = "qcyzt", host = "notePublish")
public class NotePublishActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Boolean extra read when the name row is tapped; only an explicit false disables opening the
     * user detail page, and a missing extra counts as true.
     */
    public static final String TO_USER_DETAIL = "TO_USER_DETAIL";
    public TextView nameText;
    public TextView draftNumText;

    /**
     * Registered in a field initializer, so registration happens at construction, before the
     * activity is started, as the result API requires. Any return from the editor closes this
     * menu, but only RESULT_OK is passed back to whoever opened it.
     */
    public ActivityResultLauncher<Intent> writeNoteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent data = result.getData();
            if (result.getResultCode() == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }
    });

    @Override
    public void finish() {
        super.finish();
        // Passing 0,0 removes the close transition for every path that finishes this activity,
        // including cancel, the question button and the launcher callbacks.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.publish_dynamic) {
            Intent intent = new Intent(this, WriteNoteActivity.class);
            intent.putExtra("draft", NoteDraft.makeNoteDraftWord());
            writeNoteLauncher.launch(intent);
        } else if (id == R.id.publish_long_note) {
            Intent intent = new Intent(this, WriteNoteActivity.class);
            intent.putExtra("draft", NoteDraft.makeNoteDraftRich());
            writeNoteLauncher.launch(intent);
        } else if (id == R.id.publish_question) {
            Intent intent = new Intent(this, QuestionAckActivity.class);
            startActivity(intent);
            this.finish();
        } else if (id == R.id.cancel) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!SessionManager.getInstance().isLogin(this)) {
            // Registered inside onCreate, which is still before the activity starts. The layout
            // below is built anyway, so the menu sits behind the login screen and survives a
            // successful login.
            ActivityResultLauncher<Intent> toLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() != RESULT_OK) {
                        NotePublishActivity.this.finish();
                    }
                }
            });
            toLoginLauncher.launch(new Intent(this, LoginProxyActivity.class));
        }
        // The window animation style is set on the attributes before the content is attached.
        getWindow().getAttributes().windowAnimations = R.style.ShareAnimation;
        setContentView(R.layout.activity_note_publish);
        setFinishOnTouchOutside(true);
        // Full width, height of the content, pinned to the bottom of the screen; with
        // setFinishOnTouchOutside, a tap above it closes the menu.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        View contentView = findViewById(R.id.contentLayout);
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        int dp = DensityUtil.dp2px(this, 10.0F);
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so 10dp on
        // the first four values rounds only the top corners.
        gd.setCornerRadii(new float[]{dp, dp, dp, dp, 0, 0, 0, 0});
        gd.setColor(Color.WHITE);
        contentView.setBackground(gd);

        findViewById(R.id.publish_dynamic).setOnClickListener(this);
        findViewById(R.id.publish_long_note).setOnClickListener(this);
        findViewById(R.id.publish_question).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        nameText = findViewById(R.id.name);
        draftNumText = findViewById(R.id.draftNum);
        draftNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotePublishActivity.this, NoteDraftActivity.class);
                startActivity(intent);
            }
        });

        // The click target is the name text's parent, so the whole row around the name reacts, not
        // just the text.
        View nameLayout = (View) nameText.getParent();
        nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getIntent().getBooleanExtra(TO_USER_DETAIL, true)) return;
                Intent intent = new Intent(NotePublishActivity.this, UserDetailsActivity.class);
                intent.putExtra("id", SessionManager.getInstance().getUserId(NotePublishActivity.this));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing here rather than in onCreate picks up changes made on screens opened from
        // this menu, such as deleting drafts or logging in.
        refreshUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void refreshUserInfo() {
        // With 3 stored drafts the label reads "草稿箱(3)"; with none it shows the bare label.
        if (NoteDraftStore.getInstance().size() > 0) {
            draftNumText.setText(String.format("草稿箱(%s)", NoteDraftStore.getInstance().size()));
        } else {
            draftNumText.setText("草稿箱");
        }
        String head = SessionManager.getInstance().getUserValue(this, "user_ico");
        // The avatar URL comes from the session's "user_ico" value, with a default avatar as
        // placeholder.
        ImageLoader.loadUrlWithPlaceholderRes(this, head, findViewById(R.id.avatar), R.drawable.default_person_avatar);
        nameText.setText(SessionManager.getInstance().getUserValue(this, "user_name"));
    }
}
