package com.peldeno.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's steps as a person takes them: a row of a file list picked, a spinner entry
 * chosen, a touch and a long press, the toast shown, the Activity's running task.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class StartCommandTest {

    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    @After
    public void clear() {
        for (String p : new String[] {"start.open", "start.steps", "start.put", "start.out"}) System.clearProperty(p);
    }

    /** Runs the start command with these steps and gives the view tree the last step wrote. */
    private String start(String open, String steps) throws Exception {
        System.setProperty("start.open", open);
        System.setProperty("start.steps", steps);
        System.setProperty("start.out", out.getRoot().getPath());
        new LaunchApp().start();
        return views(steps.split(";").length);
    }

    private String views(int step) throws Exception {
        return Files.readString(new File(out.getRoot(), "views-" + step + ".txt").toPath());
    }

    @Test
    public void aFilePickedFromTheImportListIsImported() throws Exception {
        File file = out.newFile("pts.txt");
        Files.writeString(file.toPath(), "P1,,1000.000,2000.000,50.000\nP2,,1010.000,2010.000,51.000\n");
        System.setProperty("start.put", file + ":com_garnovex_surveystarExpand/Input");
        String views = start("/MoudleData/DataManagerActivity",
                "click:Operation;click:Import data;click:pts.txt;click:Sure;wait:500;click:Sure;wait:1000");
        assertTrue(views, views.contains("\"Imported 2 points and 2 records\""));
        assertTrue(views, views.matches("(?s).*id/tvPrimaryKey [^\n]*\"P1\".*"));
    }

    @Test
    public void aSpinnerEntryIsChosenFromItsDropDown() throws Exception {
        String views = start("com.garnovex.moudleTool.transform.activity.ToolCustomCalculateTransformParamActivity",
                "click:iv_extra_2;click:textViewCoordTransform;click:Seven parameters");
        assertTrue(views, views.matches("(?s).*id/textViewCoordTransform [^\n]*\n *\\S+ [^\n]*\"Seven parameters\".*"));
        assertTrue(views, views.matches("(?s).*id/layoutHeightFitting [^\n]* GONE\n.*"));
    }

    @Test
    public void aTouchOnSaveWithNoNameShowsTheToast() throws Exception {
        String views = start("/MoudleData/DataManagerActivity", "wait:500;click:imgAddPoint;type:etPointName=;tap:tvSure@20,20");
        assertEquals("toast \"Please input point name\"", views.lines().findFirst().get());
    }

    @Test
    public void aLongPressOpensTheTargetAndSoftwareInformationShowsTheVersion() throws Exception {
        String views = start("", "longclick:tvTargetSelect;back;click:Settings;click:tvAbout;click:Software information");
        assertTrue(views(1), views(1).contains("\"Cooperation target\""));
        assertTrue(views, views.matches("(?s).*id/tvVersionName [^\n]*\"V 1.0\".*"));
    }
}
