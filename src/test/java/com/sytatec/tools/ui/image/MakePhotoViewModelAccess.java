/*
 * Reaches into MakePhotoViewModel by reflection for the tests in this package. of reads the
 * private viewModel field of any screen that has one, and copy calls the view model's private
 * static copy with a URL and a target file, returning whether it succeeded.
 */
package com.sytatec.tools.ui.image;

import com.sytatec.tools.viewmodel.MakePhotoViewModel;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Reads what a photo screen's view model holds. */
final class MakePhotoViewModelAccess {
    private MakePhotoViewModelAccess() {
    }

    static MakePhotoViewModel of(Object screen) {
        return ReflectionHelpers.getField(screen, "viewModel");
    }

    /** Fetches an order's photo the way the view model saves it. */
    static boolean copy(String url, File out) {
        return ReflectionHelpers.callStaticMethod(MakePhotoViewModel.class, "copy",
                ReflectionHelpers.ClassParameter.from(String.class, url),
                ReflectionHelpers.ClassParameter.from(File.class, out));
    }
}
