/*
 * Holds typed references to the views of the common feature manager page list layout, so callers
 * reach them without searching the tree again. The inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind finds each required child by id, wraps the two
 * included sub-layouts in their own binding classes, and throws as soon as one id is absent. Every
 * field is set once in the private constructor, so an instance exists only after all lookups
 * succeeded.
 */
package com.garnovex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnovex.ui.R;
import com.garnovex.ui.activity.listview.ZrcListView;
import com.garnovex.ui.widget.CustomTitleBar;

public final class SthlibUiLayoutCommonFeatureManagerPageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barMoreSelectImport;

  @NonNull
  public final LinearLayout barRemove;

  @NonNull
  public final LinearLayout barSurface;

  @NonNull
  public final Button btAdd;

  @NonNull
  public final Button btExport;

  @NonNull
  public final Button btImport;

  @NonNull
  public final Button btOther;

  @NonNull
  public final Button btSetting;

  @NonNull
  public final CheckBox checkBoxAll;

  @NonNull
  public final LinearLayout headListOperate;

  @NonNull
  public final LinearLayout layoutAll;

  @NonNull
  public final LinearLayout layoutBottomToolbar;

  /**
   * Refers to the same object as rootView, because bind takes the root itself for this field
   * instead of searching for it.
   */
  @NonNull
  public final LinearLayout layoutProgramManagerMainView;

  @NonNull
  public final LinearLayout layoutToolbarSurface;

  /**
   * Binding of an included sub-layout; that sub-layout's own views are reached through this
   * object's fields, not through this class.
   */
  @NonNull
  public final SthlibUiLayoutNoDataTipsBinding layoutTransformParameterDataTips;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ZrcListView listViewCommonFeatureItems;

  /**
   * Built by the header binding's own bind, so a header that lacks one of its views fails inside
   * that call, before this binding is created.
   */
  @NonNull
  public final SthlibUiLayoutCommonFeatureManagerPageListHeaderBinding surfaceManagerListHead;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewShowNumsRecord;

  @NonNull
  public final TextView textViewShowPageIndex;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references and checks nothing itself.
   */
  private SthlibUiLayoutCommonFeatureManagerPageListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barMoreSelectImport, @NonNull LinearLayout barRemove,
      @NonNull LinearLayout barSurface, @NonNull Button btAdd, @NonNull Button btExport,
      @NonNull Button btImport, @NonNull Button btOther, @NonNull Button btSetting,
      @NonNull CheckBox checkBoxAll, @NonNull LinearLayout headListOperate,
      @NonNull LinearLayout layoutAll, @NonNull LinearLayout layoutBottomToolbar,
      @NonNull LinearLayout layoutProgramManagerMainView, @NonNull LinearLayout layoutToolbarSurface,
      @NonNull SthlibUiLayoutNoDataTipsBinding layoutTransformParameterDataTips,
      @NonNull LinearLayout listLayout, @NonNull ZrcListView listViewCommonFeatureItems,
      @NonNull SthlibUiLayoutCommonFeatureManagerPageListHeaderBinding surfaceManagerListHead,
      @NonNull TextView textViewEdit, @NonNull TextView textViewShowNumsRecord,
      @NonNull TextView textViewShowPageIndex, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.barMoreSelectImport = barMoreSelectImport;
    this.barRemove = barRemove;
    this.barSurface = barSurface;
    this.btAdd = btAdd;
    this.btExport = btExport;
    this.btImport = btImport;
    this.btOther = btOther;
    this.btSetting = btSetting;
    this.checkBoxAll = checkBoxAll;
    this.headListOperate = headListOperate;
    this.layoutAll = layoutAll;
    this.layoutBottomToolbar = layoutBottomToolbar;
    this.layoutProgramManagerMainView = layoutProgramManagerMainView;
    this.layoutToolbarSurface = layoutToolbarSurface;
    this.layoutTransformParameterDataTips = layoutTransformParameterDataTips;
    this.listLayout = listLayout;
    this.listViewCommonFeatureItems = listViewCommonFeatureItems;
    this.surfaceManagerListHead = surfaceManagerListHead;
    this.textViewEdit = textViewEdit;
    this.textViewShowNumsRecord = textViewShowNumsRecord;
    this.textViewShowPageIndex = textViewShowPageIndex;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top view of the tree, the same object held in layoutProgramManagerMainView.
    return rootView;
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters derived from a container and
    // is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that suit it, while
    // attachment is left to the next step; this way the returned view is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.sthlib_ui_layout_common_feature_manager_page_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SthlibUiLayoutCommonFeatureManagerPageListBinding bind(@NonNull View rootView) {
    // Each step sets this before its search, so after a break it names exactly the view that was
    // not found.
    int id;
    // Lookups run in a fixed order and the first absent view leaves the block, so only the
    // earliest missing id is reported even when several are absent.
    missingId: {
      id = R.id.barMoreSelectImport;
      // findViewById searches the root and all its descendants; a view of another type under this
      // id fails with ClassCastException at the assignment, not through the missing-id path.
      LinearLayout barMoreSelectImport = rootView.findViewById(id);
      if (barMoreSelectImport == null) {
        break missingId;
      }

      id = R.id.barRemove;
      LinearLayout barRemove = rootView.findViewById(id);
      if (barRemove == null) {
        break missingId;
      }

      id = R.id.barSurface;
      LinearLayout barSurface = rootView.findViewById(id);
      if (barSurface == null) {
        break missingId;
      }

      id = R.id.btAdd;
      Button btAdd = rootView.findViewById(id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.btExport;
      Button btExport = rootView.findViewById(id);
      if (btExport == null) {
        break missingId;
      }

      id = R.id.btImport;
      Button btImport = rootView.findViewById(id);
      if (btImport == null) {
        break missingId;
      }

      id = R.id.btOther;
      Button btOther = rootView.findViewById(id);
      if (btOther == null) {
        break missingId;
      }

      id = R.id.btSetting;
      Button btSetting = rootView.findViewById(id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.checkBoxAll;
      CheckBox checkBoxAll = rootView.findViewById(id);
      if (checkBoxAll == null) {
        break missingId;
      }

      id = R.id.headListOperate;
      LinearLayout headListOperate = rootView.findViewById(id);
      if (headListOperate == null) {
        break missingId;
      }

      id = R.id.layoutAll;
      LinearLayout layoutAll = rootView.findViewById(id);
      if (layoutAll == null) {
        break missingId;
      }

      id = R.id.layoutBottomToolbar;
      LinearLayout layoutBottomToolbar = rootView.findViewById(id);
      if (layoutBottomToolbar == null) {
        break missingId;
      }

      // No search here: the root itself is used, so a root that is not a LinearLayout fails with
      // ClassCastException.
      LinearLayout layoutProgramManagerMainView = (LinearLayout) rootView;

      id = R.id.layoutToolbarSurface;
      LinearLayout layoutToolbarSurface = rootView.findViewById(id);
      if (layoutToolbarSurface == null) {
        break missingId;
      }

      id = R.id.layoutTransformParameterDataTips;
      // Looked up as a plain View because it is the top of an included layout, which the next step
      // hands to that layout's binding.
      View layoutTransformParameterDataTips = rootView.findViewById(id);
      if (layoutTransformParameterDataTips == null) {
        break missingId;
      }
      // This nested bind checks the included layout's children and throws with its own missing id
      // if one is absent.
      SthlibUiLayoutNoDataTipsBinding binding_layoutTransformParameterDataTips = SthlibUiLayoutNoDataTipsBinding.bind(layoutTransformParameterDataTips);

      id = R.id.listLayout;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.listViewCommonFeatureItems;
      ZrcListView listViewCommonFeatureItems = rootView.findViewById(id);
      if (listViewCommonFeatureItems == null) {
        break missingId;
      }

      id = R.id.surfaceManagerListHead;
      View surfaceManagerListHead = rootView.findViewById(id);
      if (surfaceManagerListHead == null) {
        break missingId;
      }
      // Same nesting as the data tips view: a failure inside the header binding ends this bind
      // with that binding's exception.
      SthlibUiLayoutCommonFeatureManagerPageListHeaderBinding binding_surfaceManagerListHead = SthlibUiLayoutCommonFeatureManagerPageListHeaderBinding.bind(surfaceManagerListHead);

      id = R.id.textViewEdit;
      TextView textViewEdit = rootView.findViewById(id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.textViewShowNumsRecord;
      TextView textViewShowNumsRecord = rootView.findViewById(id);
      if (textViewShowNumsRecord == null) {
        break missingId;
      }

      id = R.id.textViewShowPageIndex;
      TextView textViewShowPageIndex = rootView.findViewById(id);
      if (textViewShowPageIndex == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments must follow the constructor's
      // parameter order, since many share a type and a swapped pair would still compile.
      return new SthlibUiLayoutCommonFeatureManagerPageListBinding((LinearLayout) rootView,
          barMoreSelectImport, barRemove, barSurface, btAdd, btExport, btImport, btOther, btSetting,
          checkBoxAll, headListOperate, layoutAll, layoutBottomToolbar, layoutProgramManagerMainView,
          layoutToolbarSurface, binding_layoutTransformParameterDataTips, listLayout,
          listViewCommonFeatureItems, binding_surfaceManagerListHead, textViewEdit,
          textViewShowNumsRecord, textViewShowPageIndex, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view that is absent in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
