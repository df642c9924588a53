/*
 * Binds hardware keys to configurable actions. Each key holds a KeyFunc that createFunc builds
 * from a function index stored in ProgramConfigWrapper. refreshButton loads the indices for the
 * current layout, each set method replaces one binding and stores its index, and reset restores
 * defaults. responseKeyEvent maps a key code to its binding, runs it, and reports whether the key
 * was consumed. There are two layouts: a full keyboard using F1 to F6, and a compact one using F2
 * as Fn, minus, period and the digits. A separate well key always runs the quick survey action.
 */
package com.peldeno.utils.keyFunc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;

import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.util.ConstUtil;
import com.garnovex.util.StringUtil;

public class KeyFuncManager {
    /**
     * Suppresses the lint warning about a static field holding an object that keeps a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static KeyFuncManager keyFuncManager;
    /**
     * Only the context from the first getInstance call is kept; later callers' contexts are
     * ignored. It is used for every config read and write and is passed to each action.
     */
    private final Context context;
    /**
     * Chooses which binding set responseKeyEvent and reset use. Only refreshButton updates it.
     */
    private boolean isFullKeyboard;
    /**
     * Set once at construction to the quick survey action and never rebound, which is why
     * registerSurveyEvent can cast it to SurveyFunc.
     */
    private final KeyFunc keyWellFunc;

    /**
     * Compact-layout bindings. A null binding means the key is not handled and not consumed.
     */
    private KeyFunc fnFunc;
    private KeyFunc midLineFunc;
    private KeyFunc dotFunc;

    private KeyFunc key0Func;
    private KeyFunc key1Func;
    private KeyFunc key2Func;
    private KeyFunc key3Func;
    private KeyFunc key4Func;
    private KeyFunc key5Func;
    private KeyFunc key6Func;
    private KeyFunc key7Func;
    private KeyFunc key8Func;
    private KeyFunc key9Func;

    /**
     * Full-keyboard bindings. The fields of the inactive layout keep their last values but are
     * never consulted.
     */
    private KeyFunc f1Func;
    private KeyFunc f2Func;
    private KeyFunc f3Func;
    private KeyFunc f4Func;
    private KeyFunc f5Func;
    private KeyFunc f6Func;

    public static KeyFuncManager getInstance(Context context){
        // The class lock ensures the instance is created only once, even when several threads call
        // at the same time.
        synchronized (KeyFuncManager.class){
            if (keyFuncManager == null){
                keyFuncManager = new KeyFuncManager(context);
            }
            return keyFuncManager;
        }
    }

    private KeyFuncManager(Context context) {
        this.context = context;
        refreshButton();
        keyWellFunc = createFunc(ConstUtil.FUNC_QUICK_SURVEY);
    }

    /**
     * Maps a stored index to a new action object. An index that matches no case yields null, as
     * does the listed case 1, and null leaves the key unbound. Each call creates a fresh instance,
     * so any state held by the previous action for that key is dropped.
     */
    private KeyFunc createFunc(int keyIndex){
        KeyFunc keyFunc = null;
        switch (keyIndex){
            case ConstUtil.FUNC_QUICK_SURVEY:
                keyFunc = new SurveyFunc();
                break;
            case 1:
                break;
            case ConstUtil.FUNC_LASER:
                keyFunc = new LaserIndicationFunc(); //激光指示
                break;
            case ConstUtil.FUNC_CROSS_LIGHT:
                keyFunc = new CrossLightFunc(); //十字支示线
                break;
            case ConstUtil.FUNC_LASER_DOWN_CENTER:
                keyFunc = new LaserDownToPointFunc(); //向下激光
                break;
            case ConstUtil.FUNC_GUIDING_LIGHT:
                keyFunc = new GuidingLightFunc(); //引导光
                break;
            case ConstUtil.FUNC_SOFT_INPUT:
                keyFunc = new SoftInputFunc(); //切换软键盘
                break;
            case ConstUtil.FUNC_STATION_KNOW_POINT:
                keyFunc = new ActivityShortCutFuc("/MoudleStation/CustomStationKnowActivity"); //已知点设站
                break;
                case ConstUtil.FUNC_STATION_FREEDOM:
                    keyFunc = new ActivityShortCutFuc("/MoudleStation/StationAnySiteActivity"); //任意点设站
                    break;
            case ConstUtil.FUNC_COLLECT_POINT: //采集点
                keyFunc = new ActivityShortCutFuc("/MoudleCollect/CustomCollectActivity");
                break;
            case ConstUtil.FUNC_STAKEOUT_POINT://放样点
                keyFunc = new ActivityShortCutFuc("/MoudleStakeout/CustomStakeoutActivity");
                break;

        }
        return keyFunc;
    }

