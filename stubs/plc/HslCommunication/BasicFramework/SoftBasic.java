// Stand-in for HslCommunication's SoftBasic (HslCommunication is not served): ArrayFormat only.
package HslCommunication.BasicFramework;

import java.lang.reflect.Array;

public class SoftBasic {
    /** Formats any array, primitive or not, as [a,b,c]. */
    public static String ArrayFormat(Object array) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < Array.getLength(array); i++) {
            sb.append(i > 0 ? "," : "").append(Array.get(array, i));
        }
        return sb.append(']').toString();
    }
}
