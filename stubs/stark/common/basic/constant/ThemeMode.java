// Stand-in for the maker's base framework, which no registry serves.
package stark.common.basic.constant;

public enum ThemeMode {
    LIGHT, NIGHT
}
