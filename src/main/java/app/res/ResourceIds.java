/*
 * Holds one shared static array of three int constants.
 */
package app.res;

public final class ResourceIds {
    public static final int[] resourceIds = new int[]{0x7f0300f7,0x7f0302df,0x7f0302e3};
}
