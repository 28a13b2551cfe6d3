// Stand-in for the maker's base framework, which no registry serves.
package stark.common.basic.utils;

public class AssetUtil {

    /**
     * The Uri string of an asset, as Glide loads it.
     */
    public static String getFilePath(String dir, String name) {
        return "file:///android_asset/" + dir + "/" + name;
    }
}
