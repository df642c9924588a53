/*
 * Base activity that supplies a shared toolbar frame: the root layout comes from a provider
 * service, and each subclass's own layout, chosen by inflateLayout, is inflated into the container
 * inside it. It exposes the title, extra text and image slots, a menu, and a search field whose
 * text changes are forwarded to an OnSearchListener. The search helpers share a per-id array of
 * refresh flags, so setSearchViewNew must run before emptySearchView or setNeedRefresh. Tapping
 * the title leaves the screen, asking for confirmation only when the title is the
 * add-coordinate-system-template text.
 */
package com.peldeno.ui.activity.base;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.peldeno.utils.SSToastUtil;
import com.peldeno.utils.SimpleTexChangeListener;
import com.garnovex.componentthirdfram.interfaces.IBaseService;

 public abstract class SimpleToolbarActivity extends CustomSkinActivity {

  protected FrameLayout containLayout;

  protected TextView tv_extra;
  protected TextView tv_extra_2;
  protected ImageView iv_extra;
  protected ImageView iv_extra_2;

  protected TextView tvTitle;

  protected TextView tvPullDown;

  private SearchView searchView;
  private LinearLayout llSearchView;
  private LinearLayout llPullDown;

  protected SkinCustomEditext etSearchInput;//搜索输入
  private OnSearchListener onSearchListener;

  private Toolbar toolbar;

   /**
    * When set, a tap on the title calls it instead of finishing the activity.
    */
   private onClickBackListener clickBackListener = null;

  public abstract int inflateLayout();

  /**
   * One pending-refresh flag per search user id, created by setSearchViewNew and null until then.
   */
  private boolean[] needRefresh = null;

  public void setOnClickBackListener(onClickBackListener _clickBlackListener){
   clickBackListener = _clickBlackListener;
  }

  public interface onClickBackListener{
   public void clickBack();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);

   IBaseService baseService = ImlProviderCreator.getSimpleToolBarProvider();


   // The root layout id comes from the provider, and inflateLayout is called through
   // initContentView during this onCreate, so subclasses must be able to answer it before calling
   // super.onCreate.
   setContentView(baseService.getRootViewID());
   containLayout = findViewById(R.id.activityContainer);
   // Must follow the containLayout lookup, since the subclass layout is added into that container.
   initContentView();
   toolbar = findViewById(R.id.toolbar);

   tv_extra = findViewById(R.id.tv_extra);
   tv_extra_2 = findViewById(R.id.tv_extra_2);
   iv_extra = findViewById(R.id.iv_extra);
   iv_extra_2 = findViewById(R.id.iv_extra_2);

   tvTitle = findViewById(R.id.tvTitle);
   llPullDown = findViewById(R.id.llPullDown);
   tvPullDown = findViewById(R.id.tvPullDown);

   tvTitle.setOnClickListener(v -> {
    // Comparing against the displayed title string decides between a confirmed exit and an
    // immediate one.
    if(tvTitle.getText().equals(getString(R.string.add_coordinate_system_template))){
     exitDialog();
    }else{
     if(clickBackListener!=null){
      clickBackListener.clickBack();
     }else{
      finish();
     }
    }

   });

   searchView = findViewById(R.id.search);

   llSearchView = findViewById(R.id.llSearchView);

   etSearchInput = findViewById(R.id.etSearchInput);
   findViewById(R.id.ivEmptyInput).setOnClickListener(v -> etSearchInput.setText(""));

   // Runs after every view field above is assigned.
   baseService.customizationMethod(this);
  }

  @Override
  public void setTitle(CharSequence title) {
   tvTitle.setText(title);
  }

  @Override
  public void setTitle(@StringRes int titleId) {
   tvTitle.setText(titleId);
  }

  public void showTip(String show){
   SSToastUtil.showShort(show);
  }

  private void initContentView(){
   // Inflated without a parent, so the layout attributes on the inflated root are not applied
   // before addView.
   View view = getLayoutInflater().inflate(inflateLayout(),null);
   containLayout.addView(view);
  }

  public interface OnSearchListener{
   void onQueryTextSubmit(String query);
   void onQueryTextChange(String newText);
   void onClose();

  }

  public void setExtra(@StringRes int title){
   tv_extra.setVisibility(View.VISIBLE);
   tv_extra.setText(title);
   // setFlags replaces all paint flags with underline alone, which is why anti-aliasing is turned
   // back on right after.
   tv_extra.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
   tv_extra.getPaint().setAntiAlias(true);
  }

  public void setExtra(String title){
   tv_extra.setVisibility(View.VISIBLE);
   tv_extra.setText(title);
   tv_extra.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
   tv_extra.getPaint().setAntiAlias(true);
  }

  /**
   * Unlike the other slot getters, this one leaves visibility unchanged.
   */
  public TextView getExtra(){
   return tv_extra;
  }

  public TextView getExtra2(){
   // Getting this view also makes it visible, as do getImg and getImg2.
   tv_extra_2.setVisibility(View.VISIBLE);
   return tv_extra_2;
  }
  public ImageView getImg(){
   iv_extra.setVisibility(View.VISIBLE);
   return iv_extra;
  }
  public ImageView getImg2(){
   iv_extra_2.setVisibility(View.VISIBLE);
   return iv_extra_2;
  }

  public TextView getTvTitle(){
   return tvTitle;
  }

  public LinearLayout getLlPullDown() {
   return llPullDown;
  }

  public void exitDialog(){

   // Input is disabled, so confirming the dialog just finishes the activity.
   SimpleInputDialog builder = new SimpleInputDialog(this,
           getString(R.string.DialogTip),
           getResources().getString(R.string.exit_edit),
           (inputText) ->{
            finish();
           });
   builder.setEdiable(false);
   builder.show();
  }

  public void inflateMenu(@MenuRes int menuId){
   toolbar.inflateMenu(menuId);
  }

  public void setSearchViewNew(int initRefreshCount,OnSearchListener onSearchListener) {
   llSearchView.setVisibility(View.VISIBLE);
   // Each call starts fresh with every flag false, sized for initRefreshCount ids.
   if(needRefresh!=null)needRefresh = null;
   needRefresh = new boolean[initRefreshCount];
   // The listener is stored before the watcher is attached, since the watcher calls it on every
   // text change.
   this.onSearchListener = onSearchListener;
   etSearchInput.addTextChangedListener(watcher);
  }

  /**
   * Returns true when the caller should refresh: either its pending flag was set (cleared here,
   * text kept) or non-empty text was cleared; returns false when no flag was set and the trimmed
   * text is empty. For example, text "  ab " with no flag is cleared and gives true.
   */
  public boolean emptySearchView(int id){
   String str = etSearchInput.getText().toString().trim();
   if(needRefresh[id]){
    needRefresh[id] = false;
    return true;
   }
   if(str.compareTo("")==0)return false;
   // The watcher is detached while clearing, so the listener does not receive a change for the
   // emptied text.
   etSearchInput.removeTextChangedListener(watcher);
   etSearchInput.setText("");
   etSearchInput.addTextChangedListener(watcher);
   return true;
  }

  public void setNeedRefresh(int id){
   // Marks id so its next emptySearchView returns true without touching the text; id must be below
   // the count given to setSearchViewNew.
   needRefresh[id] = true;
  }

  public void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener){
   toolbar.setOnMenuItemClickListener(listener);
  }

  public void hideToolbar(){
   findViewById(R.id.toolbar).setVisibility(View.GONE);
  }

  /**
   * Forwards the text after each change to the search listener; it is only attached by
   * setSearchViewNew, which also sets that listener.
   */
  private final SimpleTexChangeListener watcher = new SimpleTexChangeListener() {
   @Override
   public void afterTextChanged(Editable editable) {
    onSearchListener.onQueryTextChange(editable.toString());
   }
  };


 }
