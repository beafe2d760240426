// Stand-in for the unserved Matisse picker library: the thumbnail loader type (the system picker draws its own).
package com.zhihu.matisse.engine;

/**
 * Declares no methods, unlike Matisse's ImageEngine, which declares the thumbnail and image
 * loading calls.
 */
public interface ImageEngine {
}
