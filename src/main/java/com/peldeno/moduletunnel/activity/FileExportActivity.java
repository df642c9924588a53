/*
 * Exports data passed in by the launching Intent to a file in a directory the user picks. The
 * "type" extra selects the data. Type 0 is hole items, written as one text line each. Type 1 is
 * survey points, written either as text lines or as a DWG drawing of the tunnel outline, its
 * mirror, the measured polyline and link segments. onClick checks the file name, then runs
 * tvExportFile on an AsyncTask behind a dialog that the back key cannot close. tvExportFile builds
 * the path, and ExportFile writes the content. On success the full path is shown and the screen
 * closes.
 */
package com.peldeno.moduletunnel.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeno.bean.HoleItem;
import com.peldeno.bean.SurveyPointData;
import com.peldeno.moduletunnel.R;
import com.peldeno.moduletunnel.bean.TunnelElementItem;
import com.peldeno.moduletunnel.utils.Utils;
import com.peldeno.ui.activity.base.SimpleToolbarActivity;
import com.peldeno.ui.widget.FileSelectView;
import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.ui.widget.dialog.DoDialog;
import com.peldeno.utils.DwgTool;
import com.peldeno.utils.methods.RoadDesignManage;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.liboda.OdaDataBean;
import com.garnovex.project.ProjectManage;
import com.garnovex.road.HeadHole;
import com.garnovex.road.TunnelElement;
import com.garnovex.road.TunnelParam;
import com.garnovex.southcxxlib.utility.CWriterFile;
import com.garnovex.util.SurveyMath;
import com.vividsolutions.jts.geom.Coordinate;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 文件导出
 */
public class FileExportActivity extends SimpleToolbarActivity implements View.OnClickListener, FileSelectView.FileSelectListener {

