/*
 * Turns a coordinate-system parameter object from the coordtransform library into a flat,
 * list-based item, and keeps a list of coordinate-system names whose changes are announced to
 * registered observers. The four static builders follow one recipe. They split the name into a
 * folder part and a file part, list every ellipsoid the library reports and pick the one matching
 * the loaded name, and copy the projection values into a nine-slot list with an eight-flag
 * companion list. They then copy the seven-, four-, correction and height-fitting groups together
 * with each group's valid flag. Two builders store the result as the current item of a shared
 * instance obtained from the manager, and the other two only return it. The name-list changes
 * notify every non-null observer afterwards, except that the bulk delete and clear notify only
 * when something was actually removed.
 */
package com.garnovex.basiccommon;

import com.garnovex.coordtransform.CCoordTransform;
import com.garnovex.coordtransform.CoordinateSystemParameter;
import com.garnovex.coordtransform.CorrectParm;
import com.garnovex.coordtransform.DataProjLambert;
import com.garnovex.coordtransform.DataProjMKT;
import com.garnovex.coordtransform.DataProjMKTRSO;
import com.garnovex.coordtransform.DataProjMKTTWO;
import com.garnovex.coordtransform.DataProjObliqueMKT;
import com.garnovex.coordtransform.DataProjTranMctor;
import com.garnovex.coordtransform.EllipsoidPar;
import com.garnovex.coordtransform.FitParm;
import com.garnovex.coordtransform.TranParm;
import com.garnovex.coordtransform.TranParm4;
import com.garnovex.project.ProjectManage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * One object plays several roles: it holds the name list and the observers, it is the factory for
 * the two inner item classes, and it keeps the current item. The builders reach it through
 * GetControlDataSourceCoordinateSystem or getMapControlDataSourceCoordinateSystem on the manager's
 * shared instance.
 */
public class ControlDataSourceCoordinateSystem {

    /**
     * Created on the first call to GetCoordinateSystemNameList and read only through that method,
     * so the methods below never meet it as null. Duplicates are allowed, because
     * AddCoordinateSystemName appends without checking.
     */
    private LinkedList<String> mCoordinateSystemNameList;

    //Observe
    private LinkedList<OnControlDataSourceCoordinateSystemObservable> mObserveList = new LinkedList<OnControlDataSourceCoordinateSystemObservable>();

    /**
     * Holds one coordinate system in flat form: scalar fields for the chosen ellipsoid and the
     * projection code, plus lists whose positions carry meanings fixed by the builders. Being an
     * inner class, it can only be created with an outer instance, which is why static code obtains
     * it through NewControlDataSourceCoordinateSystemItem.
     */
    public class ControlDataSourceCoordinateSystemItem
    {
        /**
         * Folder part of the name, written directly by the builders. It is the text before the
         * last '/' or, when the builders find no usable slash, the project's coordinate-system
         * data directory.
         */
        public String mStringPath = new String();
        /**
         * File part of the name, the text after the last '/'. It is the whole given name when the
         * builders took the data-directory branch.
         */
        private String mStringName = new String();
        /**
         * Position in mArrayEllipsoidItems of the chosen ellipsoid. For a user-defined ellipsoid
         * it is one past the last row (see selectUserDefinedRow), and it stays 0 when no listed
         * name matched.
         */
        private int mIntDestEllipsoidSelectIndex = 0;
        /**
         * Name, semi-major axis and flattening value of the loaded ellipsoid. The builders copy
         * these three from the parameter object whether or not its name matched a listed row.
         */
        private String mIntDestEllipsoidName = new String();
        private double mIntDestEllipsoidEllipsoidMajor = 0.0;
        private double mIntDestEllipsoidEllipsoidOblateness = 0.0;
        /**
         * Final with no setter, so an item keeps this one list for its whole life; the builders
         * fill it by appending through GetEllipsoidItemsList. There is one row per ellipsoid the
         * library reports, in index order.
         */
        private final ArrayList<ControlDataSourceCoordinateSystemEllipsoidItem> mArrayEllipsoidItems
                = new ArrayList<ControlDataSourceCoordinateSystemEllipsoidItem>();

        /**
         * Integer value of the library's projection-type enum, read with swigValue(). The builders
         * switch on the enum itself, not on this number.
         */
        private int mIntProjectiveMode = 0;

        /**
         * Nine values for known projection types, in the slot order set by each builder's switch,
         * with unused slots holding 0.0. The list stays empty for a type the switch does not list.
         */
        private ArrayList<Double> mArrayProjectiveParam = new ArrayList<Double>();
        /**
         * Eight flags set per projection type by the builders. A 1 appears only at positions
         * filled from meridian, latitude, longitude, standard-parallel, azimuth or bearing
         * getters; every other position is 0.
         */
        private  ArrayList<Integer> mArrayDegreeShowType = new ArrayList<Integer>();

        /**
         * All four use flags start true, but every builder overwrites each one with that group's
         * getBValid(). The values themselves are appended whatever the flag says.
         */
        private boolean mIsUseSevenParam = true;
        /**
         * As filled by the builders: X, Y and Z shifts, then X, Y and Z rotations, then scale, at
         * positions 0 to 6.
         */
        private ArrayList<Double> mArraySevenParam = new ArrayList<Double>();

        private boolean mIsUseFourParam = true;
        /**
         * As filled by the builders: north, east, rotation and scale at positions 0 to 3.
         */
        private ArrayList<Double> mArrayFourParam = new ArrayList<Double>();

        private boolean mIsUseCorrectionParam = true;
        /**
         * As filled by the builders: north, east and height at positions 0 to 2.
         */
        private ArrayList<Double> mArrayCorrectionParam = new ArrayList<Double>();

        private boolean mIsUseHeightFittingParam = true;
        /**
         * As filled by the builders: coefficients A0 to A5 at positions 0 to 5, then north and
         * east at 6 and 7.
         */
        private ArrayList<Double> mArrayHeightFittingParam = new ArrayList<Double>();

        /**
         * Elevation calculation type, stored as the library enum's swigValue() integer.
         * mstrElvGridFile receives the file name from getStrElvModeFileName().
         */
        private int mnElvCaleType = 0;
        private String mstrElvGridFile = new String();

        public String GetCoordinateSystemName()
        {
            return mStringName;
        }

        /**
         * Returns the field itself, not a copy, so a caller's edits change this item; the same
         * holds for every list getter in this class.
         */
        public ArrayList<Double> GetCorrectionParams()
        {
            return mArrayCorrectionParam;
        }

        public double GetDestEllipsoidMajor()
        {
            return mIntDestEllipsoidEllipsoidMajor;
        }

        public String GetDestEllipsoidName()
        {
            return mIntDestEllipsoidName;
        }

        public double GetDestEllipsoidOblateness()
        {
            return mIntDestEllipsoidEllipsoidOblateness;
        }

        public int GetDestEllipsoidSelectIndex()
        {
            return mIntDestEllipsoidSelectIndex;
        }

        /**
         * The builders fill the final list through this returned reference, since the class offers
         * no setter for it.
         */
        public ArrayList<ControlDataSourceCoordinateSystemEllipsoidItem> GetEllipsoidItemsList()
        {
            return mArrayEllipsoidItems;
        }

        public int GetElvCaleType()
        {
            return mnElvCaleType;
        }

        public String GetElvGridFile()
        {
            return mstrElvGridFile;
        }

        public ArrayList<Double> GetFourParams()
        {
            return mArrayFourParam;
        }

        public ArrayList<Double> GetHeightFittingParams()
        {
            return mArrayHeightFittingParam;
        }

        public boolean GetIsUseCorrectionParam()
        {
            return mIsUseCorrectionParam;
        }

        public boolean GetIsUseFourParam()
        {
            return mIsUseFourParam;
        }

