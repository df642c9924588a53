/*
 * Keeps one shared, name-keyed registry of Module objects and starts them at startup. init records
 * the application in AppInfo and checks by reflection whether it runs inside a plugin host. It
 * then calls init on modules already registered, reads more module classes from asset files and
 * inits each one that registers. Registration rejects null modules, empty names and duplicate
 * names, so the first module under a name stays. unInit shuts modules down but leaves them
 * registered.
 */
package com.garnovex.component;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class ModuleManager {
    /**
     * Static shortcut to register on the shared instance; the return value follows the same rules.
     */
    public static boolean registerModule(Module module) {
        return instance.register(module);
    }

    public static boolean unRegisterModule(String name) {
        return instance.unRegister(name);
    }

    /**
     * Returns null for an empty name or a name that is not registered.
     */
    public Module getModule(String name) {
        if (!TextUtils.isEmpty(name) && moduleMap.containsKey(name)) {
            return moduleMap.get(name);
        }
        return null;
    }

    /**
     * Builds a new list on each call of every module whose class is moduleClazz or a subtype of
     * it. The list follows the map's sorted-by-name order.
     */
    public List<Module> getModules(Class<? extends Module> moduleClazz) {
        List<Module> list = new LinkedList<>();
        for (Module module : moduleMap.values()) {
            if (module != null) {
                if (module.getClass() == moduleClazz || moduleClazz.isAssignableFrom(module.getClass())) {
                    list.add(module);
                }
            }
        }
        return list;
    }

    public void init(Application application) {
        AppInfo.app = application;
        AppInfo.hostApp = application;

        // If the plugin class or its methods are missing, the exception is ignored, inPlugin stays
        // false and hostApp stays the given application. When isHostInitialized returns a Boolean,
        // inPlugin takes that value and hostApp becomes the host context's application.
        try {
            Class<?> cls = Class.forName("com.qihoo360.replugin.Replugin");
            Method method = cls.getMethod("isHostInitialized");
            Object obj = method.invoke(null);
            if (obj instanceof Boolean) {
                AppInfo.inPlugin = (boolean) obj;
                method = cls.getMethod("getHostContext");
                obj = method.invoke(null);
                if (obj instanceof Context) {
                    AppInfo.hostApp = (Application) ((Context) obj).getApplicationContext();
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }

        // Modules registered before init get their init call here, ahead of any module loaded from
        // assets.
        for (Module module : moduleMap.values()) {
            module.init(application);
        }
        AssetManager assetManager = application.getAssets(); // 遍历assets目录，若发现后缀名为 .module，则读取并实例化配置的Module类。
        try {
            // Each "*.module" file under assets/garnovex-modules can hold lines of the form
            // "module-class=<class name>". Each listed class needs a no-argument constructor.
            String[] fileList = assetManager.list("garnovex-modules");
            if (fileList != null && fileList.length > 0) {
                for (String file : fileList) {
                    if (file != null && file.endsWith(".module")) {
                        InputStream inputStream = assetManager.open("garnovex-modules/" + file);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        try {
                        String line = reader.readLine();
                        while (line != null) {
                            if (!TextUtils.isEmpty(line)) {
                                if (line.startsWith("module-class=")) {
                                    // Skips the 13-character "module-class=" prefix, e.g.
                                    // "module-class= com.a.Foo " gives " com.a.Foo ", then
                                    // "com.a.Foo" after trim.
                                    String value = line.substring(13);
                                    value = value.trim();
                                    if (!TextUtils.isEmpty(value)) {
                                        try {
                                            Class<?> cls = Class.forName(value);
                                            Object object = cls.newInstance();
                                            if (object instanceof Module) {
                                                // A listed class is built first, but it gets init
                                                // only if register accepts it. An instance whose
                                                // name is already taken is dropped without init.
                                                if (register((Module) object)) {
                                                    ((Module) object).init(application);
                                                }
                                            }
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        } catch (InstantiationException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            line = reader.readLine();
                        }
                        } finally {
                            // Closes the reader even when a read or class load throws.
                            reader.close();
                        }
                    }
                }
            }
        } catch (IOException e) {
            // The IOException handler sits outside the file loop, so a failure on one asset file
            // ends the scan and later files are not read.
            e.printStackTrace();
        }
    }

    /**
     * Accepts only a non-null module with a non-empty name() that is not yet a key, and returns
     * whether it was added.
     */
    public boolean register(Module module) { // 注册模块
        if (module != null && !TextUtils.isEmpty(module.name()) && !moduleMap.containsKey(module.name())) {
            moduleMap.put(module.name(), module);
            return true;
        }
        return false;
    }

    /**
     * Calls unInit on every registered module in name order, but does not remove any of them.
     */
    public void unInit(Application application) {
        for (Module module : moduleMap.values()) {
            module.unInit(application);
        }
    }

    /**
     * Removes the module from the map without calling its unInit. Returns false for an empty or
     * unknown name.
     */
    public boolean unRegister(String moduleName) {    // 注销模块
        if (!TextUtils.isEmpty(moduleName) && moduleMap.containsKey(moduleName)) {
            moduleMap.remove(moduleName);
            return true;
        }
        return false;
    }

    /**
     * ConcurrentSkipListMap keeps keys sorted by name, allows concurrent reads and writes, and
     * rejects null keys and values.
     */
    Map<String, Module> moduleMap = new ConcurrentSkipListMap<>(); // 保存模块
    public static ModuleManager instance = new ModuleManager();
}
