/*
 * Adds two routes of the training group whose type is ACTIVITY rather than PROVIDER, so their
 * destinations are activity classes to be started, not services to be created.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.peldeno.training.ui.TrainingLoginActivity;
import com.peldeno.training.ui.TrainingTaskListActivity;

import java.util.Map;

public class ARouter$$Group$$Training implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names end in ActivityServer but point directly at TrainingLoginActivity and
    // TrainingTaskListActivity.
    atlas.put("/Training/LoginActivityServer", RouteMeta.build(RouteType.ACTIVITY, TrainingLoginActivity.class, "/training/loginactivityserver", "training", null, -1, Integer.MIN_VALUE));
    atlas.put("/Training/TaskListActivityServer", RouteMeta.build(RouteType.ACTIVITY, TrainingTaskListActivity.class, "/training/tasklistactivityserver", "training", null, -1, Integer.MIN_VALUE));
  }
}
