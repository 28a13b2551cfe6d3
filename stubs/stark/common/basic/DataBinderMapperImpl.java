// Stand-in for the maker's base framework, which no registry serves: it has no layouts.
package stark.common.basic;

public class DataBinderMapperImpl extends com.valtaza.poster.lib.DataBinderMapperImpl {
}
