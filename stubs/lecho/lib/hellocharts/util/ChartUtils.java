// Stand-in for the hellocharts library's ChartUtils (not served): unit conversion.
package lecho.lib.hellocharts.util;

public class ChartUtils {
    public static int px2sp(float scaledDensity, int px) {
        return (int) (px / scaledDensity + 0.5f);
    }
}
