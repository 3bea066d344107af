/*
 * Renders a newsletter item: plain text, its time, up to nine images, stock chips and subject
 * labels. imageLayout holds prebuilt grids; setData shows only the one matching the image count,
 * loads the URLs into its ImageViews and opens a gallery at the tapped index. The stock chips and
 * label views are created in code and appended to stockLayout and labelLayout on each call.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.NewsletterContentBinding;
import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsDetails;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsletterContentView extends LinearLayout implements View.OnClickListener {
    public NewsletterContentBinding binding;

    public NewsletterContentView(Context context) {
        super(context);
        initView();
    }

    public NewsletterContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewsletterContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NewsletterContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);
        binding = NewsletterContentBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void setData(NewsDetails details) {
        binding.content.setText(details.content);
        // ctime is in seconds and is multiplied by 1000 for milliseconds.
        binding.time.setText(DateUtils.formatWith(details.ctime * 1000L, DateUtils.dateFormatter6));
        if (!TextUtils.isEmpty(details.img)) {
            String[] imgs = details.img.split(",");
            // A non-empty string can still split to nothing: "," gives an empty array, so the
            // image area is then hidden.
            if (imgs.length > 0) {
                binding.imageLayout.setVisibility(VISIBLE);
                // The child at index k of imageLayout is used for k+1 images and must hold at
                // least k+1 ImageViews. Four URLs select child 3; twelve URLs select child 8 and
                // only the first nine are shown.
                int childPosition = Math.min(imgs.length, 9) - 1;
                for (int i = 0; i < binding.imageLayout.getChildCount(); i++) {
                    if (i != childPosition) {
                        binding.imageLayout.getChildAt(i).setVisibility(GONE);
                    } else {
                        binding.imageLayout.getChildAt(i).setVisibility(VISIBLE);
                    }
                }
                ViewGroup layout = (ViewGroup) binding.imageLayout.getChildAt(childPosition);
                for (int i = 0; i < Math.min(imgs.length, 9); i++) {
                    ImageView view = (ImageView) layout.getChildAt(i);
                    ImageLoader.loadUrlWithPlaceholder(getContext(), imgs[i], view, R.drawable.def_place_holder);
                    // A copy of the loop index so the click lambda can capture it.
                    int imgSize = i;
                    view.setOnClickListener(v -> {
                        openGallery(imgs, imgSize, v);
                    });
                }
            } else {
                binding.imageLayout.setVisibility(GONE);
            }
        } else {
            binding.imageLayout.setVisibility(GONE);
        }
        // Each comma-separated code becomes a PersonalStockView chip with label styling; text size
        // is given in pixels from the dimension resource.
        if (!TextUtils.isEmpty(details.stocks)) {
            binding.stockLayout.setVisibility(VISIBLE);
            String[] arrs = details.stocks.split(",");
            for (String arr: arrs) {
                SelfStock stock = new SelfStock();
                stock.setLocalCode(arr);
                PersonalStockView textView = new PersonalStockView(getContext());
                textView.setBackgroundResource(R.drawable.news_item_label_background);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_13));
                textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_3_5));
                textView.setTextColor(Color.parseColor("#ff666666"));
                textView.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_7),
                        getResources().getDimensionPixelSize(R.dimen.dp_2),
                        getResources().getDimensionPixelSize(R.dimen.dp_7),
                        getResources().getDimensionPixelSize(R.dimen.dp_2));
                textView.setGravity(Gravity.CENTER);
                textView.setCode(stock.toStock());
                binding.stockLayout.addView(textView);
            }
        } else {
            binding.stockLayout.setVisibility(GONE);
        }
        List<NewsDetails.Label> labels = details.subjects;
        // One plain TextView is added per subject, using its subjectName as the text; with a null
        // or empty list the label row is hidden.
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < details.subjects.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setText(details.subjects.get(i).subjectName);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_13));
                textView.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_7),
                        getResources().getDimensionPixelSize(R.dimen.dp_2),
                        getResources().getDimensionPixelSize(R.dimen.dp_7),
                        getResources().getDimensionPixelSize(R.dimen.dp_2));
                textView.setBackgroundResource(R.drawable.news_item_label_background);
                textView.setTextColor(Color.parseColor("#555555"));
                binding.labelLayout.addView(textView);
            }
            binding.labelLayout.setVisibility(VISIBLE);
        } else {
            binding.labelLayout.setVisibility(GONE);
        }
    }

    /**
     * The gallery receives every URL from the split string, including any past the nine shown, and
     * starts at the tapped position.
     */
    private void openGallery(String[] imgs, int position, View imageView) {
        Intent intent = new Intent(getContext(), ShowGalleryActivity.class);
        intent.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(imgs)));
        intent.putExtra("position", position);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }
}