        public boolean GetIsUseHeightFittingParam()
        {
            return mIsUseHeightFittingParam;
        }

        public boolean GetIsUseSevenParam()
        {
            return mIsUseSevenParam;
        }

        public int GetProjectiveMode()
        {
            return mIntProjectiveMode;
        }

        public ArrayList<Double> GetSevenParams()
        {
            return mArraySevenParam;
        }

        public void SetCoordinateSystemName(String value)
        {
            mStringName = value;
        }

        /**
         * Replaces the list reference, so the item now shares the caller's list and later UtilAdd
         * calls append to that list. Passing null makes the next UtilAddCorrectionParams throw
         * NullPointerException; the other list setters behave the same way.
         */
        public void SetCorrectionParams(ArrayList<Double> value)
        {
            mArrayCorrectionParam = value;
        }

        public void SetDestEllipsoidMajor(double value)
        {
            mIntDestEllipsoidEllipsoidMajor = value;
        }

        public void SetDestEllipsoidName(String value)
        {
            mIntDestEllipsoidName = value;
        }

        public void SetDestEllipsoidOblateness(double value)
        {
            mIntDestEllipsoidEllipsoidOblateness = value;
        }

        /**
         * There is no range check. The builders themselves store one past the last row here for a
         * user-defined ellipsoid, so readers cannot assume the value indexes mArrayEllipsoidItems.
         */
        public void SetDestEllipsoidSelectIndex(int value)
        {
            mIntDestEllipsoidSelectIndex = value;
        }

        public void SetElvCaleType(int value)
        {
            mnElvCaleType = value;
        }

        public void SetElvGridFile(String value)
        {
            mstrElvGridFile = value;
        }

        /**
         * Same sharing rule as SetCorrectionParams: the caller's list becomes the item's list.
         */
        public void SetFourParams(ArrayList<Double> value)
        {
            mArrayFourParam = value;
        }

        public void SetHeightFittingParams(ArrayList<Double> value)
        {
            mArrayHeightFittingParam = value;
        }

        public void SetIsUseCorrectionParam(boolean value)
        {
            mIsUseCorrectionParam = value;
        }

        public void SetIsUseFourParam(boolean value)
        {
            mIsUseFourParam = value;
        }

        public void SetIsUseHeightFittingParam(boolean value)
        {
            mIsUseHeightFittingParam = value;
        }

        public void SetIsUseSevenParam(boolean value)
        {
            mIsUseSevenParam = value;
        }

        /**
         * Stores only the code. The slot values arrive separately, through
         * UtilAddProjectiveModeParams or SetProjectiveModeParams.
         */
        public void SetProjectiveMode(int value)
        {
            mIntProjectiveMode = value;
        }

        /**
         * Replaces the nine-slot list wholesale. Nothing checks that the new list keeps nine
         * entries or matches the current projective mode.
         */
        public void SetProjectiveModeParams(ArrayList<Double> value)
        {
            mArrayProjectiveParam = value;
        }

        public void SetSevenParams(ArrayList<Double> value)
        {
            mArraySevenParam = value;
        }

        //Util interface
        public void UtilAddCorrectionParams(
                Double db01,
                Double db02,
                Double db03)
        {
            // Appends and never replaces: calling this twice leaves six entries. The builders call
            // it once on a fresh item so that north, east and height sit at positions 0 to 2.
            mArrayCorrectionParam.add(db01);
            mArrayCorrectionParam.add(db02);
            mArrayCorrectionParam.add(db03);
        }

        public void UtilAddFourParams(
                Double db01,
                Double db02,
                Double db03,
                Double db04)
        {
            // Same append-only rule: a single call on an empty list gives positions 0 to 3.
            mArrayFourParam.add(db01);
            mArrayFourParam.add(db02);
            mArrayFourParam.add(db03);
            mArrayFourParam.add(db04);
        }

        public void UtilAddHeightFittingParams(
                Double db01,
                Double db02,
                Double db03,
                Double db04,
                Double db05,
                Double db06,
                Double db07,
                Double db08)
        {
            // Eight appends in argument order. Position-based reads hold only if this is the first
            // call on an empty list.
            mArrayHeightFittingParam.add(db01);
            mArrayHeightFittingParam.add(db02);
            mArrayHeightFittingParam.add(db03);
            mArrayHeightFittingParam.add(db04);
            mArrayHeightFittingParam.add(db05);
            mArrayHeightFittingParam.add(db06);
            mArrayHeightFittingParam.add(db07);
            mArrayHeightFittingParam.add(db08);
        }

        public void UtilAddProjectiveModeParams(
                Double db01,
                Double db02,
                Double db03,
                Double db04,
                Double db05,
                Double db06,
                Double db07,
                Double db08,
                Double db09)
        {
            // Nine appends in argument order. A second call adds positions 9 to 17 rather than
            // overwriting 0 to 8, so readers that index by slot depend on a single call on an
            // empty list.
            mArrayProjectiveParam.add(db01);
            mArrayProjectiveParam.add(db02);
            mArrayProjectiveParam.add(db03);
            mArrayProjectiveParam.add(db04);
            mArrayProjectiveParam.add(db05);
            mArrayProjectiveParam.add(db06);
            mArrayProjectiveParam.add(db07);
            mArrayProjectiveParam.add(db08);
            mArrayProjectiveParam.add(db09);
        }

        public void UtilAddProjectiveDegreeShowTypeParams(
                Integer nInt01,
                Integer nInt02,
                Integer nInt03,
                Integer nInt04,
                Integer nInt05,
                Integer nInt06,
                Integer nInt07,
                Integer nInt08
        )
        {
            // Eight appends in argument order. UtilAddProjectiveModeParams takes nine values, so
            // the flag list is one entry shorter than the slot list it accompanies.
            mArrayDegreeShowType.add(nInt01);
            mArrayDegreeShowType.add(nInt02);
            mArrayDegreeShowType.add(nInt03);
            mArrayDegreeShowType.add(nInt04);
            mArrayDegreeShowType.add(nInt05);
            mArrayDegreeShowType.add(nInt06);
            mArrayDegreeShowType.add(nInt07);
            mArrayDegreeShowType.add(nInt08);
        }

        public void UtilAddSevenParams(
                Double db01,
                Double db02,
                Double db03,
                Double db04,
                Double db05,
                Double db06,
                Double db07)
        {
            // Seven appends, which from the builders are X, Y, Z, RotX, RotY, RotZ and Scl in that
            // order.
            mArraySevenParam.add(db01);
            mArraySevenParam.add(db02);
            mArraySevenParam.add(db03);
            mArraySevenParam.add(db04);
            mArraySevenParam.add(db05);
            mArraySevenParam.add(db06);
            mArraySevenParam.add(db07);
        }

        /**
         * Live list, not a copy; from a builder it holds eight entries, or none for an unlisted
         * projection type.
         */
        public ArrayList<Integer> getProjectiveDegreeShowTypeParams()
        {
            return mArrayDegreeShowType;
        }

        public ArrayList<Double> getProjectiveModeParams()
        {
            return mArrayProjectiveParam;
        }

        /**
         * Replaces the flag list reference. Later calls to UtilAddProjectiveDegreeShowTypeParams
         * append to the caller's list.
         */
        public void setProjectiveDegreeShowTypeParams(ArrayList<Integer> value)
        {
            mArrayDegreeShowType = value;
        }

    }

