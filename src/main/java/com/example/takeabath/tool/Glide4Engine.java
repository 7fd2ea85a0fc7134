package com.example.takeabath.tool;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine the review screens hand to Matisse's picker, which would load the picker's
 * thumbnails through Glide. The Matisse stand-in opens the system picker, which draws its own
 * thumbnails and asks nothing of the engine, so there is nothing to load here.
 */
public class Glide4Engine implements ImageEngine {
}
