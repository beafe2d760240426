// Stand-in for the unserved Matisse picker library: the image types the picker may offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Only JPEG and PNG exist here, unlike Matisse's MimeType, which also lists GIF, BMP, WEBP and
 * video types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }
}