    /**
     * Progress dialog created and shown in onPreExecute, dismissed in onPostExecute.
     */
    public DoDialog doDialog;
    private SkinCustomEditext etFileName;
    private TextView tvExport;
    private TextView tvExportPath;
    private FileSelectView fileSelectView;
    private String fileName;
    private String exportPath;
    private String currentPath;
    /**
     * 0 exports hole items and 1 exports survey points; read from the Intent, defaulting to 0.
     */
    private int type;
    private ArrayList<HoleItem> holeItems;
    private ArrayList<SurveyPointData> surveyPointDataList;
    private String filepathName;
    /**
     * Format labels shown in the spinner; the selected label is also passed to
     * IOFileManage.processFilePath along with the directory and name.
     */
    private ArrayList<String> data;
    /**
     * Index into data and the branch chosen in ExportFile for type 1: 0 is text, 1 is DWG.
     */
    private int exportFormat = 0;
    /**
     * -1 when the Intent has no "outLineType" extra, which keeps the DWG option out of the
     * spinner.
     */
    private int outLineType;
    private int moudleIndex;
    private Spinner spinnerType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.file_export);
        initUI();
    }

    private void initUI() {
        // Null on a fresh instance, so the file browser opens at the software storage directory.
        if (currentPath == null) {
            currentPath = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        }
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            holeItems = getIntent().getParcelableArrayListExtra("hole");
        } else if (type == 1) {
            surveyPointDataList = getIntent().getParcelableArrayListExtra("backBreak");
            outLineType = getIntent().getIntExtra("outLineType", -1);
            moudleIndex = getIntent().getIntExtra("moudleIndex", -1);
        }
        etFileName = findViewById(R.id.etFileName);
        etFileName.setText(ProjectManage.GetInstance().GetProjectName());
        tvExport = findViewById(R.id.tvExport);
        tvExport.setOnClickListener(this);
        tvExportPath = findViewById(R.id.tvExportPath);
        // Default target directory; onDirSelect replaces it.
        exportPath = ProjectManage.GetInstance().GetExportDataDirectory();
        tvExportPath.setText(exportPath);
        initSpinnerType();
        initFileView();
    }

    private void initSpinnerType() {
        spinnerType = findViewById(R.id.spinnerType);
        // Disabled while the only entry is text; enabled only when the DWG entry is added below.
        spinnerType.setEnabled(false);
        data = new ArrayList<>();
        data.add(getString(R.string.file_export_type_txt));
        // DWG is offered only for survey point exports with an outline type supplied; moudleIndex
        // is not checked here.
        if (type == 1 && outLineType != -1) {
            data.add(getString(R.string.file_export_type_dwg));
            spinnerType.setEnabled(true);
        }
        spinnerType.setAdapter(new ArrayAdapter<>(this, R.layout.skin_calculate_activity_unit_conversion_spinner_item, data));
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int
                    position, long id) {
                // The spinner position is used directly as exportFormat, so list order must match
                // the format branches in ExportFile.
                exportFormat = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initFileView() {
        fileSelectView = findViewById(R.id.fileSelectView);
        String programDirectory = ProgramConfigWrapper.GetInstance(null).getSoftwareStorageDirectory();
        // The browser is rooted at the storage directory and opened at currentPath.
        fileSelectView.setRootPath(programDirectory);

        fileSelectView.setCurrentDirPath(currentPath);
        fileSelectView.setOnFileSelectListener(this);
        ArrayList<String> stringList = new ArrayList<>();
        // Suffix filter list handed to FileSelectView as given.
        stringList.add("..00");
        fileSelectView.setSuffix(stringList);
    }

    @Override
    public int inflateLayout() {
        return R.layout.activity_file_export;
    }

    @Override
    public void onFileSelect(File file) {

    }

    @Override
    public void onDirSelect(File file) {
        // A picked directory becomes the target for the next export and is shown to the user.
        exportPath = file.getAbsolutePath();
        tvExportPath.setText(exportPath);
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvExport) {
            // An empty name is rejected with a toast before any background work starts.
            String fileName = Objects.requireNonNull(etFileName.getText()).toString();
            if (TextUtils.isEmpty(fileName)) {
                Toast.makeText(this, R.string.TitleInputFileName, Toast.LENGTH_SHORT).show();
                return;
            }
            // onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker.
            // The dialog is therefore up before writing starts and is dismissed before the result
            // toast.
            AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    doDialog = new DoDialog(FileExportActivity.this);
                    doDialog.enableKeyBack(false);
                    doDialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    return tvExportFile();
                }

                @Override
                protected void onPostExecute(Boolean isSuccess) {
                    doDialog.dismiss();
                    if (isSuccess) {
                        // filepathName was set by tvExportFile in the background step, so it holds
                        // the path that was just written.
                        Toast.makeText(FileExportActivity.this, getString(R.string.setting_item_trajectory_manager_export_success) + filepathName, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(FileExportActivity.this, getString(R.string.setting_item_trajectory_manager_export_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            asyncTask.execute();
        }
    }

    private boolean tvExportFile() {
        // The name is read again here, on the worker thread, and the value is kept in the field.
        fileName = Objects.requireNonNull(etFileName.getText()).toString();
        // Builds the full path from the current directory, the entered name and the label of the
        // chosen format.
        filepathName = IOFileManage.processFilePath(exportPath, fileName, data.get(exportFormat));
        int fileType = ExportFile(filepathName);
        // Only a 0 result from ExportFile counts as success; -1 leads to the failure toast.
        if (fileType == 0) {
            return true;
        }
        return false;
    }

    private int ExportFile(String path) {
        // An empty path returns -1 without creating a file.
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        if (type == 0) {
            // Writes one CRLF-terminated line per hole as "index,length,height" with a 1-based
            // index. For example, a first hole with length 2.5 and height 1.2 gives "1,2.5,1.2".
            CWriterFile cWriterFile = new CWriterFile();
            cWriterFile.CreateFile(path);
            for (int i = 0; i < holeItems.size(); i++) {
                StringBuilder builder = new StringBuilder();
                builder.append(i + 1)
                        .append(",")
                        .append(holeItems.get(i).getLength())
                        .append(",")
                        .append(holeItems.get(i).getHeight()).append("\r\n");
                byte[] bytes = null;
                try {
                    // Text is encoded as GB2312. If that charset is unsupported, bytes stays null
                    // and the line is skipped rather than written.
                    bytes = builder.toString().getBytes("GB2312");
                } catch (UnsupportedEncodingException e) {
                }
                if (bytes != null && bytes.length > 0) {
                    cWriterFile.Write(bytes, bytes.length);
                }
            }
            // Closed only after every line is written.
            cWriterFile.CloseFile();
        } else if (type == 1) {
            if (exportFormat == 0) {
                CWriterFile cWriterFile = new CWriterFile();
                cWriterFile.CreateFile(path);
                StringBuilder builder;
                // Each survey point becomes one line: name, back break, N, E, Z, comma separated
                // and CRLF-terminated.
                for (SurveyPointData data : surveyPointDataList) {
                    builder = new StringBuilder();
                    builder.append(data.getPointName()).append(",")
                            .append(data.getBackBreak()).append(",")
                            .append(data.getN()).append(",")
                            .append(data.getE()).append(",")
                            .append(data.getZ()).append("\r\n");
                    byte[] bytes = null;
                    try {
                        bytes = builder.toString().getBytes("GB2312");
                    } catch (UnsupportedEncodingException e) {
                    }
                    if (bytes != null && bytes.length > 0) {
                        cWriterFile.Write(bytes, bytes.length);
                    }
                }
                cWriterFile.CloseFile();
            } else if (exportFormat == 1) {
                try {
                    List<OdaDataBean> dataBeanList = new ArrayList<>();
                    // Outline elements come from loadData and are converted by Utils.updataLegend;
                    // getBackBreakData indexes this same list.
                    List<TunnelParam> tunnelParams = Utils.updataLegend(loadData());
                    for (TunnelParam tunnelParam : tunnelParams) {
                        // Radius 0 marks a straight element. It is drawn in red from begin to end,
                        // plus a copy mirrored across the Y axis by negating X.
                        if (tunnelParam.getRadius() == 0) {
                            OdaDataBean dataBean = new OdaDataBean(1);
                            dataBean.setColor((char) 255, (char) 0, (char) 0);
                            dataBean.addPoint(tunnelParam.getXBegin(), tunnelParam.getYBegin(), 0);
                            dataBean.addPoint(tunnelParam.getXPoints(), tunnelParam.getYPoints(), 0);
                            dataBeanList.add(dataBean);

                            OdaDataBean dataBean1 = new OdaDataBean(1);
                            dataBean1.setColor((char) 255, (char) 0, (char) 0);
                            dataBean1.addPoint(-tunnelParam.getXBegin(), tunnelParam.getYBegin(), 0);
                            dataBean1.addPoint(-tunnelParam.getXPoints(), tunnelParam.getYPoints(), 0);
                            dataBeanList.add(dataBean1);
                        } else {
                            // For an arc, getAngle gives the angle pair for the arc (indices 0 and
                            // 1) and for its mirror (indices 2 and 3). The mirrored arc is centred
                            // at the negated X of the centre.
                            double[] angles = getAngle(tunnelParam.getXCircle(), tunnelParam.getYCircle(), tunnelParam.getXBegin(), tunnelParam.getYBegin(), tunnelParam.getXPoints(), tunnelParam.getYPoints());
                            OdaDataBean dataBean = new OdaDataBean(2, tunnelParam.getRadius(), angles[0], angles[1]);
                            dataBean.setColor((char) 255, (char) 0, (char) 0);
                            dataBean.addPoint(tunnelParam.getXCircle(), tunnelParam.getYCircle(), 0);
                            dataBeanList.add(dataBean);

                            OdaDataBean dataBean1 = new OdaDataBean(2, tunnelParam.getRadius(), angles[2], angles[3]);
                            dataBean1.setColor((char) 255, (char) 0, (char) 0);
                            dataBean1.addPoint(-tunnelParam.getXCircle(), tunnelParam.getYCircle(), 0);
                            dataBeanList.add(dataBean1);
                        }
                    }

                    // Green entity built from every survey point's tunnel coordinates in list
                    // order.
                    OdaDataBean dataBean2 = new OdaDataBean(5, true);
                    dataBean2.setColor((char) 0, (char) 255, (char) 0);
                    for (SurveyPointData data : surveyPointDataList) {
                        dataBean2.addPoint(data.getTunnelX(), data.getTunnelY(), 0);
                    }
                    dataBeanList.add(dataBean2);

                    // backBreak holds one coordinate for each point with a non-zero line element,
                    // in list order. That is why j advances only for those points and stays
                    // aligned with them.
                    List<Coordinate> backBreak = getBackBreakData(tunnelParams, surveyPointDataList);
                    int j = 0;
                    for (int i = 0; i < surveyPointDataList.size(); i++) {
                        if (surveyPointDataList.get(i).getLineElement() == 0)
                            continue;
                        // Blue segment from each measured point to its matching outline point.
                        OdaDataBean dataBean = new OdaDataBean(1);
                        dataBean.setColor((char) 0, (char) 0, (char) 255);
                        dataBean.addPoint(surveyPointDataList.get(i).getTunnelX(), surveyPointDataList.get(i).getTunnelY(), 0);
                        dataBean.addPoint(backBreak.get(j).x, backBreak.get(j).y, 0);
                        j++;
                        dataBeanList.add(dataBean);
                    }
                    DwgTool.export(dataBeanList, path);
                } catch (Exception e) {
                    return -1;
                }
            }
        }

        // Both text branches and a completed DWG export reach this return of 0.
        return 0;
    }

    /**
     * Finds one outline point for each survey point whose line element is non-zero. Straight
     * elements use the foot of the perpendicular; arc elements use the nearest sampled head-hole
     * coordinate. The result list is shorter than the input by the number of points whose line
     * element is 0.
     */
    public List<Coordinate> getBackBreakData(List<TunnelParam> outLineElementList, List<SurveyPointData> surveyPointDataList) {
        List<Coordinate> headHoleList = new ArrayList<>();
        // Head-hole coordinates are sampled with mode 2 and interval 0.01 (the same call as in
        // hole computing). They are used only as candidates for arc elements.
        int count = RoadDesignManage.GetInstance().getHeadHoleCoordsCount(outLineType, moudleIndex, 2, 0.01);
        for (int i = 0; i < count; i++) {
            HeadHole headHole = new HeadHole();
            RoadDesignManage.GetInstance().getHeadHoleCoords(outLineType, moudleIndex, i, 2, 0.01, headHole);
            headHoleList.add(new Coordinate(headHole.getLength(), headHole.getHeight()));
        }

        List<Coordinate> pointsList = new ArrayList<>();
        for (int i = 0; i < surveyPointDataList.size(); i++) {
            int lineElement = surveyPointDataList.get(i).getLineElement();
            if (lineElement == 0)
                continue;
            // indices beyond the element count refer to the mirrored half of the outline
            if (lineElement > outLineElementList.size()) {
                // Line elements are 1-based, and values above the element count refer to the
                // mirrored half. With 5 elements, 7 becomes 2*5-7 = 3, which is index 2 after the
                // next step.
                lineElement = 2 * (outLineElementList.size()) - lineElement;
            }
            // Converts the 1-based element number to a list index.
            lineElement = lineElement - 1;
            if (outLineElementList.get(lineElement).getRadius() == 0) {
                Coordinate point = new Coordinate(surveyPointDataList.get(i).getTunnelX(), surveyPointDataList.get(i).getTunnelY());
                // Projects the point onto the line through the element's begin and end points.
                Coordinate coordinate = SurveyMath.footOfPerpendicular(point, new Coordinate(outLineElementList.get(lineElement).getXBegin(), outLineElementList.get(lineElement).getYBegin()), new Coordinate(outLineElementList.get(lineElement).getXPoints(), outLineElementList.get(lineElement).getYPoints()));
                pointsList.add(coordinate);
            } else {
                Coordinate point = new Coordinate(surveyPointDataList.get(i).getTunnelX(), surveyPointDataList.get(i).getTunnelY());
                // Starting at Double.MAX_VALUE lets the first candidate win. Only strictly smaller
                // distances replace it, so ties keep the earlier sample. If no samples exist, the
                // result stays at the JTS default of (0, 0).
                double distance = Double.MAX_VALUE;
                double temDistance;
                Coordinate backBreak = new Coordinate();
                for (Coordinate coordinate : headHoleList) {
                    temDistance = lineSpace(surveyPointDataList.get(i).getTunnelX(), surveyPointDataList.get(i).getTunnelY(), coordinate.x, coordinate.y);
                    if (temDistance < distance) {
                        distance = temDistance;
                        backBreak.x = coordinate.x;
                        backBreak.y = coordinate.y;
                    }
                }
                pointsList.add(backBreak);
            }
        }
        return pointsList;
    }

    private double lineSpace(double xBegin, double yBegin, double xPoint, double yPoint) {
        double lineSpace = 0.0;
        // Euclidean distance between the two points; for example, (0,0) to (3,4) gives 5.
        lineSpace = Math.sqrt((xBegin - xPoint) * (xBegin - xPoint) + (yBegin - yPoint) * (yBegin - yPoint));
        return lineSpace;
    }

    /**
     * Returns, in radians, the angle pair for an arc (indices 0 and 1) and for its copy mirrored
     * across the Y axis (indices 2 and 3). Index 0 comes from the end point and index 1 from the
     * begin point. Each angle is atan of the absolute dy/dx, so it starts in the first quadrant
     * and is then shifted by the sign of y. Reflection maps angle θ to π−θ, or to 3π−θ for angles
     * measured from 2π.
     */
    public double[] getAngle(double xcircle, double ycircle, double xBegin, double yBegin, double xEnd, double yEnd) {
        double[] angles = new double[4];
        // Near-zero y values are snapped to 0 so tiny negative noise does not change the branch
        // taken below.
        if (Math.abs(yBegin) < 0.00001) {
            yBegin = 0.0;
        }
        if (Math.abs(yEnd) < 0.00001) {
            yEnd = 0.0;
        }
        // Example with centre (0,0), begin (5,0) and end (0,5): dx of 0 gives atan(∞) = π/2. The
        // result is angles = {π/2, 0, π, π/2}.
        if (yBegin >= 0) {
            if (yEnd >= 0) {
                angles[0] = Math.atan(Math.abs(yEnd - ycircle) / Math.abs(xEnd - xcircle));
                angles[1] = Math.atan(Math.abs(yBegin - ycircle) / Math.abs(xBegin - xcircle));
                angles[2] = Math.PI - angles[1];
                angles[3] = Math.PI - angles[0];
            } else {
                // End below the axis, so its angle is measured back from 2π; the mirror uses 3π
                // minus it.
                angles[0] = (2 * Math.PI) - Math.atan(Math.abs(yEnd - ycircle) / Math.abs(xEnd - xcircle));
                angles[1] = Math.atan(Math.abs(yBegin - ycircle) / Math.abs(xBegin - xcircle));
                angles[2] = Math.PI - angles[1];
                angles[3] = (3 * Math.PI) - angles[0];
            }
        } else if (yBegin < 0) {
            // Begin below the axis: both angles are measured back from 2π, whatever the sign of
            // the end.
            angles[0] = (2 * Math.PI) - Math.atan(Math.abs(yEnd - ycircle) / Math.abs(xEnd - xcircle));
            angles[1] = (2 * Math.PI) - Math.atan(Math.abs(yBegin - ycircle) / Math.abs(xBegin - xcircle));
            angles[2] = (3 * Math.PI) - angles[1];
            angles[3] = (3 * Math.PI) - angles[0];
        }
        return angles;
    }

    /**
     * Reads every outline element for the current outline type and template index. Elements whose
     * read returns false are skipped, and each kept element contributes its centre, begin point
     * and radius.
     */
    public List<TunnelElementItem> loadData() {
        List<TunnelElementItem> tunnelElementList = new ArrayList<>();
        int count = RoadDesignManage.GetInstance().getTunnelElementCount(outLineType, moudleIndex);
        TunnelElement element;
        for (int i = 0; i < count; ++i) {
            element = new TunnelElement();
            if (RoadDesignManage.GetInstance().getTunnelElement(outLineType, moudleIndex, i, element)) {
                tunnelElementList.add(new TunnelElementItem(element.getXCircleCenter(), element.getYCircleCenter(), element.getXBeginPoint(), element.getYBeginPoint(), element.getRadius()));
            }
        }
        return tunnelElementList;
    }
}
