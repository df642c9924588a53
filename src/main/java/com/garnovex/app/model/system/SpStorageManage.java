package com.garnovex.app.model.system;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Set;

/**
 * Process-wide wrapper around one MMKV instance; every accessor goes through the static field that
 * the constructor sets.
 */
public class SpStorageManage {
    private static SpStorageManage mInstance = null;
    private static MMKV mmkv;
    private SpStorageManage() {
        mmkv = MMKV.o();
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static SpStorageManage getInstance() {
        if (null == mInstance) {
            synchronized (SpStorageManage.class) {
                if (null == mInstance) {
                    mInstance = new SpStorageManage();
                }
            }
        }
        return mInstance;
    }

    public void clearAll(){
        mmkv.clearAll();
    }

    public void removeKey(String key){
        mmkv.D(key);
    }

    //========================================putEncode========================================


    public void putEncode(String key, Object object) {
        // A null value is ignored, so it never clears an existing key; use removeKey for that.
        if (object == null) {
            return;
        }
        // The first matching runtime class picks the stored type. Anything not listed is stored as
        // its toString() text, so read it back with getDecodeString.
        if (object instanceof String) {
            mmkv.u(key, (String) object);
        } else if (object instanceof Integer) {
            mmkv.r(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            mmkv.w(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            mmkv.q(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            mmkv.s(key, ((Long) object).longValue());
        } else if (object instanceof Double) {
            mmkv.p(key, ((Double) object).doubleValue());
        }else if (object instanceof byte[]) {
            mmkv.x(key, (byte[])object);
        }
        else {
            mmkv.u(key, object.toString());
        }
    }

    public void putEncodeParcelable(String key, Parcelable obj) {
        if (obj == null) {
            return;
        }
        mmkv.t(key, obj);
    }

    public void putEncodeSet(String key, Set<String> sets) {
        if (sets == null) {
            return;
        }
        mmkv.v(key, sets);
    }



    //========================================getDecode========================================



    public String getDecodeString(String key) {
        // A missing key reads as the given default here, not as null.
        return mmkv.l(key, "");
    }


    public String getDecodeString(String key, String defaultValue) {
        return mmkv.l(key, defaultValue);
    }

    /**
     * integer defaultValue = 0
     */
    public Integer getDecodeInt(String key) {
        return mmkv.h(key, 0);
    }

    /**
     * integer defaultValue
     */
    public Integer getDecodeInt(String key, int defaultValue) {
        return mmkv.h(key, defaultValue);
    }

    /**
     * long defaultValue = 0
     */

    public Long getDecodeLong(String key) {
        return mmkv.i(key, 0L);
    }

    /**
     * Float defaultValue = 0f
     */
    public Float getDecodeFloat(String key) {
        return mmkv.g(key, 0f);
    }

    /**
     * Double defaultValue = 0.00
     */
    public Double getDecodeDouble(String key) {
        return mmkv.f(key, 0.00);
    }

    /**
     * Boolean defaultValue = false
     */
    public Boolean getDecodeBoolean(String key) {
        return mmkv.c(key, false);
    }

    /**
     * Boolean defaultValue
     */

    public Boolean getDecodeBoolean(String key, boolean defaultValue) {
        return mmkv.c(key, defaultValue);
    }


    public Parcelable getDecodeParcelable(String key) {
        return mmkv.j(key, null);
    }

    public Set<String> getDecodeStringSet(String key) {
        // The default passed is Collections.emptySet(), which is immutable; copy it before adding
        // entries.
        return mmkv.m(key, Collections.emptySet());
    }

    public byte[] getDecodeBytes(String key) {
        return mmkv.d(key);
    }

}
