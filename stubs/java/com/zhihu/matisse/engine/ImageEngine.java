// Stand-in for the Matisse image picker (com.zhihu.matisse), which no registry serves.
// The thumbnail loader that the caller hands in. The system picker draws its own thumbnails, so
// this stand-in asks nothing of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
