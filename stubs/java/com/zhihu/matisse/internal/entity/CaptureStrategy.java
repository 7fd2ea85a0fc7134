// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves.
// Where a camera shot would be stored; the system picker stand-in offers no camera, so it is kept
// only as the caller's setting.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
