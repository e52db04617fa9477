package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; a Gradle build generates it to merge the
 * app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalrorex.customer.DataBinderMapperImpl());
  }
}
