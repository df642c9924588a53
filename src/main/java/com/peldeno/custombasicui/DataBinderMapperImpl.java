/*
 * Translates Android layout resource IDs and root-view tags into concrete data-binding objects for
 * the screens of this package, and translates variable IDs back into variable names. A layout
 * resource ID is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, and
 * getDataBinder switches on that number to pick one binding class. It builds that class only when
 * the root view carries the exact expected tag string. getLayoutId runs the reverse path, from a
 * tag string through InnerLayoutIdLookup to the resource ID. All lookup tables are static and are
 * filled once in static initializers before any method can read them.
 */
package com.peldeno.custombasicui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldeno.custombasicui.databinding.ActPoleCalculateBindingImpl;
import com.peldeno.custombasicui.databinding.ActPoleHighBindingImpl;
import com.peldeno.custombasicui.databinding.ActPoleHighPlaneBindingImpl;
import com.peldeno.custombasicui.databinding.ActPoleHighPointBindingImpl;
import com.peldeno.custombasicui.databinding.BackSignCheckShowResultBindingImpl;
import com.peldeno.custombasicui.databinding.BulbDataBindingImpl;
import com.peldeno.custombasicui.databinding.CheckBackSignBindingImpl;
import com.peldeno.custombasicui.databinding.CollectGraphicsDataBindingImpl;
import com.peldeno.custombasicui.databinding.CollectPointActivityDataBindingImpl;
import com.peldeno.custombasicui.databinding.CollectPointPageBindingImpl;
import com.peldeno.custombasicui.databinding.CooperateDataBindingImpl;
import com.peldeno.custombasicui.databinding.CreateProjectDatabindingImpl;
import com.peldeno.custombasicui.databinding.CrossLightDataBindingImpl;
import com.peldeno.custombasicui.databinding.CustomStationKnowDataBindingImpl;
import com.peldeno.custombasicui.databinding.IndicateSettingDataBindingImpl;
import com.peldeno.custombasicui.databinding.LaserPointDataBindingImpl;
import com.peldeno.custombasicui.databinding.LeftDrawerDataBindingImpl;
import com.peldeno.custombasicui.databinding.ModifyStationDataBindingImpl;
import com.peldeno.custombasicui.databinding.PpmDataBindingImpl;
import com.peldeno.custombasicui.databinding.ProgramResectionStationAddPointBindingImpl;
import com.peldeno.custombasicui.databinding.ProjectionCollectPointBindingImpl;
import com.peldeno.custombasicui.databinding.RoadCollectActivityGraphBindingImpl;
import com.peldeno.custombasicui.databinding.RobotAtrSpeedDataBindingImpl;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectDataBindingImpl;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointCyclineBindingImpl;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointDistanceBindingImpl;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointLineExtensionPointBindingImpl;
import com.peldeno.custombasicui.databinding.SkinDataActivityCollectPointPlaneBindingImpl;
import com.peldeno.custombasicui.databinding.SkinFragmentCollectPointOppsiteBindingImpl;
import com.peldeno.custombasicui.databinding.SkinOppsiteAddPointBindingImpl;
import com.peldeno.custombasicui.databinding.SkinProgramActivityResectionStationBindingImpl;
import com.peldeno.custombasicui.databinding.SkinSurvyeStakeoutFragmentBindingImpl;
import com.peldeno.custombasicui.databinding.StakeoutDataDataBindingImpl;
import com.peldeno.custombasicui.databinding.StakeoutFragmentDownDataBindingImpl;
import com.peldeno.custombasicui.databinding.StakeoutGraphicsDataBindingImpl;
import com.peldeno.custombasicui.databinding.StakeoutItemUpDataBindingImpl;
import com.peldeno.custombasicui.databinding.SurveyModeDataBindingImpl;
import com.peldeno.custombasicui.databinding.SurveyPageDataBindingImpl;
import com.peldeno.custombasicui.databinding.ToolBarDatabingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper for this package; collectDependencies chains one further mapper for the
 * library's base adapters, so lookups not answered here can be handled by that one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 39 with no gaps or repeats; 0 is never used, because the
   * lookup below returns 0 for an unknown resource ID and getDataBinder reads any value that is
   * not positive as "not one of ours". A new layout needs a new number here, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a matching case in getDataBinder and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTPOLECALCULATE = 1;

  private static final int LAYOUT_ACTPOLEHIGH = 2;

  private static final int LAYOUT_ACTPOLEHIGHPLANE = 3;

  private static final int LAYOUT_ACTPOLEHIGHPOINT = 4;

  private static final int LAYOUT_PROJECTIONCOLLECTPOINT = 5;

  private static final int LAYOUT_ROADCOLLECTACTIVITYGRAPH = 6;

  /**
   * This number and the numbers from 8 to 39 follow the layout file names, not the binding class
   * names; for example, number 7 (skin_collect_activity_graph) is bound by
   * CollectGraphicsDataBindingImpl.
   */
  private static final int LAYOUT_SKINCOLLECTACTIVITYGRAPH = 7;

  private static final int LAYOUT_SKINDATAACTIVITYCOLLECTDATA = 8;

  private static final int LAYOUT_SKINDATAACTIVITYCOLLECTPOINT = 9;

  private static final int LAYOUT_SKINDATAACTIVITYCOLLECTPOINTCYCLINE = 10;

  private static final int LAYOUT_SKINDATAACTIVITYCOLLECTPOINTDISTANCE = 11;

  private static final int LAYOUT_SKINDATAACTIVITYCOLLECTPOINTLINEEXTENSIONPOINT = 12;

  private static final int LAYOUT_SKINDATAACTIVITYCOLLECTPOINTPLANE = 13;

  private static final int LAYOUT_SKINDATAACTIVITYCOLLECTRETURNPOINT = 14;

  private static final int LAYOUT_SKINDATAACTIVITYSTAKEOUTDATA = 15;

  private static final int LAYOUT_SKINDATAFRAGMENTSURVEY = 16;

  private static final int LAYOUT_SKINDIALOGSHOWRESULT = 17;

  private static final int LAYOUT_SKINDRAWERLAYOUT = 18;

  private static final int LAYOUT_SKINFRAGMENTCOLLECTPOINTOPPSITE = 19;

  private static final int LAYOUT_SKINMODIFYSTATIONLAYOUT = 20;

  private static final int LAYOUT_SKINOPPSITEADDPOINT = 21;

  private static final int LAYOUT_SKINPROGRAMACTIVITYRESECTIONSTATION = 22;

  private static final int LAYOUT_SKINPROGRAMACTIVITYSTATIONBACKSIGNCHECK = 23;

  private static final int LAYOUT_SKINPROGRAMACTIVITYSTATIONKNOWPOINT = 24;

  private static final int LAYOUT_SKINPROGRAMRESECTIONSTATIONADDPOINT = 25;

  private static final int LAYOUT_SKINPROJECTACTIVITYCREATEPROJECT = 26;

  private static final int LAYOUT_SKINSETTINGACTIVITYATRDEMO = 27;

  private static final int LAYOUT_SKINSETTINGACTIVITYBULB = 28;

  private static final int LAYOUT_SKINSETTINGACTIVITYCOOPERATIONTARGET = 29;

  private static final int LAYOUT_SKINSETTINGACTIVITYCROSSLIGHT = 30;

  private static final int LAYOUT_SKINSETTINGACTIVITYLASERINDICATION = 31;

  private static final int LAYOUT_SKINSETTINGACTIVITYLASERTOPOINT = 32;

  private static final int LAYOUT_SKINSETTINGACTIVITYPPM = 33;

  private static final int LAYOUT_SKINSETTINGACTIVITYSURVEYMODE = 34;

  private static final int LAYOUT_SKINSTAKEOUTACTIVITYGRAPH = 35;

  private static final int LAYOUT_SKINSTAKEOUTFRAGMENTMAINITEMDOWN = 36;

  private static final int LAYOUT_SKINSTAKEOUTFRAGMENTMAINITEMUP = 37;

  private static final int LAYOUT_SKINSURVYESTAKEOUTFRAGMENT = 38;

  private static final int LAYOUT_SKINTOOLBARDRAWER = 39;

  /**
   * Maps R.layout resource IDs, which are large and sparse, to the local numbers 1..39 that the
   * switch in getDataBinder uses; it is sized for 39 entries, one per constant above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put pairs one layout resource with its local constant; a layout left out of this block
    // gets no binding, because its lookup yields 0 and getDataBinder then returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pole_calculate, LAYOUT_ACTPOLECALCULATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pole_high, LAYOUT_ACTPOLEHIGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pole_high_plane, LAYOUT_ACTPOLEHIGHPLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pole_high_point, LAYOUT_ACTPOLEHIGHPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.projection_collect_point, LAYOUT_PROJECTIONCOLLECTPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.road_collect_activity_graph, LAYOUT_ROADCOLLECTACTIVITYGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_collect_activity_graph, LAYOUT_SKINCOLLECTACTIVITYGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_activity_collect_data, LAYOUT_SKINDATAACTIVITYCOLLECTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_activity_collect_point, LAYOUT_SKINDATAACTIVITYCOLLECTPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_activity_collect_point_cycline, LAYOUT_SKINDATAACTIVITYCOLLECTPOINTCYCLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_activity_collect_point_distance, LAYOUT_SKINDATAACTIVITYCOLLECTPOINTDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_activity_collect_point_line_extension_point, LAYOUT_SKINDATAACTIVITYCOLLECTPOINTLINEEXTENSIONPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_activity_collect_point_plane, LAYOUT_SKINDATAACTIVITYCOLLECTPOINTPLANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_activity_collect_return_point, LAYOUT_SKINDATAACTIVITYCOLLECTRETURNPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_activity_stakeout_data, LAYOUT_SKINDATAACTIVITYSTAKEOUTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_data_fragment_survey, LAYOUT_SKINDATAFRAGMENTSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_dialog_show_result, LAYOUT_SKINDIALOGSHOWRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_drawer_layout, LAYOUT_SKINDRAWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_fragment_collect_point_oppsite, LAYOUT_SKINFRAGMENTCOLLECTPOINTOPPSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_modify_station_layout, LAYOUT_SKINMODIFYSTATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_oppsite_add_point, LAYOUT_SKINOPPSITEADDPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_program_activity_resection_station, LAYOUT_SKINPROGRAMACTIVITYRESECTIONSTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_program_activity_station_backsign_check, LAYOUT_SKINPROGRAMACTIVITYSTATIONBACKSIGNCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_program_activity_station_know_point, LAYOUT_SKINPROGRAMACTIVITYSTATIONKNOWPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_program_resection_station_add_point, LAYOUT_SKINPROGRAMRESECTIONSTATIONADDPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_project_activity_create_project, LAYOUT_SKINPROJECTACTIVITYCREATEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_setting_activity_atr_demo, LAYOUT_SKINSETTINGACTIVITYATRDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_setting_activity_bulb, LAYOUT_SKINSETTINGACTIVITYBULB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_setting_activity_cooperation_target, LAYOUT_SKINSETTINGACTIVITYCOOPERATIONTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_setting_activity_cross_light, LAYOUT_SKINSETTINGACTIVITYCROSSLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_setting_activity_laser_indication, LAYOUT_SKINSETTINGACTIVITYLASERINDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_setting_activity_laser_to_point, LAYOUT_SKINSETTINGACTIVITYLASERTOPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_setting_activity_ppm, LAYOUT_SKINSETTINGACTIVITYPPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_setting_activity_survey_mode, LAYOUT_SKINSETTINGACTIVITYSURVEYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_stakeout_activity_graph, LAYOUT_SKINSTAKEOUTACTIVITYGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_stakeout_fragment_main_item_down, LAYOUT_SKINSTAKEOUTFRAGMENTMAINITEMDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_stakeout_fragment_main_item_up, LAYOUT_SKINSTAKEOUTFRAGMENTMAINITEMUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_survye_stakeout_fragment, LAYOUT_SKINSURVYESTAKEOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skin_toolbar_drawer, LAYOUT_SKINTOOLBARDRAWER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list has exactly one element: the base-adapters mapper from the data-binding library,
    // which the framework can also consult when it resolves bindings.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // Resolves a numeric binding-variable ID to its name using InnerBrLookup; SparseArray.get
    // returns null for any ID outside 0..15, so an unknown ID gives null rather than an exception.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout that is not registered here
    // yields 0; e.g. R.layout.act_pole_high yields 2 and R.layout.skin_toolbar_drawer yields 39.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local numbers belong to this mapper; for any other layout the method skips the
    // tag checks and returns null.
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout variant that was inflated, so it has to match
      // before a binding class can safely be built on that view hierarchy.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be checked against its expected variant,
      // so this is a hard failure rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: compare the tag with one fixed string of the form
      // "layout/<name>_0", build the matching binding if equal, otherwise throw
      // IllegalArgumentException with the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTPOLECALCULATE: {
          // String.equals is called on the literal, so a tag that is not a String simply fails the
          // match and reaches the throw, with no ClassCastException.
          if ("layout/act_pole_calculate_0".equals(tag)) {
            return new ActPoleCalculateBindingImpl(component, view);
          }
          // Reached when the layout is known but its tag names a different variant; for example a
          // root tagged "layout/act_pole_calculate_1" throws here, and only
          // "layout/act_pole_calculate_0" is accepted.
          throw new IllegalArgumentException("The tag for act_pole_calculate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPOLEHIGH: {
          if ("layout/act_pole_high_0".equals(tag)) {
            return new ActPoleHighBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pole_high is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPOLEHIGHPLANE: {
          if ("layout/act_pole_high_plane_0".equals(tag)) {
            return new ActPoleHighPlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pole_high_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPOLEHIGHPOINT: {
          if ("layout/act_pole_high_point_0".equals(tag)) {
            return new ActPoleHighPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pole_high_point is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTIONCOLLECTPOINT: {
          if ("layout/projection_collect_point_0".equals(tag)) {
            return new ProjectionCollectPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for projection_collect_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ROADCOLLECTACTIVITYGRAPH: {
          if ("layout/road_collect_activity_graph_0".equals(tag)) {
            return new RoadCollectActivityGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for road_collect_activity_graph is invalid. Received: " + tag);
        }
        // The binding class chosen here does not follow the layout's file name:
        // skin_collect_activity_graph is bound by CollectGraphicsDataBindingImpl.
        case  LAYOUT_SKINCOLLECTACTIVITYGRAPH: {
          if ("layout/skin_collect_activity_graph_0".equals(tag)) {
            return new CollectGraphicsDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_collect_activity_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINDATAACTIVITYCOLLECTDATA: {
          if ("layout/skin_data_activity_collect_data_0".equals(tag)) {
            return new SkinDataActivityCollectDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_activity_collect_data is invalid. Received: " + tag);
        }
        // skin_data_activity_collect_point is bound by CollectPointPageBindingImpl, and
        // skin_data_activity_collect_return_point below is bound by
        // CollectPointActivityDataBindingImpl; the two are separate classes and must not be
        // swapped.
        case  LAYOUT_SKINDATAACTIVITYCOLLECTPOINT: {
          if ("layout/skin_data_activity_collect_point_0".equals(tag)) {
            return new CollectPointPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_activity_collect_point is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINDATAACTIVITYCOLLECTPOINTCYCLINE: {
          if ("layout/skin_data_activity_collect_point_cycline_0".equals(tag)) {
            return new SkinDataActivityCollectPointCyclineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_activity_collect_point_cycline is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINDATAACTIVITYCOLLECTPOINTDISTANCE: {
          if ("layout/skin_data_activity_collect_point_distance_0".equals(tag)) {
            return new SkinDataActivityCollectPointDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_activity_collect_point_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINDATAACTIVITYCOLLECTPOINTLINEEXTENSIONPOINT: {
          if ("layout/skin_data_activity_collect_point_line_extension_point_0".equals(tag)) {
            return new SkinDataActivityCollectPointLineExtensionPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_activity_collect_point_line_extension_point is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINDATAACTIVITYCOLLECTPOINTPLANE: {
          if ("layout/skin_data_activity_collect_point_plane_0".equals(tag)) {
            return new SkinDataActivityCollectPointPlaneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_activity_collect_point_plane is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINDATAACTIVITYCOLLECTRETURNPOINT: {
          if ("layout/skin_data_activity_collect_return_point_0".equals(tag)) {
            return new CollectPointActivityDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_activity_collect_return_point is invalid. Received: " + tag);
        }
        // Several layouts from here on map to binding classes with unrelated names, such as
        // skin_data_activity_stakeout_data to StakeoutDataDataBindingImpl and
        // skin_data_fragment_survey to SurveyPageDataBindingImpl.
        case  LAYOUT_SKINDATAACTIVITYSTAKEOUTDATA: {
          if ("layout/skin_data_activity_stakeout_data_0".equals(tag)) {
            return new StakeoutDataDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_activity_stakeout_data is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINDATAFRAGMENTSURVEY: {
          if ("layout/skin_data_fragment_survey_0".equals(tag)) {
            return new SurveyPageDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_data_fragment_survey is invalid. Received: " + tag);
        }
        // skin_dialog_show_result is bound by BackSignCheckShowResultBindingImpl, while the
        // back-sign check screen itself (skin_program_activity_station_backsign_check) uses
        // CheckBackSignBindingImpl further down.
        case  LAYOUT_SKINDIALOGSHOWRESULT: {
          if ("layout/skin_dialog_show_result_0".equals(tag)) {
            return new BackSignCheckShowResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_dialog_show_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINDRAWERLAYOUT: {
          if ("layout/skin_drawer_layout_0".equals(tag)) {
            return new LeftDrawerDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_drawer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINFRAGMENTCOLLECTPOINTOPPSITE: {
          if ("layout/skin_fragment_collect_point_oppsite_0".equals(tag)) {
            return new SkinFragmentCollectPointOppsiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_fragment_collect_point_oppsite is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINMODIFYSTATIONLAYOUT: {
          if ("layout/skin_modify_station_layout_0".equals(tag)) {
            return new ModifyStationDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_modify_station_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINOPPSITEADDPOINT: {
          if ("layout/skin_oppsite_add_point_0".equals(tag)) {
            return new SkinOppsiteAddPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_oppsite_add_point is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINPROGRAMACTIVITYRESECTIONSTATION: {
          if ("layout/skin_program_activity_resection_station_0".equals(tag)) {
            return new SkinProgramActivityResectionStationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_program_activity_resection_station is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINPROGRAMACTIVITYSTATIONBACKSIGNCHECK: {
          if ("layout/skin_program_activity_station_backsign_check_0".equals(tag)) {
            return new CheckBackSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_program_activity_station_backsign_check is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINPROGRAMACTIVITYSTATIONKNOWPOINT: {
          if ("layout/skin_program_activity_station_know_point_0".equals(tag)) {
            return new CustomStationKnowDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_program_activity_station_know_point is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINPROGRAMRESECTIONSTATIONADDPOINT: {
          if ("layout/skin_program_resection_station_add_point_0".equals(tag)) {
            return new ProgramResectionStationAddPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_program_resection_station_add_point is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINPROJECTACTIVITYCREATEPROJECT: {
          if ("layout/skin_project_activity_create_project_0".equals(tag)) {
            return new CreateProjectDatabindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_project_activity_create_project is invalid. Received: " + tag);
        }
        // skin_setting_activity_atr_demo is bound by RobotAtrSpeedDataBindingImpl; the setting
        // layouts after it each map to their own class in the same way.
        case  LAYOUT_SKINSETTINGACTIVITYATRDEMO: {
          if ("layout/skin_setting_activity_atr_demo_0".equals(tag)) {
            return new RobotAtrSpeedDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_setting_activity_atr_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSETTINGACTIVITYBULB: {
          if ("layout/skin_setting_activity_bulb_0".equals(tag)) {
            return new BulbDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_setting_activity_bulb is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSETTINGACTIVITYCOOPERATIONTARGET: {
          if ("layout/skin_setting_activity_cooperation_target_0".equals(tag)) {
            return new CooperateDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_setting_activity_cooperation_target is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSETTINGACTIVITYCROSSLIGHT: {
          if ("layout/skin_setting_activity_cross_light_0".equals(tag)) {
            return new CrossLightDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_setting_activity_cross_light is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSETTINGACTIVITYLASERINDICATION: {
          if ("layout/skin_setting_activity_laser_indication_0".equals(tag)) {
            return new IndicateSettingDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_setting_activity_laser_indication is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSETTINGACTIVITYLASERTOPOINT: {
          if ("layout/skin_setting_activity_laser_to_point_0".equals(tag)) {
            return new LaserPointDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_setting_activity_laser_to_point is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSETTINGACTIVITYPPM: {
          if ("layout/skin_setting_activity_ppm_0".equals(tag)) {
            return new PpmDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_setting_activity_ppm is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSETTINGACTIVITYSURVEYMODE: {
          if ("layout/skin_setting_activity_survey_mode_0".equals(tag)) {
            return new SurveyModeDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_setting_activity_survey_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSTAKEOUTACTIVITYGRAPH: {
          if ("layout/skin_stakeout_activity_graph_0".equals(tag)) {
            return new StakeoutGraphicsDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_stakeout_activity_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSTAKEOUTFRAGMENTMAINITEMDOWN: {
          if ("layout/skin_stakeout_fragment_main_item_down_0".equals(tag)) {
            return new StakeoutFragmentDownDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_stakeout_fragment_main_item_down is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSTAKEOUTFRAGMENTMAINITEMUP: {
          if ("layout/skin_stakeout_fragment_main_item_up_0".equals(tag)) {
            return new StakeoutItemUpDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_stakeout_fragment_main_item_up is invalid. Received: " + tag);
        }
        case  LAYOUT_SKINSURVYESTAKEOUTFRAGMENT: {
          if ("layout/skin_survye_stakeout_fragment_0".equals(tag)) {
            return new SkinSurvyeStakeoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_survye_stakeout_fragment is invalid. Received: " + tag);
        }
        // Last case, number 39; adding a layout means adding a case after this one with the same
        // tag check and throw.
        case  LAYOUT_SKINTOOLBARDRAWER: {
          if ("layout/skin_toolbar_drawer_0".equals(tag)) {
            return new ToolBarDatabingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_toolbar_drawer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource ID had no local number; each case inside the switch either
    // returns a binding or throws, so none of them falls through to this line.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the R.layout resource ID; it returns 0 for a
   * null tag or a tag that is not registered, so callers must treat 0 as "no layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check is needed because the lookup result is unboxed into an int; returning 0 early
    // keeps a null tag from being looked up at all.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and the ternary then turns it into 0 instead of
    // letting unboxing throw a NullPointerException; e.g. "layout/act_pole_high_0" gives
    // R.layout.act_pole_high, while "layout/act_pole_high_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant of getDataBinder for a layout given as several root views; a null or empty array
   * returns null before any lookup happens.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local-number lookup as the single-view overload, with 0 again
    // meaning the layout is not registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; a registered layout whose first root has no tag throws,
      // just as the single-view overload does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For any input that does not throw, this overload returns null, including every layout
    // registered in this class.
    return null;
  }

  /**
   * Holds the names of binding variables indexed by their numeric IDs, read only by
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Sized for 16 entries, which matches the IDs 0 to 15 that are put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      // ID 0 maps to "_all"; IDs 1 to 15 map to the variable names listed in ascending order,
      // spelled exactly as they appear, including "StationPoin", "customCLick", "onCLick" and
      // "staionPoint", because the strings must match the names used where the variables are
      // declared.
      sKeys.put(0, "_all");
      sKeys.put(1, "StationPoin");
      sKeys.put(2, "bul");
      sKeys.put(3, "checkPoint");
      sKeys.put(4, "clickEvent");
      sKeys.put(5, "customCLick");
      sKeys.put(6, "instModel");
      sKeys.put(7, "model");
      sKeys.put(8, "onCLick");
      // "onCLick" and "onclick" are separate entries with IDs 8 and 9; string keys are compared
      // case-sensitively, so they are treated as two different variables.
      sKeys.put(9, "onclick");
      sKeys.put(10, "point");
      sKeys.put(11, "project");
      sKeys.put(12, "result");
      sKeys.put(13, "staionPoint");
      sKeys.put(14, "transitData");
      sKeys.put(15, "viewModel");
    }
  }

  /**
   * Holds the table read by getLayoutId, keyed by the exact tag strings that getDataBinder
   * compares against, so each layout's "_0" tag appears in both places and the two must be kept in
   * step.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 39, one entry for each registered layout; a lookup for any other string
     * returns null, which getLayoutId turns into 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each entry maps a tag of the form "layout/<name>_0" back to R.layout.<name>; e.g.
      // "layout/act_pole_calculate_0" maps to R.layout.act_pole_calculate, the same layout that
      // local number 1 stands for in the switch.
      sKeys.put("layout/act_pole_calculate_0", R.layout.act_pole_calculate);
      sKeys.put("layout/act_pole_high_0", R.layout.act_pole_high);
      sKeys.put("layout/act_pole_high_plane_0", R.layout.act_pole_high_plane);
      sKeys.put("layout/act_pole_high_point_0", R.layout.act_pole_high_point);
      sKeys.put("layout/projection_collect_point_0", R.layout.projection_collect_point);
      sKeys.put("layout/road_collect_activity_graph_0", R.layout.road_collect_activity_graph);
      sKeys.put("layout/skin_collect_activity_graph_0", R.layout.skin_collect_activity_graph);
      sKeys.put("layout/skin_data_activity_collect_data_0", R.layout.skin_data_activity_collect_data);
      sKeys.put("layout/skin_data_activity_collect_point_0", R.layout.skin_data_activity_collect_point);
      sKeys.put("layout/skin_data_activity_collect_point_cycline_0", R.layout.skin_data_activity_collect_point_cycline);
      sKeys.put("layout/skin_data_activity_collect_point_distance_0", R.layout.skin_data_activity_collect_point_distance);
      sKeys.put("layout/skin_data_activity_collect_point_line_extension_point_0", R.layout.skin_data_activity_collect_point_line_extension_point);
      sKeys.put("layout/skin_data_activity_collect_point_plane_0", R.layout.skin_data_activity_collect_point_plane);
      // This tag maps back to skin_data_activity_collect_return_point, even though getDataBinder
      // builds CollectPointActivityDataBindingImpl for it; this table stores only layout resource
      // IDs, never binding classes.
      sKeys.put("layout/skin_data_activity_collect_return_point_0", R.layout.skin_data_activity_collect_return_point);
      sKeys.put("layout/skin_data_activity_stakeout_data_0", R.layout.skin_data_activity_stakeout_data);
      sKeys.put("layout/skin_data_fragment_survey_0", R.layout.skin_data_fragment_survey);
      sKeys.put("layout/skin_dialog_show_result_0", R.layout.skin_dialog_show_result);
      sKeys.put("layout/skin_drawer_layout_0", R.layout.skin_drawer_layout);
      sKeys.put("layout/skin_fragment_collect_point_oppsite_0", R.layout.skin_fragment_collect_point_oppsite);
      sKeys.put("layout/skin_modify_station_layout_0", R.layout.skin_modify_station_layout);
      sKeys.put("layout/skin_oppsite_add_point_0", R.layout.skin_oppsite_add_point);
      sKeys.put("layout/skin_program_activity_resection_station_0", R.layout.skin_program_activity_resection_station);
      sKeys.put("layout/skin_program_activity_station_backsign_check_0", R.layout.skin_program_activity_station_backsign_check);
      sKeys.put("layout/skin_program_activity_station_know_point_0", R.layout.skin_program_activity_station_know_point);
      sKeys.put("layout/skin_program_resection_station_add_point_0", R.layout.skin_program_resection_station_add_point);
      sKeys.put("layout/skin_project_activity_create_project_0", R.layout.skin_project_activity_create_project);
      sKeys.put("layout/skin_setting_activity_atr_demo_0", R.layout.skin_setting_activity_atr_demo);
      sKeys.put("layout/skin_setting_activity_bulb_0", R.layout.skin_setting_activity_bulb);
      sKeys.put("layout/skin_setting_activity_cooperation_target_0", R.layout.skin_setting_activity_cooperation_target);
      sKeys.put("layout/skin_setting_activity_cross_light_0", R.layout.skin_setting_activity_cross_light);
      sKeys.put("layout/skin_setting_activity_laser_indication_0", R.layout.skin_setting_activity_laser_indication);
      sKeys.put("layout/skin_setting_activity_laser_to_point_0", R.layout.skin_setting_activity_laser_to_point);
      sKeys.put("layout/skin_setting_activity_ppm_0", R.layout.skin_setting_activity_ppm);
      sKeys.put("layout/skin_setting_activity_survey_mode_0", R.layout.skin_setting_activity_survey_mode);
      sKeys.put("layout/skin_stakeout_activity_graph_0", R.layout.skin_stakeout_activity_graph);
      sKeys.put("layout/skin_stakeout_fragment_main_item_down_0", R.layout.skin_stakeout_fragment_main_item_down);
      sKeys.put("layout/skin_stakeout_fragment_main_item_up_0", R.layout.skin_stakeout_fragment_main_item_up);
      sKeys.put("layout/skin_survye_stakeout_fragment_0", R.layout.skin_survye_stakeout_fragment);
      // The last of the 39 entries; a layout added to INTERNAL_LAYOUT_ID_LOOKUP and to the switch
      // also needs a line here, or getLayoutId will return 0 for its tag.
      sKeys.put("layout/skin_toolbar_drawer_0", R.layout.skin_toolbar_drawer);
    }
  }
}
