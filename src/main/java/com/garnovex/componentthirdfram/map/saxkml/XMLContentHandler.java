/*
 * Parses a KML document through SAX callbacks into lists of points, lines and polygons, plus the
 * styles and style maps they refer to, and then hands the geometries out with icons attached.
 * startElement records the element name and creates Style, StyleMap, Pair and geometry objects.
 * characters switches on that name to fill fields and buffers coordinates text. endElement parses
 * the buffered coordinates and files finished objects into their lists. startDocument must run
 * before any element, and getKmlProperty only after the parse, because it reads the collected
 * styles.
 */
package com.garnovex.componentthirdfram.map.saxkml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garnovex.componentthirdfram.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLContentHandler extends DefaultHandler {

    private Context context;
    /**
     * Directory that href paths are resolved against when a style is reached through a style map;
     * when it is empty, getIcon returns the default icon for every geometry.
     */
    private String iconPath; // 符号路径

    private List<KmlPoint> kmlPoints;
    private List<KmlLine> kmlLines;
    private List<KmlPolygon> kmlPolygons;
    /**
     * List for the geometry being read. For a polygon it is the current ring, and it is nulled
     * after each ring is stored so that the next coordinates element starts a new one.
     */
    private List<GeoPoint> geoPointList; // 经纬度列表
    private List<KmlStyle> kmlStyles;
    private List<KmlStyleMap> kmlStyleMaps;
    /**
     * Latest name and style id seen in the current placemark. They are copied into a geometry when
     * it is created and reset to empty when the Placemark ends.
     */
    private String name = ""; // 名称
    private String styleUrl = ""; // 样式
    // 需要读取的Kml文件中存储的属性值 ：经纬度 name styleUrl 对应的符号styleUrl 符号id 标签
    // 对象
    private KmlPoint kmlPoint = null;
    private KmlLine kmlLine = null;
    private KmlPolygon kmlPolygon = null;
    private KmlProperty kmlProperty;
    private KmlStyle kmlStyle = null;
    private KmlStyleMap kmlStyleMap = null;
    private KmlStyleMap.Pair pair = null;

    private String currentNodeName; // 当前节点名
    private List<KmlStyleMap.Pair> pairs;
    /**
     * -1 outside placemark geometry, so a styleUrl read then goes to the current Pair. 0 once
     * Placemark starts, 1 inside LineString, 2 inside Polygon.
     */
    private int type = -1; // 0:点 1:线 2:面
    private StringBuilder coordinatesText = new StringBuilder(); // 坐标文本缓存
    private boolean coordinatesEnded = false; // 坐标标签已结束, 可解析缓存文本

    public XMLContentHandler(Context context, String iconPath) {
        this.context = context;
        this.iconPath = iconPath;
    }

    /**
     * Decodes the image file at path. If BitmapFactory returns null, for a missing or non-image
     * file for example, the default point icon is used instead.
     */
    private Drawable getDrawable(String path) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm == null)
            return context.getResources().getDrawable(R.drawable.ic_overlay_point);
        return new BitmapDrawable(context.getResources(), bm);
    }

    /**
     * Picks the icon for a style id: it starts from the default icon and changes it only when a
     * matching style with an image is found.
     */
    private Drawable getIcon(String styleUrl) {
        // 获取默认符号
        Drawable icon = context.getResources().getDrawable(R.drawable.ic_overlay_point);
        // 如果存在符号 并且 有对应的符号样式
        if (!"".equals(iconPath) && !"".equals(styleUrl)) {
            // 1 先获取xml文件里存储styleUrl值的label标签的样式信息
            // 如果 styleMap集合中无元素,则书写存储的方式是存储样式在style中的 id=label标签
            if (kmlStyleMaps.size() == 0) {
                // Without style maps, the style id is matched directly against Style ids, and the
                // style's icon text is decoded as a file path as it stands, not joined with
                // iconPath.
                for (KmlStyle kmlStyle : kmlStyles) {
                    if (styleUrl.equals(kmlStyle.getId())) {
                        icon = getDrawable(kmlStyle.getIcon());
                        break;
                    }
                }
                return icon;
            }
            // 存储的key的形式为label标签对应的value值
            String key = null;
            // With style maps, the id must name a StyleMap, and that map's first pair names the
            // Style. For example, style id m1 finds StyleMap m1, whose first pair points at s1, so
            // Style s1 supplies the icon.
            for (KmlStyleMap kmlStyleMap : kmlStyleMaps) {
                if (styleUrl.equals(kmlStyleMap.getId())) {
                    // 获取label标签对应的其样式styleUrl属性
                    key = kmlStyleMap.getPairList().get(0).getStyleUrl();
                    break;
                }
            }
            // 没有对应的styleMap时使用默认符号
            if (key == null) {
                return icon;
            }
            // 根据字符之key寻找对象的符号
            for (KmlStyle kmlStyle : kmlStyles) {
                if (key.equals(kmlStyle.getId())) {
                    // A style without an href keeps the default icon. Otherwise the href is joined
                    // to iconPath with '/' turned into the platform separator, so iconPath
                    // /sdcard/kml and files/pin.png give /sdcard/kml/files/pin.png.
                    if (kmlStyle.getIcon() != null)
                        icon = getDrawable(iconPath + File.separator + kmlStyle.getIcon().replace("/", File.separator));
                    break;
                }
            }
        }
        return icon;
    }

    /**
     * Called by the parser with element text and also by startElement and endElement. What it does
     * depends only on currentNodeName, so text inside any element not listed below is ignored.
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        // 获取标签中存在的数据
        String val = new String(ch, start, length);
        // 由于不知道下载的Kml文件书写的 标签为 节点 还是属性 所以不进行区分
        // 2 根据标签名称来 读取对应的属性值
        switch (currentNodeName) {
            // Geometry objects are created at the start tag, and again when any text, even
            // whitespace, follows it.
            // They take the name and styleUrl seen so far, so those must come before the geometry
            // in the placemark.
            case "Point":
                kmlPoint = new KmlPoint();// 创建点对象
                kmlPoint.setName(name);
                kmlPoint.setStyleUrl(styleUrl); //获取 点的样式 styleUrl 属性值 跟踪其对应的符号
                type = 0;
                geoPointList = new ArrayList<>();// 创建经纬度列表
                break;
            case "LineString":
                kmlLine = new KmlLine();
                kmlLine.setName(name);
                kmlLine.setStyleUrl(styleUrl); //获取 线的样式 styleUrl 属性值 跟踪其对应的符号
                type = 1;
                geoPointList = new ArrayList<>();// 创建经纬度列表
                break;
            case "Polygon":
                kmlPolygon = new KmlPolygon();
                kmlPolygon.setName(name); // 获取 面的样式 styleUrl 属性值 跟踪其对应的符号
                kmlPolygon.setStyleUrl(styleUrl);
                type = 2;
                kmlPolygon.setGeoPointsList(new ArrayList<List<GeoPoint>>());
                geoPointList = null;
                break;
            // Any name element updates this, including ones outside placemarks; a geometry
            // receives whichever name was read last before it started.
            case "name":
                name = val;
                break;
            // Marks that placemark content is being read, so styleUrl text from here on goes to
            // the placemark instead of a Pair.
            case "Placemark":
                type = 0;
                break;
            // substring(1) drops the first character, the '#' of a local reference, so '#s1' is
            // stored as s1 for both Pairs and placemarks.
            case "styleUrl":
                // 根据是 label标签的 styleurl 还是 样式对应的标签 styleurl
                if (type == -1) { // 避免点 线 面对象的风格属性赋值
                    pair.setStyleUrl(val.substring(1));
                } else
                    styleUrl = val.substring(1);
                break;
            // Key and href text go to the Pair and the Style that were started most recently.
            case "key":
                pair.setKey(val);
                break;
            case "href":
                kmlStyle.setIcon(val);
                break;
            // 3 从标签中读取对应的属性值 根据 type 类型赋值给不同的图形对象保存信息
            case "coordinates":
                // 坐标文本可能分多次回调送达, 先缓存, 标签结束时统一解析
                if (!coordinatesEnded) {
                    coordinatesText.append(val);
                    break;
                }
                // Reached only from endElement with the whole buffered text. For example,
                // "116.39,39.91,0 116.40,39.92" splits into two tuples, giving GeoPoint(39.91,
                // 116.39, 0) and GeoPoint(39.92, 116.40).
                String[] str;
                switch (type) {
                    case 0:
                        val = val.replace("\t", "");
                        str = val.trim().split("\\s+");
                        for (String s : str) {
                            String[] s1 = s.trim().split(",");
                            try {
                                // KML tuples are lon,lat,alt while GeoPoint takes lat,lon,alt. The
                                // first tuple that fails to parse ends reading of this text.
                                GeoPoint geoPoint = s1.length > 2
                                        ? new GeoPoint(Double.parseDouble(s1[1]), Double.parseDouble(s1[0]), Double.parseDouble(s1[2]))
                                        : new GeoPoint(Double.parseDouble(s1[1]), Double.parseDouble(s1[0]));
                                geoPointList.add(geoPoint);
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }

                        }
                        break;
                    case 1:
                        val = val.replace("\t", "");
                        str = val.trim().split("\\s+");
                        for (String s : str) {
                            String[] s1 = s.split(",");
                            try {
                                GeoPoint geoPoint = s1.length > 2
                                        ? new GeoPoint(Double.parseDouble(s1[1]), Double.parseDouble(s1[0]), Double.parseDouble(s1[2]))
                                        : new GeoPoint(Double.parseDouble(s1[1]), Double.parseDouble(s1[0]));
                                geoPointList.add(geoPoint);
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        break;
                    case 2:
                        // Each ring gets a fresh list here because endElement nulls the list after
                        // it stores a non-empty ring.
                        if (geoPointList == null)
                            geoPointList = new ArrayList<>();
                        val = val.replace("\t", "");
                        str = val.trim().split("\\s+");
                        for (String s : str) {
                            String[] s1 = s.split(",");
                            try {
                                GeoPoint geoPoint = s1.length > 2
                                        ? new GeoPoint(Double.parseDouble(s1[1]), Double.parseDouble(s1[0]), Double.parseDouble(s1[2]))
                                        : new GeoPoint(Double.parseDouble(s1[1]), Double.parseDouble(s1[0]));
                                geoPointList.add(geoPoint);
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * Finishes an element: it flushes buffered coordinates into the current geometry, clears the
     * current element name, then stores whichever finished object the end tag closes.
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        if ("coordinates".equals(localName)) {
            // This runs before currentNodeName is cleared, so the nested characters call still
            // reaches the coordinates case. The flag is set only around that call, so later
            // coordinates text is buffered again.
            String text = coordinatesText.toString();
            coordinatesText.setLength(0);
            coordinatesEnded = true;
            characters(text.toCharArray(), 0, text.length());
            coordinatesEnded = false;
        }
        // 标签结束后不再处理其中的文本
        currentNodeName = "null";
        // This local hides the field and only records which end tag closed: 0 Placemark, 4
        // coordinates, 3 Style, 2 StyleMap, 1 Pair, -1 anything else.
        int type = -1;
        switch (localName) {
            case "Placemark":
                type = 0;
                break;
            case "coordinates":
                type = 4;
                break;
            case "Style":
                type = 3;
                break;
            case "StyleMap":
                type = 2;
                break;
            case "Pair":
                type = 1;
                break;
        }
        switch (type) {
            // Polygons are stored when their Placemark ends, after all rings are read, while
            // points and lines are stored when their coordinates end. Resetting type sends later
            // styleUrl text back to Pairs.
            case 0:
                // 保存面数据
                if (this.type == 2) {
                    kmlPolygons.add(kmlPolygon);
                }
                // 初始化属性
                styleUrl = "";
                this.type = -1;
                name = "";
                break;
            case 4:
                switch (this.type) {
                    // A point is stored even with an empty list, while lines and rings are kept
                    // only if at least one tuple parsed.
                    case 0:
                        // 保存点
                        kmlPoint.setGeoPointList(geoPointList);
                        kmlPoints.add(kmlPoint);
                        break;
                    case 1:
                        // 保存线
                        if (geoPointList.size() > 0) {
                            kmlLine.setGeoPointList(geoPointList);
                            kmlLines.add(kmlLine);
                        }
                        break;
                    case 2:
                        // 保存面
                        if (geoPointList.size() > 0) {
                            // Nulling the list makes the next ring start fresh; an empty ring
                            // keeps the list, so the next ring's points are added to that same
                            // list.
                            kmlPolygon.getGeoPointsList().add(geoPointList);
                            geoPointList = null;
                        }
                        break;
                }
                break;
            case 1:
                // 类型为 label 标签
                pairs.add(pair);
                break;
            case 2:
                // 类型为 styleMap 标签 label标签集合
                kmlStyleMap.setPairList(pairs);
                kmlStyleMaps.add(kmlStyleMap);
                break;
            case 3:
                // 跟新样式集合
                kmlStyles.add(kmlStyle);
                break;
        }
    }

    /**
     * Puts the three geometry lists into the KmlProperty created in startDocument and resolves
     * each geometry's icon from its style id. Calling it again resolves every icon again.
     */
    public KmlProperty getKmlProperty() {
        kmlProperty.setKmlPoints(kmlPoints);
        kmlProperty.setKmlLines(kmlLines);
        kmlProperty.setKmlPolygons(kmlPolygons);
        for (KmlPoint kmlPoint : kmlPoints)
            kmlPoint.setIcon(getIcon(kmlPoint.getStyleUrl()));
        for (KmlLine kmlLine : kmlLines)
            kmlLine.setIcon(getIcon(kmlLine.getStyleUrl()));
        for (KmlPolygon kmlPolygon : kmlPolygons)
            kmlPolygon.setIcon(getIcon(kmlPolygon.getStyleUrl()));
        return kmlProperty;
    }

    /**
     * Creates fresh lists for each document, so the results of an earlier parse with the same
     * handler are dropped; name, styleUrl and type are not reset here.
     */
    @Override
    public void startDocument() {
        // 存储点 线 面集合
        kmlPoints = new ArrayList<>();
        kmlLines = new ArrayList<>();
        kmlPolygons = new ArrayList<>();
        // 存储style样式的集合
        kmlStyles = new ArrayList<>();
        // 存储styleMap k标签的集合
        kmlStyleMaps = new ArrayList<>();
        // 存储所用的图形集合
        kmlProperty = new KmlProperty();
    }

    /**
     * Records the element name that characters switches on, and creates the Style, StyleMap and
     * Pair objects that later text and end tags fill. For Placemark and the geometry elements, the
     * empty characters call runs their case, because currentNodeName was just set.
     */
    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        // 保存当前标签节点名称 为了根据node节点的属性来标签的属性值
        currentNodeName = localName;
        if ("Style".equals(localName)) {
            kmlStyle = new KmlStyle();
            kmlStyle.setId(atts.getValue("id"));
        } else if ("StyleMap".equals(currentNodeName)) {
            kmlStyleMap = new KmlStyleMap();
            kmlStyleMap.setId(atts.getValue("id"));
            // 新建label标签集合
            pairs = new ArrayList<>();
        } else if ("Pair".equals(currentNodeName)) {
            pair = new KmlStyleMap.Pair();
        } else if ("Placemark".equals(localName) || "Point".equals(localName)
                || "LineString".equals(localName) || "Polygon".equals(localName)) {
            // 子标签前可能没有文本回调, 开始标签时即创建图形对象
            characters(new char[0], 0, 0);
        }
    }

}
