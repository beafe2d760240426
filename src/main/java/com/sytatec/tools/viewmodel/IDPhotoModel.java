package com.sytatec.tools.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.sytatec.tools.bean.PhotoSpec;
import com.zalrotia.adcommon.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class IDPhotoModel extends BaseViewModel {
    /**
     * Holds no state of its own; everything comes from BaseViewModel.
     */
    public IDPhotoModel(@NonNull Application application) {
        super(application);
    }

    /** The size tabs of the ID-photo screen; the first lists every size. */
    public static final String[] CATEGORIES = {"全部", "常用", "证件", "考试"};

    /** Size name, pixel width/height, millimetre width/height, category. */
    private static final String[][] SIZES = {
            {"一寸", "295", "413", "25", "35", "常用"},
            {"小一寸", "260", "378", "22", "32", "常用"},
            {"大一寸", "390", "567", "33", "48", "常用"},
            {"二寸", "413", "579", "35", "49", "常用"},
            {"小二寸", "413", "531", "35", "45", "常用"},
            {"身份证", "358", "441", "26", "32", "证件"},
            {"社保卡", "358", "441", "26", "32", "证件"},
            {"护照", "390", "567", "33", "48", "证件"},
            {"驾驶证", "260", "378", "22", "32", "证件"},
            {"教师资格证", "295", "413", "25", "35", "考试"},
            {"英语四六级", "144", "192", "12", "16", "考试"},
            {"计算机等级考试", "144", "192", "12", "16", "考试"},
    };

    /** The sizes of a category; each order made from one is named "size date". */
    public static List<PhotoSpec> specs(String category, String date) {
        List<PhotoSpec> specs = new ArrayList<>();
        for (String[] s : SIZES) {
            if (CATEGORIES[0].equals(category) || s[5].equals(category)) {
                specs.add(new PhotoSpec(s[0], s[1], s[2], s[3], s[4], s[0] + " " + date, "1"));
            }
        }
        return specs;
    }
}
