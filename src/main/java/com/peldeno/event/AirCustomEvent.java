/*
 * Holds two small event carriers: AirLayerAddEvent passes an osmdroid FolderOverlay of layers to
 * add, and BuildStationEvent reports whether building a station succeeded. Each stores its
 * constructor argument and returns it through a getter.
 */
package com.peldeno.event;

import org.osmdroid.views.overlay.FolderOverlay;

//气象元素事件
public class AirCustomEvent {

    public static class AirLayerAddEvent{
        FolderOverlay overlay;

        public AirLayerAddEvent(FolderOverlay overlay) {
            this.overlay = overlay;
        }

        public FolderOverlay getOverlay() {
            return overlay;
        }
    }

    //建站事件
    public static class BuildStationEvent{

        boolean success;

        public BuildStationEvent(boolean b){
            this.success = b;
        }

        public boolean isSuccess() {
            return success;
        }
    }

}
