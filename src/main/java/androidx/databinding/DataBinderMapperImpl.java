package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's, which brings the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new wech.byee.moka.DataBinderMapperImpl());
    }
}