    /**
     * Builds a fresh item from coordSysPar and makes it the current item of the general shared
     * instance, replacing any earlier item. Unlike createCoordinateSystemItem, it first writes
     * strCoordSysName into coordSysPar through setStrName, so the caller's parameter object is
     * changed. A null strCoordSysName throws NullPointerException at the first lastIndexOf.
     */
    public static void InitCoordSysUIdata(
       String strCoordSysName,
       CoordinateSystemParameter coordSysPar
    ){
        // The item is made through the shared instance because it is an inner class and this
        // method is static. Its lists start empty, which the append-only Util calls below depend
        // on to land on positions 0 and up.
        ControlDataSourceCoordinateSystemItem users_item = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem()
                .NewControlDataSourceCoordinateSystemItem();


        // The test "<= 0" sends both "no slash" (-1) and "slash only at position 0" to this
        // branch. So 'sysA' gives path = data directory and name 'sysA', while '/sysA' keeps the
        // whole '/sysA' as the name and no empty folder part reaches mStringPath.
        if (strCoordSysName.lastIndexOf('/') <= 0)
        {
            users_item.mStringPath =  ProjectManage.GetInstance().GetCoordSysDataDirectory();
            users_item.SetCoordinateSystemName(strCoordSysName);
        }
        else
        {
            // Splits at the last '/': 'proj/cs/sysA' gives path 'proj/cs' and name 'sysA'. A
            // trailing slash, as in 'proj/', leaves an empty name.
            users_item.mStringPath = strCoordSysName.substring(0, strCoordSysName.lastIndexOf('/'));
            users_item.SetCoordinateSystemName(strCoordSysName.substring(strCoordSysName.lastIndexOf('/') + 1));
        }

        coordSysPar.setStrName(strCoordSysName);

        EllipsoidPar temp_ellip_par = coordSysPar.getEllipPar();
        // The new library object is used only to enumerate the built-in ellipsoids. cur_ellip_par
        // is one reusable out-parameter that GetEllipsoidByIndex overwrites on each call, so each
        // row stores values read out through the getters, not the shared object.
        CCoordTransform transform = new CCoordTransform();
        com.garnovex.coordtransform.EllipsoidPar cur_ellip_par = new com.garnovex.coordtransform.EllipsoidPar();

        // Stays 0 when no listed name matches, which selects the first row. If several rows match
        // ignoring case, the last one wins, because each later match overwrites it.
        int nSelectDestEllipsoid = 0;
        int i = 0;
        // The loop runs until GetEllipsoidByIndex returns false, so afterwards i equals the number
        // of listed ellipsoids; for example, 5 rows leave i = 5. If the very first call fails, the
        // list stays empty and i is 0.
        for (;transform.GetEllipsoidByIndex(i, cur_ellip_par);i++)
        {
            // The row comes from the same shared instance as the item, because the row class is
            // also an inner class.
            ControlDataSourceCoordinateSystemEllipsoidItem ellipsoidItem = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem().NewEllipsoidItem();
            ellipsoidItem.SetEllipsoidName(cur_ellip_par.getStrName());
            ellipsoidItem.SetMajorSemiAxis(cur_ellip_par.getDbA());
            ellipsoidItem.SetOblateness(cur_ellip_par.getDbReFlat());
            // The index equals the item's position in GetEllipsoidItemsList (a loaded user-defined
            // ellipsoid's row excepted, below).
            ellipsoidItem.setIndex(i);
            users_item.GetEllipsoidItemsList().add(ellipsoidItem);

            // Matching here ignores case, while the "User Define" test below is case-sensitive.
            if (temp_ellip_par.getStrName().equalsIgnoreCase(cur_ellip_par.getStrName()))
            {
                nSelectDestEllipsoid = i;
            }
        }

        // This is an exact, case-sensitive comparison. A loaded name 'user define' therefore takes
        // this branch and selects whichever row matched it ignoring case.
        if (temp_ellip_par.getStrName().compareTo("User Define") != 0)
        {
            users_item.SetDestEllipsoidSelectIndex(nSelectDestEllipsoid);
        }
        else
        {
            // Worked case: with 5 listed rows where row 4 is named "User Define",
            // nSelectDestEllipsoid is 4 and i is 5. Row 4 then gets index 5 and the loaded axis
            // and flattening, and the select index becomes 5. Because the row is read with get, an
            // empty list throws IndexOutOfBoundsException here.
            selectUserDefinedRow(users_item, nSelectDestEllipsoid, i, temp_ellip_par);
        }

        // These are the loaded ellipsoid's own figures, set after either branch, so they hold even
        // when no listed row matched.
        users_item.SetDestEllipsoidName(temp_ellip_par.getStrName());
        users_item.SetDestEllipsoidMajor(temp_ellip_par.getDbA());
        users_item.SetDestEllipsoidOblateness(temp_ellip_par.getDbReFlat());

        //Projective mode
        users_item.SetProjectiveMode(coordSysPar.getNProjType().swigValue());
        // Each listed case appends exactly nine values and eight flags, padding unused slots with
        // 0.0, so a slot's meaning depends only on the projection type. Cases that share a block,
        // such as PT_LAMBERT and PT_LAMBERT_DUAL_LAT, store the same slots. Positions below count
        // from 0.
        switch (coordSysPar.getNProjType()) {
            // Slots are north, east, central meridian, base latitude, scale, projection altitude,
            // then three 0.0 values. Flags are 1 at positions 2 and 3.
            case PT_GAUSS:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();

                users_item.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                                        //Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                                                0,
                                                1,
                                                1,
                                                0,
                                                0,
                                                0,
                                                0);
            }
            break;

