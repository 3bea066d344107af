/*
 * Shows an ID card photo with the text read from it, lets the user correct that text, and hands it
 * back to the calling activity as a JSON string. onCreate reads the photo path, the recognized
 * values and a front/back flag from the launching intent, keeps them in the public fields and
 * fills only the layout for that side. onClickCommit relies on that state: it checks the visible
 * fields with validateInput, builds a JSON object by hand from the edited text, falls back to the
 * stored values, and finishes with RESULT_OK. onClickBack finishes with RESULT_CANCELED and no
 * data.
 */
package cn.fenbelix.yuncong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalronix.www.BaseActivity;
import cn.com.zalronix.www.fcscsdklib.AppConfig;
import cn.com.zalronix.www.fcscsdklib.TextFormatter;
import cn.com.zalronix.www.fcscsdklib.Size;
import cn.com.zalronix.www.fcscsdklib.util.BitmapUtil;
import com.rendatro.qcy.util.DensityUtil;
import cn.com.zalronix.www.fcscsdklib.util.StateBarColorTools;
import cn.com.zalronix.www.fcscsdklib.util.ToastMsg;
import cn.com.zalronix.www.openaccount.R;

public class EditOcrResultActivity extends BaseActivity {

    public EditText etName,etGovernment,etVerifyDate;
    public EditText etAddress,etIdNum;
    public ImageView ivIdCard;
    public View layoutIdFront;
    public View layoutIdBack;
    /**
     * Values from the launching intent, set in onCreate; onClickCommit uses holderName, address
     * and idNumber as fallbacks and writes birthday, sex and ethnicity as they are, since no edit
     * field holds those.
     */
    public String holderName;
    public String sex;
    public String address;
    public String idNumber;
    public String birthday;
    public String ethnicity;
    /**
     * Decides which layout is visible, which fields validateInput checks and which JSON keys are
     * written; it is true when the intent has no "isFront" extra.
     */
    public boolean isFrontSide;
    public String imagePath;
    public TextView tvTipImg;

    /**
     * Adds a space after the 3rd, 6th, 10th and 14th characters for display, e.g.
     * "110101199003071234" becomes "110 101 1990 0307 1234"; null gives "" and anything shorter
     * than 15 characters comes back unchanged.
     */
    public final String formatIdNumber(String val) {
        if (val == null) return "";
        if (val.length() < 15) return val;
        return val.substring(0, 3) + " " +
                val.substring(3, 6) + " " +
                val.substring(6, 10) + " " +
                val.substring(10, 14) + " " +
                val.substring(14);
    }