    /**
     * The well key is F8 on the full keyboard, F6 on CT2_B models otherwise, and the pound key
     * elsewhere. Because the full keyboard is tested first, a CT2_B with a full keyboard still
     * uses F8, leaving F6 to f6Func.
     */
    public boolean isKeyWellFunc(int keyCode){
        if (isFullKeyboard){
            return keyCode == KeyEvent.KEYCODE_F8;
        }
        if (StringUtil.isCT2_B()){
            return keyCode == KeyEvent.KEYCODE_F6;
        }else {
            return keyCode == KeyEvent.KEYCODE_POUND;
        }
    }

    public void refreshButton(){
        ProgramConfigWrapper programConfigWrapper = ProgramConfigWrapper.GetInstance(context);
        // The layout is read fresh on each call, so calling this after the keyboard type changes
        // builds the other set. The set not rebuilt is left as it was.
        this.isFullKeyboard = ControlGlobalConstant.isFullKeyboard();
        if (isFullKeyboard){
            f1Func = createFunc(programConfigWrapper.getKeyF1());
            f2Func = createFunc(programConfigWrapper.getKeyF2());
            f3Func = createFunc(programConfigWrapper.getKeyF3());
            f4Func = createFunc(programConfigWrapper.getKeyF4());
            f5Func = createFunc(programConfigWrapper.getKeyF5());
            f6Func = createFunc(programConfigWrapper.getKeyF6());
        }else {
            fnFunc = createFunc(programConfigWrapper.getKeyFn());
            midLineFunc = createFunc(programConfigWrapper.getKeyMidLine());
            dotFunc = createFunc(programConfigWrapper.getKeyDot());
            key0Func = createFunc(programConfigWrapper.getKey0());
            key1Func = createFunc(programConfigWrapper.getKey1());
            key2Func = createFunc(programConfigWrapper.getKey2());
            key3Func = createFunc(programConfigWrapper.getKey3());
            key4Func = createFunc(programConfigWrapper.getKey4());
            key5Func = createFunc(programConfigWrapper.getKey5());
            key6Func = createFunc(programConfigWrapper.getKey6());
            key7Func = createFunc(programConfigWrapper.getKey7());
            key8Func = createFunc(programConfigWrapper.getKey8());
            key9Func = createFunc(programConfigWrapper.getKey9());
        }
    }

    /**
     * The cast holds because keyWellFunc is always built from FUNC_QUICK_SURVEY, which createFunc
     * turns into a SurveyFunc.
     */
    public void registerSurveyEvent(SurveyFunc.SurveyEvent surveyEvent){
        ((SurveyFunc) keyWellFunc).setSurveyEvent(surveyEvent);
    }

    /**
     * Writes default indices for the current layout only. Each setter stores its index again, so
     * the last write wins. On a custom full keyboard, F4 is first stored as 5, then
     * setF4FuncIndex(-1) overwrites it with -1; otherwise F4 stays 5. In the compact layout, Fn
     * gets 2 and every other key gets -1.
     */
    public void reset(){
        if (isFullKeyboard){
            ProgramConfigWrapper.GetInstance(context).setKeyF1(2);
            setF1FuncIndex(2);
            ProgramConfigWrapper.GetInstance(context).setKeyF2(3);
            setF2FuncIndex(3);
            ProgramConfigWrapper.GetInstance(context).setKeyF3(4);
            setF3FuncIndex(4);
            ProgramConfigWrapper.GetInstance(context).setKeyF4(5);
            setF4FuncIndex(ControlGlobalConstant.isIsCustomFullKeyboard() ? -1 : 5);
            ProgramConfigWrapper.GetInstance(context).setKeyF5(7);
            setF5FuncIndex(7);
            ProgramConfigWrapper.GetInstance(context).setKeyF6(9);
            setF6FuncIndex(9);
        }else {
            ProgramConfigWrapper.GetInstance(context).setKeyFn(2);
            setFnFuncIndex(2);
            ProgramConfigWrapper.GetInstance(context).setKeyMidLine(-1);
            setMidlineFunc(-1);
            ProgramConfigWrapper.GetInstance(context).setKeyDot(-1);
            setDotFunc(-1);
            ProgramConfigWrapper.GetInstance(context).setKey0(-1);
            setKey0Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey1(-1);
            setKey1Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey2(-1);
            setKey2Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey3(-1);
            setKey3Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey4(-1);
            setKey4Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey5(-1);
            setKey5Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey6(-1);
            setKey6Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey7(-1);
            setKey7Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey8(-1);
            setKey8Func(-1);
            ProgramConfigWrapper.GetInstance(context).setKey9(-1);
            setKey9Func(-1);
        }
    }

