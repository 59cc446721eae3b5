package welsara;

@PlatformOnly(type = 2)
interface VelocityListener extends BaseListener {
}