    private static String escapeJson(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Only the fields of the side being shown are checked, and they are trimmed first, so text
     * made only of spaces fails; it stops at the first empty field and shows a toast naming it.
     */
    public final boolean validateInput() {
        if (isFrontSide) {
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "姓名不能为空");
                return false;
            }
            if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "住址不能为空");
                return false;
            }
            if (TextUtils.isEmpty(etIdNum.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "身份证号不能为空");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etGovernment.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "签发机关不能为空");
                return false;
            }
            if (TextUtils.isEmpty(etVerifyDate.getText().toString().trim())) {
                ToastMsg.showToastMsg(getBaseContext(), "有效期限不能为空");
                return false;
            }
        }
        return true;
    }

    public void onClickBack(View view){
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
    
    /**
     * Nothing is returned if validation fails, and the screen stays open for more edits.
     */
    public void onClickCommit(View view) {            
        if (!validateInput()) {
            return;
        }
        StringBuilder jsBuilder = new StringBuilder();
        jsBuilder.append("{");
        // Front side writes six keys in this order: birthday, sex, idno, native, ethnicname,
        // custname.
        if (isFrontSide) {//正面
            jsBuilder.append("\"" + "birthday" + "\"");
            jsBuilder.append(":");
            jsBuilder.append("\"");
            jsBuilder.append(birthday);
            jsBuilder.append("\"");
            jsBuilder.append(",");
            jsBuilder.append("\"" + "sex" + "\"");
            jsBuilder.append(":");
            jsBuilder.append("\"");
            jsBuilder.append(sex);
            jsBuilder.append("\"");
            jsBuilder.append(",");
            jsBuilder.append("\"" + "idno" + "\"");
            jsBuilder.append(":");
            jsBuilder.append("\"");
            // Removes the display spaces that formatIdNumber added, so the number goes out as one
            // unbroken string.
            String idno = etIdNum.getText().toString().replaceAll(" ", "");
            jsBuilder.append(escapeJson(TextUtils.isEmpty(idno) ? idNumber : idno));
            jsBuilder.append("\"");
            jsBuilder.append(",");
            jsBuilder.append("\"" + "native" + "\"");
            jsBuilder.append(":");
            jsBuilder.append("\"");
            // This local hides the field of the same name, which is why the fallback reads
            // this.address.
            String address = etAddress.getText().toString();
            jsBuilder.append(escapeJson(TextUtils.isEmpty(address) ? this.address : address));
            jsBuilder.append("\"");
            jsBuilder.append(",");
            jsBuilder.append("\"" + "ethnicname" + "\"");
            jsBuilder.append(":");
            jsBuilder.append("\"");
            jsBuilder.append(ethnicity);
            jsBuilder.append("\"");
            jsBuilder.append(",");
            jsBuilder.append("\"" + "custname" + "\"");
            jsBuilder.append(":");
            jsBuilder.append("\"");
            String name = etName.getText().toString();
            // the edited name is used, falling back to the recognition result
            jsBuilder.append(escapeJson(TextUtils.isEmpty(name) ? holderName : name));
            jsBuilder.append("\"");
        }else if (!isFrontSide) {//反面
            jsBuilder.append("\"" + "iddate" + "\"");
            jsBuilder.append(":");
            jsBuilder.append("\"");
            jsBuilder.append(escapeJson(etVerifyDate.getText().toString()));
            jsBuilder.append("\"");
            jsBuilder.append(",");
            jsBuilder.append("\"" + "policeorg" + "\"");
            jsBuilder.append(":");
            jsBuilder.append("\"");
            jsBuilder.append(escapeJson(etGovernment.getText().toString()));
            jsBuilder.append("\"");
        }
        jsBuilder.append("}");
        String jsResult = jsBuilder.toString();
        
        // The caller gets the JSON under "jsonResult" and the same photo path it sent under
        // "imagePath".
        Intent intent = new Intent();
        intent.putExtra("jsonResult", jsResult);
        intent.putExtra("imagePath", imagePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fcsckh_activity_edit_idcardinfo);
        //沉侵式状态栏
        StateBarColorTools.setFullScreenColor(this, AppConfig.AppBaseColor,findViewById(R.id.fade_state_bar));
        findViewById(R.id.rl_titlebar).setBackgroundColor(AppConfig.AppBaseColor);
        //设置标题栏颜色
        ivIdCard = (ImageView) findViewById(R.id.imageview_idcard);
        etName = (EditText) findViewById(R.id.et_name);
        etAddress = (EditText) findViewById(R.id.et_address);
        etIdNum = (EditText) findViewById(R.id.et_id_num);
        etGovernment = (EditText) findViewById(R.id.et_government);
        etVerifyDate = (EditText) findViewById(R.id.et_verify_date);
        layoutIdFront = findViewById(R.id.layout_id_front);
        layoutIdBack = findViewById(R.id.layout_id_back);
        tvTipImg = (TextView) findViewById(R.id.tv_tip_img);

        new TextFormatter("idCard", etIdNum);

        final Intent intent = getIntent();
        // The same path is used to show the photo and is returned unchanged on commit.
        imagePath = intent.getStringExtra("filepath_key");

        try {
            Size sz = BitmapUtil.decodeBitmapSize(imagePath);
            final int screenWidth = DensityUtil.getScreenWidth(this);
            // Scales the height to fill the screen width and keep the photo's aspect ratio. A
            // 1000x600 image on a 1080-pixel screen gives 600*1080/1000 = 648. Multiplying before
            // dividing keeps integer precision.
            int ivHeight = sz.height * screenWidth / sz.width;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    screenWidth,
                    ivHeight);
            ivIdCard.setLayoutParams(params);
            ivIdCard.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        isFrontSide = intent.getBooleanExtra("isFront", true);

        holderName = intent.getStringExtra("name");
        sex = intent.getStringExtra("sex");
        address = intent.getStringExtra("address");
        idNumber = intent.getStringExtra("id");
        birthday = intent.getStringExtra("birth");
        ethnicity = intent.getStringExtra("race");
        String idTime = intent.getStringExtra("validdate1");
        String idTime2 = intent.getStringExtra("validdate2");
        // Two eight-character values get dots after the fourth and sixth characters, so "abcdefgh"
        // becomes "abcd.ef.gh". Values of other lengths are kept as they are.
        if (idTime != null && idTime2 != null) {
            if (idTime.length() == "20190102".length()
                    && idTime2.length() == "20190102".length()) {
                idTime = idTime.substring(0, 4) + "." + idTime.substring(4, 6) + "." + idTime.substring(6);
                idTime2 = idTime2.substring(0, 4) + "." + idTime2.substring(4, 6) + "." + idTime2.substring(6);
            }
        }
        String authority = intent.getStringExtra("authority");

        tvTipImg.setVisibility(View.GONE);
        if (isFrontSide) {
            layoutIdFront.setVisibility(View.VISIBLE);
            layoutIdBack.setVisibility(View.GONE);
            etName.setText(holderName);
            etAddress.setText(address);
            String idNum = formatIdNumber(idNumber);
            etIdNum.setText(idNum);
        } else {
            layoutIdFront.setVisibility(View.GONE);
            layoutIdBack.setVisibility(View.VISIBLE);
            etGovernment.setText(authority);
            // The two dates are joined with a hyphen; if either one is missing, the field starts
            // empty, and validateInput then blocks commit until the user types one.
            etVerifyDate.setText(idTime != null && idTime2 != null ? idTime + "-" + idTime2 : "");
        }
    }
}
