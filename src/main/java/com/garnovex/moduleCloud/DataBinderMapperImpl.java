/*
 * Maps this module's data binding layouts to their generated binding classes. It checks the root
 * view's tag, converts tags back to layout ids, and converts binding ids to their names. Layouts
 * not listed here give null or 0, and collectDependencies names two other mappers that handle
 * their own layouts.
 */
package com.garnovex.moduleCloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovex.moduleCloud.databinding.CreateNewTaskActivityDataBindingImpl;
import com.garnovex.moduleCloud.databinding.InviteCodeFragmentDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCREATENEWTASK = 1;

  private static final int LAYOUT_FRAGMENTINVITECODE = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_new_task, LAYOUT_ACTIVITYCREATENEWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_code, LAYOUT_FRAGMENTINVITECODE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Only views inflated from a binding layout carry a tag, so a tagless view for a known
      // layout is rejected outright.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCREATENEWTASK: {
          // The tag must match exactly; a known layout with a different tag throws instead of
          // returning null.
          if ("layout/activity_create_new_task_0".equals(tag)) {
            return new CreateNewTaskActivityDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_new_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITECODE: {
          if ("layout/fragment_invite_code_0".equals(tag)) {
            return new InviteCodeFragmentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_code is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No layout here binds through several root views, so the switch is empty. After the null-tag
    // check this method returns null for every input.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check above: an unknown or null tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldeno.custombasicui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Binding variable ids 0 to 17 mapped to their names, with 0 reserved for "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "StationPoin");
      sKeys.put(2, "bul");
      sKeys.put(3, "checkPoint");
      sKeys.put(4, "clickEvent");
      sKeys.put(5, "createTaskViewModel");
      sKeys.put(6, "customCLick");
      sKeys.put(7, "instModel");
      sKeys.put(8, "inviteCodeViewModel");
      sKeys.put(9, "model");
      sKeys.put(10, "onCLick");
      sKeys.put(11, "onclick");
      sKeys.put(12, "point");
      sKeys.put(13, "project");
      sKeys.put(14, "result");
      sKeys.put(15, "staionPoint");
      sKeys.put(16, "transitData");
      sKeys.put(17, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_create_new_task_0", R.layout.activity_create_new_task);
      sKeys.put("layout/fragment_invite_code_0", R.layout.fragment_invite_code);
    }
  }
}
