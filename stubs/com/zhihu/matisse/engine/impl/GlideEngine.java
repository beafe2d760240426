// Stand-in for the unserved Matisse picker library: the Glide thumbnail loader (the system picker draws its own).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads nothing, unlike Matisse's GlideEngine, which loads thumbnails and images with Glide.
 */
public class GlideEngine implements ImageEngine {
}