    public boolean responseKeyEvent(int keyCode){
        // The well key is tested first, so it wins over any binding for the same code.
        if (isKeyWellFunc(keyCode) && keyWellFunc != null){
            keyWellFunc.response(context);
            return true;
        }

        // Only the active layout's keys are checked. A code with no key, or a key whose binding is
        // null, falls through to false.
        if (isFullKeyboard){
            if (keyCode == KeyEvent.KEYCODE_F1 && f1Func != null){
                f1Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_F2 && f2Func != null){
                f2Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_F3 && f3Func != null){
                f3Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_F4 && f4Func != null){
                f4Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_F5 && f5Func != null){
                f5Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_F6 && f6Func != null){
                f6Func.response(context);
                return true;
            }
        }else {
            // In the compact layout, the Fn key arrives as KEYCODE_F2.
            if (keyCode == KeyEvent.KEYCODE_F2 && fnFunc != null){
                fnFunc.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_MINUS && midLineFunc != null){
                midLineFunc.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_PERIOD && dotFunc != null){
                dotFunc.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_0 && key0Func != null){
                key0Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_1 && key1Func != null){
                key1Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_2 && key2Func != null){
                key2Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_3 && key3Func != null){
                key3Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_4 && key4Func != null){
                key4Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_5 && key5Func != null){
                key5Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_6 && key6Func != null){
                key6Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_7 && key7Func != null){
                key7Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_8 && key8Func != null){
                key8Func.response(context);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_9 && key9Func != null) {
                key9Func.response(context);
                return true;
            }
        }
        // Returning false tells the caller the key was not consumed, so the caller can handle it
        // normally.
        return false;
    }

    /**
     * Each setter rebuilds the action and then stores the index, so the change takes effect at
     * once and survives a later refreshButton. An index that matches no case is still stored, but
     * the key's binding becomes null.
     */
    public void setMidlineFunc(int keyIndex){
        this.midLineFunc = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyMidLine(keyIndex);
    }

    public void setDotFunc(int keyIndex){
        this.dotFunc = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyDot(keyIndex);
    }

    public void setKey0Func(int keyIndex){
        this.key0Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey0(keyIndex);
    }

    public void setKey1Func(int keyIndex){
        this.key1Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey1(keyIndex);
    }

    public void setKey2Func(int keyIndex){
        this.key2Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey2(keyIndex);
    }

    public void setKey3Func(int keyIndex){
        this.key3Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey3(keyIndex);
    }

    public void setKey4Func(int keyIndex){
        this.key4Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey4(keyIndex);
    }

    public void setKey5Func(int keyIndex){
        this.key5Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey5(keyIndex);
    }

    public void setKey6Func(int keyIndex){
        this.key6Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey6(keyIndex);
    }

    public void setKey7Func(int keyIndex){
        this.key7Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey7(keyIndex);
    }

    public void setKey8Func(int keyIndex){
        this.key8Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey8(keyIndex);
    }

    public void setKey9Func(int keyIndex){
        this.key9Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKey9(keyIndex);
    }

    /**
     * The full-keyboard setters work the same way. If called while the compact layout is active,
     * the stored index still takes effect when refreshButton next builds the full set.
     */
    public void setF1FuncIndex(int keyIndex){
        this.f1Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyF1(keyIndex);
    }

    public void setF2FuncIndex(int keyIndex){
        this.f2Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyF2(keyIndex);
    }

    public void setF3FuncIndex(int keyIndex){
        this.f3Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyF3(keyIndex);
    }

    public void setF4FuncIndex(int keyIndex){
        this.f4Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyF4(keyIndex);
    }

    public void setF5FuncIndex(int keyIndex){
        this.f5Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyF5(keyIndex);
    }

    public void setF6FuncIndex(int keyIndex){
        this.f6Func = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyF6(keyIndex);
    }

    /**
     * Fn is the compact layout's F2 key.
     */
    public void setFnFuncIndex(int keyIndex){
        this.fnFunc = createFunc(keyIndex);
        ProgramConfigWrapper.GetInstance(context).setKeyFn(keyIndex);
    }

}
