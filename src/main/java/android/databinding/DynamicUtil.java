/*
 * Turns a null Boolean or Integer into false or 0, so a binding expression never unboxes null.
 */
package android.databinding;

/**
 * Unboxing helpers the generated bindings call: a null box gives the type's default value.
 */
public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }
}
