package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it merges this app's mapper and those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixrerel.pdfutility.DataBinderMapperImpl());
  }
}
