package com.peldeno.event;

/**
 * One screen picture from the mix host: Base64 image text (empty when the message could not be
 * read) and its width (-1 then).
 */
public class MixNetEvent {

    private String base64;
    private int width;

    public MixNetEvent(String base64, int width) {
        this.base64 = base64;
        this.width = width;
    }

    public String getBase64() {
        return base64;
    }

    public int getWidth() {
        return width;
    }
}
