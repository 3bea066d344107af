/*
 * Builds an invitation letter from a sentence and a cover image, then hands the result to a share
 * screen. reqData loads the server's preset sentences and cover images: fillWords turns the
 * sentences into radio buttons, and showCovers fills coverList, which a paged cover picker shows
 * with an extra page at the end for adding a cover. Tapping that page runs a one-time notice, a
 * permission request, a photo picker and an upload, and the uploaded URL is appended to coverList.
 * submitInvite posts the chosen words, author and cover, then opens ShareInviteActivity with the
 * returned URL. The letter, coverList, coverAdapter and photoPicker fields are shared across these
 * callbacks.
 */
package com.rendatro.qcy.ui.activity.invite;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.MakeLetter;
import com.rendatro.qcy.helper.PhotoPicker;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.ClipViewPager;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.MyUpload;
import com.rendatro.qcy.util.PermissionUtils;
import app.image.ImageLoader;
import session.SessionManager;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeInvitletterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only used to show the counter text in inputWatcher, such as "12/60"; nothing shown here
     * stops input beyond this count.
     */
    public static final int MAX_WORDS = 60;

    public View chooseTab, inputTab;
    public View inputLayout, chooseLayout;
    public EditText inputText;
    public TextView tipsText;

    public ViewGroup mainLayout;

    public RadioGroup wordsGroup;

    public ClipViewPager coverPager;

    public View coverLeftButton, coverRightButton, shareButton;

    public MakeLetter letter;

    /**
     * Tag put on each cover page view. The image is either a cover URL or the "add_cover" marker,
     * and index is the page position when the view was made. instantiateItem reuses a cached view
     * only when this image still matches the URL for that position, and coverClickListener uses
     * the marker to spot the add page.
     */
    public static class CoverTag {
        public int index;
        public String image;

        public CoverTag(int index, String image) {
            this.index = index;
            this.image = image;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_make_invitletter);

        initTopBarForLeft("制作邀请函");

        reqData();
    }

    /**
     * Switching to the preset tab while typed text exists asks first, because submitInvite always
     * prefers non-empty typed text; confirming clears the text so the checked radio button is used
     * instead. Switching to the input tab keeps the radio selection, so clearing the text later
     * falls back to it.
     */
    public final void onTabSelected(View tab) {
        if (this.chooseTab == tab) {//选择入口
            String s = inputText.getText().toString();
            if (!s.equals("")) {
                new ActionDialog.Builder(this)
                        .setMessage("您已有自己写的句子，是否要放弃？")
                        .setActionListener(new ActionDialog.OnYesNoListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                dialog.dismiss();
                                inputText.setText("");
                                chooseTab.setSelected(true);
                                inputTab.setSelected(false);
                                inputLayout.setVisibility(View.INVISIBLE);
                                chooseLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onNo(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            } else {
                chooseTab.setSelected(true);
                inputTab.setSelected(false);
                chooseLayout.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.INVISIBLE);
            }
        } else {//自己输入
            chooseTab.setSelected(false);
            inputTab.setSelected(true);
            inputLayout.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts with no parameters and keeps the response in letter, whose code submitInvite later
     * passes on. On failure the loading dialog is not dismissed; it stays up with the error
     * message as its title.
     */
    @ActionKey
    public final void reqData() {
        LoadingDialog loadingDialog = new LoadingDialog(this, mainLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        ApiClient.getInstance().postRequest(null, "/api/share/editInvitePage.do", new RequestCallback<MakeLetter>(this) {
            @Override
            public void onSuccess(MakeLetter bean) {
                super.onSuccess(bean);
                loadingDialog.dismiss();
                // Stored before the lists are filled so that letter is set by the time any cover
                // or sentence can be submitted.
                letter = bean;
                fillWords(bean.wordsList);
                showCovers(bean.imageList);
            }

            @Override
            public void onFailure(int type, int statusCode, String msg, String result) {
                super.onFailure(type, statusCode, msg, result);
                loadingDialog.setTitle(msg);
            }
        });
    }

    @Override
    public void initViews() {
        mainLayout = findViewById(R.id.main_layout);

        chooseTab = findViewById(R.id.choose);
        inputTab = findViewById(R.id.input);
        chooseTab.setOnClickListener(this);
        inputTab.setOnClickListener(this);

        View wordsLayout = findViewById(R.id.words_layout);
        inputLayout = wordsLayout.findViewById(R.id.input_layout);
        inputText = inputLayout.findViewById(R.id.editText);
        tipsText = inputLayout.findViewById(R.id.input_tips);
        inputText.addTextChangedListener(inputWatcher);
        chooseLayout = wordsLayout.findViewById(R.id.choose_layout);
        wordsGroup = chooseLayout.findViewById(R.id.radioGroup);
        wordsGroup.setOnCheckedChangeListener(wordsCheckListener);

        coverLeftButton = findViewById(R.id.cover_left_btn);
        coverLeftButton.setOnClickListener(this);
        coverRightButton = findViewById(R.id.cover_right_btn);
        coverRightButton.setOnClickListener(this);
        coverPager = findViewById(R.id.viewPager);
        coverPager.addOnPageChangeListener(pageChangeListener);
        // Page margin between neighbouring covers, 7dp converted to pixels for this screen.
        coverPager.setPageMargin(DensityUtil.dp2px(this, 7));    //设置两页之间的间距
        coverPager.setPageTransformer(false, pageTransformer);
        coverPager.setOnClickItemListener(coverClickListener);

        float height = DensityUtil.dp2px(this, 200);
        //按封面宽高比计算宽度
        float width = height * 0.6683417F;
        View coverLayout = findViewById(R.id.switcher_cover_layout);
        LinearLayout.LayoutParams coverLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        coverLayoutParams.topMargin = DensityUtil.dp2px(this, 20);
        coverLayout.setLayoutParams(coverLayoutParams);
        // Forwards touches on the full-width cover area to the narrower pager, so swipes that
        // start in the side margins still move the pages.
        coverLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return coverPager.dispatchTouchEvent(event);
            }
        });
        int[] screenSize = DensityUtil.getScreenSize(this);
        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Equal left and right margins centre the pager at one cover's width. For example, on a
        // 1080 px wide screen with a 401 px cover, each margin is (1080 - 401) / 2 = 339 px.
        l.rightMargin = (int) ((screenSize[0] - width) / 2);
        l.leftMargin = (int) ((screenSize[0] - width) / 2);
        coverPager.setLayoutParams(l);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(this);

        // Sets the starting state: the preset sentences are visible and the input layout is
        // hidden.
        onTabSelected(chooseTab);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picker exists only after camera and storage permission has been granted once, so
        // earlier results are not forwarded.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == chooseTab || v == inputTab) {
            onTabSelected(v);
        } else if (this.coverRightButton == v) {
            // ViewPager clamps the requested index to the page range, so pressing next on the last
            // page, the add page, keeps the pager there.
            this.coverPager.setCurrentItem(this.coverPager.getCurrentItem() + 1);
        } else if (this.coverLeftButton == v) {
            this.coverPager.setCurrentItem(this.coverPager.getCurrentItem() - 1);
        } else if (v == shareButton) {
            submitInvite();
        }
    }

    //提交邀请函到服务器
    public final void submitInvite() {
        // This dialog is dismissed in both request callbacks.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");

        final Map<String, Object> params = new HashMap<>();
        String msg = inputText.getText().toString();
        // Typed text takes priority whichever tab is showing, and it is signed with the session's
        // user_name. Otherwise the words and author come from the checked preset.
        if (!msg.equals("")) {
            params.put("words", msg);
            params.put("author", SessionManager.getInstance().getUserValue(this, "user_name"));
        } else {
            View v = null;
            int cnt = wordsGroup.getChildCount();
            // Only one radio button in a RadioGroup can be checked, so the loop finds at most one.
            // If none is checked, or its tag is not a LetterWords, neither words nor author is put
            // into the request.
            for (int i = 0; i < cnt; ++i) {
                RadioButton btn = (RadioButton) wordsGroup.getChildAt(i);
                if (btn.isChecked()) {
                    v = btn;
                }
            }
            if (v != null && v.getTag() instanceof MakeLetter.LetterWords) {
                MakeLetter.LetterWords word = (MakeLetter.LetterWords) v.getTag();
                params.put("words", word.words);
                params.put("author", word.author);
            }
        }

        String currentImage;
        // Index equals coverList.size() only when the pager is on the trailing add page. In that
        // case the last real cover is sent. For example, with 3 covers and page 3 showing,
        // coverList.get(2) is used.
        if (this.coverPager.getCurrentItem() + 1 > this.coverList.size()) {
            params.put("image", this.coverList.get(this.coverList.size() - 1).image);
            // Kept in a local variable because the success callback needs the same image for the
            // share screen.
            currentImage = this.coverList.get(this.coverList.size() - 1).image;
        } else {
            params.put("image", this.coverList.get(this.coverPager.getCurrentItem()).image);
            currentImage = this.coverList.get(this.coverPager.getCurrentItem()).image;
        }
        ApiClient.getInstance().postRequest(params, "/api/share/saveInvitePage.do", new RequestCallback<String>(this) {
            @Override
            public void onSuccess(String invitedUrl) {
                super.onSuccess(invitedUrl);
                loadingDialog.dismiss();

                Intent intent = new Intent(MakeInvitletterActivity.this, ShareInviteActivity.class);
                // The share screen gets the same words and author that were posted, read back from
                // params, plus the URL returned by the server.
                intent.putExtra("bg_ges", currentImage);
                intent.putExtra("code", letter.code);
                intent.putExtra("words", (String) params.get("words"));
                intent.putExtra("author", (String) params.get("author"));
                intent.putExtra("url", invitedUrl);
                startActivity(intent);
            }

            @Override
            public void onFailure(int type, int statusCode, String msg, String result) {
                super.onFailure(type, statusCode, msg, result);
                loadingDialog.dismiss();
                showToast(msg);
            }
        });

    }

    //填充感言
    public final void fillWords(List<MakeLetter.LetterWords> words) {
        // A null list leaves the group empty. A non-null list adds new buttons without removing
        // any existing ones.
        if (words == null) {
            return;
        }
        for (int id = 0; id < words.size(); id++) {
            MakeLetter.LetterWords w = words.get(id);
            RadioButton btn = new RadioButton(this);
            btn.setBackgroundColor(Color.parseColor("#F7F7F7"));
            btn.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_12),
                    getResources().getDimensionPixelOffset(R.dimen.dp_10),
                    getResources().getDimensionPixelOffset(R.dimen.dp_12),
                    getResources().getDimensionPixelOffset(R.dimen.dp_10));
            // Hides the standard radio circle and shows the checkbox drawable on the left as the
            // selection mark.
            btn.setButtonDrawable(android.R.color.transparent);
            btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkedbox_button_drawable, 0, 0, 0);
            btn.setCompoundDrawablePadding(DensityUtil.dp2px(this, 10));
            // View ids run from 1 to the list size, so the id of each button is its list position
            // plus one.
            btn.setId(id + 1);
            btn.setGravity(Gravity.CENTER_VERTICAL);
            btn.setTextColor(Color.parseColor("#333333"));
            btn.setText(w.author + "：" + w.words);
            // The tag holds the LetterWords entry, which submitInvite reads back instead of
            // parsing the displayed "author：words" text.
            btn.setTag(w);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Spacing goes below every row except the last.
            if (id != words.size() - 1) {
                layoutParams.bottomMargin = DensityUtil.dp2px(this, 10);
            }
            if (id == 0) {
                // The first preset starts checked, so a sentence is selected even if the user
                // never taps one.
                btn.setChecked(true);
            }
            wordsGroup.addView(btn, id, layoutParams);
        }
    }

    //封面列表数据
    public List<MakeLetter.CoverImages> coverList = new ArrayList<>();

    //显示封面列表
    public final void showCovers(List<MakeLetter.CoverImages> images) {
        if (images == null) {
            return;
        }
        this.coverList.clear();
        this.coverList.addAll(images);

        // The adapter is created on the first call and only refreshed after that; its
        // notifyDataSetChanged override rebuilds the URL list from coverList.
        if (coverAdapter == null) {
            coverAdapter = new CoverAdapter(this, coverList, 1);
            coverPager.setAdapter(coverAdapter);
        } else {
            coverAdapter.notifyDataSetChanged();
        }
        // Starts on the second page so a neighbour is visible on each side. For example, with
        // covers a, b and c the pages are a, b, c and add, and b is shown. With a single cover,
        // page 1 is the add page.
        coverPager.setCurrentItem(1);
    }

    /**
     * 图片选择器实例
     */
    public PhotoPicker photoPicker;
    /**
     * Only REQUEST_PERMISSIONS is handled. The picker is created once with a crop size that
     * matches the cover ratio, 266 / 398 ≈ 0.668. It is shown anchored to the cover pager on every
     * grant, and its callback is set each time.
     */
    public PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onGranted(int requestCode) {
            switch (requestCode) {
                case REQUEST_PERMISSIONS:
                    if (photoPicker == null) {
                        photoPicker = new PhotoPicker(); //1. 创建实例
                        photoPicker.setCropSize(266, 398); //2. 设置图片要裁剪的像素大小
                    }
                    photoPicker.show(MakeInvitletterActivity.this, coverPager); //3. 设置弹层绑定的视图
                    photoPicker.setCallback(photoCallback);//4. 设置回调

                    break;
            }
        }
    };
    /**
     * The picker is released before uploading; the next grant calls show on the same instance
     * again.
     */
    public PhotoPicker.PhotoCallback photoCallback = new PhotoPicker.PhotoCallback() {
        @Override
        public void onPhotoBack(String imgPath) {
            //返回选中的图片地址
            if (photoPicker != null) {
                photoPicker.release();
            }
            uploadToOSS(imgPath);
        }
    };


    //上传图片到oss
    public void uploadToOSS(String filePath) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("上传图片中...");
        MyUpload.upload(this, filePath, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                loadingDialog.dismiss();
                MakeLetter.CoverImages coverImage = new MakeLetter.CoverImages();
                coverImage.image = s;
                coverList.add(coverImage);
                resetCoverAdapter();
            }

            @Override
            public void onFailure(int type, int statusCode, String msg, String result) {
                super.onFailure(type, statusCode, msg, result);
                loadingDialog.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Rebuilds the adapter instead of notifying it, then restores the previous index. For example,
     * with 3 covers and the add page at index 3 showing, after an upload index 3 shows the new
     * cover and the add page moves to 4.
     */
    public final void resetCoverAdapter() {
        int currentSelect = coverPager.getCurrentItem();
        coverAdapter = new CoverAdapter(this, coverList, currentSelect);
        coverPager.setAdapter(coverAdapter);
        coverPager.setCurrentItem(currentSelect);
    }


    /**
     * Request code passed to PermissionUtils and matched again in permissionCallback.onGranted.
     */
    public static final int REQUEST_PERMISSIONS = 0x110;

    //点击加号
    public ClipViewPager.OnClickItemListener coverClickListener = new ClipViewPager.OnClickItemListener() {
        @Override
        public void onItemClick(View view) {
            // Only the add page reacts to clicks. Cover pages carry a CoverTag with a real URL and
            // are ignored here.
            if (view.getTag() instanceof CoverTag && "add_cover".equals(((CoverTag) view.getTag()).image)) {//加号被点击
                showCameraStatement((dialog, which) -> requestCameraPermissions(dialog, which));
            }
        }

        private void requestCameraPermissions(DialogInterface dialog, int which) {
            // Camera and both storage permissions are requested together under one request code,
            // and the picker opens only through the granted callback.
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils.requestPermissions(MakeInvitletterActivity.this, REQUEST_PERMISSIONS, permissions, permissionCallback);
        }
    };

    /**
     * Shows the permission notice only until it is confirmed once, which is recorded under the
     * showCameraUseStatement preference. After that, the listener runs directly with a null dialog
     * and -1, which is DialogInterface.BUTTON_POSITIVE. The listener used here ignores both
     * arguments.
     */
    public final void showCameraStatement(DialogInterface.OnClickListener onClickListener) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);

        // The dialog cannot be cancelled, so the only way out is the confirm button, which records
        // the flag and continues to the permission request.
        if (!p.getBoolean("showCameraUseStatement", false)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setCancelable(false)//是否可以取消
                    .setMessage("为了您能使用上传图片功能，我们将请求使用“相机”和“存储“权限，请在下面权限申请中点击“允许”，如果点击“禁止“将会影响您使用上传图片功能，但并不影响您使用我们的其他服务。若您以后拒绝提供或希望关闭该功能，您也可以通过您终端设备上的设置菜单，找到更多应用中的示例应用，在权限管理中，拒绝“相机“和“存储“权限。")
                    .setPositiveButton("我已知晓", (dialog, which) -> onCameraStatementConfirmed(p, onClickListener, dialog, which))
                    .create()
                    .show();
        } else {
            onClickListener.onClick(null, -1);
        }
    }

    private void onCameraStatementConfirmed(SharedPreferences p, DialogInterface.OnClickListener onClickListener, DialogInterface dialog, int which) {
        // commit writes the flag synchronously before the permission request starts.
        p.edit().putBoolean("showCameraUseStatement", true).commit();
        onClickListener.onClick(dialog, which);
    }

    public final RadioGroup.OnCheckedChangeListener wordsCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

        }
    };

    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Counts the characters in the field after each change. For example, 12 characters
            // show as "12/60".
            int inputCount = inputText.getText().length();
            tipsText.setText((inputCount) + "/" + MAX_WORDS);
        }
    };

    //滑动监听
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Looks up the cached view for the page by position. A missing adapter or view throws
        // inside the try block, and the exception is caught and printed rather than crashing.
        // instantiateItem also calls this method whenever it creates a view.
        @Override
        public void onPageSelected(int position) {
            try {
                ImageView imageView = coverAdapter.getViews().get(position).findViewById(R.id.image);
                imageView.getDrawable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    //封面ViewPager适配器
    public CoverAdapter coverAdapter;

    /**
     * Page 0 to covers.size() - 1 show the cover URLs, and the last page is the add page. Views
     * are cached by position in views and reused when the URL at that position has not changed.
     */
    public class CoverAdapter extends PagerAdapter {
        public int currentIndex = 0;
        public Context context;
        public List<MakeLetter.CoverImages> covers;
        public List<String> imageUrls = new ArrayList<>();
        public SparseArray<View> views = new SparseArray<>();

        public SparseArray<View> getViews() {
            return views;
        }

        public CoverAdapter(Context context, List<MakeLetter.CoverImages> covers, int currentIndex) {
            this.context = context;
            this.covers = covers;
            this.currentIndex = currentIndex;
            // The offscreen limit covers every page, so all cover views stay attached and the
            // position-keyed cache stays valid while swiping.
            coverPager.setOffscreenPageLimit(covers.size() + 1);
            buildImageUrls();
        }

        public final void buildImageUrls() {
            this.imageUrls.clear();
            for (int i = 0; i < covers.size(); ++i) {
                imageUrls.add(covers.get(i).image);
            }
            // The marker entry makes getCount one more than the number of covers, which gives the
            // trailing add page.
            imageUrls.add("add_cover");
        }

        @Override
        public void notifyDataSetChanged() {
            // URLs are rebuilt before the base notify, so getCount already reflects the current
            // coverList when the pager queries it.
            buildImageUrls();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            String url = imageUrls.get(position);
            // A cached view is reused only if its tag URL still matches this position. A changed
            // URL, such as after a rebuild, inflates a fresh view and replaces the cache entry.
            if ((view = views.get(position)) != null && view.getTag() instanceof CoverTag && ((CoverTag) view.getTag()).image.equals(url)) {
                view = views.get(position);
            } else {
                if ("add_cover".equals(url)) {
                    view = View.inflate(context, R.layout.item_make_letter_add_cover, null);
                } else {
                    view = View.inflate(context, R.layout.item_make_letter_cover, null);
                    ImageView imageView = view.findViewById(R.id.image);
                    ImageLoader.loadUrlDefaultPlaceholder(MakeInvitletterActivity.this, url, imageView);
                }
                view.setTag(new CoverTag(position, url));
                views.put(position, view);
                MakeInvitletterActivity.this.pageChangeListener.onPageSelected(coverPager.getCurrentItem());
            }
            // destroyItem only detaches the view from the container, so a cached view can be added
            // back here later.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Shrinks and darkens the pages beside the centre one. Pages further than one page away get
     * scale 0.9 and mask alpha 0.6.
     */
    public ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {
        public static final float MIN_SCALE = 0.9f;
        public static final float BASE_ALPHA = 0.4f;

        @Override
        public void transformPage(View view, float position) {
            View maskView = view.findViewById(R.id.masking);
            if (position < -1 || position > 1) {//页面滑出或消失的情况
                if (maskView != null) {
                    maskView.setAlpha(1 - BASE_ALPHA);
                }
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                // Scale drops by 0.1 per page of offset: offset ±0.5 gives 0.95. scaleFactor
                // bottoms out at 0.9 once the offset reaches 0.1, so the mask fades in over the
                // first tenth of a page.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                if (position < 0) {
                    float scale = position * 0.1f + 1;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    float scale = 1 - position * 0.1f;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                if (maskView != null) {
                    // Offset 0 gives scaleFactor 1 and mask alpha 0. Offset 0.05 gives 0.95 and
                    // alpha 1 - (0.4 + 0.5 * 0.6) = 0.3. Any offset of 0.1 or more gives alpha
                    // 0.6.
                    maskView.setAlpha(1 - (BASE_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - BASE_ALPHA)));
                }
            }
        }
    };
}
