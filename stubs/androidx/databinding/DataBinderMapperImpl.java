// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data binding build
// step writes (not part of the first commit): it joins the mappers of the program's modules (their
// own <module>.DataBinderMapperImpl classes) and the mappers they depend on, and asks each in turn.
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG = "DataBinderMapper";

    /** Packages of the program's modules that carry a generated DataBinderMapperImpl. */
    private static final String[] MODULE_MAPPERS = {
            "com.peldeno.custombasicui.DataBinderMapperImpl",
            "com.peldeno.modulebridge.DataBinderMapperImpl",
            "com.peldeno.modulemonitor.DataBinderMapperImpl",
            "com.peldeno.moduletunnel.DataBinderMapperImpl",
            "com.garnovex.moduleCloud.DataBinderMapperImpl",
            "com.garnovex.moudleCollect.DataBinderMapperImpl",
            "com.garnovex.moudleData.DataBinderMapperImpl",
            "com.garnovex.moudleProject.DataBinderMapperImpl",
            "com.garnovex.moudleRoad.DataBinderMapperImpl",
            "com.garnovex.moudleSetting.DataBinderMapperImpl",
            "com.garnovex.moudleStakeout.DataBinderMapperImpl",
            "com.garnovex.moudleStation.DataBinderMapperImpl",
            "com.garnovex.moudleSurvey.DataBinderMapperImpl",
            "com.garnovex.moudleTool.DataBinderMapperImpl",
    };

    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

    public DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                Class<?> type = Class.forName(name);
                addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // A module left out of the build: its layouts are simply not bound.
                Log.w(TAG, "no mapper " + name + ": " + e);
            }
        }
    }

    /** Adds a mapper and, once per class, the mappers it depends on. */
    public void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>(mMappers);
    }
}
