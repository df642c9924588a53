/*
 * Draws the folder's child overlays as usual, then calls AirportOverlay.drawLegent on the same
 * canvas and map, so whatever it paints lands on top.
 */
package com.peldeno.ui.weight.overlay;

import android.graphics.Canvas;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;

public class CustomFolderOverlay extends FolderOverlay {
    @Override
    public void draw(final Canvas c, final MapView osmv, final boolean shadow) {
        super.draw(c, osmv, shadow);

        AirportOverlay.drawLegent(c,osmv);
    }

}
