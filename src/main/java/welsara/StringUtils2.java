package welsara;

final class StringUtils2 extends BaseUtils {
}
