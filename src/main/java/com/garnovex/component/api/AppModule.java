/*
 * Contract for an app module, extending Module, that lists its supporting activities, names its
 * main activity and supplies extras.
 */
package com.garnovex.component.api;

import android.app.Activity;
import android.os.Bundle;

import com.garnovex.component.Module;

import java.util.List;

public interface AppModule extends Module {
    List<Class<? extends Activity>> getSupportActivity();

    Class<? extends Activity> getMainActivity();

    Bundle getExtras();
}
