/*
 * Shows the post-registration screen of recommended accounts. onCreate inflates a data-binding
 * layout, builds a RecommendBigCastViewModel around this activity and a RecommendBigCastRequest,
 * attaches it to the binding, then asks it to initialise and load. The four setters fill fixed
 * item slots in the layout.
 */
package com.briterel.dkwg.ui.activity.recommendbigcast;

import android.os.Bundle;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;

public class RecommendBigCastAfterRegisterActivity extends BaseActivity{

  private RecommendBigCastViewModel viewModel;
  private RecommendBigCastAfterRegisterBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = RecommendBigCastAfterRegisterBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // The request keeps the application context, not the activity, so it does not hold on to this
    // screen.
    RecommendBigCastRequest request = new RecommendBigCastRequest(getApplicationContext());
    viewModel = new RecommendBigCastViewModel(this, request);
    binding.setViewModel(viewModel);
    initTopBar();
    // The view model is already bound, so anything initData and loadData change can reach the
    // layout.
    viewModel.initData();
    viewModel.loadData();
  }

  private void initTopBar(){
    initTopBarForLeft("推荐关注");
  }

  public void setFirstBindViewModel(RecommendBigCastItemViewModel viewModel){
    binding.firstItem.setViewModel(viewModel);
    // Forces the slot to render its new item at once rather than waiting for the next scheduled
    // binding pass.
    binding.firstItem.executePendingBindings();
  }

  public void setTwoBindViewModel(RecommendBigCastItemViewModel viewModel){
    binding.secondItem.setViewModel(viewModel);
    binding.secondItem.executePendingBindings();
  }

  public void setThreeBindViewModel(RecommendBigCastItemViewModel viewModel){
    binding.thirdItem.setViewModel(viewModel);
    binding.thirdItem.executePendingBindings();
  }

  public void setFourBindViewModel(RecommendBigCastItemViewModel viewModel){
    binding.fourthItem.setViewModel(viewModel);
    binding.fourthItem.executePendingBindings();
  }

}
