/*
 * Event object holding one refresh flag, set in the constructor and read through isRefresh.
 */
package com.garnovex.event;

public class LayerRefresh {
     boolean refresh ;
     public LayerRefresh(boolean refresh) {
         this.refresh = refresh;
     }
     public boolean isRefresh() {
         return refresh;
     }
}
