/*
 * Edits the atmospheric correction: it shows the stored temperature, pressure and ppm in the
 * user's units, recomputes ppm from entered values, validates ranges and persists the result.
 * Entered text is converted to Celsius and hPa before validation, calculation or storage. Both
 * storeData and resetDefult write settings id 1 and then notify the service under the "IPpm" key.
 */
package com.peldeno.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.peldeno.utils.ContentProviderManager;
import com.peldeno.utils.ControlGlobalConstant;
import com.peldeno.utils.methods.SurveyDataRefreshManager;
import com.garnovex.caculate.BaseCalculateManager;

import java.util.Locale;

public class PpmModelView extends ViewModel {
    public ObservableField<String> ppm=new ObservableField<>();
    public ObservableField<String> temperature=new ObservableField<>();
    public ObservableField<String> pressure=new ObservableField<>();
    public String temperatureUnit;
    public String pressureUnit;
    public double minPressure;
    public double maxPressure;
    public double minTemperature;
    public double maxTemperature;


    public PpmModelView(){
        // The settings are queried before any field is read from ControlGlobalConstant.p.
        ContentProviderManager.query(1);
        this.temperatureUnit=ControlGlobalConstant.getTempUnit();
        this.pressureUnit=ControlGlobalConstant.getPressUnit();
        this.ppm.set(String.format(Locale.ENGLISH,"%.01f", ControlGlobalConstant.p.IPpm));
        this.temperature.set(temperatureToOtherUnit(ControlGlobalConstant.p.ITemp));
        this.pressure.set(pressureToOtherUnit(ControlGlobalConstant.p.IPress));
        // These ranges are compared against values already converted from the display units, in
        // the units that transPressure and transToTemperature return.
        this.minPressure=560.0;
        this.maxPressure=1066.0;
        this.minTemperature=-30.0;
        this.maxTemperature=60.0;
    }

    /**
     * 根据气压和温度计算ppm
     */
    public void calPPM(){
        double pressure=transPressure();
        double temperature=transToTemperature();
        // Exactly 1013 hPa and 20 °C are forced to 0.0, because the formula alone gives about 0.07
        // there, which would display as 0.1.
        if(pressure==1013.0&&temperature==(20.0))
            ppm.set("0.0");
        else{
            // For example, 1000 hPa and 20 °C give 278.44 - 294.922 / 1.07322 ≈ 278.44 - 274.80 =
            // 3.64, shown as "3.6".
            float ppm=(float)(278.440000-(0.294922*transPressure())/(1+0.003661*transToTemperature()));
            this.ppm.set(String.format(Locale.ENGLISH,"%.01f",ppm));
        }

    }

    public boolean invalidPressure(){
        // Each check reparses the text, so non-numeric input makes Double.parseDouble throw
        // NumberFormatException.
        return transPressure()<minPressure||transPressure()>maxPressure;
    }

    public boolean invalidTemperature(){
        return transToTemperature()<minTemperature||transToTemperature()>maxTemperature;
    }

    public double transPressure(){
        //气压转换为默认单位，即转换成毫巴hpa
        return BaseCalculateManager.getInstance().otherPressUnitToPa(
                Double.parseDouble(pressure.get()), ControlGlobalConstant.p.AtmosphericUint);

    }
    public double transToTemperature(){
        //温度转换为默认单位，即转换为摄氏度
        return BaseCalculateManager.getInstance().fahrenheitToCelsiur(
                Double.parseDouble(temperature.get()),ControlGlobalConstant.p.TemperatureUnit);
    }

    /**
     * Takes hPa and returns the value in the configured pressure unit with one decimal. The
     * English locale keeps the decimal point a dot, so the text can be parsed again later.
     */
    public String pressureToOtherUnit(float pressure){
        double value=BaseCalculateManager.getInstance().paToOtherPressUnit
                (pressure,ControlGlobalConstant.p.AtmosphericUint);
        return String.format(Locale.ENGLISH,"%.01f",value);
    }

    public String temperatureToOtherUnit(double temperature){
        double value=BaseCalculateManager.getInstance().celsiurToFahrenheit
                (temperature,ControlGlobalConstant.p.TemperatureUnit);
        return String.format(Locale.ENGLISH,"%.01f",value);
    }

    /**
     * Restores 20 °C and 1013 hPa in the display units, shows 0.0 ppm and persists these exact
     * defaults.
     */
    public void resetDefult(){
        this.temperature.set(temperatureToOtherUnit(20));
        this.pressure.set(pressureToOtherUnit(1013));
        this.ppm.set("0.0");
        ControlGlobalConstant.p.ITemp=20f;
        ControlGlobalConstant.p.IPress=1013f;
        ControlGlobalConstant.p.IPpm=0f;
        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(),"IPpm");
    }

    public void storeData()
    {
        //存储标准单位：摄氏度、Hpa等
        ControlGlobalConstant.p.ITemp= (float) transToTemperature();
        ControlGlobalConstant.p.IPress= (float) transPressure();
        // The ppm text must be numeric, or Float.parseFloat throws NumberFormatException. The ppm
        // is stored as displayed; it is not recomputed from the temperature and pressure stored
        // above.
        ControlGlobalConstant.p.IPpm=Float.parseFloat(ppm.get());

        ContentProviderManager.Instance(null).update(1, ControlGlobalConstant.p);
        ControlGlobalConstant.changeSetting(SurveyDataRefreshManager.getInstance(null).getServiceAIDL(),"IPpm");
    }
}
