package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (the build tools would generate it): the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private is enough, since DataBindingUtil constructs it from this same package.
     */
    DataBinderMapperImpl() {
        addMapper(new pito.slideshow.videomaker.DataBinderMapperImpl());
    }
}
