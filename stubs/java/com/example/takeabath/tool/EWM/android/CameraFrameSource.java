// Stand-in for the device camera that CaptureActivity scans with: a camera is a device and is not
// rebuilt. It supplies the frame that is in front of the lens, which CaptureActivity decodes with
// zxing; without a frame the camera sees nothing and nothing is decoded.
//
// For tests: CameraFrameSource.setNextFrame(bitmap) puts a picture (e.g. a drawn QR code) in front
// of the camera for the next scan; it is used once.
package com.example.takeabath.tool.EWM.android;

import android.graphics.Bitmap;

public class CameraFrameSource {
    private static Bitmap nextFrame;

    public static synchronized void setNextFrame(Bitmap frame) {
        nextFrame = frame;
    }

    static synchronized Bitmap takeFrame() {
        Bitmap frame = nextFrame;
        nextFrame = null;
        return frame;
    }
}
