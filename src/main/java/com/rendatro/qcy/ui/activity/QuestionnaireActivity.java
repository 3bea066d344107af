/*
 * Runs a four-question yes/no risk questionnaire for a logged-in user and submits the answers.
 * Answers are kept in answers under the keys "1" to "4", and step is the 0-based index of the
 * question on screen. The yes button advances through nextQuestion. The no button stores "否" and
 * shows a web page or confirmation dialog whose dismissal also calls nextQuestion. After the
 * fourth answer, submitAnswers posts everything; on success it stores a config flag and shows a
 * final dialog that closes the activity. Back navigation is blocked with a toast throughout.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class QuestionnaireActivity extends BaseActivity {


    /**
     * Sent only when non-empty; nothing in this class assigns either field.
     */
    public String mobile;
    public String userName;
    public View panelView;
    /**
     * Loaded from R.array.questions. Indices 0 to 3 are read, so the array needs at least four
     * entries.
     */
    public String [] questions;
    public TextView indexView;
    public TextView questionView;
    /**
     * 0-based index of the question on screen, kept between 0 and 4; 4 means all four are
     * answered.
     */
    public int step =0 ;
    public Map<String,String>answers = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in session the activity closes before any layout is set.
        if (!SessionManager.getInstance().isLogin(this)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_auestionnaire);
    }


    /**
     * Shown for a "否" to the first question. It loads the risk protocol page in a scroll area
     * capped at 360dp, and closing it moves to question 2 while keeping the stored "否".
     */
    public final void showQuestionDialog(){

        View view = View.inflate(this, R.layout.include_question_1,null);
        MaxHeightScrollView scrollView = (MaxHeightScrollView) view.findViewById(R.id.panel_layout);
        scrollView.setMaxHeight(DensityUtil.dp2px(this, 360));
        View closeView = view.findViewById(R.id.close);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        String url =  AgreementUrls.riskProtocolPath;
        String userId = SessionManager.getInstance().getUserId(this);
        // The user id is appended with "&", so the protocol path is expected to contain a query
        // string already.
        if(!TextUtils.isEmpty(userId)){
            url = url+"&userid="+userId;
        }
        webView.loadUrl(url);
        ActionDialog actionDialog = new ActionDialog.Builder(this).setCustomView(view).create();
        actionDialog.show();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.dismiss();
                nextQuestion();
            }
        });
    }

    /**
     * The dialog is not cancelable, so its button is the only way out, and that button advances to
     * the next question.
     */
    public final void showConfirmDialog(String msg){
        Dialog dialog = new ConfirmDialog.Builder(this)
                .setShowTitle(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        nextQuestion();
                    }
                })
                .setMessage(msg)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Final dialog after a successful submit; its button finishes the activity.
     */
    public final void showDecisionDialog(String msg){
        Dialog dialog = new ConfirmDialog.Builder(this)
                .setShowTitle(false)
                .setNegativeButton("进入大决策", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setMessage(msg)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void nextQuestion(){
        // After the increment, step equals the 1-based number of the question just answered, and
        // "是" is stored under that number unless a "否" is already stored there.
        step ++;
        // The cap means questions is never read past index 3: at step 4 the branch below submits
        // instead of showing a question.
        if(step>4){
            step =4;
        }
        if(!answers.containsKey(step+"")){
            answers.put(step+"","是");
        }
        // On question 4, step goes from 3 to 4, "4" gets "是" and the answers are submitted.
        // Earlier, for example at step 1, the 1-based index 2 and questions[1] are shown.
        if(step==4){
            submitAnswers();
        }else{
            indexView.setText(Html.fromHtml(getString(R.string.questionIndex,step+1)));
            questionView.setText(questions[step]);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initTopBarForLeft("问卷调查");
        questions = getResources().getStringArray(R.array.questions);

        indexView = findViewById(R.id.index);
        questionView = findViewById(R.id.question);

        // questionIndex takes the 1-based question number and is rendered as HTML.
        indexView.setText(Html.fromHtml(getString(R.string.questionIndex,1)));
        questionView.setText(questions[0]);

        panelView = findViewById(R.id.panel);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextQuestion();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current question is step+1, so a "否" on the first question is stored under
                // "1". Because that key then exists, the later nextQuestion call keeps the "否".
                answers.put((step+1)+"","否");
                if(step==0){
                    showQuestionDialog();
                }else if(step==1){
                    showConfirmDialog("非常抱歉，需要提醒您：投顾服务仅作为参考意见，请您了解清楚后再申请该项业务。");
                }else if(step==2){
                    showConfirmDialog("非常抱歉，请您了解清楚后再申请该项业务。");
                }else if(step==3){
                    // A "否" on the last question submits directly without advancing step.
                    submitAnswers();
                }
            }
        });
    }


    /**
     * Returns true after the toast so the base class treats back as blocked; onBackPressed also
     * only shows the toast and never calls super.
     */
    @Override
    public boolean isBackBlocked() {
        showToast("做完问卷调查才能使用APP哟~");
        return true;
    }

    @Override
    public void onBackPressed() {
        showToast("做完问卷调查才能使用APP哟~");
    }

    public final void submitAnswers(){
        final LoadingDialog loadingDialg = new LoadingDialog(this);
        loadingDialg.setMessage("提交中...");
        Map<String,Object> data = new HashMap<>();
        // Payload: fixed type "1", optional mobile and name, then the answers keyed "1" to "4"
        // with "是" or "否".
        data.put("type","1");
        if(!TextUtils.isEmpty(mobile)){
            data.put("mobile",mobile);
        }
        if(!TextUtils.isEmpty(userName)){
            data.put("name",userName);
        }
        data.putAll(answers);
        ApiClient.getInstance().postRequest(data, "/api/user/riskAsk/save.do", new RequestCallback<Object>((Context) this){
            @Override
            public void onFailure(int errorType, int code, String msg, String sessionTokenWhenStartRequest) {
                super.onFailure(errorType, code, msg, sessionTokenWhenStartRequest);
                loadingDialg.dismiss();
                showToast(msg);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingDialg.dismiss();
                // The toAuestionnaire flag records completion. Hiding the panel stops any further
                // answers before the final dialog closes the activity.
                CacheUtil.putConfigBoolean(QuestionnaireActivity.this,"toAuestionnaire",true);
                panelView.setVisibility(View.GONE);
                showDecisionDialog("再次郑重提醒您：证券投资顾问服务仅作为您投资过程中的参考，具体的投资决策应由您自行做出，并独立承担投资风险。证券投资顾问不能代客户作出投资决策。请您妥善保管好自己的证券账户和密码，不要出借他人或委托他人操作。请您注意风险，谨慎投资。\n\n感谢你的配合，祝您投资顺利，生活愉快!");
            }
        });

    }
}
