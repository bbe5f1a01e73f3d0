package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up data bindings through: the app module's mapper, which in
 * turn brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new my.com.fendavel.melneza.DataBinderMapperImpl());
    }
}
