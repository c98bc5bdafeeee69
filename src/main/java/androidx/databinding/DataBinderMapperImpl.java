package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app's mapper, which adds the libraries' mappers
 * through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.android.steadywork.DataBinderMapperImpl());
  }
}
