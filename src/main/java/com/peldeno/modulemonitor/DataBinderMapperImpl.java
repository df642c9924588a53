/*
 * Maps the monitor module's four binding layouts to their binding classes for the data binding
 * library. A layout resource id is first turned into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag string is then checked before the matching
 * binding object is built. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString goes from a numeric property id to its name. collectDependencies names the
 * other mappers used for layouts this one does not know.
 */
package com.peldeno.modulemonitor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldeno.modulebridge.R;
import com.peldeno.modulemonitor.databinding.ActMonitorDataBindingImpl;
import com.peldeno.modulemonitor.databinding.MonitorLoopSettingDataBindingImpl;
import com.peldeno.modulemonitor.databinding.MonitorMainSettingDataBindingImpl;
import com.peldeno.modulemonitor.databinding.MonitorMeasPointActDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTMONITORDATA = 1;

  private static final int LAYOUT_ACTMONITORMEASPOINT = 2;

  private static final int LAYOUT_FRAGLOOPSETTING = 3;

  private static final int LAYOUT_FRAGMAINSETTING = 4;

  /**
   * The local constants start at 1, so the 0 that SparseIntArray.get returns for an unknown id
   * means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_monitor_data, LAYOUT_ACTMONITORDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_monitor_meas_point, LAYOUT_ACTMONITORMEASPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_loop_setting, LAYOUT_FRAGLOOPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_main_setting, LAYOUT_FRAGMAINSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id missing from the table, get returns 0, the guard below fails and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be exactly "layout/<name>_0". A null tag throws RuntimeException, and any
      // other value throws IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTMONITORDATA: {
          if("layout/act_monitor_data_0".equals(tag)) {
            return new ActMonitorDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_monitor_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMONITORMEASPOINT: {
          if("layout/act_monitor_meas_point_0".equals(tag)) {
            return new MonitorMeasPointActDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_monitor_meas_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGLOOPSETTING: {
          if("layout/frag_loop_setting_0".equals(tag)) {
            return new MonitorLoopSettingDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_loop_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMAINSETTING: {
          if("layout/frag_main_setting_0".equals(tag)) {
            return new MonitorMainSettingDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_main_setting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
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
    // A null tag gives 0, the same value as any tag missing from InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that has no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Supplies the two further mappers that cover layouts and ids this one does not.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.peldeno.custombasicui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Backs convertBrIdToString with 16 entries keyed 0 to 15.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(1, "StationPoin");
      sKeys.put(0, "_all");
      sKeys.put(2, "bul");
      sKeys.put(3, "checkPoint");
      sKeys.put(4, "clickEvent");
      sKeys.put(5, "customCLick");
      sKeys.put(6, "instModel");
      sKeys.put(7, "model");
      sKeys.put(8, "onCLick");
      sKeys.put(9, "onclick");
      sKeys.put(10, "point");
      sKeys.put(11, "project");
      sKeys.put(12, "result");
      sKeys.put(13, "staionPoint");
      sKeys.put(14, "transitData");
      sKeys.put(15, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder checks, each mapped to its layout resource
     * id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/act_monitor_data_0", R.layout.act_monitor_data);
      sKeys.put("layout/act_monitor_meas_point_0", R.layout.act_monitor_meas_point);
      sKeys.put("layout/frag_loop_setting_0", R.layout.frag_loop_setting);
      sKeys.put("layout/frag_main_setting_0", R.layout.frag_main_setting);
    }
  }
}
