package welsara;

final class DefaultProxyHelper extends ProxyHelperBase {
}