            // Reads the same transverse-Mercator block (getDptm) as PT_GAUSS and stores the
            // identical slot and flag layout.
            case PT_UTM:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();
                users_item.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                //Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                                            0,
                                            1,
                                            1,
                                            0,
                                            0,
                                            0,
                                            0);
            }
            break;

            // Also reads getDptm and uses the Gauss layout, so three case blocks fill the lists
            // from the same transverse-Mercator group.
            case PT_STEREO_GRAPHIC:
            case PT_DUAL_STEREO:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();

                users_item.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                //Degree value show type

                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                                    0,
                                    1,
                                    1,
                                    0,
                                    0,
                                    0,
                                    0);
            }
            break;

            // Slots are north, east, central meridian, base latitude, standard parallels 1 and 2,
            // scale, then two 0.0 values. Flags are 1 at positions 2 to 5.
            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT:
            {
                DataProjLambert dpl = coordSysPar.getProjPar().getDpl();
                users_item.UtilAddProjectiveModeParams(dpl.getDbN(),
                                dpl.getDbE(),
                                dpl.getDbCentMerd(),
                                dpl.getDbBaseLat(),
                                dpl.getDbStdParallel1(),
                                dpl.getDbStdParallel2(),
                                dpl.getDbScale(),
                                0.0,
                                0.0);

                //Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                            0,
                            1,
                            1,
                            1,
                            1,
                            0,
                            0);

            }
            break;

            // Slots are north, east, central meridian, base latitude, cut latitude, then four 0.0
            // values. Flags are 1 at positions 2 and 3 only.
            case PT_MKT_TANG:
            case PT_MKT_CUT:
            {
                DataProjMKT dpm = coordSysPar.getProjPar().getDpm();
                users_item.UtilAddProjectiveModeParams(dpm.getDbN(),
                                    dpm.getDbE(),
                                    dpm.getDbCentMerd(),
                                    dpm.getDbBaseLat(),
                                    dpm.getDbCutLat(),
                                    0.0,
                                    0.0,
                                    0.0,
                                    0.0);

                //Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                                            0,
                                            1,
                                            1,
                                            0,
                                            0,
                                            0,
                                            0);
            }
            break;

            // Slots are north, east, centre longitude, centre latitude, azimuth, bearing, scale,
            // then two 0.0 values. Flags are 1 at positions 2 to 5.
            case PT_OBLIQUE_MERCATOR:
            case PT_OBLIQUE_MERCATOR_HOTINE:
            {
                DataProjObliqueMKT dpom = coordSysPar.getProjPar().getDpom();
                users_item.UtilAddProjectiveModeParams(dpom.getDbN(),
                                dpom.getDbE(),
                                dpom.getDbCentLng(),
                                dpom.getDbCentLat(),
                                dpom.getDbAzimuth(),
                                dpom.getDbBearing(),
                                dpom.getDbScale(),
                                0.0,
                                0.0);

                //Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                                0,
                                1,
                                1,
                                1,
                                1,
                                0,
                                0);
            }
            break;

            // The only case without a meridian slot. Slots are north, east, base latitude, two
            // longitude/latitude pairs and scale, with a single 0.0 last. Flags are 1 at positions
            // 2 to 6, the widest flag run of any case.
            case PT_OBLIQUE_MERCATOR_TWO:
            {
                DataProjMKTTWO dpmt = coordSysPar.getProjPar().getDpmt();

                users_item.UtilAddProjectiveModeParams(dpmt.getDbN(),
                        dpmt.getDbE(),
                        dpmt.getDbBaseLat(),
                        dpmt.getDbLon1(),
                        dpmt.getDbLat1(),
                        dpmt.getDbLon2(),
                        dpmt.getDbLat2(),
                        dpmt.getDbScale(),
                        0.0);

                //Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                                                0,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                0);

            }
            break;

            // Slots are north, east, central meridian, base latitude, azimuth, scale, then three
            // 0.0 values. Flags are 1 at positions 2 to 4.
            case PT_OLIQUE_MERCATOR_RSO:
            {
                DataProjMKTRSO dpmr = coordSysPar.getProjPar().getDpmr();
                users_item.UtilAddProjectiveModeParams(dpmr.getDbN(),
                                        dpmr.getDbE(),
                                        dpmr.getDbCentMerd(),
                                        dpmr.getDbBaseLat(),
                                        dpmr.getDbAzimuth(),
                                        dpmr.getDbScale(),
                                        0.0,
                                        0.0,
                                        0.0);
                //Degree show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                            0,
                            1,
                            1,
                            1,
                            0,
                            0,
                            0);

            }
            break;
            // Any other projection type stores the code only. Both projection lists then stay
            // empty, so a reader must check their size before indexing.
            default:
                break;
        }

        // Every parameter group follows one pattern: copy its getBValid() into the use flag, then
        // append its values regardless of that flag. A group marked unused therefore still carries
        // its numbers.
        TranParm temp_seven_par = coordSysPar.getSevenPar();
        users_item.SetIsUseSevenParam(temp_seven_par.getBValid());

        users_item.UtilAddSevenParams(temp_seven_par.getDbX(),
                                        temp_seven_par.getDbY(),
                                        temp_seven_par.getDbZ(),
                                        temp_seven_par.getDbRotX(),
                                        temp_seven_par.getDbRotY(),
                                        temp_seven_par.getDbRotZ(),
                                        temp_seven_par.getDbScl());

        // Stored as north, east, rotation and scale, matching the order UtilAddFourParams appends.
        TranParm4 temp_four_par = coordSysPar.getFourPar();
        users_item.SetIsUseFourParam(temp_four_par.getBValid());

        users_item.UtilAddFourParams(temp_four_par.getDbN(),
                                    temp_four_par.getDbE(),
                            temp_four_par.getDbRot(),
                            temp_four_par.getDbScl());

        // Correction values are stored as north, east and height, three entries.
        CorrectParm temp_core_par = coordSysPar.getCorrectPar();
        users_item.SetIsUseCorrectionParam(temp_core_par.getBValid());

        users_item.UtilAddCorrectionParams(temp_core_par.getDbN(),
                temp_core_par.getDbE(),
                temp_core_par.getDbH());

        //Height Fitting Parameter
        FitParm temp_hfit_par = coordSysPar.getHFitPar();
        users_item.SetIsUseHeightFittingParam(temp_hfit_par.getBValid());
        // The six coefficients come first, with north and east appended last at positions 6 and 7.
        users_item.UtilAddHeightFittingParams(temp_hfit_par.getDbA0(),
                temp_hfit_par.getDbA1(),
                temp_hfit_par.getDbA2(),
                temp_hfit_par.getDbA3(),
                temp_hfit_par.getDbA4(),
                temp_hfit_par.getDbA5(),
                temp_hfit_par.getDbN(),
                temp_hfit_par.getDbE());

        // Both values are copied as-is; the elevation type is kept as its swigValue() integer,
        // like the projection type.
        users_item.SetElvCaleType(coordSysPar.getElvCalcType().swigValue());
        users_item.SetElvGridFile(coordSysPar.getStrElvModeFileName());

        // Storing the item replaces the general instance's current item, and
        // GetControlDataSourceCoordinateSystemItem returns the new one from here on. No observer
        // is notified of this replacement.
        ControlDataSourceCoordinateSystem operatingItem = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem();
        operatingItem.SetControlDataSourceCoordinateSystemItem(users_item);
    }

    /**
     * A user-defined ellipsoid is selected just past the listed ones: the list's "User Define" row
     * (userRow) takes that index and the loaded figures, so it shows them ticked.
     */
    private static void selectUserDefinedRow(ControlDataSourceCoordinateSystemItem item, int userRow, int pastList, EllipsoidPar loaded) {
        ControlDataSourceCoordinateSystemEllipsoidItem row = item.GetEllipsoidItemsList().get(userRow);
        row.setIndex(pastList);
        row.SetMajorSemiAxis(loaded.getDbA());
        row.SetOblateness(loaded.getDbReFlat());
        item.SetDestEllipsoidSelectIndex(pastList);
    }

    /**
     * Performs the same conversion as InitCoordSysUIdata, but returns the item without storing it
     * and without calling setStrName on coordSysPar. The general instance's current item is left
     * as it was.
     */
    public static ControlDataSourceCoordinateSystemItem createCoordinateSystemItem(String strCoordSysName, CoordinateSystemParameter coordSysPar){

        // The item comes from the general shared instance, because an inner-class object needs an
        // outer one; it is not registered there.
        ControlDataSourceCoordinateSystemItem currentCoordinateSystem = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem()
                .NewControlDataSourceCoordinateSystemItem();

        // Same split rule as InitCoordSysUIdata: a name whose only '/' is at position 0 keeps the
        // slash in the name and takes the data directory as its path.
        if (strCoordSysName.lastIndexOf('/') <= 0)
        {
            currentCoordinateSystem.mStringPath =  ProjectManage.GetInstance().GetCoordSysDataDirectory();
            currentCoordinateSystem.SetCoordinateSystemName(strCoordSysName);
        }
        else
        {
            currentCoordinateSystem.mStringPath = strCoordSysName.substring(0, strCoordSysName.lastIndexOf('/'));
            currentCoordinateSystem.SetCoordinateSystemName(strCoordSysName.substring(strCoordSysName.lastIndexOf('/') + 1));
        }

        EllipsoidPar temp_ellip_par = coordSysPar.getEllipPar();
        CCoordTransform transform = new CCoordTransform();
        com.garnovex.coordtransform.EllipsoidPar cur_ellip_par = new com.garnovex.coordtransform.EllipsoidPar();

        int nSelectDestEllipsoid = 0;
        int i = 0;
        // When the loop ends, i is the row count, which becomes the one-past-the-end select index
        // when the loaded name is exactly "User Define".
        for (;transform.GetEllipsoidByIndex(i, cur_ellip_par);i++)
        {
            ControlDataSourceCoordinateSystemEllipsoidItem ellipsoidItem = ControlDataSourceManager.ShareInstance().GetControlDataSourceCoordinateSystem().NewEllipsoidItem();
            ellipsoidItem.SetEllipsoidName(cur_ellip_par.getStrName());
            ellipsoidItem.SetMajorSemiAxis(cur_ellip_par.getDbA());
            ellipsoidItem.SetOblateness(cur_ellip_par.getDbReFlat());
            ellipsoidItem.setIndex(i);
            currentCoordinateSystem.GetEllipsoidItemsList().add(ellipsoidItem);

            if (temp_ellip_par.getStrName().equalsIgnoreCase(cur_ellip_par.getStrName()))
            {
                nSelectDestEllipsoid = i;
            }
        }

        // The same case-sensitive test decides between the matched row and the user-defined row
        // one past the end.
        if (temp_ellip_par.getStrName().compareTo("User Define") != 0)
        {
            currentCoordinateSystem.SetDestEllipsoidSelectIndex(nSelectDestEllipsoid);
        }
        else
        {
            // Rewrites the matched row's index and figures in this item's own list, leaving other
            // items' lists alone.
            selectUserDefinedRow(currentCoordinateSystem, nSelectDestEllipsoid, i, temp_ellip_par);
        }

        currentCoordinateSystem.SetDestEllipsoidName(temp_ellip_par.getStrName());
        currentCoordinateSystem.SetDestEllipsoidMajor(temp_ellip_par.getDbA());
        currentCoordinateSystem.SetDestEllipsoidOblateness(temp_ellip_par.getDbReFlat());

        //Projective mode
        currentCoordinateSystem.SetProjectiveMode(coordSysPar.getNProjType().swigValue());
        // Uses the same slot and flag layout per type as InitCoordSysUIdata. The four builders
        // must be kept in step, since a slot moved in one of them would make their items disagree
        // on positions.
        switch (coordSysPar.getNProjType()) {
            case PT_GAUSS:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();

                currentCoordinateSystem.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_UTM:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_STEREO_GRAPHIC:
            case PT_DUAL_STEREO:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();

                currentCoordinateSystem.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT:
            {
                DataProjLambert dpl = coordSysPar.getProjPar().getDpl();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dpl.getDbN(),
                        dpl.getDbE(),
                        dpl.getDbCentMerd(),
                        dpl.getDbBaseLat(),
                        dpl.getDbStdParallel1(),
                        dpl.getDbStdParallel2(),
                        dpl.getDbScale(),
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        0,
                        0);

            }
            break;

            case PT_MKT_TANG:
            case PT_MKT_CUT:
            {
                DataProjMKT dpm = coordSysPar.getProjPar().getDpm();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dpm.getDbN(),
                        dpm.getDbE(),
                        dpm.getDbCentMerd(),
                        dpm.getDbBaseLat(),
                        dpm.getDbCutLat(),
                        0.0,
                        0.0,
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_OBLIQUE_MERCATOR:
            case PT_OBLIQUE_MERCATOR_HOTINE:
            {
                DataProjObliqueMKT dpom = coordSysPar.getProjPar().getDpom();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dpom.getDbN(),
                        dpom.getDbE(),
                        dpom.getDbCentLng(),
                        dpom.getDbCentLat(),
                        dpom.getDbAzimuth(),
                        dpom.getDbBearing(),
                        dpom.getDbScale(),
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        0,
                        0);
            }
            break;

            case PT_OBLIQUE_MERCATOR_TWO:
            {
                DataProjMKTTWO dpmt = coordSysPar.getProjPar().getDpmt();

                currentCoordinateSystem.UtilAddProjectiveModeParams(dpmt.getDbN(),
                        dpmt.getDbE(),
                        dpmt.getDbBaseLat(),
                        dpmt.getDbLon1(),
                        dpmt.getDbLat1(),
                        dpmt.getDbLon2(),
                        dpmt.getDbLat2(),
                        dpmt.getDbScale(),
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        1,
                        0);

            }
            break;

            case PT_OLIQUE_MERCATOR_RSO:
            {
                DataProjMKTRSO dpmr = coordSysPar.getProjPar().getDpmr();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dpmr.getDbN(),
                        dpmr.getDbE(),
                        dpmr.getDbCentMerd(),
                        dpmr.getDbBaseLat(),
                        dpmr.getDbAzimuth(),
                        dpmr.getDbScale(),
                        0.0,
                        0.0,
                        0.0);
                //Degree show type
                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        0,
                        0,
                        0);

            }
            break;
            default:
                break;
        }

        // Parameter groups are copied exactly as in the other builders: flag from getBValid(),
        // then values appended in fixed order.
        TranParm temp_seven_par = coordSysPar.getSevenPar();
        currentCoordinateSystem.SetIsUseSevenParam(temp_seven_par.getBValid());

        currentCoordinateSystem.UtilAddSevenParams(temp_seven_par.getDbX(),
                temp_seven_par.getDbY(),
                temp_seven_par.getDbZ(),
                temp_seven_par.getDbRotX(),
                temp_seven_par.getDbRotY(),
                temp_seven_par.getDbRotZ(),
                temp_seven_par.getDbScl());

        TranParm4 temp_four_par = coordSysPar.getFourPar();
        currentCoordinateSystem.SetIsUseFourParam(temp_four_par.getBValid());

        currentCoordinateSystem.UtilAddFourParams(temp_four_par.getDbN(),
                temp_four_par.getDbE(),
                temp_four_par.getDbRot(),
                temp_four_par.getDbScl());

        CorrectParm temp_core_par = coordSysPar.getCorrectPar();
        currentCoordinateSystem.SetIsUseCorrectionParam(temp_core_par.getBValid());

        currentCoordinateSystem.UtilAddCorrectionParams(temp_core_par.getDbN(),
                temp_core_par.getDbE(),
                temp_core_par.getDbH());

        //Height Fitting Parameter
        FitParm temp_hfit_par = coordSysPar.getHFitPar();
        currentCoordinateSystem.SetIsUseHeightFittingParam(temp_hfit_par.getBValid());

        currentCoordinateSystem.UtilAddHeightFittingParams(temp_hfit_par.getDbA0(),
                temp_hfit_par.getDbA1(),
                temp_hfit_par.getDbA2(),
                temp_hfit_par.getDbA3(),
                temp_hfit_par.getDbA4(),
                temp_hfit_par.getDbA5(),
                temp_hfit_par.getDbN(),
                temp_hfit_par.getDbE());

        currentCoordinateSystem.SetElvCaleType(coordSysPar.getElvCalcType().swigValue());
        currentCoordinateSystem.SetElvGridFile(coordSysPar.getStrElvModeFileName());

        // The caller owns the returned item; nothing in this class keeps a reference to it.
        return currentCoordinateSystem;
    }

    /**
     * Map-side twin of createCoordinateSystemItem: the item and its ellipsoid rows come from the
     * manager's map instance, and the result is returned without being stored or calling
     * setStrName.
     */
    public static ControlDataSourceCoordinateSystemItem createMapCoordSysItem(String strCoordSysName, CoordinateSystemParameter coordSysPar){

        // Uses getMapControlDataSourceCoordinateSystem rather than the general getter; that choice
        // of shared instance is the only difference from createCoordinateSystemItem.
        ControlDataSourceCoordinateSystemItem currentCoordinateSystem = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem()
                .NewControlDataSourceCoordinateSystemItem();

        // Same folder and file split as the other builders: a slash only at position 0 keeps the
        // whole name.
        if (strCoordSysName.lastIndexOf('/') <= 0)
        {
            currentCoordinateSystem.mStringPath =  ProjectManage.GetInstance().GetCoordSysDataDirectory();
            currentCoordinateSystem.SetCoordinateSystemName(strCoordSysName);
        }
        else
        {
            currentCoordinateSystem.mStringPath = strCoordSysName.substring(0, strCoordSysName.lastIndexOf('/'));
            currentCoordinateSystem.SetCoordinateSystemName(strCoordSysName.substring(strCoordSysName.lastIndexOf('/') + 1));
        }

        EllipsoidPar temp_ellip_par = coordSysPar.getEllipPar();
        CCoordTransform transform = new CCoordTransform();
        com.garnovex.coordtransform.EllipsoidPar cur_ellip_par = new com.garnovex.coordtransform.EllipsoidPar();

        int nSelectDestEllipsoid = 0;
        int i = 0;
        // Same enumeration loop, ending with i equal to the number of listed ellipsoids.
        for (;transform.GetEllipsoidByIndex(i, cur_ellip_par);i++)
        {
            // Each row is also built from the map instance, keeping the rows and the item under
            // the same outer object.
            ControlDataSourceCoordinateSystemEllipsoidItem ellipsoidItem = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().NewEllipsoidItem();
            ellipsoidItem.SetEllipsoidName(cur_ellip_par.getStrName());
            ellipsoidItem.SetMajorSemiAxis(cur_ellip_par.getDbA());
            ellipsoidItem.SetOblateness(cur_ellip_par.getDbReFlat());
            ellipsoidItem.setIndex(i);
            currentCoordinateSystem.GetEllipsoidItemsList().add(ellipsoidItem);

            if (temp_ellip_par.getStrName().equalsIgnoreCase(cur_ellip_par.getStrName()))
            {
                nSelectDestEllipsoid = i;
            }
        }

        // Exact, case-sensitive test, just as in the general builders.
        if (temp_ellip_par.getStrName().compareTo("User Define") != 0)
        {
            currentCoordinateSystem.SetDestEllipsoidSelectIndex(nSelectDestEllipsoid);
        }
        else
        {
            selectUserDefinedRow(currentCoordinateSystem, nSelectDestEllipsoid, i, temp_ellip_par);
        }

        currentCoordinateSystem.SetDestEllipsoidName(temp_ellip_par.getStrName());
        currentCoordinateSystem.SetDestEllipsoidMajor(temp_ellip_par.getDbA());
        currentCoordinateSystem.SetDestEllipsoidOblateness(temp_ellip_par.getDbReFlat());

        //Projective mode
        currentCoordinateSystem.SetProjectiveMode(coordSysPar.getNProjType().swigValue());
        // Same nine-slot and eight-flag layout per projection type; a change here must be mirrored
        // in the other three switches.
        switch (coordSysPar.getNProjType()) {
            case PT_GAUSS:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();

                currentCoordinateSystem.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_UTM:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_STEREO_GRAPHIC:
            case PT_DUAL_STEREO:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();

                currentCoordinateSystem.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT:
            {
                DataProjLambert dpl = coordSysPar.getProjPar().getDpl();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dpl.getDbN(),
                        dpl.getDbE(),
                        dpl.getDbCentMerd(),
                        dpl.getDbBaseLat(),
                        dpl.getDbStdParallel1(),
                        dpl.getDbStdParallel2(),
                        dpl.getDbScale(),
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        0,
                        0);

            }
            break;

            case PT_MKT_TANG:
            case PT_MKT_CUT:
            {
                DataProjMKT dpm = coordSysPar.getProjPar().getDpm();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dpm.getDbN(),
                        dpm.getDbE(),
                        dpm.getDbCentMerd(),
                        dpm.getDbBaseLat(),
                        dpm.getDbCutLat(),
                        0.0,
                        0.0,
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_OBLIQUE_MERCATOR:
            case PT_OBLIQUE_MERCATOR_HOTINE:
            {
                DataProjObliqueMKT dpom = coordSysPar.getProjPar().getDpom();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dpom.getDbN(),
                        dpom.getDbE(),
                        dpom.getDbCentLng(),
                        dpom.getDbCentLat(),
                        dpom.getDbAzimuth(),
                        dpom.getDbBearing(),
                        dpom.getDbScale(),
                        0.0,
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        0,
                        0);
            }
            break;

            case PT_OBLIQUE_MERCATOR_TWO:
            {
                DataProjMKTTWO dpmt = coordSysPar.getProjPar().getDpmt();

                currentCoordinateSystem.UtilAddProjectiveModeParams(dpmt.getDbN(),
                        dpmt.getDbE(),
                        dpmt.getDbBaseLat(),
                        dpmt.getDbLon1(),
                        dpmt.getDbLat1(),
                        dpmt.getDbLon2(),
                        dpmt.getDbLat2(),
                        dpmt.getDbScale(),
                        0.0);

                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        1,
                        0);

            }
            break;

            case PT_OLIQUE_MERCATOR_RSO:
            {
                DataProjMKTRSO dpmr = coordSysPar.getProjPar().getDpmr();
                currentCoordinateSystem.UtilAddProjectiveModeParams(dpmr.getDbN(),
                        dpmr.getDbE(),
                        dpmr.getDbCentMerd(),
                        dpmr.getDbBaseLat(),
                        dpmr.getDbAzimuth(),
                        dpmr.getDbScale(),
                        0.0,
                        0.0,
                        0.0);
                //Degree show type
                currentCoordinateSystem.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        0,
                        0,
                        0);

            }
            break;
            default:
                break;
        }

        // Each group copies its flag first and then its values, as in the other builders.
        TranParm temp_seven_par = coordSysPar.getSevenPar();
        currentCoordinateSystem.SetIsUseSevenParam(temp_seven_par.getBValid());

        currentCoordinateSystem.UtilAddSevenParams(temp_seven_par.getDbX(),
                temp_seven_par.getDbY(),
                temp_seven_par.getDbZ(),
                temp_seven_par.getDbRotX(),
                temp_seven_par.getDbRotY(),
                temp_seven_par.getDbRotZ(),
                temp_seven_par.getDbScl());

        TranParm4 temp_four_par = coordSysPar.getFourPar();
        currentCoordinateSystem.SetIsUseFourParam(temp_four_par.getBValid());

        currentCoordinateSystem.UtilAddFourParams(temp_four_par.getDbN(),
                temp_four_par.getDbE(),
                temp_four_par.getDbRot(),
                temp_four_par.getDbScl());

        CorrectParm temp_core_par = coordSysPar.getCorrectPar();
        currentCoordinateSystem.SetIsUseCorrectionParam(temp_core_par.getBValid());

        currentCoordinateSystem.UtilAddCorrectionParams(temp_core_par.getDbN(),
                temp_core_par.getDbE(),
                temp_core_par.getDbH());

        //Height Fitting Parameter
        FitParm temp_hfit_par = coordSysPar.getHFitPar();
        currentCoordinateSystem.SetIsUseHeightFittingParam(temp_hfit_par.getBValid());

        currentCoordinateSystem.UtilAddHeightFittingParams(temp_hfit_par.getDbA0(),
                temp_hfit_par.getDbA1(),
                temp_hfit_par.getDbA2(),
                temp_hfit_par.getDbA3(),
                temp_hfit_par.getDbA4(),
                temp_hfit_par.getDbA5(),
                temp_hfit_par.getDbN(),
                temp_hfit_par.getDbE());

        currentCoordinateSystem.SetElvCaleType(coordSysPar.getElvCalcType().swigValue());
        currentCoordinateSystem.SetElvGridFile(coordSysPar.getStrElvModeFileName());

        // Returned to the caller; the map instance's current item is not changed.
        return currentCoordinateSystem;
    }

    /**
     * Map-side counterpart of InitCoordSysUIdata. It builds the same item and stores it as the map
     * instance's current item, leaving the general instance alone, and it does not call setStrName
     * on coordSysPar.
     */
    public static void initMapCoorSys(String coordSysName, CoordinateSystemParameter coordSysPar){

        // The item is made through the map instance, so it is the same instance that receives it
        // at the end.
        ControlDataSourceCoordinateSystemItem users_item = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem()
                .NewControlDataSourceCoordinateSystemItem();

        // Same split rule: 'a/b' gives path 'a' and name 'b', while 'b' or '/b' falls back to the
        // data directory with the whole string as the name.
        if (coordSysName.lastIndexOf('/') <= 0)
        {
            users_item.mStringPath =  ProjectManage.GetInstance().GetCoordSysDataDirectory();
            users_item.SetCoordinateSystemName(coordSysName);
        }
        else
        {
            users_item.mStringPath = coordSysName.substring(0, coordSysName.lastIndexOf('/'));
            users_item.SetCoordinateSystemName(coordSysName.substring(coordSysName.lastIndexOf('/') + 1));
        }

        EllipsoidPar temp_ellip_par = coordSysPar.getEllipPar();
        CCoordTransform transform = new CCoordTransform();
        com.garnovex.coordtransform.EllipsoidPar cur_ellip_par = new com.garnovex.coordtransform.EllipsoidPar();

        int nSelectDestEllipsoid = 0;
        int i = 0;
        // Enumerates the library's ellipsoids in index order, leaving i equal to their count.
        for (;transform.GetEllipsoidByIndex(i, cur_ellip_par);i++)
        {
            ControlDataSourceCoordinateSystemEllipsoidItem ellipsoidItem = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem().NewEllipsoidItem();
            ellipsoidItem.SetEllipsoidName(cur_ellip_par.getStrName());
            ellipsoidItem.SetMajorSemiAxis(cur_ellip_par.getDbA());
            ellipsoidItem.SetOblateness(cur_ellip_par.getDbReFlat());
            ellipsoidItem.setIndex(i);
            users_item.GetEllipsoidItemsList().add(ellipsoidItem);

            if (temp_ellip_par.getStrName().equalsIgnoreCase(cur_ellip_par.getStrName()))
            {
                nSelectDestEllipsoid = i;
            }
        }

        // Case-sensitive, so only the exact text "User Define" takes the user-defined path.
        if (temp_ellip_par.getStrName().compareTo("User Define") != 0)
        {
            users_item.SetDestEllipsoidSelectIndex(nSelectDestEllipsoid);
        }
        else
        {
            // For example, with row 2 named "User Define" among 7 rows, row 2 gets index 7 and the
            // loaded figures, and the select index becomes 7.
            selectUserDefinedRow(users_item, nSelectDestEllipsoid, i, temp_ellip_par);
        }

        users_item.SetDestEllipsoidName(temp_ellip_par.getStrName());
        users_item.SetDestEllipsoidMajor(temp_ellip_par.getDbA());
        users_item.SetDestEllipsoidOblateness(temp_ellip_par.getDbReFlat());

        //Projective mode
        users_item.SetProjectiveMode(coordSysPar.getNProjType().swigValue());
        // Same per-type layout as the other three builders; an unlisted type leaves both
        // projection lists empty.
        switch (coordSysPar.getNProjType())
        {
            case PT_GAUSS:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();

                users_item.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                // Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_UTM:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();
                users_item.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                // Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_STEREO_GRAPHIC:
            case PT_DUAL_STEREO:
            {
                DataProjTranMctor dptm = coordSysPar.getProjPar().getDptm();

                users_item.UtilAddProjectiveModeParams(dptm.getDbN(),
                        dptm.getDbE(),
                        dptm.getDbCentMerd(),
                        dptm.getDbBaseLat(),
                        dptm.getDbScale(),
                        dptm.getDbPrjAlt(),
                        0.0,
                        0.0,
                        0.0);

                // Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_LAMBERT:
            case PT_LAMBERT_DUAL_LAT:
            {
                DataProjLambert dpl = coordSysPar.getProjPar().getDpl();
                users_item.UtilAddProjectiveModeParams(dpl.getDbN(),
                        dpl.getDbE(),
                        dpl.getDbCentMerd(),
                        dpl.getDbBaseLat(),
                        dpl.getDbStdParallel1(),
                        dpl.getDbStdParallel2(),
                        dpl.getDbScale(),
                        0.0,
                        0.0);
                // Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        0,
                        0);

            }
            break;

            case PT_MKT_TANG:
            case PT_MKT_CUT:
            {
                DataProjMKT dpm = coordSysPar.getProjPar().getDpm();
                users_item.UtilAddProjectiveModeParams(dpm.getDbN(),
                        dpm.getDbE(),
                        dpm.getDbCentMerd(),
                        dpm.getDbBaseLat(),
                        dpm.getDbCutLat(),
                        0.0,
                        0.0,
                        0.0,
                        0.0);
                // Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        0,
                        0);
            }
            break;

            case PT_OBLIQUE_MERCATOR:
            case PT_OBLIQUE_MERCATOR_HOTINE:
            {
                DataProjObliqueMKT dpom = coordSysPar.getProjPar().getDpom();
                users_item.UtilAddProjectiveModeParams(dpom.getDbN(),
                        dpom.getDbE(),
                        dpom.getDbCentLng(),
                        dpom.getDbCentLat(),
                        dpom.getDbAzimuth(),
                        dpom.getDbBearing(),
                        dpom.getDbScale(),
                        0.0,
                        0.0);
                // Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        0,
                        0);
            }
            break;

            case PT_OBLIQUE_MERCATOR_TWO:
            {
                DataProjMKTTWO dpmt = coordSysPar.getProjPar().getDpmt();

                users_item.UtilAddProjectiveModeParams(dpmt.getDbN(),
                        dpmt.getDbE(),
                        dpmt.getDbBaseLat(),
                        dpmt.getDbLon1(),
                        dpmt.getDbLat1(),
                        dpmt.getDbLon2(),
                        dpmt.getDbLat2(),
                        dpmt.getDbScale(),
                        0.0);
                // Degree value show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        1,
                        0);

            }
            break;

            case PT_OLIQUE_MERCATOR_RSO:
            {
                DataProjMKTRSO dpmr = coordSysPar.getProjPar().getDpmr();
                users_item.UtilAddProjectiveModeParams(dpmr.getDbN(),
                        dpmr.getDbE(),
                        dpmr.getDbCentMerd(),
                        dpmr.getDbBaseLat(),
                        dpmr.getDbAzimuth(),
                        dpmr.getDbScale(),
                        0.0,
                        0.0,
                        0.0);
                // Degree show type
                users_item.UtilAddProjectiveDegreeShowTypeParams(0,
                        0,
                        1,
                        1,
                        1,
                        0,
                        0,
                        0);

            }
            break;
            default:
                break;
        }

        // Parameter groups are copied in the same order and with the same flag rule as elsewhere.
        TranParm temp_seven_par = coordSysPar.getSevenPar();
        users_item.SetIsUseSevenParam(temp_seven_par.getBValid());

        users_item.UtilAddSevenParams(temp_seven_par.getDbX(),
                temp_seven_par.getDbY(),
                temp_seven_par.getDbZ(),
                temp_seven_par.getDbRotX(),
                temp_seven_par.getDbRotY(),
                temp_seven_par.getDbRotZ(),
                temp_seven_par.getDbScl());

        TranParm4 temp_four_par = coordSysPar.getFourPar();
        users_item.SetIsUseFourParam(temp_four_par.getBValid());

        users_item.UtilAddFourParams(temp_four_par.getDbN(),
                temp_four_par.getDbE(),
                temp_four_par.getDbRot(),
                temp_four_par.getDbScl());

        CorrectParm temp_core_par = coordSysPar.getCorrectPar();
        users_item.SetIsUseCorrectionParam(temp_core_par.getBValid());

        users_item.UtilAddCorrectionParams(temp_core_par.getDbN(),
                temp_core_par.getDbE(),
                temp_core_par.getDbH());

        //Height Fitting Parameter
        FitParm temp_hfit_par = coordSysPar.getHFitPar();
        users_item.SetIsUseHeightFittingParam(temp_hfit_par.getBValid());
        users_item.UtilAddHeightFittingParams(temp_hfit_par.getDbA0(),
                temp_hfit_par.getDbA1(),
                temp_hfit_par.getDbA2(),
                temp_hfit_par.getDbA3(),
                temp_hfit_par.getDbA4(),
                temp_hfit_par.getDbA5(),
                temp_hfit_par.getDbN(),
                temp_hfit_par.getDbE());

        users_item.SetElvCaleType(coordSysPar.getElvCalcType().swigValue());
        users_item.SetElvGridFile(coordSysPar.getStrElvModeFileName());

        // Replaces only the map instance's current item, with no observer notification.
        ControlDataSourceCoordinateSystem operatingItem = ControlDataSourceManager.ShareInstance().getMapControlDataSourceCoordinateSystem();
        operatingItem.SetControlDataSourceCoordinateSystemItem(users_item);
    }

    /**
     * Factory needed because the ellipsoid row is an inner class; each row returned is tied to
     * this instance.
     */
    public ControlDataSourceCoordinateSystemEllipsoidItem NewEllipsoidItem(){
        return new ControlDataSourceCoordinateSystemEllipsoidItem();
    }

    /**
     * One row of the ellipsoid list: the name, the semi-major axis, the flattening value read from
     * getDbReFlat, and a selection index.
     */
    public  class ControlDataSourceCoordinateSystemEllipsoidItem {

        private String mStringEllipsoid = new String();
        /**
         * Boxed Double: the builders pass double values that autobox. A caller that passes null
         * makes the getter return null.
         */
        private Double mDbMajorSemiAxis = 0.0;
        private Double mDbOblateness = 0.0;

        /**
         * Stays -1 until a builder sets it. The builders set it to the row's list position, or to
         * the row count for the user-defined row.
         */
        private int index  = -1;

        public String GetEllipsoidName()
        {
            return mStringEllipsoid;
        }

        public Double GetMajorSemiAxis()
        {
            return mDbMajorSemiAxis;
        }

        public Double GetOblateness()
        {
            return mDbOblateness;
        }

        public void SetEllipsoidName(String value)
        {
            mStringEllipsoid = value;
        }

        public void SetMajorSemiAxis(Double value)
        {
            mDbMajorSemiAxis = value;
        }

        public void SetOblateness(Double value)
        {
            mDbOblateness = value;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Null until a storing builder or a caller sets it, so
     * GetControlDataSourceCoordinateSystemItem returns null before then.
     */
    private ControlDataSourceCoordinateSystemItem mCurrentOperateCoordinateSystemItem = null;

    public void SetControlDataSourceCoordinateSystemItem(ControlDataSourceCoordinateSystemItem item)
    {
        // Plain replacement; unlike the name-list changes, no observer is told.
        mCurrentOperateCoordinateSystemItem = item;
    }

    public ControlDataSourceCoordinateSystemItem GetControlDataSourceCoordinateSystemItem()
    {
        return mCurrentOperateCoordinateSystemItem;
    }

    public ControlDataSourceCoordinateSystemItem NewControlDataSourceCoordinateSystemItem(){
        ControlDataSourceCoordinateSystemItem retItem = new ControlDataSourceCoordinateSystemItem();
        return retItem;
    }

    /**
     * Lazy creation: every name-list method calls this method instead of reading the field.
     */
    public LinkedList<String> GetCoordinateSystemNameList()
    {
        if(mCoordinateSystemNameList == null)
            mCoordinateSystemNameList = new LinkedList<String>();

        return mCoordinateSystemNameList;
    }
    /**
     * Searches ignoring case and replaces only the first match. Observers are notified even when
     * no name matched. Example: with the list ['Cs1', 'cs1'] and oldName 'CS1', only position 0 is
     * renamed.
     */
    public void ReNameCoordinateSystemName(String oldName,String newName){
        for (int i = 0; i < GetCoordinateSystemNameList().size(); i++)
        {
            // A null oldName throws NullPointerException here, as soon as the list is non-empty.
            if (oldName.compareToIgnoreCase(GetCoordinateSystemNameList().get(i)) == 0)
            {
                GetCoordinateSystemNameList().set(i, newName);
                break;
            }
        }
        UpdateProjectItemsCountChanged();
    }

    public void deleteCoordinateSystemName(String strToDelete) {
        // LinkedList.remove(Object) drops the first entry equal to strToDelete, case-sensitive,
        // unlike the rename search. When nothing matches the list is unchanged, but observers are
        // still notified.
        GetCoordinateSystemNameList().remove(strToDelete);
        UpdateProjectItemsCountChanged();
    }

    public void AddCoordinateSystemName(String stringName) {
        // Duplicates are appended without a check, and rename and delete then act only on the
        // first match.
        GetCoordinateSystemNameList().add(stringName);
        UpdateProjectItemsCountChanged();
    }

    //Item Changed
    public void UpdateProjectItemsCountChanged()
    {
        // Null entries are only noted during the loop and removed afterwards, because removing
        // inside a for-each over mObserveList would throw ConcurrentModificationException.
        boolean bFindCurrentInvalidData = false;
        // Observers are called in registration order. An observer that adds or removes observers
        // during its callback changes mObserveList mid-iteration, which can throw
        // ConcurrentModificationException.
        for (OnControlDataSourceCoordinateSystemObservable item:mObserveList) {
            if(item!= null)
                item.OnCoordinateSystemItemsCountChanged();
            else
                bFindCurrentInvalidData = true;
        }

        if(bFindCurrentInvalidData)
        {
            RemoveObserveListUnVilidData();
        }
    }

    /**
     * Expects ascending positions, each counted in the list as it stood before the call. Each
     * removal shifts later entries down by one, so the i-th position is reduced by i. For [1, 3]
     * on [a, b, c, d, e], step 0 removes b and step 1 removes position 2 of [a, c, d, e], which is
     * d, leaving [a, c, e].
     */
    public void DeleteSomeCoordinateSystemItems(ArrayList<Integer> arrayRefids)
    {
        boolean deleteSucess = false;
        for (int i = 0; i < arrayRefids.size(); ++i)
        {
            // Positions that land past the end are skipped. The check has no lower bound, so
            // unsorted or repeated input can reach remove with a negative position; [0, 0] on [a],
            // for example, gives -1 and throws IndexOutOfBoundsException.
            if(arrayRefids.get(i) - i < GetCoordinateSystemNameList().size() )
            {
                // The argument is an int, so LinkedList.remove(int) removes by position rather
                // than remove(Object) searching for an Integer among the strings.
                GetCoordinateSystemNameList().remove((int)arrayRefids.get(i) - i);
                deleteSucess = true;
            }
        }

        // Notifies once for the whole batch, and not at all when the input was empty or every
        // position was skipped.
        if(deleteSucess)
            UpdateProjectItemsCountChanged();
    }

    public void clear(){
        // The size is read before clearing, so clearing an already empty list sends no
        // notification.
        int nSize =  GetCoordinateSystemNameList().size();
        GetCoordinateSystemNameList().clear();
        if(nSize != 0){
            UpdateProjectItemsCountChanged();
        }
    }

    public void AddObservable(OnControlDataSourceCoordinateSystemObservable pItem)
    {
        // Null is refused here. The same observer can still be added twice, and it is then called
        // twice per change.
        if(pItem == null)
            return;

        mObserveList.add(pItem);
    }

    public void RemoveObservable(OnControlDataSourceCoordinateSystemObservable pItem)
    {
        // Compares by identity (==), not equals, and removes only the first occurrence. The break
        // right after remove is required, because continuing the for-each after changing the list
        // would throw ConcurrentModificationException.
        for (OnControlDataSourceCoordinateSystemObservable item: mObserveList) {

            if(item == pItem)
            {
                mObserveList.remove(item);
                break;
            }
        }
    }

    public void RemoveObserveListUnVilidData()
    {
        // Iterator.remove is the permitted way to drop entries while walking the list, and every
        // null entry is removed, not just the first.
        Iterator<OnControlDataSourceCoordinateSystemObservable> iterator = mObserveList.iterator();
        while (iterator.hasNext()) {
            if(iterator.next() == null)
            {
                iterator.remove();
            }
        }
    }

}
